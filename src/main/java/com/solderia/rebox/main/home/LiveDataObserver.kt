/*
 * Private adapter that passes each LiveData change, unchanged, to a wrapped function.
 */
package com.solderia.rebox.main.home

import androidx.lifecycle.Observer

private class LiveDataObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
