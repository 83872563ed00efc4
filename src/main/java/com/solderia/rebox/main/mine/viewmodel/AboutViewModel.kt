/*
 * A view model with no behaviour of its own beyond a log tag.
 */
package com.solderia.rebox.main.mine.viewmodel

import com.solderia.rebox.base.BaseRequestViewModel

class AboutViewModel : BaseRequestViewModel() {

    companion object {
        const val TAG = "AboutViewModel"
    }

}
