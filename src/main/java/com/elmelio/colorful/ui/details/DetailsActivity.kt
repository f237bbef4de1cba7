/*
 * Shows wallpaper entries as a vertical full-screen pager and plays the current entry if it is a
 * video. One VideoView and its PlayController move into whichever page is selected. Entries come
 * from the intent or from DetailsModel pages, chosen by the SP_AIM mode; mIndex and mCurPos pick
 * which entry plays. Per-page buttons like an entry, set it as wallpaper, or save it. Saving and
 * video wallpapers pass through getPermission, then OkHttp, then saveFileToDisk, and the chosen id
 * and address are kept in fields until then.
 */
package com.elmelio.colorful.ui.details

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.OrientationHelper
import androidx.viewpager.widget.ViewPager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elmelio.colorful.App
import com.elmelio.colorful.R
import com.elmelio.colorful.base.activity.BaseActivity
import com.elmelio.colorful.bean.HomeListBean
import com.elmelio.colorful.databinding.ActivityDetailsBinding
import com.elmelio.colorful.module.parseState
import com.elmelio.colorful.util.MP4Utils
import com.elmelio.colorful.util.OkHttpUtils
import com.elmelio.colorful.util.SPUtils
import com.elmelio.colorful.util.SaveUtils
import com.elmelio.colorful.util.Utils
import com.elmelio.colorful.util.cache.PreloadManager
import com.elmelio.colorful.view.OnViewPagerListener
import com.elmelio.colorful.view.PlayController
import com.elmelio.colorful.view.VideoRenderViewFactory
import com.elmelio.colorful.view.ViewPagerLayoutManager
import com.elmelio.colorful.view.dialog.DialogRemove
import com.elmelio.colorful.view.dialog.DialogSetWallpaper
import xyz.doikki.videoplayer.player.VideoView
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response

/**
 * Video and preload URLs are this prefix followed by MP4Utils.Mp4format of an entry's storeAddr;
 * image paths from imgListformat are passed on without it.
 */
private const val BASEURL = "https://media.example"

class DetailsActivity : BaseActivity<DetailsModel, ActivityDetailsBinding>() {
    /**
     * A single player serves every page; startPlay releases it and re-parents it into the selected
     * page's container.
     */
    var mVideoView: VideoView? = null //自定义播放器
    private var mIndex = 0 //列表的第几项
    var mAdapter: LookListAdapter? = null
    var mList: MutableList<HomeListBean.ResBean> = ArrayList()
    var mController: PlayController? = null //控制层
    private var mCurPos = 0 //播放位置
    /**
     * Holder of the page now playing; click handlers read this field when tapped, so they act on
     * the current page.
     */
    var viewHolder: LookListAdapter.VideoHolder? = null
    lateinit var dialog: DialogSetWallpaper
    lateinit var voicedialog: DialogRemove
    /**
     * Entry at mCurPos, set by startPlay; the like, set and save handlers read it at click time
     * rather than capturing it.
     */
    var item: HomeListBean.ResBean? = null
    /**
     * Passed as the first argument to gethomedata and GetWpRandomLive when pages are requested.
     */
    private var mTIME = 0
    var banner_index = 0 //banner的位置

    /**
     * Tag id used only by the SP_LOOK_HOME_ID mode for GetWpByTag paging.
     */
    private var mId = 0 // LIST  MODEL id

