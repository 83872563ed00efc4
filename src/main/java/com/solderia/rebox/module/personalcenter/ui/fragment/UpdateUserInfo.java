package com.solderia.rebox.module.personalcenter.ui.fragment;

import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.personalcenter.http.api.GetUserInfoApi;

/**
 * Keeps the signed-in user's profile on the phone in step with the server's answer, in the same
 * store the sign-in fills.
 */
class UpdateUserInfo {

    /**
     * data must not be null. All six values are overwritten on every call, each with whatever its
     * getter returns.
     */
    static void updateLocalUserInfo(GetUserInfoApi.ResponseDataBean.Data data) {
        MMKVManager.getInstance().setMMKV_CurrentUserData_Photo(data.getPhoto());
        MMKVManager.getInstance().setMMKV_CurrentUserData_Nickname("" + data.getNickname());
        MMKVManager.getInstance().setMMKV_CurrentUserData_Sex(data.getSex());
        MMKVManager.getInstance().setMMKV_CurrentUserData_Birth(data.getBirth());
        MMKVManager.getInstance().setMMKV_CurrentUserData_Mobile(data.getMobile());
        MMKVManager.getInstance().setMMKV_CurrentUserData_Email(data.getEmail());
    }
}
