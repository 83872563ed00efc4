/*
 * Shows a dropdown list of interval strings under an anchor view, highlights the entry equal to
 * the current value and reports the tapped entry's index and text. The singleton keeps one popup
 * reference, so each show replaces any open popup, and release dismisses whatever is still
 * showing.
 */
package com.solderia.rebox.main.highTemp.help

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.solderia.rebox.R
import com.solderia.rebox.databinding.ItemPopupUserBinding
import com.solderia.rebox.databinding.PopupUserSelectBinding

object IntervalTimePopupHelper {
    private var userPopup: PopupWindow? = null

    // 显示间隔时间选择弹窗
    fun show(anchor: View,
             intervalTimes: List<String>, currentTime: String,
             onSelect: (index: Int,user:String) -> Unit, onDismiss: (() -> Unit)? = null) {
        // Dismissing the old popup fires its listener, which clears the reference and calls the
        // old onDismiss before the new popup is built.
        userPopup?.takeIf { it.isShowing }?.dismiss()
        userPopup = null
        val popupBinding = PopupUserSelectBinding.inflate(LayoutInflater.from(anchor.context))
        val popup = PopupWindow(
            popupBinding.root,
            anchor.width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popup.isOutsideTouchable = true
        // A transparent background, together with the focusable flag, lets outside touches close
        // the popup.
        popup.setBackgroundDrawable(ColorDrawable(0))
        popupBinding.layoutRoot.removeAllViews()
        intervalTimes.forEach { user ->
            val itemBinding = ItemPopupUserBinding.inflate(
                LayoutInflater.from(anchor.context),
                popupBinding.layoutRoot,
                false
            )
            itemBinding.tvUser.text = user
            // Selection is plain string equality: for [5, 10, 15] with current 10, only the second
            // row is highlighted.
            val isSelectedUser = (user == currentTime)
            itemBinding.tvUser.isSelected = isSelectedUser
            if (isSelectedUser) {
                itemBinding.tvUser.setBackgroundColor(
                    ContextCompat.getColor(itemBinding.root.context,
                        R.color.popup_user_selected_bg))
                itemBinding.tvUser.setTextColor(
                    ContextCompat.getColor(itemBinding.root.context,
                        R.color.white))
                itemBinding.tvUser.text = user
            }
            itemBinding.root.setOnClickListener {
                // indexOf returns the first match, so duplicate strings report the first index;
                // the popup closes before onSelect runs.
                val index = intervalTimes.indexOf(user)
                popup.dismiss()
                if (index != -1) {
                    onSelect.invoke(index, user)
                }
            }
            popupBinding.layoutRoot.addView(itemBinding.root)
        }
        popup.setOnDismissListener {
            userPopup = null
            onDismiss?.invoke()
        }
        popup.showAsDropDown(anchor)
        userPopup = popup
    }

    fun release() {
        userPopup?.dismiss()
        userPopup = null
    }
}
