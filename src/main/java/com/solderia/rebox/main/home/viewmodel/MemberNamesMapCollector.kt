/*
 * Converts each member list into an id-to-name map for the wrapped collector.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.ble.data.model.TestMember

import kotlinx.coroutines.flow.FlowCollector

class MemberNamesMapCollector(
    private val collector: FlowCollector<Map<Long, String>>
) : FlowCollector<List<TestMember>> {

    override suspend fun emit(value: List<TestMember>) {
        // When ids repeat, associate keeps the name of the last member with that id.
        collector.emit(value.associate { it.id to it.name })
    }
}
