package com.elmelio.colorful.view.dialog

import android.content.Context

import com.elmelio.colorful.R

/**
 * The last consent prompt, on dialog_welcome3.
 */
class WelcomeDialog3(context: Context, themeResId: Int) :
    WelcomeDialog2(context, themeResId, R.layout.dialog_welcome3)
