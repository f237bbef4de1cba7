/*
 * Builds a tabbed pager of tags. On the first view creation it asks RingtoneModel for the tags of
 * kind 3. Each delivered list fills titleArray with every tag's zhname and rebuilds the pager with
 * one MusicFragment per tag id. Tab labels are plain TextViews made by TabLayoutMediator, and
 * changeCallback restyles them whenever a page is selected. titleArray and the list given to
 * initViewPage must stay index-aligned, because one supplies the page count and labels and the
 * other supplies the ids.
 */
package com.elmelio.colorful.ui.fragment.ringtone

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elmelio.colorful.R
import com.elmelio.colorful.base.fragment.BaseFragment
import com.elmelio.colorful.bean.TAGBean
import com.elmelio.colorful.databinding.FragmentRingtoneBinding
import com.elmelio.colorful.module.parseState
import com.elmelio.colorful.ui.fragment.ringtone.music.MusicFragment

class RingtoneFragment : BaseFragment<RingtoneModel, FragmentRingtoneBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
    }

    /**
     * Keeps a surviving fragment instance from re-requesting the titles when its view is
     * recreated; the new view's observer gets the kept result again and builds its pager from it.
     */
    private var isLoaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isLoaded) {
            mViewModel.getLiveTagByKind(3)
        }
        // The observer is bound to the view lifecycle, so a recreated view registers a new
        // observer that receives the kept result again. Only a success callback is passed to
        // parseState. A null res builds nothing.
        mViewModel.liveByKindList.observe(viewLifecycleOwner){resultState ->
            parseState(resultState,{
                val liveList = it.res
                liveList?.let { list ->
                    titleArray.clear()
                    list.forEach{ item ->
                        titleArray.add(item.zhname)
                    }
                    initViewPage(liveList)
                }
            })
        }
        // This is set whether or not the request succeeds, so a later view recreation in the same
        // instance never requests again.
        isLoaded = true
    }

    fun initViewPage(res: List<TAGBean.ResBean>) {
        // An IllegalStateException from building the adapter or attaching the mediator is printed,
        // and the rest of the setup is skipped.
        try {
            mViewBind.viewPager.adapter = object : FragmentStateAdapter(
                childFragmentManager,
                lifecycle
            ) {
                override fun getItemCount(): Int {
                    return titleArray.size
                }
                override fun createFragment(position: Int): Fragment {
                    return MusicFragment(res[position].id)
                }
            }

            TabLayoutMediator(mViewBind.tabLayout, mViewBind.viewPager) { tab, position ->
                val tv = TextView(requireContext())
                tv.text = titleArray[position]
                tab.customView = tv
            }.attach()
            mViewBind.viewPager.registerOnPageChangeCallback(changeCallback)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

    }

    val titleArray: MutableList<String> = ArrayList()
    var changeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
        // Restyles every tab. The selected one gets color_1B2543, 16sp and bold text, and the
        // others get color_7B8192, 15sp and normal text. Selecting page 2 of 4 bolds tab 2 and
        // resets tabs 0, 1 and 3.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val count = mViewBind.tabLayout.tabCount
            for (i in 0 until count) {
                // The non-null assertion and the TextView cast below rely on each tab having a
                // TextView custom view from the mediator in initViewPage.
                val tab: TabLayout.Tab = mViewBind.tabLayout.getTabAt(i)!!
                val tv = tab.customView as TextView
                if (tab.position == position) {
                    tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_1B2543))
                    tv.textSize = 16.0f
                    tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_7B8192))
                    tv.textSize = 15.0f
                    tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
        }
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
        }
    }
}
