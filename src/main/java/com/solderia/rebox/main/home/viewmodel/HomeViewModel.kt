package com.solderia.rebox.main.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.bean.settings.CheckUserInfoReq
import com.solderia.rebox.bean.testuser.TestMemberUpDateReq
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.network.RequestHttp
import com.solderia.rebox.util.StringUtils
import com.solderia.rebox.util.mkkv.SpMMKV

import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {

    fun verifyMemberName(
        callback: TestUserAddCallBack?,
        userName: String,
        showLoading:MutableLiveData<Boolean>,
        type: Int,
        memberId: String
    ) {
        viewModelScope.launch {
            val userId = SpMMKV.loginUserInfo?.userId
            // A missing or zero user id counts as not logged in and ends the flow.
            if (userId == null || userId == 0L) {callback?.addUserFailed("请求失败,请稍后重试");return@launch }

            if (userName.isEmpty()) {callback?.addUserFailed("添加用户名不能为空");return@launch}

            // This path shows a toast and returns without calling the callback, so the caller gets
            // no failure notice.
            if(StringUtils.isSpecialChar(userName) || StringUtils.containsEmoji(userName)){
                ToastUtils.showLong("禁止输入特殊字符！")
                return@launch
            }

            // The limit counts UTF-16 chars, so "abcde" fails and four CJK characters pass.
            if (userName.length > 4) {callback?.addUserFailed("请输入4个字符内的昵称");return@launch}


            // The local duplicate check runs before the network call, so a name already stored for
            // this user never reaches the server.
            val testMember = DataBaseImpl.appDB.testMemberRepo.getByUserIdAndName(userId,userName)
            testMember?.let {
                callback?.addUserFailed("昵称已存在！")
                return@launch
            }
            val req = CheckUserInfoReq(userName, System.currentTimeMillis(),userId.toString(),1, "REFRESH_TEMPERATURE",userName.trim())

            RequestHttp.retrofit(showLoading, {
                api { checkMemberName(req) }

                onSuccess { wrapper ->
                    if (wrapper.isSuccess()) {
                        // Only an exact match on this string passes; any other data, including
                        // null, is reported to the caller as rejected.
                        if (wrapper.data == "合规"){
                            // Type 1 adds a new member; every other value renames the existing
                            // member identified by memberId.
                            if(type == 1){
                                requestAddMember(userName)
                            }else{
                                val req = TestMemberUpDateReq()
                                req.id = memberId
                                req.name = userName
                                requestUpdateMember(req)
                            }
                        }else{
                            callback?.addUserFailed("昵称不合规")
                        }
                    }else{
                        callback?.addUserFailed("昵称验证失败")
                    }
                }
                onFailed { e ->
                    callback?.addUserFailed("请求失败,请稍后重试")
                }
            })
        }
    }
}
