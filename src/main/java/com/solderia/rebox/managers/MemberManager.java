/*
 * Reads and writes TestMember rows through the greenDAO session from AppApplication. It lists a
 * user's members, finds member names by MAC or id, and marks members as in use. The isUsing flag
 * is the shared state here: getListTestMember and the no-argument getMemberByNameForMe hide
 * members in use, while updateMemberbyId, updateMemberbyMac and updateMemberbyTestUser set it.
 * Name lookups return the text 未知 when nothing matches.
 */
package com.solderia.rebox.managers;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.database.bean.TestMember;
import com.solderia.rebox.database.bean.TestMemberDao;
import com.solderia.rebox.database.model.DbManager;

import java.util.List;

public class MemberManager {
    private static MemberManager instance = null;

    private MemberManager() {
    }

    public static MemberManager getInstance() {
        if (instance == null) {
            instance = new MemberManager();
        }
        return instance;
    }

    /*
     * 只返回未在使用中的用户
     * */
    public List<TestMember> getListTestMember(Long userID) {
        // greenDAO joins where and whereOr with AND, so this reads UserId = userID AND (IsUsing =
        // false OR IsUsing IS NULL). A null flag therefore counts as not in use.
        List<TestMember> list = AppApplication.getDaoSession().getTestMemberDao().queryBuilder()
                .where(TestMemberDao.Properties.UserId.eq(userID))
                .whereOr(TestMemberDao.Properties.IsUsing.eq(false),
                        TestMemberDao.Properties.IsUsing.isNull())
                .list();
        return list;
    }

    public List<TestMember> getListTestMemberAll(Long userID) {
        List<TestMember> list = AppApplication.getDaoSession().getTestMemberDao().queryBuilder()
                .where(TestMemberDao.Properties.UserId.eq(userID))
                .list();
        return list;
    }

    public long getTestUserId(String name) {
        // The name must match exactly one row across all users. unique() throws when several rows
        // match, and gives null when none do, in which case getId() cannot be called on it.
        return AppApplication.getDaoSession().getTestMemberDao().queryBuilder()
                .where(TestMemberDao.Properties.Name.eq(name))
                .unique().getId();
    }

    /**
     * 清除表内容
     */
    public void deleteMember() {
        AppApplication.getDaoSession().getTestMemberDao().deleteAll();
    }

    /**
     * 删除一行数据
     */
    public void deleteMember(TestMember testMember) {
        AppApplication.getDaoSession().getTestMemberDao().delete(testMember);
    }


    // 将数据批量写入本地数据库中
    public void insertAllMember(List<TestMember> testMember_list) {
        // All rows are inserted in a single transaction, so a failure on any row leaves none of
        // the list written.
        AppApplication.getDaoSession().getTestMemberDao().insertInTx(testMember_list);
    }

    public void updateMember(TestMember testMember) {
        AppApplication.getDaoSession().getTestMemberDao().updateInTx(testMember);
    }

    public void insertMember(TestMember testMember) {
        AppApplication.getDaoSession().getTestMemberDao().insert(testMember);
    }

    public void updateMemberbyId(long curId, boolean isUsing) {
        // 通过ID修改 是唯一的，
        TestMember testMember = AppApplication.getDaoSession().getTestMemberDao().queryBuilder()
                .where(TestMemberDao.Properties.Id.eq(curId))
                .unique();
        if (testMember != null) {
            testMember.setIsUsing(isUsing);
            AppApplication.getDaoSession().getTestMemberDao().update(testMember);
        }
    }

    /**
     * When several members of this user share the MAC, the newest by CreateTime supplies the name.
     * No match returns 未知.
     */
    public String getMemberByMac(String mac, Long userId) {
        String memberName = "未知";
        List<TestMember> memberList = AppApplication.getDaoSession().getTestMemberDao().queryBuilder()
                .where(TestMemberDao.Properties.Mac.eq(mac),
                       TestMemberDao.Properties.UserId.eq(userId))
                .orderDesc(TestMemberDao.Properties.CreateTime)
                .list();
        if (memberList.size() > 0) {
            memberName = memberList.get(0).getName();
        }
        return memberName;
    }

    public String getMemberByTestID(Long testUserID, Long userId) {
        String memberName = "未知";
        List<TestMember> memberList = AppApplication.getDaoSession().getTestMemberDao().queryBuilder()
                .where(TestMemberDao.Properties.Id.eq(testUserID),
                        TestMemberDao.Properties.UserId.eq(userId))
                .orderDesc(TestMemberDao.Properties.CreateTime)
                .list();
        if (memberList.size() > 0) {
            memberName = memberList.get(0).getName();
        }
        return memberName;
    }

