/*
 * Shows a three-column grid of items for one tag, fetched page by page through
 * StaticAndLiveViewModel with pull-to-refresh and load-more. Each request sends tagId, pageSize
 * and pageNum, and the observed LiveData result either replaces the accumulated list (page 1) or
 * appends to it before the adapter is given the list. pageNum is shared state: the refresh and
 * load-more listeners set it before requesting, and the observer reads it to choose replace or
 * append. A tap opens DetailsActivity with the whole list, the tapped index and a seed stored on
 * refresh; a scroll-to-top button shows or hides by scroll offset.
 */
package com.elmelio.colorful.ui.fragment.home.nest

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.elmelio.colorful.App
import com.elmelio.colorful.R
import com.elmelio.colorful.base.fragment.BaseFragment
import com.elmelio.colorful.bean.HomeListBean
import com.elmelio.colorful.databinding.FragmentStaticAndLiveBinding
import com.elmelio.colorful.module.parseState
import com.elmelio.colorful.ui.details.DetailsActivity
import com.elmelio.colorful.ui.fragment.home.adapter.HomeAdapter
import com.elmelio.colorful.util.SPUtils
import com.web.white_noise.callback.OnItemClickListener
import java.io.Serializable

@Suppress("DEPRECATION")
class StaticAndLiveFragment(private var tagId: Int = 0) :
    BaseFragment<StaticAndLiveViewModel, FragmentStaticAndLiveBinding>() {

    lateinit var adapter: HomeAdapter
    private val staticAndLiveViewModel: StaticAndLiveViewModel by viewModels()
    var pageNum = 1
    var pageSize = 50
    /**
     * Holds the list shown in the grid; its res list grows across pages and is what the details
     * screen receives.
     */
    var getWpByTagBean: HomeListBean = HomeListBean()

    override fun initView(savedInstanceState: Bundle?) {
        adapter = HomeAdapter(requireActivity())
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {

            }
        })

        mViewBind.recyclerList.layoutManager = GridLayoutManager(requireContext(), 3)
        mViewBind.recyclerList.adapter = adapter

        // First request, for page 1; its response comes back through the observer below, not as a
        // return value.
        staticAndLiveViewModel.GetWpByTag(tagId, pageSize, pageNum)
        //获取列表
        staticAndLiveViewModel.getWpByTagList.observe(viewLifecycleOwner) {
            parseState(it, { data ->
                if (data.res != null) {
                    // Page 1 replaces the accumulated list with the response after emptying the
                    // previous one, so a pull-to-refresh never keeps stale items. A response handed
                    // again (a new view's observer) already is that list and is kept.
                    if (pageNum == 1) {
                        if (getWpByTagBean != null && getWpByTagBean.res != null && getWpByTagBean.res !== data.res) {
                            getWpByTagBean.res.clear()
                        }
                        getWpByTagBean = data
                    } else {
                        // Appends into the list owned by the page-1 response object, so that one
                        // list keeps growing across pages.
                        getWpByTagBean.res.addAll(data.res)
                    }
                    // The adapter gets the same list reference each time, so its positions match
                    // getWpByTagBean.res.
                    adapter.setData(getWpByTagBean.res)
                }
            }, {
                // A failed next page is asked for again.
                if (pageNum > 1) pageNum--
            })
            // Both finish calls run on every response, success or not, so that whichever gesture,
            // refresh or load more, started the request is ended.
            mViewBind.refreshLayout.finishRefresh()
            mViewBind.refreshLayout.finishLoadMore()
        }

        // 监听 RecyclerView 的滚动来更改回到顶部按钮的显示/隐藏状态
        mViewBind.recyclerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {  // 如果滚动已经停止
                    val offset = recyclerView.computeVerticalScrollOffset()  // 获取列表的垂直滚动偏移量

                    // An offset of exactly 80 matches neither branch and leaves the button as it
                    // is.
                    if (offset < 80) {  // 如果偏移量小于 80 像素，则可知滚动到了列表顶部附近
                        hideFabWithAnimation()  // 隐藏按钮
                    } else if (offset > 80) {  // 如果偏移量较大，则认为没有接近列表顶部
                        showFabWithAnimation()  // 显示按钮
                    }
                }
            }
        })
        // 设置 FAB 点击事件
        mViewBind.ibtnScrollToTop.setOnClickListener {
            // scrollToPosition jumps without a smooth scroll, so the button is hidden here
            // directly.
            mViewBind.recyclerList.scrollToPosition(0)
            hideFabWithAnimation()
        }
    }

    override fun initData() {
        super.initData()
        click()
        refresh()
    }
    fun click() {
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(activity, DetailsActivity::class.java)
                intent.putExtra("SP_ID", tagId)
                intent.putExtra("SP_AIM", "SP_LOOK_HOME_ID")
                // SP_SEED is written by the refresh listener; 0 is sent until the first
                // pull-to-refresh stores a value.
                intent.putExtra("SP_TIME", SPUtils.get(App.appContext, "SP_SEED", 0))
                intent.putExtra("SP_INDEX", position)
                // The index and this list come from the same data the adapter shows, so SP_INDEX N
                // points at item N of SP_LIST.
                intent.putExtra("SP_LIST", getWpByTagBean.res as Serializable)
                startActivity(intent)
            }
        })
    }
    // 显示按钮并设动画
    private fun showFabWithAnimation() {
        mViewBind.ibtnScrollToTop.animate()
            .scaleX(1f).scaleY(1f).alpha(1f)
            .setDuration(300)
            .start()
        // Visibility is set at once so the grow animation is seen; it starts from the scale a
        // previous hide left, 0 after a finished hide.
        mViewBind.ibtnScrollToTop.visibility = View.VISIBLE
    }

    // 隐藏按钮并设动画
    private fun hideFabWithAnimation() {
        mViewBind.ibtnScrollToTop.animate()
            .scaleX(0f).scaleY(0f).alpha(0f)
            .setDuration(300)
            .withEndAction {
                // GONE is set only when the shrink and fade finish, so the button stays on screen
                // while it animates out.
                mViewBind.ibtnScrollToTop.visibility = View.GONE
            }
            .start()
    }
    fun refresh() {
        mViewBind.refreshLayout.setRefreshHeader(MaterialHeader(requireContext()))
        mViewBind.refreshLayout.setRefreshFooter(ClassicsFooter(requireContext()));
        // These are static fields on ClassicsFooter, so the texts are set on the class rather than
        // on the footer instance made above.
        ClassicsFooter.REFRESH_FOOTER_PULLING = getString(R.string.footer_pulling);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.footer_release);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.footer_refreshing);
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.footer_loading);
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.footer_finish);
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.footer_failed);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.footer_nothing);
        mViewBind.refreshLayout.setEnableRefresh(true)
        mViewBind.refreshLayout.setEnableLoadMore(true)
        mViewBind.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // toInt keeps only the low 32 bits of the millisecond time, so the stored seed can
                // be negative.
                val seed = System.currentTimeMillis().toInt()
                SPUtils.put(App.appContext, "SP_SEED", seed)
                // Back to page 1 so the observer replaces the list instead of appending to it.
                pageNum = 1
                staticAndLiveViewModel.GetWpByTag(tagId, pageSize, pageNum)
            }
        })
        mViewBind.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With pageNum 2, this asks for page 3; if it fails the observer drops pageNum
                // back to 2, so the next load-more asks for page 3 again.
                pageNum += 1
                staticAndLiveViewModel.GetWpByTag(tagId, pageSize, pageNum)
            }
        })
    }
}
