/*
 * The class body is empty, so it adds nothing to BaseViewModel.
 */
package com.elmelio.colorful.ui.fragment.me.about

import com.elmelio.colorful.base.viewmodel.BaseViewModel

class AboutViewModel: BaseViewModel(){
}
