/*
 * Shows a three-column grid of recommended items loaded page by page from RecommendViewModel,
 * using a random seed stored with SPUtils under "SP_SEED" so that later pages continue the same
 * random order. Pull-down refresh picks a new seed and reloads page 1, and pull-up asks for the
 * next page with the same seed. One observer on recommendList merges each answer into
 * recommentBean.res and stops both refresh animations. The listeners and the observer share
 * pageNum and seed. Tapping an item sends the whole list, the tapped index and the seed to
 * DetailsActivity, and items posted on LiveEventBus replace matching entries in place.
 */
package com.elmelio.colorful.ui.fragment.home.nest

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.elmelio.colorful.App
import com.elmelio.colorful.R
import com.elmelio.colorful.base.fragment.BaseFragment
import com.elmelio.colorful.bean.HomeListBean
import com.elmelio.colorful.databinding.FragmentRecommendBinding
import com.elmelio.colorful.module.parseState
import com.elmelio.colorful.ui.details.DetailsActivity
import com.elmelio.colorful.ui.fragment.home.adapter.HomeAdapter
import com.elmelio.colorful.util.SPUtils
import com.web.white_noise.callback.OnItemClickListener
import java.io.Serializable

class RecommendFragment : BaseFragment<StaticAndLiveViewModel, FragmentRecommendBinding>() {
    lateinit var adapter: HomeAdapter
    /**
     * Starts at 0 until initView reads the stored value, and the refresh listener keeps it equal
     * to what is saved under SP_SEED.
     */
    var seed: Int = 0
    val TAG: String = "RecommendFragment"
    /**
     * The 1-based page last requested. The observer reads it to choose between replacing and
     * appending, and the error branch steps it back.
     */
    var pageNum: Int = 1
    /**
     * Items per request, so page 3 covers items 101 to 150 of the seeded order.
     */
    var pageSize: Int = 50
    /**
     * Holds the list the adapter shows. The Details intent and the LiveEventBus updates both work
     * on its res.
     */
    var recommentBean = HomeListBean()


    private val recommendViewModel: RecommendViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        adapter = HomeAdapter(requireActivity())
        // Reuses the stored seed so the same order comes back when the screen is opened again, or
        // 0 if nothing was saved.
        seed = SPUtils.get(App.getAppContext(), "SP_SEED", 0)
        mViewBind.recyclerList.layoutManager = GridLayoutManager(requireContext(), 3)
        mViewBind.recyclerList.adapter = adapter

        recommendViewModel.GetWpRandomAll(seed, pageSize, pageNum)
        recommendViewModel.recommendList.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                if (it.res != null) {
                    // Page 1 replaces the whole list (an answer handed again to a new view already
                    // is that list). Later pages append to it, so the adapter keeps one growing list.
                    if (pageNum == 1) {
                        // The identity check stops the code from clearing a list that is the same
                        // object as the incoming one, which would empty the very data about to be
                        // shown.
                        if (recommentBean.res != null && recommentBean.res !== it.res) {
                            recommentBean.res.clear()
                        }
                        recommentBean.res = it.res
                    } else {
                        // Appending depends on res already having been set by a page-1 answer.
                        recommentBean.res.addAll(it.res)
                    }
                    adapter.setData(recommentBean.res)
                }
            }, {
                // A failed next page is asked for again by the next pull-up.
                if (pageNum > 1) pageNum--
            })

            // Both calls run after success and after failure alike, so the spinner of whichever
            // gesture started the request is ended.
            mViewBind.refreshLayout.finishRefresh()
            mViewBind.refreshLayout.finishLoadMore()
        }



        mViewBind.recyclerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 检查是否停止了滚动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                    // The offset is in pixels. At exactly 80, neither branch runs and the button
                    // keeps its current state.
                    if (verticalScrollOffset < 80) {
                        // 隐藏FAB
                        hideFabWithAnimation()
                    } else if (verticalScrollOffset > 80) {
                        // 显示FAB
                        showFabWithAnimation()
                    }
                }
            }
        })
        mViewBind.ibtnScrollToTop.setOnClickListener {
            // This jumps to the top without a smooth scroll, so the button is hidden directly
            // here.
            mViewBind.recyclerList.scrollToPosition(0)
            hideFabWithAnimation()
        }

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(activity, DetailsActivity::class.java)
                // Details receives the whole list plus the tapped index, not a single item.
                intent.putExtra("SP_LIST", recommentBean.res as Serializable)
                intent.putExtra("SP_AIM", "SP_LOOK_HOME")
                // The seed of the list shown (Static's refresh also writes SP_SEED); Details pages
                // on with it.
                intent.putExtra("SP_TIME", seed)
                intent.putExtra("SP_INDEX", position)
                startActivity(intent)
            }
        })
    }

    /**
     * Visibility is set first so that the scale-up animation can be seen. The hide animation
     * reverses this and sets GONE only when it ends.
     */
    private fun showFabWithAnimation() {
        mViewBind.ibtnScrollToTop.visibility = View.VISIBLE

        mViewBind.ibtnScrollToTop.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .alpha(1.0f)
            .setDuration(300)
            .start()
    }

    private fun hideFabWithAnimation() {
        mViewBind.ibtnScrollToTop.animate()
            .scaleX(0.0f)
            .scaleY(0.0f)
            .alpha(0.0f)
            .setDuration(300)
            .withEndAction {
                // 在缩小动画完成后设置视图为不可见
                mViewBind.ibtnScrollToTop.visibility = View.GONE
            }
            .start()
    }

    override fun initData() {
        super.initData()
        refresh()
        try {
            // Runs while this fragment's lifecycle allows. Each entry whose id equals the posted
            // item's id is replaced by that item.
            LiveEventBus
                .get(HomeListBean.ResBean::class.java)
                .observe(this, Observer { curBean ->
                    val length: Int = recommentBean.res.size
                    for (i in 0 until length) {
                        if (recommentBean.res[i].id.equals(curBean.id)) {
                            recommentBean.res[i] = curBean
                        }
                    }
                })
        } catch (e: ExceptionInInitializerError) {
            e.printStackTrace()
        }
    }

    fun refresh() {
        mViewBind.refreshLayout.setRefreshHeader(MaterialHeader(requireContext()))
        mViewBind.refreshLayout.setRefreshFooter(ClassicsFooter(requireContext()))
        //设置底部话式--------------------------------
        ClassicsFooter.REFRESH_FOOTER_PULLING = getString(R.string.footer_pulling)
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.footer_release)
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.footer_refreshing)
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.footer_loading)
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.footer_finish)
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.footer_failed)
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.footer_nothing)
        //设置底部话式--------------------------------
        //开启头部下拉刷新功能
        mViewBind.refreshLayout.setEnableRefresh(true)
        //开启底部上拉加载功能--------------------
        mViewBind.refreshLayout.setEnableLoadMore(true)
        //开启底部上拉加载功能--------------------
        //这句话是设置第一次刚进入页面就获取数据
        mViewBind.refreshLayout.autoRefresh()
        //准备获取信息函数--------------------------------
        mViewBind.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout? ->
            pageNum = 1
            // toInt keeps only the low 32 bits of the milliseconds, so the seed can be negative.
            seed = System.currentTimeMillis().toInt()
            SPUtils.put(App.getAppContext(), "SP_SEED", seed)
            recommendViewModel.GetWpRandomAll(seed, pageSize, pageNum)
        }

        mViewBind.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout? ->
            pageNum++;
            recommendViewModel.GetWpRandomAll(seed, pageSize, pageNum)
        }

    }

}
