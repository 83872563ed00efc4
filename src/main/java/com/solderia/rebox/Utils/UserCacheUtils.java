package com.solderia.rebox.Utils;

import com.solderia.rebox.Model.UserInfo;

/**
 * Keeps the signed-in user for an offline start (read back by NetUtils.NetworkUtil.loadObject).
 */
public class UserCacheUtils {

    public static void saveUserInfo(UserInfo userInfo) {
        // It is saved under the key "userinfo", and reading it back must use the same key.
        NetUtils.NetworkUtil.saveObject(AppContext.getContext(), userInfo, "userinfo");
    }
}
