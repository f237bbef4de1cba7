/*
 * Shows one paged music list, either favorites or one kind, with pull-to-refresh, load-more and a
 * scroll-to-top button. initView attaches the adapter and observes liveByKindList, which merges
 * each loaded page into recommentBean.res. initData calls refresh, which sets up the refresh
 * layout and the listeners that send the page requests. RxBus topics keep the isPlaying flags in
 * step with other pages and playback, and tapping a row starts playback and opens MusicActivity.
 */
package com.elmelio.colorful.ui.fragment.ringtone.music

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.elmelio.colorful.R
import com.elmelio.colorful.base.fragment.BaseFragment
import com.elmelio.colorful.bean.MusicListBean
import com.elmelio.colorful.databinding.FragmentMusicBinding
import com.elmelio.colorful.manager.OnMusicItemClickListener
import com.elmelio.colorful.module.parseState
import com.elmelio.colorful.ui.music.MusicActivity
import com.elmelio.colorful.util.RxBus
import com.web.white_noise.callback.OnItemClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import kotlin.random.Random

/**
 * A kid of 1000 loads the favorites list. Any other value is passed as the kind for
 * GetRingsListByKind. The kid is kept in the arguments, so a page that the system restores
 * through the no-argument constructor gets it back.
 */
class MusicFragment(var kid: Int) : BaseFragment<MusicModel, FragmentMusicBinding>() {
    /**
     * Runs for both constructors, so the no-argument one stores 0 here.
     */
    init {
        arguments = bundleOf("KID" to kid)
    }
    /**
     * pageNum is the page last requested: refresh sets it to 1, and load-more raises it before
     * asking; each request asks for pageSize entries.
     */
    var pageNum = 1
    var pageSize = 50
    /**
     * res holds every page loaded so far, and its entries' isPlaying flags are what the bus
     * handlers and row clicks change.
     */
    var recommentBean = MusicListBean()
    lateinit var adapter: MusicAdapter
    /**
     * Holds the three bus subscriptions made in initData, so they can be dropped together.
     */
    private val busDisposables = CompositeDisposable()
    override fun initView(savedInstanceState: Bundle?) {
        // Read back from the arguments so that a page rebuilt through the no-argument constructor
        // uses the stored kid instead of 0.
        kid = requireArguments().getInt("KID")
        adapter = MusicAdapter(requireActivity(), kid)
        mViewBind.recyclerList.layoutManager = LinearLayoutManager(requireActivity())
        mViewBind.recyclerList.adapter = adapter
        mViewModel.liveByKindList.observe(viewLifecycleOwner) {
            parseState(it, {
                //result 本质就是上面接口的Bean baseReponse
                if (pageNum == 1 && it.res.size < 1) {
                    //停止播放音乐`
                    (context as OnMusicItemClickListener).ceaseMusicServiceFlag()
                }
                // Page 1 replaces the list, and later pages are appended to it. A result handed
                // again to a new view's observer already is that list and is kept.
                if (pageNum == 1) {
                    // Identity check: if the result is already this list, clearing it would empty
                    // the very data being kept.
                    if (recommentBean.res !== it.res) recommentBean.res?.clear()
                    recommentBean.res = it.res
                } else {
                    recommentBean.res.addAll(it.res)
                }
                // Every entry, old and new, gets a fresh value from 1 to 3 (the upper bound is
                // exclusive), which picks the adapter's icon.
                for (i in 0 until recommentBean.res.size) {
                    recommentBean.res[i].random = Random.nextInt(1, 4)
                }
                adapter.setData(recommentBean.res)
            })
            // Both finish calls run after every emission, so the header or footer indicator stops
            // whichever one started the request.
            mViewBind.refreshLayout.finishRefresh()
            mViewBind.refreshLayout.finishLoadMore()
        }

        //RecyclerView 的onScrollStateChanged方法
        mViewBind.recyclerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // 检查是否滚动到最上面
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Offset is in pixels: 40 hides the button, 200 shows it, and exactly 80
                    // changes nothing.
                    val scrollOffset = recyclerView.computeVerticalScrollOffset()
                    if (scrollOffset < 80) { // 如果滚动到最上面
                        hideFabWithAnimation() // 隐藏按钮
                    } else if (scrollOffset > 80) { // 如果不在最顶部
                        showFabWithAnimation() // 显示按钮
                    }
                }
            }
        })

        //回到顶部的逻辑
        mViewBind.ibtnScrollToTop.setOnClickListener {
            mViewBind.recyclerList.scrollToPosition(0) // 滚动到列表顶部
            hideFabWithAnimation()  // 使用带动画的隐藏方法
        }

    }


    override fun initData() {
        super.initData()
        refresh()

        // A kid other than this page's means another list took playback, so every flag here is
        // cleared; the list is redrawn in either case.
        busDisposables.add(RxBus.getInstance().toObservableType("KID", Any::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                if (it as Int != kid && null != recommentBean.res) {
                    for (i in 0 until recommentBean.res.size) {
                        recommentBean.res[i].isPlaying = false
                    }
                }
                adapter.notifyDataSetChanged()
            })

        // The topic name carries kid, so a page hears only lists meant for it; the posted list
        // replaces res without notifying the adapter.
        busDisposables.add(RxBus.getInstance().toObservableType("MUSIC_DATA$kid", Any::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                recommentBean.res = it as MutableList<MusicListBean.ResBean>
            })
        // False clears every flag in this list; true only redraws it.
        busDisposables.add(RxBus.getInstance().toObservableType("HALT_NOT", Any::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                if (!(it as Boolean)) {
                    if (null != recommentBean.res) {
                        for (i in 0 until recommentBean.res.size) {
                            recommentBean.res[i].isPlaying = false
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            })

        // Marks only the clicked entry as playing, then passes the index, kid and whole list to
        // MusicActivity.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                (context as OnMusicItemClickListener).startMusicService(recommentBean.res, position)
                recommentBean.res[position].isPlaying = true
                for (i in 0 until recommentBean.res.size) {
                    if (i != position) {
                        recommentBean.res[i].isPlaying = false
                    }
                }
                adapter.notifyDataSetChanged()
                val intent = Intent(context, MusicActivity::class.java)
                intent.putExtra("SP_INDEX", position)
                intent.putExtra("KID", kid)
                // The cast succeeds only if the list object at runtime is Serializable.
                intent.putExtra("SP_LIST", recommentBean.res as Serializable)
                activity?.startActivity(intent)
            }
        })
    }

    /**
     * Visibility is set first, so a button left GONE by the hide animation can grow back into
     * view.
     */
    private fun showFabWithAnimation() {
        mViewBind.ibtnScrollToTop.run {
            visibility = View.VISIBLE
            animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(300).start()
        }
    }

    /**
     * GONE is set in the end action, so the shrink and fade stay visible until they finish.
     */
    private fun hideFabWithAnimation() {
        mViewBind.ibtnScrollToTop.run {
            animate().scaleX(0.0f).scaleY(0.0f).alpha(0.0f).setDuration(300)
                .withEndAction { visibility = View.GONE }.start()
        }
    }

    //刷新加载
    fun refresh() {

        //设置 MaterialHeader 和 ClassicsFooter
        mViewBind.refreshLayout.setRefreshHeader(MaterialHeader(requireContext()))
        mViewBind.refreshLayout.setRefreshFooter(ClassicsFooter(requireContext()))

        // 设置 ClassicsFooter 的文字
        ClassicsFooter.REFRESH_FOOTER_PULLING = getString(R.string.footer_pulling)
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.footer_release)
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.footer_refreshing)
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.footer_loading)
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.footer_finish)
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.footer_failed)
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.footer_nothing)

        //启用刷新和加载更多
        mViewBind.refreshLayout.setEnableRefresh(true)
        mViewBind.refreshLayout.setEnableLoadMore(true)
        mViewBind.refreshLayout.autoRefresh()
        mViewBind.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                // A kid of 1000 selects the favorites request; any other kid is sent as the kind.
                if (kid == 1000) {
                    mViewModel.GetRingsFavo(pageSize, pageNum)
                } else {
                    mViewModel.GetRingsListByKind(kid, pageSize, pageNum)
                }
            }
        })
        mViewBind.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raised before the request, so after a refresh the first load-more asks for page
                // 2 and the next for page 3.
                pageNum++
                if (kid == 1000) {
                    mViewModel.GetRingsFavo(pageSize, pageNum)
                } else {
                    mViewModel.GetRingsListByKind(kid, pageSize, pageNum)
                }
            }
        })
    }

    /**
     * On every resume, favorites stops playback and reloads from page 1, which replaces the list.
     */
    override fun onResume() {
        super.onResume()
        if (kid == 1000) {
            //停止播放音乐`
            (context as OnMusicItemClickListener).ceaseMusicServiceFlag()
            pageNum = 1
            // pageNum 1 makes the observer replace the list instead of appending.
            mViewModel.GetRingsFavo(pageSize, pageNum)
        }
    }

    /** The bus subscriptions that initData makes for this view end with it. */
    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the container usable, so a later initData can add new
        // subscriptions.
        busDisposables.clear()
    }

    /**
     * kid stays 0 until initView reads it from the arguments.
     */
    constructor() : this(0)
}
