/*
 * Shows one web page whose address and title arrive as intent extras.
 */
package com.elmelio.colorful.ui.fragment.me.about

import android.os.Bundle
import android.webkit.WebViewClient

import com.elmelio.colorful.base.activity.BaseActivity
import com.elmelio.colorful.base.viewmodel.BaseViewModel
import com.elmelio.colorful.databinding.ActivityTermsOfServiceBinding

/*用户协议、隐私政策页*/

class TermsOfServiceActivity : BaseActivity<BaseViewModel, ActivityTermsOfServiceBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // A missing title extra yields null, which leaves the title text empty.
        mViewBind.titleBar.tvTitle.text = intent.getStringExtra("title")
        mViewBind.titleBar.imgBack.setOnClickListener { finish() }
        // Keeps links and redirects inside this WebView instead of handing them to a browser.
        mViewBind.webView.webViewClient = WebViewClient()
        // Without a pageurl extra, an empty string is loaded instead of passing null.
        mViewBind.webView.loadUrl(intent.getStringExtra("pageurl") ?: "")
    }

    override fun initdata() {

    }
}
