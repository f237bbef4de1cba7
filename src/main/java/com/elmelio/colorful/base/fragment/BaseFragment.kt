/*
 * Builds the fragment's view binding by reflection in onCreateView. Once the view exists, it gets
 * the view model from a fragment-scoped ViewModelProvider and then calls initView and initData in
 * that order. Both lateinit fields are set before initView runs, so subclasses can use them there,
 * but reading them earlier throws.
 */
package com.elmelio.colorful.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.elmelio.colorful.base.viewmodel.BaseViewModel
import com.elmelio.colorful.module.getVmClazz
import java.lang.reflect.ParameterizedType

/**
 * The view model and binding classes are the type arguments of the concrete fragment's superclass.
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mViewBind: VB

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
        // Boolean::class.java is the primitive boolean class, which matches the static
        // inflate(LayoutInflater, ViewGroup, boolean) overload. Passing false leaves the attaching
        // to the fragment manager, which adds the returned root itself.
        mViewBind = clazz.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
        ).invoke(null, inflater, container, false) as VB
        return mViewBind.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this).get(getVmClazz(this))
        initView(savedInstanceState)
        initData()
    }

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initData() {}
}
