/*
 * Shows the feedback screen; tapping the address row copies the contact address to the clipboard
 * and confirms with a short toast.
 */
package com.elmelio.colorful.ui.fragment.me.feedback

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.Toast

import com.elmelio.colorful.R
import com.elmelio.colorful.base.activity.BaseActivity
import com.elmelio.colorful.databinding.ActivityFeedbackBinding

/*意见反馈*/

class FeedbackActivity : BaseActivity<FeedbackViewModel, ActivityFeedbackBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.titleBar.tvTitle.setText(R.string.feedback)
        mViewBind.titleBar.imgBack.setOnClickListener { finish() }
        mViewBind.tvGmailValue.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The gmail string is only the clip's label; the copied text is gmail_value, which
            // replaces whatever the clipboard held.
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.gmail), getString(R.string.gmail_value)))
            Toast.makeText(this, R.string.email_address_copied_to_clipboard, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Empty because the screen loads no data.
     */
    override fun initdata() {

    }
}
