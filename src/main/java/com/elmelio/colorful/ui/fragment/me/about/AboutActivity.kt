/*
 * Shows the About screen with a title, a back button, the app version, and two rows that open the
 * user agreement and the privacy policy in TermsOfServiceActivity.
 */
package com.elmelio.colorful.ui.fragment.me.about

import android.content.Intent
import android.os.Bundle

import com.elmelio.colorful.R
import com.elmelio.colorful.base.activity.BaseActivity
import com.elmelio.colorful.databinding.ActivityAboutBinding
import com.elmelio.colorful.util.AppUtils

/*关于我们*/

class AboutActivity : BaseActivity<AboutViewModel, ActivityAboutBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.titleBar.tvTitle.setText(R.string.about_us)
        mViewBind.titleBar.imgBack.setOnClickListener { finish() }
        // Joins the version label and the installed version name with a space.
        mViewBind.tvVersion.text = "${getString(R.string.version)} ${AppUtils.getAppVersionName(this)}"
        // The same pages WelcomeActivity opens.
        mViewBind.tvUserAgreement.setOnClickListener {
            openPage("https://api.app.example/policy/zh/user_agreement.html", R.string.user_agreement)
        }
        mViewBind.tvPrivacyPolicy.setOnClickListener {
            openPage("https://api.app.example/policy/zh/privacy.html", R.string.privacy_policy)
        }
    }

    /**
     * Nothing to load; the whole screen is set up in initView.
     */
    override fun initdata() {

    }

    /**
     * The extra keys pageurl and title must match what TermsOfServiceActivity reads. The title is
     * resolved to a string here rather than sent as a resource id.
     */
    private fun openPage(url: String, title: Int) {
        val intent = Intent(this, TermsOfServiceActivity::class.java)
        intent.putExtra("pageurl", url)
        intent.putExtra("title", getString(title))
        startActivity(intent)
    }
}
