/*
 * Shows one track from a list passed in the intent, drives the shared playback binder for play,
 * pause, previous and next, and lets the user download the track and make it the phone's ringtone,
 * notification or alarm sound. initView reads the list and index, wires the buttons and ends with
 * upinfo, which paints the current item. onResume subscribes the view model and moves the seek bar
 * from the binder's progress while it plays, and onPause clears those subscriptions. A sound is
 * set by downloadFile, then saveFileToDisk on the callback's thread, then setAlarm on the UI
 * thread, which picks setRingtoneAndroidQ on Android 10 and later or setRingtone before it. The
 * downloaded name is shared through fileList, and count set to 1 marks a deliberate exit so onStop
 * leaves playback running.
 */
package com.elmelio.colorful.ui.music

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.elmelio.colorful.R
import com.elmelio.colorful.base.activity.BaseActivity
import com.elmelio.colorful.bean.MusicListBean
import com.elmelio.colorful.databinding.ActivityMusicBinding
import com.elmelio.colorful.service.MusicPlayService
import com.elmelio.colorful.ui.main.MainActivity
import com.elmelio.colorful.ui.main.MainViewModel
import com.elmelio.colorful.util.OkHttpUtils
import com.elmelio.colorful.util.RingtonesDialog
import com.elmelio.colorful.util.RxBus

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Response

/**
 * The place in the list is kept in position, and each click updates both that list item and the
 * shared binder.
 */
class MusicActivity : BaseActivity<MainViewModel, ActivityMusicBinding>() {
    /**
     * Null when the SP_LIST extra is not a list; handlers read it with !!, so the screen needs a
     * list to work.
     */
    var bl: MutableList<MusicListBean.ResBean>? = null
    /**
     * Index into bl of the track shown; the previous and next handlers stop at the ends, keeping
     * it within 0 to size - 1.
     */
    var position = 0
    /**
     * Set to 1 only by the back arrow and onBackPressed; onStop pauses playback unless it is 1.
     */
    var count = 0
    /**
     * Holds the file most recently opened for writing by saveFileToDisk.
     */
    var loadFile: File? = null
    /**
     * Picker for ringtone, notification or alarm; created in initView with the MyDialog style and
     * dismissed once a sound is set.
     */
    private var myDialog: RingtonesDialog? = null

    companion object {
        /**
         * Kept in the companion, so it is shared by every instance; copied from MainActivity in
         * initView, and every playback call here goes through it.
         */
        private var audioBinder: MusicPlayService.AudioBinder? = null
        private var mDuration = 0

        /**
         * JvmStatic makes this callable from Java as a static method; it returns null until an
         * instance has run initView.
         */
        @JvmStatic
        fun getAudioBinder(): MusicPlayService.AudioBinder? {
            return audioBinder
        }
    }

