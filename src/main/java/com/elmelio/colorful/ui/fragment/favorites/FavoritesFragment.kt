/*
 * Shows a three-page favorites screen by binding a TabLayout to a ViewPager2 whose pages are
 * nested fragments, one for each entry of titleArray. initView registers the tab listener and then
 * wires the pager. onResume asks favoritesViewModel to fetch the favorites again on every resume.
 * Each tab carries a custom TextView, which changeCallback restyles whenever a page is selected,
 * and the callback is unregistered in onDestroyView.
 */
package com.elmelio.colorful.ui.fragment.favorites

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elmelio.colorful.R
import com.elmelio.colorful.base.fragment.BaseFragment
import com.elmelio.colorful.databinding.FragmentFavoritesBinding
import com.elmelio.colorful.ui.fragment.favorites.nest.FavoriteNestFragment
import com.elmelio.colorful.ui.fragment.ringtone.music.MusicFragment
import com.elmelio.colorful.util.LogUtil

class FavoritesFragment : BaseFragment<FavoritesViewModel, FragmentFavoritesBinding>() {
    val TAG: String = "FavoritesFragment"
    /**
     * Title resource ids in tab order. The array's size sets the page count and its index picks
     * each tab's label, so a new page needs a title here and a branch in createFragment.
     */
    private val titleArray: Array<Int> =
        arrayOf(
            R.string.static_wallpaper,
            R.string.live_wallpaper,
            R.string.live_ringtones
        )

    private val favoritesViewModel: FavoritesViewModel by viewModels()
    override fun initView(savedInstanceState: Bundle?) {

        LogUtil.d(TAG, "initView")
        initTab()
        initViewPage()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d(TAG, "onResume")
        // Runs on every resume, not only the first, so coming back to this screen requests the
        // favorites again.
        favoritesViewModel.GetFavo()
    }

    override fun initData() {
        super.initData()
    }

    @SuppressLint("NewApi")
    fun initTab() {
        mViewBind.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }


        })


    }

    @SuppressLint("NewApi")
    fun initViewPage() {
        try {
            // The mediator is built before the adapter is set, but attach() must come after that,
            // because TabLayoutMediator needs the pager's adapter when it attaches.
            val tabLayoutMediator: TabLayoutMediator =
                TabLayoutMediator(
                    mViewBind.tabLayout,
                    mViewBind.viewPager,
                    TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                        val textView = TextView(requireContext())
                        // Every tab gets a plain TextView as its custom view, and onPageSelected
                        // casts customView to TextView on that basis.
                        textView.setText(titleArray[position])
                        tab.customView = textView
                    })

            mViewBind.viewPager.adapter = object :
                FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return titleArray.size
                }

                override fun createFragment(position: Int): Fragment {
                    // Positions 0 and 1 give FavoriteNestFragment(1) and FavoriteNestFragment(2).
                    // Any other position gives MusicFragment(1000), and since getItemCount is 3
                    // that is only position 2.
                    return when (position) {
                        0 -> FavoriteNestFragment(1)
                        1 -> FavoriteNestFragment(2)
                        else -> MusicFragment(1000)
                    }
                }

            }
            tabLayoutMediator.attach()
            mViewBind.viewPager.registerOnPageChangeCallback(changeCallback)

        } catch (e: Exception) {
            // An exception while wiring the tabs and pager is only printed, and initView carries
            // on.
            e.printStackTrace()
        }
    }

    var changeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            @SuppressLint("NewApi")
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Restyles every tab, not just the old and new ones. For example, selecting
                // position 1 makes tab 1 17sp bold in color_1B2543 and tabs 0 and 2 16sp normal in
                // color_7B8192.
                val tabCount = mViewBind.tabLayout.tabCount
                for (i in 0 until tabCount) {
                    val tab = mViewBind.tabLayout.getTabAt(i)
                    var textview = tab!!.customView as TextView
                    if (tab.position == position) {
                        textview.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.color_1B2543)
                        )
                        textview.setTextSize(17f)
                        textview.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                    } else {
                        textview.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.color_7B8192)
                        )
                        textview.setTextSize(16f)
                        textview.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }

                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

        }

    override fun onDestroyView() {
        super.onDestroyView()
        if (changeCallback != null) {
            // Unregistering stops the pager from calling onPageSelected, which reads mViewBind,
            // after the view is destroyed.
            mViewBind.viewPager.unregisterOnPageChangeCallback(changeCallback);
        }
    }
}
