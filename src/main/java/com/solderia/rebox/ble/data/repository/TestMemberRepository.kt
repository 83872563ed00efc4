/*
 * Exposes TestMemberDao's operations on TestMember rows as repository calls, forwarding each
 * argument unchanged. One-shot lookups and writes are suspend functions. observeAllMembers and
 * getAllMembersFlow both return a Flow from dao.getAll(): the first asks the DAO for a new one on
 * every call, and the second returns one obtained once when the repository is constructed.
 */
package com.solderia.rebox.ble.data.repository

import com.solderia.rebox.ble.data.dao.TestMemberDao
import com.solderia.rebox.ble.data.model.TestMember
import kotlinx.coroutines.flow.Flow

class TestMemberRepository(private val dao: TestMemberDao) {

    suspend fun addMember(member: TestMember) = dao.insert(member)
    suspend fun addAllMember(members: List<TestMember>) = dao.insertAll(members)
    suspend fun updateMember(member: TestMember) = dao.update(member)
    suspend fun deleteAllMember() = dao.deleteAll()
    suspend fun deleteMember(dbId: Long) = dao.deleteByDbId(dbId)
    suspend fun getMembersByMac(mac: String) = dao.getByMac(mac)
    suspend fun getByUserIdAndName(userId: Long, name: String) = dao.getByUserIdAndName(userId, name)
    suspend fun getMembersById(testUserid: Long) = dao.getById(testUserid)
    /**
     * Takes both userId and testUserid and passes them in that order to getByUserId, whereas
     * getMembersById passes only testUserid.
     */
    suspend fun getMembersByUserId(userId: Long, testUserid: Long) = dao.getByUserId(userId, testUserid)

    //监听所有联测人
    fun observeAllMembers(): Flow<List<TestMember>> = dao.getAll()

    /// ✅ 监听所有联测人 Flow
    private val allMembersFlow: Flow<List<TestMember>> = dao.getAll()

    /// ✅ 获取 Flow
    fun getAllMembersFlow(): Flow<List<TestMember>> = allMembersFlow

    ///剩下使用中的联测人
    suspend fun getAllMembers(): List<TestMember> = dao.getUsingMembers()

    ///剩下对应用户的联测人
    suspend fun getTestMembers(userId: Long) = dao.getTestMembersById(userId)

    ///根据name查询联测人
    suspend fun getMemberByName(name: String) = dao.getMembersByName(name)

}
