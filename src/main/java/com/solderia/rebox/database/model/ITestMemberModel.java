/*
 * Contract for TestMember records of an account user: single and bulk saves, reading, deleting and
 * replacing a user's members, name lookup by test user id, and conversion from a TestMemberListApi
 * response item.
 */
package com.solderia.rebox.database.model;

import com.solderia.rebox.database.bean.TestMember;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberListApi;

import java.util.List;

public interface ITestMemberModel {

    void saveTestMember(TestMember testMember);

    void saveTestMembers(List<TestMember> testMembers);

    List<TestMember> getTestMembers(long userId);

    void delTestMembers(long userId);

    void updateTestMembers(long userId, List<TestMember> list);

    String getTestMemberName(long userId, long testUserId);

    TestMember httpBeanToModel(TestMemberListApi.ResponseDataBean.Data bean);
}
