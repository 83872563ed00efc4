/*
 * ListAdapter base that shows diffed items and, when canShowExtra returns true, one more row after
 * them. The count from super.getItemCount is the size of the submitted list, so the position equal
 * to it is the extra row. That row goes to bindExtra with a null item, and every other position
 * reads getItem and goes to bind.
 */
package com.solderia.rebox.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding

abstract class CommonDiffAdapter<T, V : ViewBinding>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, ViewHolder<V>>(diffCallback) {

    abstract fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup): V

    abstract fun bind(v: V, item: T, position: Int)

    open fun bindExtra(v: V, item: T?, position: Int) {
        // 设置空ViewHolder的视图，如果有必要的话
    }

    open fun canShowExtra(): Boolean {
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<V> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = createBinding(layoutInflater, parent)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder<V>, position: Int) {
        // With 3 items and canShowExtra true, getItemCount returns 4, so position 3 takes this
        // branch.
        if (position == super.getItemCount()) {
            // 绑定空ViewHolder的逻辑
            bindExtra(holder.t, null, position)
        } else {
            // 获取实际的数据项
            val item = getItem(position)
            bind(holder.t, item, position)
        }
    }

    override fun getItemCount(): Int {
        // 总项目数等于实际项目数，canShowExtra() 为真时再加上一个空ViewHolder
        return super.getItemCount() + if (canShowExtra()) 1 else 0
    }
}
