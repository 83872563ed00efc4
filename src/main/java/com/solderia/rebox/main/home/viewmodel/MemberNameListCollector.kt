/*
 * Turns each member list into a list of names for the wrapped collector, dropping members whose
 * name is empty.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.ble.data.model.TestMember

import kotlinx.coroutines.flow.FlowCollector

class MemberNameListCollector(
    private val collector: FlowCollector<List<String>>
) : FlowCollector<List<TestMember>> {

    override suspend fun emit(value: List<TestMember>) {
        // Input order is kept, and whitespace-only names pass through because only emptiness is
        // checked.
        collector.emit(value.mapNotNull { it.name.takeIf { name -> name.isNotEmpty() } })
    }
}
