/*
 * Sets up a ViewModel-backed activity in a fixed order. onCreate makes the status bar transparent
 * and sets the content view from initDataBind, or from layoutId when that returns null. It then
 * runs init, which creates the view model, wires its loading events to showLoading and
 * dismissLoading, and calls initView, initdata and createObserver in that order. After that it
 * subscribes to network state. A light status bar and a progress dialog are set up last.
 */
package com.elmelio.colorful.base.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.elmelio.colorful.base.viewmodel.BaseViewModel
import com.elmelio.colorful.module.getVmClazz
import com.elmelio.colorful.network.manager.NetState
import com.elmelio.colorful.network.manager.NetworkStateManager
import com.elmelio.colorful.view.ProgressDialogs

abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {
    /**
     * Assigned at the start of init, so initView, initdata and createObserver can all use it;
     * reading it any earlier throws.
     */
    lateinit var mViewModel: VM
    /**
     * Stays null if its constructor throws and again after onDestroy; showLoading() and
     * hideLoading() then do nothing.
     */
    private var mProgressDialogs: ProgressDialogs? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.TRANSPARENT
        initDataBind()?.let {
            setContentView(it)
        } ?: setContentView(layoutId())
        // The hooks called from init run before the progress dialog is built, so a no-argument
        // showLoading() made there shows nothing.
        init(savedInstanceState)
        setLightStatusBar()
        try {
            mProgressDialogs = ProgressDialogs(this);
        } catch (e: Exception) {
        }
    }

    private fun init(savedInstanceState: Bundle?) {
        mViewModel = createViewModel()
        registerUiChange()
        initView(savedInstanceState)
        initdata()
        createObserver()
        // Registered only after createObserver, with this activity passed as the owner.
        NetworkStateManager.getInstance().mNetworkStateCallback.observe(
            this,
            {
                onNetworkStateChanged(it)
            }
        )
    }


    private fun createViewModel(): VM {
        // The provider is scoped to this activity, so the same view model instance is returned
        // when the activity is recreated after a configuration change.
        return ViewModelProvider(
            this,
        ).get(
            getVmClazz(this)
        )
    }

    private fun registerUiChange() {
        //显示弹窗
        mViewModel.loadingChange.showDialog.observe(
            this
        ) {
            showLoading(it)
        }
        //关闭弹窗
        mViewModel.loadingChange.dismissDialog.observe(this
        ) {
            dismissLoading()
        }
    }

    /**
     * 为其他ViewModel注册显示与关闭弹窗的观察者
     */
    protected fun addLoadingObserve(vararg viewModels: BaseViewModel) {
        // Each call adds new observers, so passing mViewModel or the same view model twice
        // delivers each event twice.
        viewModels.forEach { viewModel ->
            //显示弹窗
            viewModel.loadingChange.showDialog.observe(
                this
            ) {
                showLoading(it)
            }
            //关闭弹窗
            viewModel.loadingChange.dismissDialog.observe(this
            ) {
                dismissLoading()
            }
        }
    }

    /**
     * No-op by default; subclasses override it to react to network changes.
     */
    open fun onNetworkStateChanged(netState: NetState) {}

    /**
     * 创建liveData观察者
     */
    abstract fun createObserver()

    /**
     * 初始化 DataBind
     */
    open fun initDataBind(): View? {
        return null
    }

    //私有
    private fun setDarkStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            );
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //对于Android 6.0以上，设置状态栏文字颜色为黑色
            var flag = window.decorView.systemUiVisibility
            flag = flag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.decorView.systemUiVisibility = flag;
        }
    }

    private fun setLightStatusBar() {
        // On R and later, the mask changes only the light-status-bar bit. On M to Q,
        // systemUiVisibility is overwritten, replacing earlier flags with light status bar plus
        // layout stable. Below M, nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            );
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //对于Android 6.0以上，设置状态栏文字颜色为黑色
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialog before dropping the reference, so it is not left showing after
        // destroy.
        mProgressDialogs?.let {
            it.closeDialog()
            this.mProgressDialogs = null
        };
    }

    /**
     * Drives the progress dialog directly and is separate from the LiveData-driven
     * showLoading(message).
     */
    open fun showLoading() {
        mProgressDialogs?.showDialog();
    }

    open fun hideLoading() {
        mProgressDialogs?.closeDialog();
    }

    //公共
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * Inflated only when initDataBind returns null.
     */
    abstract fun layoutId(): Int
    /**
     * 创建Observer之前调用 供子类初始化数据
     */
    abstract fun initdata()

    /**
     * Receives the value posted to showDialog; a bare showLoading() call resolves to the
     * no-argument overload above instead.
     */
    abstract fun showLoading(message: String = "请求网络中...")

    /**
     * Called for each dismissDialog event from any observed view model.
     */
    abstract fun dismissLoading()



}
