/*
 * Fragment bound to FragmentLiveWallpaperBinding and DynamicViewModel. Its initView is empty and
 * initData only defers to BaseFragment, so any behavior comes from the base class.
 */
package com.elmelio.colorful.ui.fragment.dynamic

import android.os.Bundle
import com.elmelio.colorful.base.fragment.BaseFragment
import com.elmelio.colorful.databinding.FragmentLiveWallpaperBinding

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class DynamicFragment : BaseFragment<DynamicViewModel, FragmentLiveWallpaperBinding>() {
    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        super.initData()
    }
}
