package com.solderia.rebox.module.personalcenter.util;

import com.solderia.rebox.managers.MemberManager;

/**
 * Checks on the test members stored for the signed-in account.
 */
public class TestMemberUtil {

    /** Whether a test member of the signed-in user already has this name. */
    public static boolean isHaveSameName(String name) {
        // How names are compared is decided in MemberManager.
        return MemberManager.getInstance().isHavedTestUserName(name);
    }
}
