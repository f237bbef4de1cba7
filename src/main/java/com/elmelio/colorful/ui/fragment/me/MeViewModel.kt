/*
 * Empty view model used by MeFragment; adds nothing to BaseViewModel.
 */
package com.elmelio.colorful.ui.fragment.me

import com.elmelio.colorful.base.viewmodel.BaseViewModel

class MeViewModel: BaseViewModel() {
}
