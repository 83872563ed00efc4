/*
 * Base RecyclerView adapter that shows dataList items first and then any extra rows after them.
 * Subclasses create one ViewBinding per holder and fill data positions in bind and positions past
 * dataList in bindExtra; getItemCount adds getExtraItemCount to the data size.
 */
package com.solderia.rebox.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class CommonAdapter<T, V : ViewBinding>(var dataList: List<T>) :
    RecyclerView.Adapter<ViewHolder<V>>() {
    /**
     * Holds only the most recently created binding, since each holder keeps its own binding in
     * ViewHolder.t.
     */
    protected var bind: V? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<V> {
        bind = this.createBinding(parent, viewType)
        return ViewHolder(bind!!)
    }

    protected abstract fun createBinding(parent: ViewGroup, viewType: Int): V

    override fun onBindViewHolder(holder: ViewHolder<V>, position: Int) {
        if (position < dataList.size) {
            bind(holder.t, dataList[position], position)
        } else {
            bindExtra(holder.t, position)
        }
    }

    abstract fun bind(v: V, t: T, position: Int)
    open fun bindExtra(v: V, position: Int) {
        // Positions past the data list are extra items; nothing is bound by default
    }

    open fun getExtraItemCount(): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return dataList.size + getExtraItemCount()
    }
}
