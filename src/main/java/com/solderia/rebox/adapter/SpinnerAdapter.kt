/*
 * ArrayAdapter for a spinner of names. The collapsed view shows the chosen string and reports taps
 * on it to an EditNameListener. Dropdown rows highlight one position, and an empty string shows
 * only an add icon. Both view kinds reuse convertView and keep their looked-up child views in a
 * holder stored in the view tag. data is the same list that is passed to ArrayAdapter, so
 * setDataList edits it in place before notifying.
 */
package com.solderia.rebox.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.solderia.rebox.R

class SpinnerAdapter(
    context: Context,
    private val defaultLayoutResId: Int = R.layout.home_user_spinner_show,
    private val dropDownLayoutResId: Int = R.layout.home_user_spinner_drop_item,
    var data: MutableList<String> = mutableListOf()
) : ArrayAdapter<String>(context, defaultLayoutResId, data) {

    /**
     * Zero is a fully transparent color, so unselected dropdown rows get no background fill.
     */
    private var defaultBgColor: Int = 0
    private val selectedTextColor: Int = Color.parseColor("#FFFCFCFC")
    private val defaultTextColor: Int = Color.parseColor("#FF000000")
    private val selectedBgColor: Int = Color.parseColor("#79A2C2")

    private var editNameListener: EditNameListener? = null

    /**
     * Nothing in this class assigns it after initialization, so the dropdown highlights position
     * 0.
     */
    private var selectedPosition: Int = 0

    /**
     * Clears and refills the shared list instead of assigning a new one, because ArrayAdapter
     * keeps a reference to the list it was constructed with, and reassigning data would leave the
     * spinner showing the old list.
     */
    fun setDataList(newData: List<String>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    private fun getCustomView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: CustomViewHolder
        val view: View
        if (convertView == null) {
            // The click listener is set once for each inflated view and reads the tvDes text when
            // the click happens, so after the view is recycled it reports whichever value the view
            // shows at that moment.
            view =
                LayoutInflater.from(context).inflate(defaultLayoutResId, parent, false).apply {
                    holder = CustomViewHolder().apply {
                        layoutSpinnerShow = findViewById(R.id.ll_spinner_show)
                        tvDes = findViewById(R.id.tv_des)
                        tvDes.setOnClickListener {
                            editNameListener?.clickEditName(tvDes.text.toString())
                        }
                    }
                    tag = holder
                }
        } else {
            view = convertView
            // Relies on convertView having come from this same method, which sets a
            // CustomViewHolder as its tag.
            holder = view.tag as CustomViewHolder
        }
        // Shows the value in the collapsed spinner.
        holder.tvDes.text = data[position]
        return view
    }

    class CustomViewHolder {
        lateinit var layoutSpinnerShow: RelativeLayout
        lateinit var tvDes: TextView
    }


    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomDropDownView(position, convertView, parent)
    }

    private fun getCustomDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: DropDownViewHolder
        val view: View
        if (convertView == null) {
            view =
                LayoutInflater.from(context).inflate(dropDownLayoutResId, parent, false).apply {
                    holder = DropDownViewHolder().apply {
                        layoutItem = findViewById(R.id.ll_spinner_drop)
                        layoutSpinnerDropContext = findViewById(R.id.ll_spinner_drop_content)
                        tvSpinnerDropText = findViewById(R.id.tv_spinner_drop_text)
                        ivSelect = findViewById(R.id.iv_spinner_drop_select)
                        ivAdd = findViewById(R.id.iv_spinner_drop_add)
                    }
                    tag = holder
                }
        } else {
            view = convertView
            holder = view.tag as DropDownViewHolder
        }

        // An empty entry shows only the add icon
        if (data[position].isEmpty()) {
            holder.ivAdd.visibility = View.VISIBLE
            holder.layoutSpinnerDropContext.visibility = View.GONE
            return view
        }

        // Both branches set the icon visibility, background and text color, so a recycled row
        // never keeps the other row's state.
        if (position == selectedPosition) {
            holder.ivSelect.visibility = View.VISIBLE
            holder.layoutItem.setBackgroundColor(selectedBgColor)
            holder.tvSpinnerDropText.setTextColor(selectedTextColor)
        } else {
            holder.ivSelect.visibility = View.INVISIBLE
            holder.layoutItem.setBackgroundColor(defaultBgColor)
            holder.tvSpinnerDropText.setTextColor(defaultTextColor)
        }
        // Restores the content that an earlier empty entry may have hidden on this recycled view.
        holder.ivAdd.visibility = View.GONE
        holder.layoutSpinnerDropContext.visibility = View.VISIBLE

        holder.tvSpinnerDropText.text = data[position]
        return view
    }

    class DropDownViewHolder {
        lateinit var layoutItem: FrameLayout
        lateinit var layoutSpinnerDropContext: LinearLayout
        lateinit var tvSpinnerDropText: TextView
        lateinit var ivSelect: AppCompatImageView
        lateinit var ivAdd: AppCompatImageView
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setEditNameListener(listener: EditNameListener) {
        this.editNameListener = listener
    }

    interface EditNameListener {
        fun clickEditName(name: String)
    }

}
