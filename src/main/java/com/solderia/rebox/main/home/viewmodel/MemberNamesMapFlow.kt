/*
 * Adapts a member-list flow into a flow of id-to-name maps by routing each source emission through
 * MemberNamesMapCollector.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.ble.data.model.TestMember

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MemberNamesMapFlow(
    private val flow: Flow<List<TestMember>>
) : Flow<Map<Long, String>> {

    override suspend fun collect(collector: FlowCollector<Map<Long, String>>) {
        flow.collect(MemberNamesMapCollector(collector))
    }
}
