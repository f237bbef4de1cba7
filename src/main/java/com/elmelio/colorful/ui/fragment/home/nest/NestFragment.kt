/*
 * Shows a tab strip above a ViewPager2 with one page per entry in tagBean.res, each page a
 * StaticAndLiveFragment built from that entry's id. TabLayoutMediator gives each tab a plain
 * TextView holding the entry's zhname. A page-change callback, registered when the view is built
 * and removed in onDestroyView, recolors those titles whenever a page is selected.
 */
package com.elmelio.colorful.ui.fragment.home.nest

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.elmelio.colorful.R
import com.elmelio.colorful.base.fragment.BaseFragment
import com.elmelio.colorful.bean.TAGBean
import com.elmelio.colorful.databinding.FragmentNestBinding

class NestFragment(var kind:Int,var tagBean: TAGBean) :
    BaseFragment<NestViewModel, FragmentNestBinding>() {
    val TAG = "NestFragment"
    private val nestViewModel by viewModels<NestViewModel>()

    /**
     * The system recreates fragments through this no-argument constructor, so a restored instance
     * starts with kind 0 and a fresh TAGBean's tabs.
     */
    constructor() : this(0, TAGBean())

    @SuppressLint("ResourceAsColor")
    override fun initView(savedInstanceState: Bundle?) {
        initViewPage()
    }

    override fun initData() {
        super.initData()
    }

    fun initViewPage() {

        // Keeps up to two pages on each side of the current one created, so nearby tabs switch
        // without rebuilding their fragments.
        mViewBind.viewPager.offscreenPageLimit = 2

        // Pages are child fragments of this fragment, so they are saved and restored with it.
        mViewBind.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                // A null res gives zero pages instead of throwing.
                return tagBean?.res?.size ?:0
            }

            override fun createFragment(position: Int): Fragment {
                // The pager only asks for positions below getItemCount, so this index stays inside
                // res.
                var item = tagBean.res[position]
                return     StaticAndLiveFragment(item.id)
            }
        }

        // The lambda runs once per tab when the mediator attaches, and the text view it sets is
        // what onPageSelected later casts and restyles.
        val tabLayoutMediator = TabLayoutMediator(
            mViewBind.tabLayout, mViewBind.viewPager
        ) { tab, position ->

            val view = TextView(this.requireContext())
            view.text = tagBean.res[position].zhname
            tab.customView = view
        }

        // With no entries, the mediator is never attached, so the tab strip gets no tabs and the
        // lambda above never runs.
        if (null != tagBean && null != tagBean.res && tagBean.res.size>0 ){
            tabLayoutMediator.attach()
        }

        // Paired with the unregister call in onDestroyView.
        mViewBind.viewPager.registerOnPageChangeCallback(changeCallback)
    }

     var changeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("ResourceAsColor")
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            }

            @SuppressLint("ResourceAsColor")
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // highlight the selected tab's title, dim the others

                for (i in 0 until mViewBind.tabLayout.tabCount) {
                    val tabAt = mViewBind.tabLayout.getTabAt(i)
                    // Casts the view set by the mediator lambda, which is a TextView for every tab
                    // it creates.
                    val theTextView: TextView? = tabAt!!.customView as TextView?
                    if (tabAt!!.position == position) {
                        theTextView?.setTextColor(
                            ContextCompat.getColor(
                                this@NestFragment.requireContext(),
                                R.color.white
                            )
                        )
                        // Both branches set the same size and gravity, so only the color differs
                        // between selected and unselected tabs.
                        theTextView!!.textSize = 14f
                        theTextView!!.gravity = Gravity.CENTER
                    } else {
                        theTextView?.setTextColor(
                            ContextCompat.getColor(
                                this@NestFragment.requireContext(),
                                R.color.color_7B8192
                            )
                        )
                        theTextView!!.textSize = 14f
                        theTextView!!.gravity = Gravity.CENTER
                    }
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the callback, which reads mViewBind, from receiving page events after this view is
        // torn down.
        mViewBind.viewPager.unregisterOnPageChangeCallback(changeCallback)
    }

}
