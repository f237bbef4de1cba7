/*
 * Empty view model that NestFragment obtains through viewModels, with no state or behavior.
 */
package com.elmelio.colorful.ui.fragment.home.nest

import com.elmelio.colorful.base.viewmodel.BaseViewModel

class NestViewModel : BaseViewModel() {
}
