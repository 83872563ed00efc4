/*
 * Handles picks from the more-list popup by dismissing it first and then opening one of two
 * popular-science pages, chosen by position.
 */
package com.solderia.rebox.main.home

import android.widget.PopupWindow
import com.solderia.rebox.util.WxKitUtil
import com.solderia.rebox.widget.MoreListPopup

class InitViewPopupListener : MoreListPopup.OnListener<MoreListPopup.ItemBean> {

    override fun onSelected(popupWindow: PopupWindow, position: Int, t: MoreListPopup.ItemBean) {
        popupWindow.dismiss()
        // Only positions 0 and 1 act. Any other position only closes the popup, and the item t is
        // never read.
        when (position) {
            0 -> {
                WxKitUtil.gotoPopularScienceOnline()
            }

            1 -> {
                WxKitUtil.gotoPopularScience()
            }
        }

    }


}
