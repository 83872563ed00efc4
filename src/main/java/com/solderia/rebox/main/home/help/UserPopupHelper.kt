/*
 * Shows one dropdown PopupWindow under an anchor view that lists user names, highlights the
 * current one, and ends with an add row. The object keeps the open popup in userPopup, so each
 * show call first closes any earlier popup, and release lets the owner close it. Picking a row or
 * the add button dismisses the popup before calling onSelect or onAdd. The dismiss listener clears
 * userPopup and then calls onDismiss, so onDismiss also runs after a selection or an add.
 */
package com.solderia.rebox.main.home.help

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.solderia.rebox.R
import com.solderia.rebox.databinding.ItemPopupAddBinding
import com.solderia.rebox.databinding.ItemPopupUserBinding
import com.solderia.rebox.databinding.PopupUserSelectBinding

object UserPopupHelper {

    /**
     * Holds the popup's view tree, and through it the anchor's context, until a dismiss or release
     * clears it.
     */
    private var userPopup: PopupWindow? = null

    fun show(
        anchor: View,
        users: List<String>,
        currentUser: String,
        onSelect: (String) -> Unit,
        onAdd: () -> Unit,
        onDismiss: (() -> Unit)? = null,
    ) {
        // Dismissing the old popup runs its listener, which calls the earlier caller's onDismiss;
        // the assignment below also covers a popup that was not showing.
        if (userPopup?.isShowing == true) {
            userPopup?.dismiss()
        }
        userPopup = null

        val popupBinding = PopupUserSelectBinding.inflate(
            LayoutInflater.from(anchor.context)
        )

        // Width matches the anchor so the list lines up under it, and focusable true lets an
        // outside touch or back close it.
        val popup = PopupWindow(
            popupBinding.root,
            anchor.width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isOutsideTouchable = true
            // A transparent background is set because older platform versions need one before
            // outside touches can dismiss a popup.
            setBackgroundDrawable(ColorDrawable(0))
        }

        popupBinding.layoutRoot.removeAllViews()

        users.forEach { user ->
            val itemBinding = ItemPopupUserBinding.inflate(
                LayoutInflater.from(anchor.context),
                popupBinding.layoutRoot,
                false
            )
            itemBinding.tvUser.text = user
            // Names are matched by exact equality, so every duplicate equal to currentUser is
            // highlighted.
            itemBinding.tvUser.isSelected = user == currentUser
            if (user == currentUser) {
                itemBinding.tvUser.setBackgroundColor(
                    ContextCompat.getColor(
                        itemBinding.root.context,
                        R.color.popup_user_selected_bg
                    )
                )
                itemBinding.tvUser.setTextColor(
                    ContextCompat.getColor(
                        itemBinding.root.context,
                        R.color.white
                    )
                )
                itemBinding.tvUser.text = user
            }
            itemBinding.root.setOnClickListener {
                // Dismiss runs first, so the dismiss listener clears userPopup before onSelect
                // runs.
                popup.dismiss()
                onSelect(user)
            }
            popupBinding.layoutRoot.addView(itemBinding.root)
        }

        val addBinding = ItemPopupAddBinding.inflate(
            LayoutInflater.from(anchor.context),
            popupBinding.layoutRoot,
            false
        )
        addBinding.ivAdd.setOnClickListener {
            userPopup = null
            popup.dismiss()
            onAdd()
        }
        popupBinding.layoutRoot.addView(addBinding.root)

        popup.setOnDismissListener {
            userPopup = null
            onDismiss?.invoke()
        }

        popup.showAsDropDown(anchor)
        // Stored only after showing, so a callback that calls show again dismisses this popup
        // first.
        userPopup = popup
    }

    fun release() {
        userPopup?.dismiss()
        userPopup = null
    }
}
