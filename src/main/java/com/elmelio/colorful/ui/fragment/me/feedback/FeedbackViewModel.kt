/*
 * The class body is empty, so it adds nothing to BaseViewModel.
 */
package com.elmelio.colorful.ui.fragment.me.feedback

import com.elmelio.colorful.base.viewmodel.BaseViewModel

class FeedbackViewModel : BaseViewModel() {
}