    /**
     * Only the SP_LOOK_LIKE mode uses this, matching it against entry ids on the first load to
     * find the start position.
     */
    private var mLookid = 0 //点赞列表的id
    private var mAIM: String = "" // "SP_LOOK_HOME"首页 ，"SP_LOOK_LIKE"点赞,"SP_LOOK_HOME_ID" LIST MODEL,"SP_LOOK_DYNAMIC" 动态壁纸
    /**
     * Builds the player with looping on and the custom controller attached before the pager
     * exists, so onInitComplete always finds a ready player.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarTransparent()
        mVideoView = VideoView(this)
        mVideoView!!.setRenderViewFactory(VideoRenderViewFactory.create())
        mVideoView!!.setLooping(true)
        mController = PlayController(this)
        mVideoView!!.setVideoController(mController)
        initRecyclerView() //初始化 recycleView
        mAdapter?.notifyDataSetChanged()

    }

    override fun initdata() {
        mViewBind.btEnd.setOnClickListener {
            this@DetailsActivity.finish()
        }
        // The dialogs are built here once; startPlay only re-binds their listeners for each new
        // page.
        dialog = DialogSetWallpaper(this, R.style.NormalDialogStyle)
        voicedialog = DialogRemove(this, R.style.NormalDialogStyle)
        mLookid = intent.getIntExtra("SP_LOOK_ID", 0) //点赞列表
        // The intent must carry SP_AIM or the !! throws; a mode matching none of the branches
        // below adds no entries.
        mAIM = intent.getStringExtra("SP_AIM")!!
        mIndex = intent.getIntExtra("SP_INDEX", 0) // 跳到第几项
        mTIME = intent.getIntExtra("SP_TIME", 0)
        mId = intent.getIntExtra("SP_ID", 0)
        when (mAIM) {
            "SP_LOOK_HOME" -> {
                // The safe cast gives null when the extra is missing or is not a list, and then
                // nothing is added; element types are not checked at runtime.
                val list: MutableList<HomeListBean.ResBean>? = intent.getSerializableExtra("SP_LIST") as? MutableList<HomeListBean.ResBean>
                if (list != null) {
                    addData(list)
                }
            }

            "SP_LOOK_LIKE" -> {
                val list: MutableList<HomeListBean.ResBean>? = intent.getSerializableExtra("SP_LIST") as? MutableList<HomeListBean.ResBean>
                if (list != null) {
                    addData(list)
                }
            }

            "SP_LOOK_HOME_ID" -> {
                val list: MutableList<HomeListBean.ResBean>? = intent.getSerializableExtra("SP_LIST") as? MutableList<HomeListBean.ResBean>
                if (list != null) {
                    addData(list)
                }
            }

            "SP_LOOK_DYNAMIC" -> detailsViewModel.GetWpRandomLive(mTIME, pageSize, pageNum)
        }

        // Each page is appended through addData before loadingState becomes 0, so the very first
        // page still sees state 1 and scrolls to mIndex.
        detailsViewModel.homeResult.observe(this) {
            parseState(it, {
                addData(it.res)
                loadingState = 0
            }, {
                if (loadingState == 2) pageNum-- // the failed page is asked for again by the next swipe
                loadingState = 0
            })
        }

        // 下载是否成功
        detailsViewModel.loadLiveData.observe(this, {
            hideLoading()
            if (it){
                Toast.makeText(App.appContext, R.string.load_y, Toast.LENGTH_SHORT).show()
            }else{
                Toast.makeText(App.appContext, R.string.load_n, Toast.LENGTH_SHORT).show()
            }
        })

        // The overlay shows only while SP_YL is still true, and it is set false a few lines down,
        // so it appears on the first opening only.
        val yl = SPUtils.get(this, "SP_YL", true)
        if (yl) {
            mViewBind.clZy.visibility = View.VISIBLE
        }
        // Returning false leaves the touch unconsumed, so the same gesture still reaches the views
        // below after the overlay hides.
        mViewBind.clZy.setOnTouchListener { view: View?, motionEvent: MotionEvent? ->
            mViewBind.clZy.visibility = View.GONE
            false
        }
        SPUtils.put(this, "SP_YL", false)
    }

    private val detailsViewModel by viewModels<DetailsModel>()
    private fun initRecyclerView() {
        mAdapter = LookListAdapter(mList)
        val layoutManager = ViewPagerLayoutManager(this, OrientationHelper.VERTICAL)
        mViewBind.rv.layoutManager = layoutManager
        mViewBind.rv.adapter = mAdapter
        //实现自动定位，每次滑动结束，没隔一页自动回调一次 OnViewPagerListener 监听；
        layoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {
                // Starts the entry at mIndex once the layout manager has laid out its first page.
                startPlay(mIndex) //自动播放指定的一条
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                // Only the page holding the player releases it; releasing any other page leaves
                // playback alone.
                if (mCurPos == position) {
                    mVideoView!!.release()
                }
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                // mCurPos starts at 0, so a selection of the page already playing, including page
                // 0 at start, is ignored here.
                if (mCurPos == position) return
                startPlay(position) //播放视频
            }
        })
    }
    private var loadType = 0 // 操作类型：1：设置壁纸； 2：下载壁纸
    private var pageSize = 50 // 每页显示的数量
    private var pageNum = 1 // 第2页开始
    private var loadingState = 1// 加载状态：1:初始化，2:加载中，0:加载成功
    /**
     * Takes child 0 of the RecyclerView as the page for position, so the layout manager must show
     * the selected page as its first child, and each item view's tag must hold its VideoHolder or
     * the cast throws.
     */
    private fun startPlay(position: Int) {
        val itemView = mViewBind.rv.getChildAt(0)
        viewHolder = itemView.tag as LookListAdapter.VideoHolder
        // The player is released and detached from the previous page before it is added here,
        // since a View can have only one parent.
        mVideoView!!.release()
        Utils.removeViewFormParent(mVideoView)


        item = mList[position]

        // Integer division triggers the next page once the position passes about half the list:
        // with 50 items, position 25 gives 50/25 = 2 (no load) and position 26 gives 50/26 = 1
        // (load). The position != 0 check keeps the division from throwing. The likes list never
        // pages, and no page is asked for while the last one is on its way.
        if(position != 0 && mList.size/position < 2 && loadingState != 2){
            // Each branch bumps pageNum before asking, so with the intent-supplied list the first
            // request is page 2; SP_LOOK_LIKE has no branch and never pages.
            when (mAIM) {
                "SP_LOOK_HOME" -> {
                    pageNum++
                    loadingState = 2
                    detailsViewModel.gethomedata(mTIME, pageSize, pageNum)
                }

                "SP_LOOK_HOME_ID" -> {
                    pageNum++
                    loadingState = 2
                    detailsViewModel.GetWpByTag(mId, pageSize, pageNum)
                }

                "SP_LOOK_DYNAMIC" ->{
                    pageNum++
                    loadingState = 2
                    detailsViewModel.GetWpRandomLive(mTIME, pageSize, pageNum)
                }
            }
        }

        val videoUrl: String
        // Kind 2 is treated as a video and gets a URL through the preload cache; every other kind
        // is shown as a banner of images whose count is displayed.
        if (item != null && item?.kind == 2) {
            //设置视频地址
            videoUrl =
                PreloadManager.getInstance(this@DetailsActivity).getPlayUrl(BASEURL + MP4Utils.Mp4format(item?.storeAddr)) //设置地址
            viewHolder!!.num.visibility = View.GONE // 图片数量隐藏
        } else {
            viewHolder!!.num.visibility = View.VISIBLE // 图片数量显示
            viewHolder!!.num.text = "${MP4Utils.imgListformat(item?.storeAddr).size}" //显示几张图片
            videoUrl = "" // 壁纸url为空，防止默认播放视频
        }
        mVideoView!!.setUrl(videoUrl)
        mController?.removeAllDissociateComponents() // only the current item's cover follows the player
        // The holder's play view is added as a control component so the controller can drive the
        // cover shown over the video.
        mController?.addControlComponent(viewHolder!!.mPlayView, true)
        // Index 0 puts the player behind the container's other children, which are drawn on top of
        // it.
        viewHolder!!.mPlayerContainer.addView(mVideoView, 0) //添加视频
        // banner_index follows the banner's scroll position, so set and save act on the image the
        // user is looking at.
        viewHolder!!.banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                banner_index = position
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
        banner_index = viewHolder!!.banner.currentItem // the page this item shows now; the listener hears only later scrolls

        //控制 点赞图标
        if (item != null && item?.favoTime == 0) {
            viewHolder!!.like.setBackgroundResource(R.drawable.ic_like)
        } else {
            viewHolder!!.like.setBackgroundResource(R.drawable.ic_like_y)
        }
        // Image entries (kind 1) get the desktop or lock screen dialog; any other kind goes to the
        // remove dialog and then the video download with loadType 1.
        viewHolder!!.set.setOnClickListener {

            loadType = 1 // 设置壁纸
            if (item != null && item?.kind == 1) {
                dialog.show()
                dialog.setEndCloseClickListener {
                    dialog.dismiss()
                }
                dialog.setHomeClickListener {
                    lifecycleScope.launch(Dispatchers.IO) {
                        dialog.dismiss()
                        // The image is picked from the entry's image list by banner_index, e.g.
                        // index 2 of a five-image entry.
                        mViewModel.setDesktop(MP4Utils.imgListformat(item?.storeAddr)[banner_index])
                    } // 设置桌面
                }
                dialog.setLockScreenClickListener {
                    lifecycleScope.launch(Dispatchers.IO) {
                        dialog.dismiss()
                        mViewModel.setDesktop(MP4Utils.imgListformat(item?.storeAddr)[banner_index])
                        // The lock screen button sets both the desktop and the lock screen to the
                        // same image.
                        mViewModel.Lockscreen(MP4Utils.imgListformat(item?.storeAddr)[banner_index]) // 设置锁屏
                    }
                }
            } else {
                voicedialog.show()
                voicedialog.setTitle(getString(R.string.txt5))
                voicedialog.setCancelText(getString(R.string.txt6))
                voicedialog.setRemoveText(getString(R.string.txt7))
                voicedialog.setBtnRemoveClickListener {
                    voicedialog.dismiss()
                    // The remove button stores 0 and cancel stores 1 under SP_VOICE; both then
                    // start the same download.
                    SPUtils.put(this@DetailsActivity, "SP_VOICE", 0)
                    prepare(item?.id.toString(), item?.storeAddr.toString())
                }
                voicedialog.setBtnCancelClickListener {
                    voicedialog.dismiss()
                    SPUtils.put(this@DetailsActivity, "SP_VOICE", 1)
                    prepare(item?.id.toString(), item?.storeAddr.toString())
                }

            }

        }
        viewHolder!!.btload.setOnClickListener {
            loadType = 2 // 下载壁纸
            // The save path goes through the permission check; the kind is tested later, in
            // getPermission or the permission result.
            prepare(item?.id.toString(), item?.storeAddr.toString())
        }
        viewHolder!!.look.setOnClickListener {
            viewHolder?.look?.visibility = View.GONE // 浏览状态，隐藏图标
            viewHolder?.like?.visibility = View.GONE
            mViewBind.btEnd.visibility = View.GONE
            viewHolder?.set?.visibility = View.GONE
            viewHolder?.btload?.visibility = View.GONE
        }
        viewHolder!!.like.setOnClickListener {
            // Toggles on the current favoTime: 0 sends setLike with 1 and stamps the current time,
            // otherwise sends 2 and clears it; the icon is swapped to match.
            if (item!!.favoTime == 0) {
                detailsViewModel.setLike(item!!.id, item!!.kind,1)
                item!!.favoTime = System.currentTimeMillis().toInt()
                viewHolder!!.like.setBackgroundResource(R.drawable.ic_like_y)
            } else {
                detailsViewModel.setLike(item!!.id, item!!.kind,2)
                item!!.favoTime = 0
                viewHolder!!.like.setBackgroundResource(R.drawable.ic_like)
            }
            // The changed entry is posted on the event bus so other subscribers to ResBean can
            // update their copy.
            LiveEventBus.get(HomeListBean.ResBean::class.java).post(item)

        }
        viewHolder!!.show.setOnClickListener {
            viewHolder?.look?.visibility = View.VISIBLE // 显示图标
            viewHolder?.like?.visibility = View.VISIBLE
            mViewBind.btEnd.visibility = View.VISIBLE
            viewHolder?.set?.visibility = View.VISIBLE
            viewHolder?.btload?.visibility = View.VISIBLE
        }
        // A tap on the banner brings back the icons hidden by the look button, just like the show
        // button.
        viewHolder!!.banner.setDelegate { _, _, _, _ ->
            viewHolder?.look?.visibility = View.VISIBLE
            viewHolder?.like?.visibility = View.VISIBLE
            mViewBind.btEnd.visibility = View.VISIBLE
            viewHolder?.set?.visibility = View.VISIBLE
            viewHolder?.btload?.visibility = View.VISIBLE
        }
        mVideoView!!.start() //开始播放，不调用则不自动播放
        // Set last, so the release and selection checks in the pager listener compare against the
        // page that is now playing.
        mCurPos = position
    }

