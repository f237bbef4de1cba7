/*
 * Hosts four tab pages and the link to the music play service. initView builds the pages and their
 * tab views. initdata and createObserver decide when the usage and behavior logs go out: at once
 * if a unique id is stored, otherwise after the first-visit call returns and its uid and token are
 * saved. List clicks reach startMusicService, which starts the service with the list and position
 * and binds to it only once. The connection puts the binder in the companion field, where
 * ceaseMusicServiceFlag and other screens use it until onDestroy unbinds and clears it.
 */
package com.elmelio.colorful.ui.main

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.elmelio.colorful.R
import com.elmelio.colorful.base.activity.BaseActivity
import com.elmelio.colorful.bean.MusicListBean
import com.elmelio.colorful.databinding.ActivityMainBinding
import com.elmelio.colorful.databinding.TabItemBinding
import com.elmelio.colorful.manager.OnMusicItemClickListener
import com.elmelio.colorful.module.parseState
import com.elmelio.colorful.service.MusicPlayService
import com.elmelio.colorful.ui.fragment.favorites.FavoritesFragment
import com.elmelio.colorful.ui.fragment.home.HomeFragment
import com.elmelio.colorful.ui.fragment.me.MeFragment
import com.elmelio.colorful.ui.fragment.ringtone.RingtoneFragment
import com.elmelio.colorful.util.AppUtils
import com.elmelio.colorful.util.Constant
import com.elmelio.colorful.util.SPUtils

/**
 * Bottom tabs Home, Ringtone, Favorites and Me over one pager, and the host of the ringtone player
 * service that the music lists start through OnMusicItemClickListener.
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>(), OnMusicItemClickListener {

    companion object {
        /**
         * Set once the service is bound; MusicActivity copies it when it opens.
         */
        private var audioBinder: MusicPlayService.AudioBinder? = null

        /**
         * JvmStatic lets Java callers write MainActivity.getAudioBinder(). The result is null
         * before the connection arrives and after onDestroy.
         */
        @JvmStatic
        fun getAudioBinder(): MusicPlayService.AudioBinder? {
            return audioBinder
        }
    }

    /**
     * titles and icons are indexed by the same page position, and the page count comes from
     * titles.size. Both arrays must keep the same length and the same order as the branches of
     * createFragment.
     */
    private val titles = arrayOf(R.string.home, R.string.ringtone, R.string.favorites, R.string.me)
    private val icons = arrayOf(
        R.drawable.selector_home,
        R.drawable.selector_ringtone,
        R.drawable.selector_favorite,
        R.drawable.selector_me
    )
    /**
     * Becomes true only when bindService accepts the binding. It stops a second bind and tells
     * onDestroy whether there is anything to unbind.
     */
    private var bound = false
    /**
     * Time of the last Back press that showed the toast. It starts at 0, so the first Back press
     * always shows the toast.
     */
    private var exitTime = 0L

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast expects the service to return its AudioBinder from onBind; any other binder
            // type throws here.
            audioBinder = service as MusicPlayService.AudioBinder
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Runs when the service's process dies, not on unbindService. Clearing the binder
            // makes later callers see null instead of a dead binder.
            audioBinder = null
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Pages change only through the tabs, so the home page's own pager gets every swipe.
        mViewBind.viewPager.isUserInputEnabled = false
        mViewBind.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titles.size

            // Any position past 2 falls through to MeFragment; with four titles, that is only
            // position 3.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> HomeFragment()
                1 -> RingtoneFragment()
                2 -> FavoritesFragment()
                else -> MeFragment()
            }
        }
        // No smooth scroll, so a jump from Home to Me does not build the pages in between.
        TabLayoutMediator(mViewBind.tabLayout, mViewBind.viewPager, true, false) { tab, position ->
            val item = TabItemBinding.inflate(layoutInflater)
            item.imgIcon.setImageResource(icons[position])
            item.tvTitle.setText(titles[position])
            tab.customView = item.root
        }.attach()
    }

    override fun initdata() {
        // The log texts read AppUtils.publicDevicesBean, which getPublicInfo fills.
        AppUtils.getPublicInfo(this)
        // An empty stored unique id means the device has not registered yet. FirstVisit asks the
        // server for one, and the logs wait for its result in createObserver.
        if (SPUtils.get(this, Constant.SP_UNIQUE_ID, "").isEmpty()) {
            mViewModel.FirstVisit()
        } else {
            sendLogs()
        }
    }

    override fun createObserver() {
        mViewModel.listFirstVisit.observe(this) {
            // Only a success handler is passed here, so a failed first visit saves nothing and
            // sends no logs.
            parseState(it, { bean ->
                SPUtils.put(this, Constant.SP_UNIQUE_ID, bean.uid)
                SPUtils.put(this, Constant.SP_TOKEN, bean.token)
                // Sent once the token that signs them is stored.
                sendLogs()
            })
        }
    }

    private fun sendLogs() {
        mViewModel.UserUsageLog(AppUtils.userUsageLog(this))
        mViewModel.UserBehaviorLogResult(AppUtils.userBehaviorLog(this))
    }

    override fun onOpenMusicPlayDialogFag() {
    }

    override fun startMusicService(musicList: List<MusicListBean.ResBean>, position: Int) {
        val intent = Intent(this, MusicPlayService::class.java)
        // The list is copied into an ArrayList so it can travel as one Serializable extra.
        intent.putExtra(Constant.MUS_MP3, ArrayList(musicList))
        intent.putExtra(Constant.MUS_POSITION, position)
        // The service is started on every click so each new list and position reaches it. Binding
        // is done only once, because the binder stays valid across starts.
        startService(intent)
        if (!bound) {
            // bindService returns false when it cannot bind. bound then stays false, and the next
            // click tries again.
            bound = bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun ceaseMusicServiceFlag() {
        // Does nothing before the service has connected.
        audioBinder?.pause()
    }

    override fun onBackPressed() {
        // A second Back within two seconds closes the app.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(this, R.string.press_again_to_exit_the_program, Toast.LENGTH_SHORT).show()
            exitTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The service was also started, so unbinding does not stop it. The shared binder is
        // cleared so other screens do not reuse it.
        if (bound) {
            unbindService(connection)
            audioBinder = null
        }
    }
}
