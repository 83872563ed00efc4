/*
 * Holder that uses the binding's root as its item view and keeps the binding, cast to T, as t.
 */
package com.solderia.rebox.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ViewHolder<T : ViewBinding>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    var t: T

    init {
        t = binding as T
    }
}
