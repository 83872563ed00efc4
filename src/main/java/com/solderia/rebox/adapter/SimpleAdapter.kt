/*
 * RecyclerView adapter that inflates each row through the supplied binding inflater and passes the
 * binding, the item and its position to onBindingData.
 */
package com.solderia.rebox.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class SimpleAdapter<T, VB : ViewBinding>(
    open var dataList: List<T>, open val inflater: (LayoutInflater, ViewGroup, Boolean) -> VB
) : RecyclerView.Adapter<ViewHolder<VB>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<VB> {
        // attachToParent is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val binding = inflater(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder<VB>, position: Int) {
        onBindingData(holder.t, dataList[position], position)
    }

    protected abstract fun onBindingData(binding: VB, t: T, position: Int)

    /**
     * Every row has view type 0, so any holder can be recycled for any position.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
