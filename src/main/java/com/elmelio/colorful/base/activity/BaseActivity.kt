/*
 * Base activity that pairs a BaseViewModel with a ViewBinding on top of BaseVmVbActivity. It fills
 * in the loading and observer hooks as no-ops and re-declares initView abstract, so each subclass
 * must still supply it. It also offers an opt-in transparent status bar.
 */
package com.elmelio.colorful.base.activity

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding

import com.elmelio.colorful.base.viewmodel.BaseViewModel

abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbActivity<VM, VB>() {

    override fun onStart() {
        super.onStart()

    }
    override fun onStop() {
        super.onStop()
    }



    protected open fun setStatusBarTransparent() {
        val decorView = window.decorView
        decorView.setOnApplyWindowInsetsListener { v, insets ->
            val defaultInsets = v.onApplyWindowInsets(insets)
            // Zeroes only the top inset after default handling, so content draws under the status
            // bar while the left, right and bottom insets still apply.
            defaultInsets.replaceSystemWindowInsets(
                defaultInsets.systemWindowInsetLeft,
                0,
                defaultInsets.systemWindowInsetRight,
                defaultInsets.systemWindowInsetBottom
            )
        }
        // Asks for a new inset dispatch so the listener takes effect now rather than on a later
        // layout pass.
        ViewCompat.requestApplyInsets(decorView)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
    }

    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }

    override fun createObserver() {
    }

    abstract override fun initView(savedInstanceState: Bundle?)

}
