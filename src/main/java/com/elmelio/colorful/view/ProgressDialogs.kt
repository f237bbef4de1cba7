/*
 * Wraps one transparent, non-cancelable dialog built at construction; showDialog and closeDialog
 * show and hide it.
 */
package com.elmelio.colorful.view

import android.app.Activity
import android.app.Dialog
import com.elmelio.colorful.R
import com.elmelio.colorful.databinding.LayoutProgressBinding

/**
 * A spinner dialog on layout_progress for the activity's loading state.
 */
class ProgressDialogs(activity: Activity) {

    private val dialog = Dialog(activity, R.style.DialogTheme_TransparentNoTitle).apply {
        setContentView(LayoutProgressBinding.inflate(activity.layoutInflater).root)
        // Back and outside taps do not dismiss it, so only closeDialog ends the loading state.
        setCancelable(false)
    }

    fun showDialog() = dialog.show()

    fun closeDialog() = dialog.dismiss()
}
