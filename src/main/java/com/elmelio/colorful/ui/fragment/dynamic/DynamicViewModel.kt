/*
 * ViewModel for DynamicFragment with no members of its own beyond BaseViewModel.
 */
package com.elmelio.colorful.ui.fragment.dynamic

import com.elmelio.colorful.base.viewmodel.BaseViewModel

class DynamicViewModel : BaseViewModel() {

}
