/*
 * Shows a non-modal dropdown of EventMenuEntity rows anchored to a view and hands the tapped entry
 * to a callback. Each show call builds a fresh ListPopupWindow. Its adapter inflates
 * item_list_popup rows and stores the icon and title views in a holder on the row's tag, so
 * recycled rows skip findViewById. A click passes items[position] to the callback, then dismisses
 * the popup.
 */
package com.solderia.rebox.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.TextView
import com.solderia.rebox.R
import com.solderia.rebox.bean.viewmodel.EventMenuEntity

class EventListPopup(
    private val context: Context,
    private val items: List<EventMenuEntity>,
    private val onItemClickListener: (EventMenuEntity) -> Unit
) {
    fun show(anchorView: View) {
        val listPopupWindow = ListPopupWindow(context).apply {
            setAnchorView(anchorView)
            width = context.resources.getDimensionPixelSize(R.dimen.dp_150)
            height = ListPopupWindow.WRAP_CONTENT
            // A negative offset shifts the popup left of the anchor's start edge by dp_100.
            horizontalOffset = -context.resources.getDimensionPixelOffset(R.dimen.dp_100)
            isModal = false // 允许外部交互
            setAnimationStyle(0) // 无动画

            setAdapter(PopupAdapter(context, items))

            // The adapter shows the same list, so position maps straight to items[position]. The
            // callback runs before the popup is dismissed.
            setOnItemClickListener { _, _, position, _ ->
                onItemClickListener(items[position])
                dismiss()
            }
        }
        listPopupWindow.show()
    }

    private class PopupAdapter(
        private val context: Context,
        private val items: List<EventMenuEntity>
    ) : BaseAdapter() {
        override fun getCount(): Int = items.size
        override fun getItem(position: Int): EventMenuEntity = items[position]
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Only fresh inflations get a ViewHolder tag, so the cast below relies on every
            // convertView having come from this adapter.
            val view = convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.item_list_popup, parent, false)
                .apply {
                    tag = ViewHolder(
                        findViewById(R.id.iv_list_pop),
                        findViewById(R.id.tv_list_pop)
                    )
                }

            val holder = view.tag as ViewHolder
            val item = getItem(position)

            // A resId of 0 means no icon. INVISIBLE still keeps the icon's layout space, so titles
            // stay aligned across rows.
            if (item.resId != 0) {
                holder.ivIcon.visibility = View.VISIBLE
                holder.ivIcon.setImageResource(item.resId)
            } else {
                holder.ivIcon.visibility = View.INVISIBLE
            }
            holder.tvTitle.text = item.name

            return view
        }

        private data class ViewHolder(
            val ivIcon: ImageView,
            val tvTitle: TextView
        )
    }


}