    /**
     * 清除表内指定testuser的记录
     */
    public void deteleTestMemberByTestUesrID(String testUserID) {
        // The String testUserID is compared with the Id property. The delete runs as SQL without
        // detaching entities, so TestMember objects already loaded for that id remain in the
        // session's identity scope.
        AppApplication.getDaoSession().getTestMemberDao().queryBuilder()
                .where(TestMemberDao.Properties.Id.eq(testUserID)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public static List<TestMember> getMemberByName() {
        List<TestMember> memberList = AppApplication.getDaoSession().getTestMemberDao().queryBuilder()
                .where(TestMemberDao.Properties.Name.like("%未知%"))
                .orderDesc(TestMemberDao.Properties.CreateTime)
                .list();
        return memberList;
    }

    public static TestMember getMemberByNameForMe(String name) {
        // name is used as a LIKE pattern, so % or _ inside it act as wildcards. More than one
        // match makes unique() throw.
        TestMember testMember = AppApplication.getDaoSession().getTestMemberDao().queryBuilder()
                .where(TestMemberDao.Properties.Name.like(name))
                .unique();
        return testMember;
    }

    public static TestMember  getMemberByNameForMe() {
        TestMember testMember = null;
        // With no wildcard, LIKE matches only the name 本人, and this is ANDed with the not-in-use
        // condition. The first row of the unordered result is returned, or null when there is
        // none.
        List<TestMember> memberList = AppApplication.getDaoSession().getTestMemberDao().queryBuilder()
                .where(TestMemberDao.Properties.Name.like("本人"))
                .whereOr(TestMemberDao.Properties.IsUsing.eq(false),
                        TestMemberDao.Properties.IsUsing.isNull())
                .list();
        if (memberList != null) {
            if (memberList.size() > 0) {
                testMember = memberList.get(0);
            }
        }
        return testMember;
    }

    public TestMember getMemberByTestID(long testUserID) {
        TestMember testMember = AppApplication.getDaoSession().getTestMemberDao().queryBuilder()
                .where(TestMemberDao.Properties.Id.eq(testUserID))
                .unique();
        return testMember;
    }

    public void updateMemberbyMac(String mac, boolean isUsing) {
        TestMember testMember = AppApplication.getDaoSession().getTestMemberDao().queryBuilder()
                .where(TestMemberDao.Properties.Mac.eq(mac))
                .orderDesc(TestMemberDao.Properties.CreateTime)
                .limit(1)
                .unique();

        // When no member is linked to the MAC directly, the member is looked up through the
        // TestUserId of the EventId that DbManager returns for that MAC.
        if(testMember == null){
            //从EventId里找Testmember
            EventId eventId = DbManager.getInstance().getEventId(mac);
            if(eventId != null && eventId.getTestUserId() != null){
                testMember = AppApplication.getDaoSession().getTestMemberDao().queryBuilder()
                        .where(TestMemberDao.Properties.Id.eq(eventId.getTestUserId()))
                        .unique();
            }
        }

        if (testMember != null) {
            testMember.setIsUsing(isUsing);
        }
        if(testMember != null) {
            // The changed entity is written back by deleting its row and inserting it again, not
            // by an update.
            AppApplication.getDaoSession().getTestMemberDao().delete(testMember);
            AppApplication.getDaoSession().getTestMemberDao().insert(testMember);
        }
    }
    public void updateMemberbyTestUser(Long  testUserId, boolean isUsing) {
        if(testUserId == null){
            return;
        }

        TestMember testMember = AppApplication.getDaoSession().getTestMemberDao().queryBuilder()
                .where(TestMemberDao.Properties.Id.eq(testUserId))
                .unique();

        if (testMember != null) {
            testMember.setIsUsing(isUsing);
        }
        if(testMember != null) {
            AppApplication.getDaoSession().getTestMemberDao().delete(testMember);
            AppApplication.getDaoSession().getTestMemberDao().insert(testMember);
        }
    }

    public  Boolean isHavedTestUserName(String testUserName) {
        // Filtered to the user id from MMKVManager. The CreateTime order has no effect on the
        // yes/no result.
        List<TestMember> memberList = AppApplication.getDaoSession().getTestMemberDao().queryBuilder()
                .where(TestMemberDao.Properties.Name.eq(testUserName),
                       TestMemberDao.Properties.UserId.eq(MMKVManager.getInstance().getUserId())
                  )
                .orderDesc(TestMemberDao.Properties.CreateTime)
                .list();
        if (memberList.size() > 0) {
            return  true;
        }
        return  false;
    }
}
