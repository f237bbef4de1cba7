/*
 * Creates the activity's view binding by reflection and returns its root view from initDataBind,
 * while layoutId returns 0.
 */
package com.elmelio.colorful.base.activity

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.elmelio.colorful.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * The binding class is the second type argument of the concrete activity's superclass.
 */
abstract class BaseVmVbActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmActivity<VM>() {

    lateinit var mViewBind: VB

    override fun layoutId(): Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun initDataBind(): View? {
        // This is index 1 of the direct superclass's type arguments, so for FooActivity :
        // BaseVmVbActivity<FooVm, ActivityFooBinding>() it is ActivityFooBinding. A generic or
        // indirect subclass makes these casts throw.
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
        mViewBind = clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        return mViewBind.root
    }
}
