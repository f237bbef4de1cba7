/*
 * Reuses the WelcomeDialog2 prompt on the dialog_welcome layout and adds one more link, tv_yh,
 * whose click runs its block and leaves the dialog open.
 */
package com.elmelio.colorful.view.dialog

import android.content.Context

import com.elmelio.colorful.R

/**
 * The first consent prompt: the WelcomeDialog2 prompt with a user-agreement link as well.
 */
class WelcomeDialog(context: Context, themeResId: Int) :
    WelcomeDialog2(context, themeResId, R.layout.dialog_welcome) {

    fun setYhClickListener(block: () -> Unit) = onClick(R.id.tv_yh, false, block)
}