    /**
     * ids and storeAddr hold the request across a permission dialog, because
     * onRequestPermissionsResult receives no arguments of its own.
     */
    var ids: String = ""
    var storeAddr: String = ""
    fun prepare(id: String, addr: String) {
        ids = id
        storeAddr = addr
        getPermission()
    }

    /**
     * Every new entry gets a preload task for its video URL before it is appended to mList.
     */
    fun addData(bean: List<HomeListBean.ResBean>) {
        //获取PreloadManager单例对象，并添加预加载任务
        for (index in 0 until bean.size) {
            PreloadManager.getInstance(this@DetailsActivity)
                .addPreloadTask(
                    BASEURL + MP4Utils.Mp4format(bean[index].storeAddr),
                    index
                )
            mList.add(bean[index])
        }
        // Only the first batch positions the pager; later pages append without moving it.
        if(loadingState == 1){
            if(mAIM == "SP_LOOK_LIKE"){
                // In the likes mode the start index is found by id; the last match wins, and with
                // no match the SP_INDEX value stays.
                for (index in 0 until mList.size){
                    if(mLookid == mList[index].id){
                        mIndex = index
                    }
                }
            }
            mViewBind.rv.scrollToPosition(mIndex) // 首次加载，跳转到指定的视频
        }

        mAdapter?.notifyDataSetChanged()
    }

