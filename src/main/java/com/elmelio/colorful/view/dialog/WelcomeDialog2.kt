/*
 * Builds a non-cancelable consent dialog on a given layout and wires all of its views through one
 * helper, onClick. The btn_remove and btn_cancel listeners dismiss first and then run the caller's
 * block, while the tv_ys link runs its block with the dialog still open. Subclasses pass their own
 * layout, which must hold the same view ids.
 */
package com.elmelio.colorful.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.View

import com.elmelio.colorful.R

/**
 * A consent prompt on [layoutId] that Back cannot close; its two buttons close it before their
 * block runs, its privacy-policy link leaves it open. WelcomeDialog and WelcomeDialog3 are this
 * prompt on their own layouts.
 */
open class WelcomeDialog2(context: Context, themeResId: Int, layoutId: Int = R.layout.dialog_welcome2) :
    Dialog(context, themeResId) {

    init {
        setContentView(layoutId)
        setCancelable(false)
    }

    fun setYsClickListener(block: () -> Unit) = onClick(R.id.tv_ys, false, block)

    fun setBtnRemoveClickListener(block: () -> Unit) = onClick(R.id.btn_remove, true, block)

    fun setBtnCancelClickListener(block: () -> Unit) = onClick(R.id.btn_cancel, true, block)

    protected fun onClick(id: Int, close: Boolean, block: () -> Unit) {
        findViewById<View>(id).setOnClickListener {
            // Dismissing before block() means anything the block shows or starts appears after
            // this dialog is already gone.
            if (close) dismiss()
            block()
        }
    }
}
