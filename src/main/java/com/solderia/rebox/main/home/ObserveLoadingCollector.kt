/*
 * On each Unit emission, stops the fragment's swipe-refresh spinner and hides its progress
 * indicator.
 */
package com.solderia.rebox.main.home

import kotlinx.coroutines.flow.FlowCollector

class ObserveLoadingCollector(private val fragment: HomeFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.binding.swipe.isRefreshing = false
        fragment.hideProgress()
    }
}
