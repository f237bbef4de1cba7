/*
 * Loads the static and live tag lists, then builds the three-page pager and its tab strip once
 * both requests have settled. initView registers observers that count answers, and initData fires
 * the two requests. initViewPage then wires a FragmentStateAdapter to the ViewPager2 and a
 * TabLayoutMediator to the tabs.
 */
package com.elmelio.colorful.ui.fragment.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.elmelio.colorful.R
import com.elmelio.colorful.base.fragment.BaseFragment
import com.elmelio.colorful.bean.TAGBean
import com.elmelio.colorful.databinding.FragmentHomeBinding
import com.elmelio.colorful.databinding.TabTextBinding
import com.elmelio.colorful.module.parseState
import com.elmelio.colorful.ui.fragment.home.nest.NestFragment
import com.elmelio.colorful.ui.fragment.home.nest.RecommendFragment

/**
 * Pages Recommend, Static and Live. NestFragment reads its tags only when its view is built, so
 * the pager is set up once both tag requests (kinds 1 and 2) have answered; a failed one leaves
 * its page without tabs.
 */
class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>() {
    /**
     * Holds string resource ids, not text; their order fixes each page's position and tab label.
     */
    private val titles = arrayOf(R.string.recommend, R.string.static_wallpaper, R.string.live_wallpaper)
    private var staticTags = TAGBean()
    private var liveTags = TAGBean()

    override fun initView(savedInstanceState: Bundle?) {
        // Local to one initView call, so a rebuilt view starts from zero. LiveData replays its
        // latest value to the new observers, which counts both answers again.
        var answered = 0
        val onAnswer = {
            if (++answered == 2) {
                initViewPage()
            }
        }
        mViewModel.staticByKindList.observe(viewLifecycleOwner) {
            // On success the tags are stored before counting, so NestFragment receives them. An
            // error also counts as an answer and leaves the empty TAGBean. Loading passes no
            // callback and is not counted.
            parseState(it, { tags -> staticTags = tags; onAnswer() }, { onAnswer() })
        }
        mViewModel.liveByKindList.observe(viewLifecycleOwner) {
            parseState(it, { tags -> liveTags = tags; onAnswer() }, { onAnswer() })
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.getStaticTagByKind(1)
        mViewModel.getLiveTagByKind(2)
    }

    private fun initViewPage() {
        mViewBind.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int = titles.size

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> RecommendFragment()
                1 -> NestFragment(1, staticTags)
                else -> NestFragment(2, liveTags)
            }
        }
        // attach must come after the adapter is set, because the mediator needs one. Each tab gets
        // an inflated TabTextBinding showing titles[position].
        TabLayoutMediator(mViewBind.tabLayout, mViewBind.viewPager) { tab, position ->
            val item = TabTextBinding.inflate(layoutInflater)
            item.tvText.setText(titles[position])
            tab.customView = item.root
        }.attach()
    }
}
