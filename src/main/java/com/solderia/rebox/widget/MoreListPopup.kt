/*
 * Builds a drop-down PopupWindow holding a vertical list of icon-and-text rows on an arrow-shaped
 * background. All views are created when the Builder is constructed, so its setters can be chained
 * right away. setList fills the rows, setAutoDismiss and setListener decide what a tap does, and
 * showAsDropDown opens the popup under an anchor view. A row tap optionally dismisses the popup,
 * then hands the popup, the row position and that row's ItemBean to the OnListener. When
 * selectPosition is not -1, the selected row's icon becomes a tick and every other row shows no
 * image.
 */
package com.solderia.rebox.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.solderia.rebox.R
import com.solderia.rebox.adapter.CommonAdapter
import com.solderia.rebox.databinding.MainpageMorelistItemBinding
import com.solderia.rebox.extensions.hide
import com.solderia.rebox.extensions.show

class MoreListPopup {

    /**
     * Describes one row: the icon resource, the label, and an id string that the listener can read
     * back; the list itself never reads id.
     */
    data class ItemBean(
        var imageResId: Int = 0,
        var text: String = "",
        var id: String = ""
    )


    interface OnListener<T> {

        /**
         * The popup is passed in so a listener can dismiss it itself when auto-dismiss is off.
         */
        fun onSelected(popupWindow: PopupWindow, position: Int, t: T)
    }

    class Builder(private val context: Context, private var selectPosition: Int = -1) {

        private var onListener: OnListener<ItemBean>? = null
        private lateinit var popupWindow: PopupWindow
        private lateinit var recyclerView: RecyclerView
        /**
         * This single list object is handed to the adapter. setList edits it in place, so it stays
         * the same object the adapter was given.
         */
        private val dataList:MutableList<ItemBean> = mutableListOf()
        /**
         * When true, a row tap closes the popup before the listener runs.
         */
        private var autoDismiss = true

        /**
         * Creating the views here means popupWindow and recyclerView are initialised before any
         * setter or showAsDropDown can touch them.
         */
        init {
            initView()
        }

        fun build(): MoreListPopup {
            return MoreListPopup()
        }

        private fun initView() {

            recyclerView = RecyclerView(context)
            recyclerView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val padding = SizeUtils.dp2px(12f)
            recyclerView.setPadding(padding,padding,padding,padding)
            recyclerView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.mainpage_morelist_background_color
                )
            )
            recyclerView.layoutManager = LinearLayoutManager(context)

            val mAdapter = object : CommonAdapter<ItemBean, MainpageMorelistItemBinding>(dataList) {
                override fun createBinding(
                    parent: ViewGroup,
                    viewType: Int
                ): MainpageMorelistItemBinding {
                    return MainpageMorelistItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                }

                override fun bind(
                    v: MainpageMorelistItemBinding,
                    t: ItemBean,
                    position: Int
                ) {
                    // The tap handler reads autoDismiss and onListener at tap time, not at bind
                    // time, so setting them after setList still takes effect.
                    v.root.setOnClickListener {
                        if (autoDismiss) {
                            popupWindow.dismiss()
                        }
                        onListener?.onSelected(popupWindow, position, t)
                    }

                    v.ivMoreImage.setImageResource(t.imageResId)
                    v.tvMoreText.text = t.text

                    // Rows using either of the two delete icons get their own text colour; rows
                    // with any other icon keep their current text colour.
                    if (t.imageResId == R.mipmap.home_more_del_device){
                        v.tvMoreText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.mainpage_morelist_del_device_text_color
                            )
                        )
                    }else if (t.imageResId == R.mipmap.home_more_del_devices){
                        v.tvMoreText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.mainpage_morelist_del_devices_text_color
                            )
                        )
                    }

                    // With selectPosition 2, row 2 shows the tick and rows 0, 1 and 3 show no
                    // image, whatever their imageResId is.
                    if (selectPosition != -1) {
                        v.ivMoreImage.setImageResource(if (selectPosition == position) R.mipmap.ic_tick else 0)
                    }

                    // The divider ends up hidden only on the last row. With 3 rows, rows 0 and 1
                    // show it and row 2 hides it. With 1 row, row 0 is also the last row and hides
                    // it.
                    if (position == 0) {
                        if (itemCount == 1) {
                            v.vMoreMenuLine.hide()
                        }else{
                            v.vMoreMenuLine.show()
                        }
                    } else if (position == itemCount - 1) {
                        v.vMoreMenuLine.hide()
                    } else {
                        v.vMoreMenuLine.show()
                    }
                }

            }

            recyclerView.adapter = mAdapter

            // The drawable is built with TOP orientation, END gravity and a -10 x offset. It
            // replaces the plain background colour set on the list above.
            val mBackgroundDrawable = ArrowDrawable.Builder(context)
                .setArrowOrientation(Gravity.TOP)
                .setArrowGravity(Gravity.END)
                .setArrowOffsetX(-10)
                .setShadowSize(context.resources.getDimensionPixelSize(R.dimen.dp_10))
                .setBackgroundColor(
                    ContextCompat.getColor(context, R.color.mainpage_morelist_background_color)
                )
                .build()
            recyclerView.background = mBackgroundDrawable
            // The popup is focusable and sized to the list's content. It is created last, and the
            // row tap handler dismisses this same instance.
            popupWindow = PopupWindow(recyclerView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true)

        }

        private fun createArrowDrawable(): GradientDrawable {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = SizeUtils.dp2px(10f).toFloat()
            drawable.setColor(
                ContextCompat.getColor(context, R.color.mainpage_morelist_background_color)
            )
            return drawable
        }



        /**
         * Only CENTER or CENTER_VERTICAL change anything here, switching to the toast animation;
         * any other value returns the builder unchanged.
         */
        fun setGravity(gravity: Int): Builder{
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER){
                popupWindow.animationStyle = android.R.style.Animation_Toast
            }
            return this
        }


        fun setList(data: List<ItemBean>): Builder {
            dataList.clear()
            dataList.addAll(data)
            // recyclerView always exists by this point, so the notify reaches the adapter even
            // when the popup is already on screen.
            recyclerView.adapter?.notifyDataSetChanged()
            return this
        }

        fun setAutoDismiss(dismiss: Boolean): Builder {
            autoDismiss = dismiss
            return this
        }

        fun setListener(listener: OnListener<ItemBean>): Builder {
            onListener = listener
            return this
        }

        fun getPopupWindow(): PopupWindow {
            return popupWindow
        }

        /**
         * The offsets are pixels measured from the anchor's bottom-left corner, as
         * PopupWindow.showAsDropDown takes them.
         */
        fun showAsDropDown(anchor: View, xOff: Int = 0, yOff: Int = 0){
            popupWindow.showAsDropDown(anchor, xOff, yOff)
        }

    }



}
