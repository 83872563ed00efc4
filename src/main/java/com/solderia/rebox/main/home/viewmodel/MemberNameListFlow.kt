/*
 * Adapts a member-list flow into a flow of non-empty member names by collecting the source through
 * MemberNameListCollector on each collect call.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.ble.data.model.TestMember

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MemberNameListFlow(
    private val flow: Flow<List<TestMember>>
) : Flow<List<String>> {

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        flow.collect(MemberNameListCollector(collector))
    }
}