    /**
     * The binder is copied and the list read before upinfo at the end paints the item at position,
     * and the dialog exists before the list button can show it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        audioBinder = MainActivity.getAudioBinder()
        myDialog = RingtonesDialog(this, R.style.MyDialog)
        checkFilePermission()
        // Only the outer type is tested, as a MutableList; the element type is cast unchecked, and
        // any other extra gives null.
        val list = intent.getSerializableExtra("SP_LIST")
        bl = if (list is MutableList<*>) {
            list as MutableList<MusicListBean.ResBean>
        } else {
            null
        }
        // Defaults to index 0 when the caller leaves out SP_INDEX.
        position = intent.getIntExtra("SP_INDEX", 0)
        var kid = intent.getIntExtra("KID", 0)
        // The seek bar only shows progress; the user cannot drag it.
        mViewBind.sbr.setEnabled(false)
        mViewBind.ivReturn.setOnClickListener {
            count = 1
            this.finish()
        }

        // Both play buttons post kid on RxBus, toggle the binder from its current state, then
        // redraw both icons from the state after the toggle.
        mViewBind.appCompatButton.setOnClickListener {
            RxBus.getInstance().post("KID", kid)
            playBtnState(audioBinder!!.isPlaying)
            updatePlayBtnStatus()
        }

        // Same steps as appCompatButton, so either button toggles playback and both icons follow.
        mViewBind.ivP.setOnClickListener {
            RxBus.getInstance().post("KID", kid)
            playBtnState(audioBinder!!.isPlaying)
            updatePlayBtnStatus()
        }

        mViewBind.tvCk.setOnClickListener {
            // Flips favorite between 0 and 1 and tells the view model; the last argument is 1 when
            // liking and 2 when unliking, so an item with favorite 0 sends (id, 3, 1) and becomes
            // 1.
            if (bl!![position].favorite==0){
                Glide.with(this).load(R.drawable.ic_mus_like).into(mViewBind.tvCk);
                mViewModel.setLike( bl!![position].id,3,1)
                bl!![position].favorite=1
            }else{
                Glide.with(this).load(R.drawable.ic_mus_like_n).into(mViewBind.tvCk);
                mViewModel.setLike( bl!![position].id,3,2)
                bl!![position].favorite=0

            }
            // The whole list is posted so the page it came from sees the changed favorite flag.
            RxBus.getInstance().post("MUSIC_DATA$kid", bl)
        }

        mViewBind.ivMusList.setOnClickListener {
            // Below Android 6 the click does nothing; on 6 and later, without the write-settings
            // grant, the settings page opens instead of the dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(this)) {
                    myDialog?.show()
                    // Each choice downloads the current item as its id plus .mp3 and passes 1, 2
                    // or 3, which saveFileToDisk maps to ringtone, notification or alarm.
                    myDialog?.setRingtoneOnclickListener {
                        // showLoading runs on the main thread; the download reports back through
                        // downloadFile's callback, which hides the loading view.
                        CoroutineScope(Dispatchers.Main).launch {
                            showLoading()
                            downloadFile(
                                    (bl!![position].id).toString(),
                                    "https://media.ringtones.example" +bl!![position].url, ".mp3", 1
                            )

                        }
                    }
                    myDialog?.setNotificationOnclickListener {
                        CoroutineScope(Dispatchers.Main).launch {
                            showLoading()
                            downloadFile(
                                    (bl!![position].id).toString(),
                                    "https://media.ringtones.example" +bl!![position].url, ".mp3", 2
                            )
                        }
                    }

                    myDialog?.setClockOnclickListener {
                        CoroutineScope(Dispatchers.Main).launch {
                            showLoading()
                            downloadFile(
                                    (bl!![position].id).toString(),
                                    "https://media.ringtones.example" +bl!![position].url, ".mp3", 3
                            )
                        }
                    }
                } else {
                    this.requestWriteSettings()
                }
            }
        }
        // At index 0 a toast shows and nothing changes; otherwise the isPlaying flag moves to the
        // previous item, the screen repaints and the binder plays its previous track.
        mViewBind.musicPlayerPre.setOnClickListener {
            if (position == 0) {
                Toast.makeText(this, getString(R.string.footer_nothing), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            bl!![position].isPlaying = false
            position--
            bl!![position].isPlaying = true
            upinfo()
            audioBinder!!.playPre()
        }
        // The last index is size - 1: with 5 items, position 4 shows the toast and position 3
        // moves to 4.
        mViewBind.musicPlayerNext.setOnClickListener {
            if (position == bl!!.size - 1) {
                Toast.makeText(this, getString(R.string.footer_nothing), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            bl!![position].isPlaying = false
            position++
            bl!![position].isPlaying = true
            upinfo()
            audioBinder!!.playNext()
        }
        upinfo()
    }

    /**
     * Artwork and background follow random 1, 2 or 3, and any other value leaves the previous
     * ones; the play icons follow the item's own isPlaying flag rather than the binder. The seek
     * bar max is the duration in seconds, the same unit as progress / 1000 in
     * updateCurrentPlayProgress.
     */
    fun upinfo() {
        if (bl!![position].random == 1) {
            Glide.with(this).load(R.mipmap.ic_mus_item1).into(mViewBind.imageView2);
            mViewBind.clMusic.setBackgroundResource(R.color.bg_1)
        } else if (bl!![position].random == 2) {
            Glide.with(this).load(R.mipmap.ic_mus_item2).into(mViewBind.imageView2);
            mViewBind.clMusic.setBackgroundResource(R.color.bg_2)
        } else if (bl!![position].random == 3) {
            Glide.with(this).load(R.mipmap.ic_mus_item3).into(mViewBind.imageView2);
            mViewBind.clMusic.setBackgroundResource(R.color.bg_3)
        }
        if (bl!![position].isPlaying) {
            Glide.with(this).load(R.drawable.ic_start).into(mViewBind.ivP);
            Glide.with(this).load(R.drawable.ic_mus_play).into(mViewBind.appCompatButton);
        } else {
            Glide.with(this).load(R.drawable.ic_stop).into(mViewBind.ivP);
            Glide.with(this).load(R.drawable.ic_mus_pause).into(mViewBind.appCompatButton);
        }
        if (bl!![position].favorite == 0) {
            Glide.with(this).load(R.drawable.ic_mus_like_n).into(mViewBind.tvCk);
        } else {
            Glide.with(this).load(R.drawable.ic_mus_like).into(mViewBind.tvCk);
        }
        mViewBind.sbr.setMax(bl!![position].duration)
        mViewBind.tvTite.text = bl!![position].title
        mViewBind.tvZz.text = bl!![position].instruments
        mViewBind.tvTime.text = formatSecondsToMinutes(bl!![position].duration)

    }

