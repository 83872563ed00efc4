/*
 * Stores, reads, replaces and deletes TestMember rows through the app-wide DaoSession, and
 * converts one HTTP list item into a TestMember. Most lookups use raw where clauses on USER_ID,
 * and user and member ids are passed as string bind arguments. Each method asks AppApplication for
 * the session on every call instead of keeping it, so the session must exist before the first
 * call. One shared instance is handed out by getInstance.
 */
package com.solderia.rebox.database.model;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.database.bean.DaoSession;
import com.solderia.rebox.database.bean.TestMember;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberListApi;

import java.util.List;

public class TestMemberModelImpl implements ITestMemberModel {
    /**
     * The holder class is loaded only when getInstance first reads it, so the JVM's class
     * initialization creates INSTANCE once, without explicit locking.
     */
    private static class Holder{
        private static final TestMemberModelImpl INSTANCE = new TestMemberModelImpl();
    }

    public static TestMemberModelImpl getInstance(){
        return Holder.INSTANCE;
    }

    @Override
    public void saveTestMember(TestMember testMember) {
        DaoSession daoSession = AppApplication.getDaoSession();
        daoSession.insert(testMember);
    }

    @Override
    public void saveTestMembers(List<TestMember> testMembers) {
        DaoSession daoSession = AppApplication.getDaoSession();
        // A null list does nothing; each member is inserted with its own call.
        if(testMembers != null){
            for (TestMember testMember : testMembers) {
                daoSession.insert(testMember);
            }
        }
    }

    @Override
    public List<TestMember> getTestMembers(long userId) {
        DaoSession daoSession = AppApplication.getDaoSession();
        // The id is passed as a string bind argument, so 42 becomes "42".
        return daoSession.queryRaw(TestMember.class, " where USER_ID = ?", userId+"");
    }

    @Override
    public void delTestMembers(long userId) {
        DaoSession daoSession = AppApplication.getDaoSession();
        // Matching rows are loaded first and then deleted one at a time.
        List<TestMember> testMembers = daoSession.queryRaw(TestMember.class, " where USER_ID = ?", userId+"");
        if(testMembers != null){
            for (TestMember testMember : testMembers) {
                daoSession.delete(testMember);
            }
        }
    }

    @Override
    public String getTestMemberName(long userId, long memberId) {
        // Starts empty so that no match returns "" rather than null.
        String name = "";
        DaoSession daoSession = AppApplication.getDaoSession();
        List<TestMember> testMembers = daoSession.queryRaw(TestMember.class,
                " where USER_ID = ? AND ID = ?", userId+"", memberId+"");
        if(testMembers != null){
            // If several rows match, the loop leaves the last one's name.
            for (TestMember testMember : testMembers) {
                name = testMember.getName();
            }
        }
        return name;
    }

    @Override
    public void updateTestMembers(long userId, List<TestMember> testMembers) {
        DaoSession daoSession = AppApplication.getDaoSession();
        // Replacement is delete-then-insert: every stored row for userId goes first, then the
        // given list is inserted, so a null list leaves the user with no rows.
        List<TestMember> testMemberList = daoSession.queryRaw(TestMember.class, " where USER_ID = ?", userId+"");
        if(testMemberList != null){
            for (TestMember testMember : testMemberList) {
                daoSession.delete(testMember);
            }
        }
        if(testMembers != null){
            for (TestMember testMember : testMembers) {
                daoSession.insert(testMember);
            }
        }
    }

    @Override
    public TestMember httpBeanToModel(TestMemberListApi.ResponseDataBean.Data dataBean) {
        // A null dataBean yields a TestMember with default field values rather than null.
        TestMember testMember = new TestMember();
        if(dataBean != null){
            testMember.setBirth(dataBean.getBirth());
            testMember.setCreateTime(dataBean.getCreateTime());
            testMember.setCreateUserId(dataBean.getCreateUserId());
            // The id comes as a string and is parsed, so a null or non-numeric id throws
            // NumberFormatException.
            testMember.setId(Long.parseLong(dataBean.getId()));
            testMember.setName(dataBean.getName());
            testMember.setPhoto(dataBean.getPhoto());
            testMember.setSex(dataBean.getSex());
            testMember.setUpdateTime(dataBean.getUpdateTime());
            testMember.setUserId(dataBean.getUserId());
            testMember.setUserType(dataBean.getUserType());
            testMember.setVaild(dataBean.getVaild());
        }
        return testMember;
    }
}
