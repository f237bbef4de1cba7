/*
 * Shows the unique ID stored under SP_UNIQUE_ID and opens the About or Feedback screen on tap. A
 * pull-to-refresh re-reads that ID into the same text view. All wiring happens in initView, and
 * the view model adds nothing.
 */
package com.elmelio.colorful.ui.fragment.me

import android.content.Intent
import android.os.Bundle

import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.elmelio.colorful.base.fragment.BaseFragment
import com.elmelio.colorful.databinding.FragmentMeBinding
import com.elmelio.colorful.ui.fragment.me.about.AboutActivity
import com.elmelio.colorful.ui.fragment.me.feedback.FeedbackActivity
import com.elmelio.colorful.util.SPUtils

class MeFragment : BaseFragment<MeViewModel, FragmentMeBinding>() {


    override fun initView(savedInstanceState: Bundle?) {
        // Reading throws unless the stored value is a String; with no stored value, the ""
        // default is shown.
        mViewBind.tvId.text=  "ID：${SPUtils.get(context, "SP_UNIQUE_ID", "")}"
        mViewBind.tvAbout.setOnClickListener {
            startActivity(Intent(requireActivity(), AboutActivity::class.java))
        }
        mViewBind.tvFeedback.setOnClickListener {
            startActivity(Intent(requireActivity(), FeedbackActivity::class.java))
        }
        // This header is drawn while the pull-down refresh set up in the next lines runs.
        mViewBind.refreshLayout.setRefreshHeader(MaterialHeader(context))
        mViewBind.refreshLayout.setEnableRefresh(true)   //是否启用下拉刷新
        mViewBind.refreshLayout.setEnableLoadMore(false)  //是否启用上拉加载
        mViewBind.refreshLayout.autoRefresh(); //首次加载自动刷新
        // Each pull re-reads the stored ID instead of fetching anything, then ends the refresh
        // animation. An exception from either step is only printed.
        mViewBind.refreshLayout.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                try {
                    mViewBind.tvId.text =  "ID：${SPUtils.get(context, "SP_UNIQUE_ID", "")}"
                    mViewBind.refreshLayout.finishRefresh()
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

        })
    }

    override fun initData() {
        super.initData()

    }


}