    /**
     * Unlike upinfo, reads the binder's live state: ic_mus_play and ic_start while playing,
     * ic_mus_pause and ic_stop otherwise.
     */
    private fun updatePlayBtnStatus() {
        //按钮的状态

        mViewBind.appCompatButton.setImageResource(if (audioBinder!!.isPlaying)R.drawable.ic_mus_play else R.drawable.ic_mus_pause)
        mViewBind.ivP.setImageResource(if (audioBinder!!.isPlaying)R.drawable.ic_start else R.drawable.ic_stop)
    }

    /**
     * Toggles from the given state: pausing also clears the view model's progress subscription,
     * and starting calls updateCurrentPlayInfo with an empty string, as onResume does.
     */
    private fun playBtnState(isStart: Boolean) {
        if (isStart) {
            audioBinder!!.pause()
            mViewModel.clearDisposableProgress()
        } else {
            audioBinder!!.start()
            mViewModel.updateCurrentPlayInfo("")
        }

    }

    /**
     * Whole minutes and the remaining seconds, each at least two digits: 125 gives 02:05 and 3600
     * gives 60:00.
     */
    fun formatSecondsToMinutes(seconds: Int): String {
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }


    override fun initdata() {
        immersive()
    }

    //沉浸式
    fun immersive() {
        // Lets the layout draw under the status bar; the listener below then sets imBg's top
        // margin to the top inset so the status bar does not cover it.
        mViewBind.clMusic.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE))
        ViewCompat.setOnApplyWindowInsetsListener(mViewBind.imBg) { v, insets ->
            (v.layoutParams as ConstraintLayout.LayoutParams).topMargin = insets.systemWindowInsetTop
            insets
        }
    }

    /**
     * Runs on every return to the screen; the seek bar moves only while the binder reports
     * playing, so ticks during a pause leave it where it is.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.subscribe()
        if (audioBinder != null) {
            mViewModel.updateCurrentPlayInfo("")
        }
        mViewModel.messageLiveData?.observe(this, Observer { s: String? ->
            if (audioBinder?.getDuration() != null &&
                audioBinder?.progress != null &&
                audioBinder!!.isPlaying
            ) {
                updateCurrentPlayProgress()
            }
        })
    }

    /**
     * Clears the progress subscriptions started by onResume and the play buttons, so no updates
     * arrive while the screen is hidden.
     */
    override fun onPause() {
        super.onPause()
        mViewModel.clearDisposableProgress()
        mViewModel.clearCompositeProgress()
    }

    /**
     * Binder progress is divided by 1000 to match the max set from duration in upinfo: 61500
     * becomes 61.
     */
    fun updateCurrentPlayProgress() {
        mViewBind.sbr.setProgress(audioBinder!!.progress / 1000)

    }

    /**
     * On a successful response with a non-zero content length, the body stream goes to
     * saveFileToDisk on the callback's thread; a zero length writes nothing.
     */
    fun downloadFile(fileName: String?, url: String?, suffix: String, type: Int) {
        OkHttpUtils.getInstance().makeGetRequest(url!!, object : OkHttpUtils.NetworkCallback {
            override fun onSuccess(response: Response?) {
                // A failed status makes takeIf give null, so the elvis branch passes the response
                // message to onError.
                response!!.takeIf { it.isSuccessful }?.let { resp ->
                    val totalFileSize = resp.body!!.contentLength()
                    val inputStream = resp.body!!.byteStream()
                    inputStream?.let {
                        if (totalFileSize != 0L) {
                            saveFileToDisk(it, totalFileSize, fileName!!, suffix, type)
                        }
                    }
                } ?: onError(response.message)
            }

            override fun onError(error: String?) {
                hideLoading()
                // Posted with runOnUiThread so the toast can show whatever thread delivers the
                // callback.
                runOnUiThread {
                    Toast.makeText(this@MusicActivity, R.string.load_n, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Writes the id plus suffix into the app's external Downloads folder, replacing any earlier
     * copy, in 4096-byte chunks and logs the percent written: after 2048 of 8192 bytes it logs 25.
     * Any exception prints its trace and hides loading, with no success toast.
     */
    private fun saveFileToDisk(
        inputStream: InputStream,
        totalFileSize: Long,
        fileName: String,
        suffix: String,
        type: Int
    ) {
        try {
            val file = File(
                this@MusicActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "$fileName$suffix"
            )
            loadFile = file;
            val outputStream = FileOutputStream(file)

            val buffer = ByteArray(4096)

            var bytesRead: Int
            var writtenBytes = 0L
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
                writtenBytes += bytesRead
                // 计算下载进度并输出日志
                val progress = (writtenBytes * 100.0 / totalFileSize).toInt()
                Log.d("SaveUtils", "" + progress)
            }
            outputStream.flush()
            outputStream.close()
            inputStream.close()
            hideLoading();
            when (type) {
                // Each type goes through the media store, as the system can play a sound there and
                // not in this app's own folder.
                1, 2 -> {
                    fileList.add("$fileName$suffix")
                    // Type 1 maps to TYPE_RINGTONE and 2 to TYPE_NOTIFICATION; type 3 below uses
                    // setAlarm's default, TYPE_ALARM.
                    val sound = if (type == 1) RingtoneManager.TYPE_RINGTONE else RingtoneManager.TYPE_NOTIFICATION
                    runOnUiThread {
                        setAlarm(file.path, sound)
                    }
                }

                3 -> {
                    // Kept in the field, which the posted block reads when it runs on the UI
                    // thread.
                    fileurl = file.path;
                    // The name must be added before setAlarm, because getRingFileName reads the
                    // last name added for the MediaStore title and display name.
                    fileList.add("$fileName$suffix")
                    runOnUiThread {
                        setAlarm(fileurl);
                    }
                }
            }

            // Posted after the setAlarm block from the same thread, so the success toast and
            // dismiss run after the sound is set.
            runOnUiThread {
                Toast.makeText(this, getString(R.string.set_successfully), Toast.LENGTH_SHORT)
                    .show()
                this@MusicActivity.myDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            hideLoading()
        }

    }

    /**
     * Path of the last alarm download, set by saveFileToDisk for type 3.
     */
    var fileurl: String = "";
    /**
     * Names of downloaded files in download order, one added per download; only the last entry is
     * read, through getRingFileName.
     */
    var fileList = ArrayList<String>()
    /**
     * Android 10 and later copy the file into a new media store row; earlier versions register the
     * file's own path. type defaults to TYPE_ALARM.
     */
    fun setAlarm(path: String, type: Int = RingtoneManager.TYPE_ALARM) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setRingtoneAndroidQ(path, type);
        } else {
            setRingtone(this, type, path, getRingFileName());

        }
    }

    /**
     * 检查写入系统设置权限，未授权时跳转申请
     */
    fun isNeedRequestWriteSettings(): Boolean {
        // Returns true after opening the grant page when the permission is missing on Android 6
        // and later, and false when it is granted or the platform is older.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                this.requestWriteSettings()
                return true
            }
        }
        return false
    }

    /**
     * The package: URI opens this app's own entry. The page is started with startActivity and not
     * for a result, so after granting the user taps the list button again.
     */
    fun requestWriteSettings() {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        intent.data = Uri.parse("package:" + this.packageName)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }

    /**
     * Only logs whether the write grant is now held; it changes no state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d("MusicActivity", "onActivityResult,canWrite=" + Settings.System.canWrite(this))
            if (Settings.System.canWrite(this)) {
                Log.d("MusicActivity", "onActivityResult,canWrite, continue set ringtone")
            }
        }
    }

    /**
     * Inserts a new audio row under Music/test, named by getRingFileName and flagged for every
     * sound type, copies the downloaded bytes into it in 1024-byte chunks, then makes it the
     * default for type. Each call inserts a new row.
     */
    private fun setRingtoneAndroidQ(ringtoneFilePath: String, type: Int) {
        val file = File(ringtoneFilePath)
        val newUri: Uri
        val resolver: ContentResolver = contentResolver
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

        val cv = ContentValues()
        cv.put(MediaStore.MediaColumns.DISPLAY_NAME, getRingFileName())
        cv.put(MediaStore.MediaColumns.MIME_TYPE, "audio/x-mpeg")
        cv.put(MediaStore.Audio.Media.TITLE, getRingFileName())

        cv.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/test")
        cv.put(MediaStore.Audio.Media.IS_RINGTONE, true)
        cv.put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
        cv.put(MediaStore.Audio.Media.IS_ALARM, true)
        cv.put(MediaStore.Audio.Media.IS_MUSIC, true)
        //将音乐插入媒体库
        newUri = resolver.insert(uri, cv)!!
        // The lookup is used only for this log line.
        Log.d("mus", "setRingtoneAndroidQ uriPath: " + getFilePathFromContentUri(newUri, resolver))
        //将音乐内容写入到uri中
        try {
            val os: OutputStream? = resolver.openOutputStream(newUri)
            if (os != null) {
                val fis = FileInputStream(file)
                val buffer = ByteArray(1024)
                var count: Int
                while (fis.read(buffer).also { count = it } != -1) {
                    os.write(buffer, 0, count)
                }
                fis.close()
                os.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        //将该铃声的uri保存在系统的设置铃声中
        RingtoneManager.setActualDefaultRingtoneUri(this, type, newUri)
        myDialog?.dismiss()
    }

    /**
     * Throws IndexOutOfBoundsException when fileList is empty; saveFileToDisk adds a name before
     * any setAlarm call.
     */
    fun getRingFileName(): String {
        // The name of the download being set, the last one added.
        return fileList[fileList.size - 1]
    }

    /*
     * 参数1 context
     * 参数2 int 设置铃声的类型,RingtoneManager.TYPE_RINGTONE
     * RingtoneManager.TYPE_NOTIFICATION,RingtoneManager.TYPE_ALARM
     * 参数3 String 路径，删除老地址记录后重新插入
     * 参数4，ringtone的title
     */
    fun setRingtone(context: Context, type: Int, path: String, title: String?) {
        // Reads the three current defaults, deletes any store row for this path and inserts a new
        // one, then sets each default to the new row when it is the chosen type or when its old
        // last path segment equals the deleted row's id. Example: with TYPE_RINGTONE, if the alarm
        // pointed at row 42 and row 42 was this file, both ringtone and alarm move to the new row.
        var contentUri: Uri? = null
        var newUri: Uri? = null
        var ringtoneUri: Uri?
        var ringtoneId = ""
        var notificationUri: Uri?
        var alarmUri: Uri?
        ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
        notificationUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)
        alarmUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM)
        val file = File(path)
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
        values.put(MediaStore.MediaColumns.TITLE, title)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true)
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
        values.put(MediaStore.Audio.Media.IS_ALARM, true)
        values.put(MediaStore.Audio.Media.IS_MUSIC, true)
        // Picks the internal or external audio table from the file path.
        contentUri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
        try {
            //query id
            val resolver: ContentResolver = context.getContentResolver()
            // ringtoneId stays empty when no row has this DATA path.
            val cursor = resolver.query(contentUri!!, null, MediaStore.MediaColumns.DATA + "=?", arrayOf(path), null)!!
            if (cursor.moveToFirst()) {
                ringtoneId = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            }
            try {
                context.contentResolver
                    .delete(contentUri, MediaStore.MediaColumns.DATA + "=\"" + file.absolutePath + "\"", null)
                newUri = context.contentResolver.insert(contentUri, values)
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        // Nothing is set when the insert failed or threw, since newUri then stays null.
        if (newUri != null) {
            var ringTonePath: String? = ""
            if (ringtoneUri != null) {
                ringTonePath = ringtoneUri.lastPathSegment
            }
            var notificationPath: String? = ""
            if (notificationUri != null) {
                notificationPath = notificationUri.lastPathSegment
            }
            var alarmPath: String? = ""
            if (alarmUri != null) {
                alarmPath = alarmUri.lastPathSegment
            }
            // A null default gives an empty path, so when no old row matched and ringtoneId is
            // empty, that unset default is also set to the new sound.
            if (type == RingtoneManager.TYPE_RINGTONE || ringTonePath == ringtoneId) {
                ringtoneUri = newUri
            }
            if (type == RingtoneManager.TYPE_NOTIFICATION || notificationPath == ringtoneId) {
                notificationUri = newUri
            }
            if (type == RingtoneManager.TYPE_ALARM || alarmPath == ringtoneId) {
                alarmUri = newUri
            }
            // All three defaults are written back, including ones that did not change.
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE,
                ringtoneUri
            )
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION,
                notificationUri
            )
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM,
                alarmUri
            )
            // Shows a toast matching the type; other type values show none.
            when (type) {
                RingtoneManager.TYPE_RINGTONE -> Toast.makeText(context.applicationContext, "设置来电铃声成功！", Toast.LENGTH_SHORT).show()
                RingtoneManager.TYPE_NOTIFICATION -> Toast.makeText(context.applicationContext, "设置通知铃声成功！", Toast.LENGTH_SHORT).show()
                RingtoneManager.TYPE_ALARM -> Toast.makeText(context.applicationContext, "设置闹钟铃声成功！", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // 通过Content Uri获取真实路径
    private fun getFilePathFromContentUri(selectedUri: Uri, contentResolver: ContentResolver): String {
        // Reads the DATA column of the first row the uri names.
        val filePath: String
        val filePathColumn = arrayOf(MediaStore.MediaColumns.DATA)
        val cursor = contentResolver.query(selectedUri, filePathColumn, null, null, null)
        cursor!!.moveToFirst()
        val columnIndex = cursor.getColumnIndex(filePathColumn[0])
        filePath = cursor.getString(columnIndex)
        cursor.close()
        return filePath
    }


    /**
     * Requests both storage permissions, with request code 123, only when neither is granted; one
     * granted alone skips the request.
     */
    private fun checkFilePermission() {
        //用户权限 这里存储需要
        val permissions = arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
            &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            //申请权限
            ActivityCompat.requestPermissions(this, permissions, 123)
        }
    }

    /**
     * Pauses and redraws the buttons whenever the activity stops without one of the two exits that
     * set count, such as another app coming to the front.
     */
    override fun onStop() {
        super.onStop()
        if (count != 1) {
            Log.d("SAdqwdq", "777")
            audioBinder!!.pause()
            updatePlayBtnStatus()
        }
    }

    /**
     * count is set before finish so the onStop that follows leaves playback running.
     */
    override fun onBackPressed() {
        count = 1;
        finish()
    }
}
