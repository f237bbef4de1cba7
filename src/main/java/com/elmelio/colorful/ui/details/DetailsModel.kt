/*
 * A view model for a wallpaper details screen: it fetches wallpaper lists over the network, posts
 * a favourite flag, saves an image to the album, sets an image as the home or lock screen
 * wallpaper, and opens the system live wallpaper picker for the video wallpaper service. The four
 * list fetches all pass their results to homeResult through the base class's request helper, so
 * observers see whichever fetch reports last. loadImag, setDesktop and Lockscreen block the
 * calling thread on a Glide future while the image downloads. Only the toasts and LiveData writes
 * are moved to the main thread.
 */
package com.elmelio.colorful.ui.details

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elmelio.colorful.App
import com.elmelio.colorful.R
import com.elmelio.colorful.base.viewmodel.BaseViewModel
import com.elmelio.colorful.bean.HomeListBean
import com.elmelio.colorful.network.httpRequestCoroutine
import com.elmelio.colorful.service.VideoWallpaperService
import com.elmelio.colorful.state.ResultState
import com.elmelio.colorful.util.SaveUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DetailsModel : BaseViewModel() {
    /**
     * Becomes true after loadImag has saved the bitmap, or false when Glide could not load the
     * URL. Each save sets it once.
     */
    var loadLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Shared by gethomedata, GetWpRandomLive, GetWpByTag and GetFavo, so only one list result is
     * held at a time.
     */
    var homeResult = MutableLiveData<ResultState<HomeListBean>>()
    fun gethomedata(seed: Int, pageSize: Int, pageNum: Int) {
        request({
            httpRequestCoroutine.GetWpRandomAll(seed, pageSize, pageNum)
        }, homeResult)
    }

    /**
     * The result goes to a new LiveData that nothing else holds, so the caller gets no success or
     * error back.
     */
    fun setLike(wpId: Int, kind: Int, favo: Int) {
        request({
            httpRequestCoroutine.PostFavo(wpId, kind, favo)
        }, MutableLiveData())
    }

    fun GetWpRandomLive(seed: Int, pageSize: Int, pageNum: Int) {
        request({
            httpRequestCoroutine.GetWpRandomLive(seed, pageSize, pageNum)
        }, homeResult)
    }

    fun GetWpByTag(tagId: Int, pageSize: Int, pageNum: Int) {
        request({
            httpRequestCoroutine.GetWpByTag(tagId, pageSize, pageNum)
        }, homeResult)
    }

    fun GetFavo() {
        request({
            httpRequestCoroutine.GetFavo()
        }, homeResult)
    }

    //保存图片
    fun loadImag(imageUrl: String) {
        try {
            // The listener does the saving and reporting, and the future only serves to wait for
            // the load. A failed load calls onLoadFailed first; get then throws, and the catch
            // below logs it.
            val future: FutureTarget<Bitmap> = Glide.with(App.appContext)
                .asBitmap()
                .load(imageUrl)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // LiveData.value may only be set on the main thread. viewModelScope runs
                        // on the main dispatcher, so this moves the write off Glide's callback
                        // thread.
                        viewModelScope.launch {
                            loadLiveData.value = false
                        }
                        // Returning false lets Glide also pass the failure to the future, so get
                        // below ends instead of waiting.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?, dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {

                        // Runs on the thread that delivers the resource. The success flag below is
                        // posted only once this call has returned.
                        SaveUtils.saveImgFileToAlbum(App.appContext, resource)

                        viewModelScope.launch {
                            loadLiveData.value = true
                        }
                        // Returning false lets the bitmap still reach the future, so get returns.
                        return false
                    }

                })
                .submit()
            // Only waits; the returned bitmap is not used here.
            future.get()

        } catch (e: Exception){
            e.printStackTrace()
            Log.d("Sadqdq",e.toString())
        }
    }

    //桌面壁纸
    suspend fun setDesktop(imageUrl: String) {
        try {
            val future: FutureTarget<Bitmap> = Glide.with(App.appContext)
                .asBitmap()
                .load(imageUrl)
                .submit()
            // Blocks until the image is decoded, and throws if the load fails. The catch turns
            // that into the failure toast.
            val bitmap: Bitmap = future.get()
            val wallpaperManager: WallpaperManager =
                WallpaperManager.getInstance(App.appContext)
            // Below API 24 there are no flags, and the one wallpaper is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // FLAG_SYSTEM changes only the home screen and leaves the lock screen as it was.
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
            } else {
                wallpaperManager.setBitmap(bitmap)
            }
            // A toast must be shown from the main looper, and this suspend function may be running
            // on a background dispatcher.
            withContext(Dispatchers.Main) {
                Toast.makeText(App.appContext, R.string.yes_d_wallpaper, Toast.LENGTH_SHORT).show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                Toast.makeText(App.appContext, R.string.no_d_wallpaper, Toast.LENGTH_SHORT).show()
            }

        }
    }

    //本地 影响所有
    suspend fun Lockscreen(imageUrl: String) {
        try {
            val future: FutureTarget<Bitmap> = Glide.with(App.appContext)
                .asBitmap()
                .load(imageUrl)
                .submit()
            val bitmap: Bitmap = future.get()
            val wallpaperManager: WallpaperManager = WallpaperManager.getInstance(App.appContext)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                // Sets the lock screen first. The call below, with no flag, then replaces both the
                // home and the lock wallpaper.
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)

                wallpaperManager.setBitmap(bitmap)
                val outputStream = ByteArrayOutputStream()
                // PNG is lossless, so the quality argument has no effect and the lock image keeps
                // every pixel.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                val bytes = outputStream.toByteArray()
                val byteArrayInputStream = ByteArrayInputStream(bytes)
                // Writes the lock screen once more, this time from the encoded bytes rather than
                // from the bitmap.
                wallpaperManager.setStream(byteArrayInputStream, null, true, WallpaperManager.FLAG_LOCK)


            }
            withContext(Dispatchers.Main) {
                Toast.makeText(App.appContext, R.string.yes_wallpaper, Toast.LENGTH_SHORT).show()

            }

        } catch (e: Exception) {
            e.printStackTrace()

            withContext(Dispatchers.Main) {
                Toast.makeText(App.appContext, R.string.no_wallpaper, Toast.LENGTH_SHORT).show()
            }

        }

    }

    /**
     * Opens the system preview for VideoWallpaperService. The wallpaper changes only if the user
     * confirms it there.
     */
    fun setVideoWallpaper(context: Context) {
        // 壁纸组件名
        val wallpaperComponent = ComponentName(
            context,
            VideoWallpaperService::class.java
        )
        // Any failure here, such as no activity able to handle the intent, is told with a toast
        // (on the main thread: the download calls this from its own thread).
        try {
            // 新建 Intent
            val intent = Intent(
                WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER
            )
            // 额外设置组件
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                wallpaperComponent
            )
            // 调用 Activity
            context.startActivity(intent)
        } catch (e: Exception) {
            viewModelScope.launch {
                Toast.makeText(App.appContext, R.string.no_wallpaper, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
