/*
 * Feeds a Spinner from a list of strings. The collapsed view always shows the text at
 * selectedPosition, whatever position it is asked for. The drop-down rows colour the selected row,
 * and an empty string is drawn as an "add" row. The setters share the `data` and
 * `selectedPosition` state and call notifyDataSetChanged when they change them. The edit listener
 * must be set before the collapsed view is first inflated, because the click handler is only
 * attached at inflation.
 */
package com.solderia.rebox.widget

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R

/**
 * getCount and getItem are overridden to read the `data` var, so replacing `data` through
 * setDataList changes what the Spinner shows.
 */
class CustomSpinnerAdapter(
    context: Context,
    private val defaultLayoutResId: Int = R.layout.home_user_spinner_show,
    private val dropDownLayoutResId: Int = R.layout.home_user_spinner_drop_item,
     var data: List<String> = emptyList()
) : ArrayAdapter<String>(context, defaultLayoutResId, data) {

    /**
     * Indexes `data`, and the setters keep it below data.size. getCustomView reads
     * data[selectedPosition], so `data` must be non-empty whenever the collapsed view is drawn.
     */
    private var selectedPosition = 0
    private val selectedTextColor = Color.WHITE // 选中项的文字颜色
    /**
     * This is a getter, so the colour is resolved from the context on every access rather than
     * cached.
     */
    private val defaultTextColor get() = ContextCompat.getColor(context, R.color.mainpage_sub_title_text_color) // 下拉菜单默认项文字颜色
    private val selectedBgColor get() = ContextCompat.getColor(context, R.color.popup_user_selected_bg) // 选中项的背景色
    private var defaultBgColor = Color.TRANSPARENT // 下拉菜单默认项背景色
    private var editNameListener:EditNameListener? = null

    interface EditNameListener{
        fun clickEditName(name:String)
    }

    // 更新选中位置（不含最后一项）
    fun setSelectedTestMemberPosition(position: Int) {
        // Ignores out-of-range indices, the current index and the last index. For example, with 4
        // items, positions 3, -1 and the current selection all return without a refresh.
        if (position < 0 || position >= data.size || position == selectedPosition || position == data.size-1) {
            Log.i("CustomSpinnerAdapter", "setSelectedPosition: $selectedPosition position: $position")
            return
        }
        selectedPosition = position
        notifyDataSetChanged()
        Log.i("CustomSpinnerAdapter", "notifyDataSetChanged setSelectedPosition: $selectedPosition position: $position")
    }
    /**
     * Unlike setSelectedTestMemberPosition, this accepts the last index and refreshes even when
     * the position is unchanged.
     */
    fun setSelectedPosition(position: Int) {
        if (position < 0 || position >= data.size) {
            Log.i("CustomSpinnerAdapter", "setSelectedPosition: Invalid position $position")
            return
        }
        selectedPosition = position
        // 强制刷新适配器
        notifyDataSetChanged()
        Log.i("CustomSpinnerAdapter", "Force notifyDataSetChanged: $selectedPosition")
    }
    // 设置数据集，内容无变化时不刷新
    fun setDataList(newData: List<String>) {
        // Lists of equal size are compared element by element, and nothing happens if every pair
        // matches. For example, ["a","b"] → ["a","b"] is skipped, but ["a","b"] → ["a","c"]
        // refreshes. Lists of different sizes always take the replace path.
        if (data.size == newData.size) {
            val pairs = data.zip(newData)
            // zip of two equal-size lists is empty only when both are empty, so replacing an empty
            // list with an empty list causes no refresh.
            if (pairs.isEmpty()) return
            if (pairs.all { (origin, new) -> origin == new }) return
        }
        data = newData
        // For example, with selectedPosition 3 and a new list of size 2, the selection falls back
        // to 0 so getCustomView does not index past the end.
        if (selectedPosition >= newData.size) selectedPosition = 0 // 防越界
        notifyDataSetChanged()
    }

    /**
     * Only collapsed views inflated after this call get the click handler. A recycled convertView
     * created earlier keeps having none.
     */
    fun setEditNameListener(listener:EditNameListener){
        editNameListener = listener
    }

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): String? = data[position]

    // 显示样式（未展开）
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    // 下拉样式（展开后）
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomDropDownView(position, convertView, parent)
    }

    // ---------------------------------
    // 未展开样式的 View + ViewHolder
    // ---------------------------------
    private fun getCustomView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: CustomViewHolder
        val view: View

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(defaultLayoutResId, parent, false)
            holder = CustomViewHolder()
            holder.layoutSpinnerShow = view.findViewById(R.id.ll_spinner_show)
            holder.tvDes = view.findViewById(R.id.tv_des)

            // The handler is attached once per inflated view. It reads tvDes.text when clicked, so
            // it reports whatever name that view shows at that moment.
            if (editNameListener != null){
                holder.tvDes.setOnClickListener {
                    // When there is no network, it shows a toast and the listener is not called.
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.showLong("网络异常无法进行此操作")
                        return@setOnClickListener
                    }
                    editNameListener?.clickEditName(holder.tvDes.text.toString())
                }
            }

            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as CustomViewHolder
        }

        // 未展开时显示选中项的文本
        if (data[selectedPosition] != holder.tvDes.text) {
            holder.tvDes.text = data[selectedPosition]
            Log.d("CustomSpinnerAdapter", "getView 设置文本：position $position selectedPosition $selectedPosition  ${data[selectedPosition]}")
        }

        return view
    }

    // ---------------------------------
    // 展开样式的 View + ViewHolder
    // ---------------------------------
    private fun getCustomDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: DropDownViewHolder
        val view: View

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(dropDownLayoutResId, parent, false)
            holder = DropDownViewHolder()
            holder.layoutItem = view.findViewById(R.id.ll_spinner_drop) // item 根布局
            holder.layoutSpinnerDropContext = view.findViewById(R.id.ll_spinner_drop_content)
            holder.tvSpinnerDropText = view.findViewById(R.id.tv_spinner_drop_text)
            holder.ivSelect = view.findViewById(R.id.iv_spinner_drop_select)
            holder.ivAdd = view.findViewById(R.id.iv_spinner_drop_add)

            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as DropDownViewHolder
        }

        // An empty string marks an add row. It shows only the add icon and hides the content, so
        // the selection styling below does not apply to it.
        if (data[position].isEmpty()){ // add
            holder.ivAdd.visibility = View.VISIBLE
            holder.layoutSpinnerDropContext.visibility = View.GONE
        }
        else{
            // 根据是否选中，设置不同的背景和字体颜色
            if (position == selectedPosition) {
                holder.ivSelect.visibility = View.VISIBLE
                holder.layoutItem.setBackgroundColor(selectedBgColor)
                holder.tvSpinnerDropText.setTextColor(selectedTextColor)
            } else {
                holder.ivSelect.visibility = View.INVISIBLE
                holder.layoutItem.setBackgroundColor(defaultBgColor)
                holder.tvSpinnerDropText.setTextColor(defaultTextColor)
            }
            // Undoes an add-row state that a recycled view may carry.
            holder.ivAdd.visibility = View.GONE
            holder.layoutSpinnerDropContext.visibility = View.VISIBLE
            // 设置下拉项文本
            if (data[position]!= holder.tvSpinnerDropText.text){
                holder.tvSpinnerDropText.text = data[position]
            }
        }

        Log.d("CustomSpinnerAdapter", "getCustomDropDownView 设置文本：position $position selectedPosition $selectedPosition  ${data[position]}")
        return view
    }

    // --------------------------------
    // ViewHolder 定义
    // --------------------------------
    private class CustomViewHolder {
        lateinit var tvDes: TextView
        lateinit var layoutSpinnerShow : RelativeLayout
    }

    private class DropDownViewHolder {
        lateinit var layoutItem: FrameLayout
        lateinit var layoutSpinnerDropContext: LinearLayout
        lateinit var tvSpinnerDropText: TextView
        lateinit var ivSelect: AppCompatImageView // 对号
        lateinit var ivAdd: AppCompatImageView // add
    }
}