    /**
     * 由于是列表视频，所以要在onPause和onResume中暂停和恢复视频的播放
     */
    override fun onResume() {
        super.onResume()
        mVideoView?.resume()
    }

    override fun onPause() {
        super.onPause()
        mVideoView?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Errors while tearing down are logged so onDestroy still returns normally.
            mVideoView?.release()
            if (dialog != null) {
                dialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * fileName becomes the file's base name, e.g. id 42 with suffix .mp4 gives 42.mp4; type 1 ends
     * in a video wallpaper and type 2 in a save to the album.
     */
    fun downloadFile(fileName: String?, url: String?, suffix: String, type: Int) {
        val okhttp = OkHttpUtils.getInstance()
        okhttp.makeGetRequest(url!!, object : OkHttpUtils.NetworkCallback {
            override fun onSuccess(response: Response?) {
                if (response!!.isSuccessful) {
                    //拿到总文件大小
                    val totalFileSize = response.body!!.contentLength()
                    //已获取到输入流，表明文件下载成功
                    val inputStream = response.body!!.byteStream()
                    inputStream?.let {
                        // A body of length 0 is not written; the length also serves as the divisor
                        // for the progress percentage.
                        if (totalFileSize != 0L) {
                            // 将输入流写入磁盘
                            saveFileToDisk(inputStream, totalFileSize, fileName!!, suffix, type)
                        }
                    }
                } else {
                    // A non-success HTTP status is handled like a network error, with the status
                    // message passed on.
                    onError(response.message)
                }
            }

            override fun onError(error: String?) {
                // The loading shown after the permission result ends, and the failure is told.
                hideLoading()
                runOnUiThread { Toast.makeText(this@DetailsActivity, getString(R.string.load_n), Toast.LENGTH_SHORT).show() }
            }

        })
    }

    private fun saveFileToDisk(inputStream: InputStream, totalFileSize: Long, fileName: String, suffix: String,type: Int) {
        var outputStream: FileOutputStream? = null
        try {
            // The file lands in the app-specific external Downloads directory, and any file of the
            // same name is overwritten.
            val file =
                File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName + suffix)
            outputStream = FileOutputStream(file)
            val buffer = ByteArray(4096)
            var sum = 0L
            var number = 0
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                } else {
                    outputStream.write(buffer, 0, read)
                    sum += read.toLong()
                    // Progress is a whole percent of the reported length, e.g. 2048 of 8192 bytes
                    // gives 25; it is only logged.
                    number = (sum * 100.0 / totalFileSize).toInt()
                    Log.d("SaveUtils", number.toString())
                }
            }
            outputStream.flush()
            outputStream.close()
            inputStream.close()
            hideLoading()
            // The file path is saved under SP_MP4 before setVideoWallpaper is called, so the path
            // is stored first.
            when(type){
                1->{
                    //保存下载地址
                    SPUtils.put(App.appContext, "SP_MP4", file.path)
                    //开始设置壁纸
                    mViewModel.setVideoWallpaper(this)
                }
                2->{
                    //保存视频到相册
                    SaveUtils.saveVideoToAlbum(
                        App.appContext,
                        file.path
                    )
                    runOnUiThread { Toast.makeText(this, getString(R.string.load_y), Toast.LENGTH_SHORT).show() }
                }
            }
        } catch (e: Exception) {
            hideLoading()
            Log.d("dasdfqwfq","下载超时" + e)
            e.printStackTrace()
            outputStream?.close() // else a read or write failing midway leaves the file open
        }
    }

    override fun onBackPressed() {
        // The player gets the back press first; when it handles it, the activity stays open.
        if (mVideoView != null && mVideoView!!.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Ties requestPermissions to its result, where other request codes are ignored.
     */
    private val PERMISSION_REQUEST_CODE = 1
    /**
     * 权限获取
     */
    fun getPermission() {
        // The storage permissions are checked below API 33 only; from 33 on they do not apply.
        run {
            // 检查是否已经获得权限
            val writePermissionStatus = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)

            val readPermissionStatus = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )

            // With both permissions present, or on API 33 and later, the work starts at once;
            // otherwise the system dialog is shown and the work resumes in
            // onRequestPermissionsResult.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || writePermissionStatus == PackageManager.PERMISSION_GRANTED && readPermissionStatus == PackageManager.PERMISSION_GRANTED){
                //获取权限成功
                Toast.makeText(App.appContext, R.string.save_wallpaper, Toast.LENGTH_SHORT)
                    .show()

                // loadType 1 always downloads the video for a wallpaper; loadType 2 saves an image
                // entry through loadImag and any other kind as a video.
                if(loadType == 1) {
                    CoroutineScope(Dispatchers.Main).launch {
                        downloadFile(
                            ids,
                            BASEURL + MP4Utils.Mp4format(storeAddr),
                            ".mp4",1
                        )
                    }
                }else{
                    CoroutineScope(Dispatchers.Main).launch {
                        if(item?.kind == 1){
                            mViewModel.loadImag(MP4Utils.imgListformat(item?.storeAddr)[banner_index])
                        }else{
                            downloadFile(
                                ids,
                                BASEURL + MP4Utils.Mp4format(storeAddr),
                                ".mp4",2
                            )
                        }
                    }
                }
                // This runs right after the launches are queued, not after they finish;
                // downloadFile and saveFileToDisk hide the loading again at their end.
                hideLoading()
            }else{
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE),
                    PERMISSION_REQUEST_CODE)
            }
        }
    }

    /**
     * 权限申请结果
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            var readPermissionGranted = false
            var writePermissionGranted = false

            // Results are matched by permission name, since grantResults lines up with permissions
            // by index; a cancelled dialog yields empty arrays, which counts as denied.
            for (i in permissions.indices) {
                when (permissions[i]) {
                    Manifest.permission.READ_EXTERNAL_STORAGE -> {
                        readPermissionGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED
                    }
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        writePermissionGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED
                    }
                }
            }

            // Both must be granted; then the same branch as in getPermission runs, with the
            // loading shown first.
            if (readPermissionGranted && writePermissionGranted) {
                // 获取权限成功
                Toast.makeText(App.appContext, R.string.save_wallpaper, Toast.LENGTH_SHORT).show()
                CoroutineScope(Dispatchers.Main).launch {
                    showLoading()
                    if(loadType == 1) {
                        downloadFile(
                            ids,
                            BASEURL + MP4Utils.Mp4format(storeAddr),
                            ".mp4",1
                        )
                    }else{
                        if(item?.kind == 1){
                            mViewModel.loadImag(MP4Utils.imgListformat(item?.storeAddr)[banner_index])
                        }else{
                            downloadFile(
                                ids,
                                BASEURL + MP4Utils.Mp4format(storeAddr),
                                ".mp4",2
                            )
                        }
                    }
                }
            } else {
                // 权限被拒绝
                hideLoading()
                // On denial nothing is downloaded; the stored ids and storeAddr stay until the
                // next prepare call.
                Toast.makeText(App.appContext, R.string.txt2, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
