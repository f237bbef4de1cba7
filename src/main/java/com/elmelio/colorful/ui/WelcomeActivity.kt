/*
 * Drives a splash screen. A stored flag decides whether to forward to the main screen after a
 * delay or to run a chain of up to three consent dialogs. The flag is the SPUtils key "SP_TY",
 * which is written true only when the privacy link is tapped in any of the dialogs. Cancel on each
 * dialog shows and wires the next one, and cancel on the third closes the activity. The remove
 * buttons and the delay path all leave through jumpToMainActivity, which also finishes this
 * screen.
 */
package com.elmelio.colorful.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.elmelio.colorful.R
import com.elmelio.colorful.base.activity.BaseActivity
import com.elmelio.colorful.base.viewmodel.BaseViewModel
import com.elmelio.colorful.databinding.ActivityWelcomeBinding
import com.elmelio.colorful.ui.fragment.me.about.TermsOfServiceActivity
import com.elmelio.colorful.ui.main.MainActivity
import com.elmelio.colorful.util.SPUtils
import com.elmelio.colorful.view.dialog.WelcomeDialog
import com.elmelio.colorful.view.dialog.WelcomeDialog2
import com.elmelio.colorful.view.dialog.WelcomeDialog3

/*欢迎页*/

class WelcomeActivity : BaseActivity<BaseViewModel, ActivityWelcomeBinding>() {
    /**
     * Each lateinit dialog is created at the start of initView, before any listener or show call
     * touches it.
     */
    lateinit var dialog:WelcomeDialog//第一次提示框
    lateinit var dialog2:WelcomeDialog2//第二次提示框
    lateinit var dialog3:WelcomeDialog3//第三次提示框

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarTransparent()

        dialog= WelcomeDialog(this,R.style.NormalDialogStyle)
        dialog2= WelcomeDialog2(this,R.style.NormalDialogStyle)
        dialog3=WelcomeDialog3(this,R.style.NormalDialogStyle)

        // The flag defaults to false, so a first launch, or one after stored data is cleared,
        // takes the dialog branch.
        val ty = SPUtils[this, "SP_TY", false]
        if (ty) {
            // The already-accepted path waits 2000 ms on the main thread, then goes to the main
            // screen.
            Handler().postDelayed({
                jumpToMainActivity()
            }, 2000)
        } else {
            /*
             * 第一次提示框
             */
            dialog.show()
            // The user-agreement link opens TermsOfServiceActivity with the "pageurl" and "title"
            // extras and leaves the flag unchanged.
            dialog.setYhClickListener {
                val intent = Intent(this, TermsOfServiceActivity::class.java)
                val url = "https://api.app.example/policy/zh/user_agreement.html"
                intent.putExtra("pageurl", url)
                intent.putExtra("title", getString(R.string.user_agreement))
                startActivity(intent)
            }
            dialog.setYsClickListener {
                // The flag is saved before the page opens, so the next launch skips the dialogs
                // even if the user never returns here.
                SPUtils.put(this, "SP_TY", true)
                val intent = Intent(this, TermsOfServiceActivity::class.java)
                val url = "https://api.app.example/policy/zh/privacy.html"
                intent.putExtra("pageurl", url)
                intent.putExtra("title", getString(R.string.privacy_policy))
                startActivity(intent)
            }
            // dialog2 is only shown and given its listeners once the first dialog's cancel is
            // tapped.
            dialog.setBtnCancelClickListener {
                /*
                 * 第二次提示框
                 */
                dialog2.show()
                dialog2.setYsClickListener {
                    SPUtils.put(this, "SP_TY", true)
                    val intent = Intent(this, TermsOfServiceActivity::class.java)
                    val url = "https://api.app.example/policy/zh/privacy.html"
                    intent.putExtra("pageurl", url)
                    intent.putExtra("title", getString(R.string.privacy_policy))
                    startActivity(intent)
                }
                dialog2.setBtnRemoveClickListener {
                    jumpToMainActivity()
                }
                dialog2.setBtnCancelClickListener {
                    /*
                     * 第三次提示框
                     */
                    dialog3.show()
                    dialog3.setYsClickListener {
                        SPUtils.put(this, "SP_TY", true)
                        val intent = Intent(this, TermsOfServiceActivity::class.java)
                        val url = "https://api.app.example/policy/zh/privacy.html"
                        intent.putExtra("pageurl", url)
                        intent.putExtra("title", getString(R.string.privacy_policy))
                        startActivity(intent)
                    }
                    dialog3.setBtnRemoveClickListener {
                        jumpToMainActivity()
                    }
                    // The third cancel finishes without starting MainActivity, so the app leaves
                    // this screen with the flag still unset.
                    dialog3.setBtnCancelClickListener {
                        finish()
                    }
                }
            }
            // The remove button goes straight to the main screen without saving the flag.
            dialog.setBtnRemoveClickListener {
                jumpToMainActivity()
            }
        }
    }
    override fun initdata() {

    }

    /**
     * finish() removes the welcome screen from the back stack, so Back from MainActivity does not
     * return to it.
     */
    private fun jumpToMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

}
