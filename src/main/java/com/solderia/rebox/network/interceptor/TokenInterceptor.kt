/*
 * Attaches the stored login tokens to each request and checks successful JSON replies for the
 * server's token-invalid codes. On such a reply it takes a lock on the interceptor and re-reads
 * the stored user. It then either refreshes the tokens with a blocking API call and repeats the
 * request once, or repeats it with a token another thread has already stored. A failed refresh
 * logs the user out and returns the original reply, and a repeated reply is not checked again.
 */
package com.solderia.rebox.network.interceptor

import com.solderia.rebox.base.App
import com.solderia.rebox.bean.login.UserInfo
import com.solderia.rebox.extensions.toJson
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV

import java.io.IOException
import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

/**
 * 为请求添加 Token 的拦截器，Token 失效时同步刷新后重试当前请求
 */
class TokenInterceptor : Interceptor {
    private val tag = TokenInterceptor::class.java.simpleName


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val user = SpMMKV.getLoginUserInfo()
        val response = chain.proceed(
            if (user?.accessToken != null) {
                buildNewRequest(originalRequest, user)
            } else {
                originalRequest
            }
        )
        // 云端Token失效
        if (isTokenInvalid(response)) {
            return synchronized(this) {
                // Double check：进入锁后重新读取最新的用户信息
                val latestUser = SpMMKV.getLoginUserInfo()
                AppLog.i(tag, "latestUser has token:${latestUser.accessToken != null}")
                // Token 未被其他线程更换时才需要刷新
                if (latestUser?.accessToken == user?.accessToken) {
                    AppLog.i(tag, "开始同步刷新 Token...")
                    // The refresh call blocks this thread while it holds the lock, so other
                    // threads with an invalid-token reply wait for it to finish.
                    val refreshedUser = refreshTokenSync(latestUser)

                    if (refreshedUser != null) {
                        AppLog.i(tag, "Token 刷新成功！")
                        SpMMKV.putLoginUserInfo(refreshedUser)
                        response.close() // 关闭旧失败响应
                        val newAuthRequest = buildNewRequest(originalRequest, refreshedUser)
                        // OkHttp does not allow a new proceed while the previous response on this
                        // chain is still open, which is why the old one is closed first.
                        chain.proceed(newAuthRequest)
                    } else {
                        AppLog.e(tag, "Token 刷新失败，即将跳转登录页")
                        SpMMKV.logout(App.getSContext())
                        response
                    }
                } else {
                    // Token 已经被其他线程刷新成功，直接用新的重试当前请求
                    AppLog.i(tag, "检测到 Token 已由其他线程刷新，直接重试当前请求")
                    response.close()
                    // This path is only reached when the stored token differs from the one sent.
                    // After a logout by another thread the stored user is an empty UserInfo, never
                    // null, so the retry goes out without a token.
                    chain.proceed(buildNewRequest(originalRequest, latestUser))
                }
            }
        }
        return response
    }

    /**
     * 检测是否返回了 1005/1016 Token 失效的错误码
     */
    private fun isTokenInvalid(response: Response): Boolean {
        // Only 2xx replies that have a body are examined, so an error status never triggers a
        // refresh.
        if (!response.isSuccessful || response.body == null) return false

        // 因为 response.body.string() 只能读取一次，这里使用peekBody窥探一下（字符流response)
        val source = response.peekBody(1024L * 1024).string()
        return try {
            // 云端固定的两个Token报错数字
            val jsonObject = JSONObject(source)
            // A reply such as {"code":1016} with HTTP 200 returns true, while a missing code
            // defaults to 0 and returns false.
            val code = jsonObject.optInt("code", 0)
            code == 1005 || code == 1016
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 同步调用刷新 Token 接口
     */
    private fun refreshTokenSync(oldUserInfo: UserInfo?): UserInfo? {
        return try {
            val userInfo = UserInfo().apply {
                // 未登录时抛出异常，按刷新失败处理
                accessToken = oldUserInfo!!.accessToken
                refreshToken = oldUserInfo.refreshToken
            }
            val json = RequestInfoBuilder.buildRequestBody(userInfo)
            val call = App.getApiService().refreshTokenCall(json)
            val response = call.execute()
            if (response.isSuccessful) {
                AppLog.e(tag, "刷新 Token成功")
                // A null body or null data comes back as null and is handled like a failed
                // refresh.
                response.body()?.data
            } else {
                AppLog.e(tag, "刷新 Token 接口请求失败: ${response.code()} ${response.message()}")
                null
            }
        } catch (e: Exception) {
            AppLog.e(tag, "刷新 Token 过程抛出异常", e)
            null
        }
    }

    /**
     * 构建带 Token 等公共 header 的请求
     */
    private fun buildNewRequest(originalRequest: Request, userInfo: UserInfo): Request {
        // header() replaces any existing value, and a null token is sent as an empty string.
        // Content-Language is the default Locale's toString, for example "zh_CN".
        return originalRequest.newBuilder() // Token 头
            .header("accessToken", userInfo.accessToken ?: "")
            .header("refreshToken", userInfo.refreshToken ?: "")
            .header("Content-Language", Locale.getDefault().toString())
            .header("gatewayAuthVersion", "1") // 网关认证版本
            .build()
    }
}
