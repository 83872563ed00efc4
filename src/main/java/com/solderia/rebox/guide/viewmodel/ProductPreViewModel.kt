/*
 * Tracks the current page index of a paged product preview as a StateFlow that starts at 0;
 * prevPage and nextPage move it.
 */
package com.solderia.rebox.guide.viewmodel

import com.solderia.rebox.base.BaseViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProductPreViewModel : BaseViewModel() {
    private val _currentPageIndex = MutableStateFlow(0)
    val currentPageIndex: StateFlow<Int> = _currentPageIndex.asStateFlow()
    fun prevPage() {
        if (_currentPageIndex.value >= 0) _currentPageIndex.value -= 1
    }

    fun nextPage() {
        // Increments only while the index is below 5, so nextPage never takes it past 5.
        if (_currentPageIndex.value < 5) _currentPageIndex.value += 1
    }
}
