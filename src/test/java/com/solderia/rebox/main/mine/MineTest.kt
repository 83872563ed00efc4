package com.solderia.rebox.main.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.widget.TextView
import android.net.Uri
import com.solderia.rebox.login.activity.LoginActivity
import com.solderia.rebox.login.activity.WebShowActivity
import com.solderia.rebox.main.HomeActivity
import com.solderia.rebox.main.mine.activity.TrustListActivity
import com.solderia.rebox.services.BleScanForegroundService
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.Req
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.util.mkkv.SpMMKV
import com.tencent.mmkv.MMKV
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** The Mine tab, from the app's start with a signed-in account on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class MineTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own server with empty
     * state.
     */
    private val server = StandInServer.start()

    /**
     * Returns the driver, already on the Mine tab, together with the account id, which tests use
     * to find that account's rows in the server state.
     */
    private fun mine(phone: String): Pair<AppDriver, Long> {
        val id = signedIn(server, phone)
        return AppDriver().launch().settle(3000, 1000).click("mine") to id
    }

    @Test
    fun accountInfoChangesNicknameAndAvatar() {
        val (d, id) = mine("13900000001")
        // The label matches the nickname Api.create gives a new account: 用户 followed by the
        // phone's last four digits, 0001 here.
        d.click("用户0001")
        // Waits until the new nickname is on screen before the avatar step, so the dialog has
        // closed.
        d.click("昵称").type("et_testuser_inputname", "小熊").click("确定").until { "小熊" in it.screenText() }
        d.click("iv_user_photo")
        val picture = pick(d)
        back(d)
        // Saving returns to HomeActivity, and only then has the edit call changed the profile.
        d.click("保存").until { it.activity is HomeActivity }

        // getValue throws if the account is gone, which fails the test instead of giving null.
        val profile = server.api.accounts.getValue(id).profile
        assertEquals("小熊", profile.nickname)
        assertEquals(picture, profile.photo)
    }

    @Test
    fun testMembersAreAddedRenamedAndDeleted() {
        val (d, id) = mine("13900000002")
        d.click("测试成员").click("iv_add_testmember").type("et_testuser_inputname", "豆豆").click("确定")
        d.until { "豆豆" in it.screenText() }
        // Members store the owner's id as a string. single() passes only if exactly one member
        // belongs to this account, the one just added.
        val member = server.api.members.values.single { it.userId == id.toString() }

        // member is the server's own bean, which editMember changes in place, so the wait reads
        // its live name.
        d.click("豆豆").type("et_testuser_inputname", "小豆").click("确定").until { member.name == "小豆" }
        // The delete needs two confirmations. members is keyed by Long while the bean's id is a
        // string, hence toLong().
        d.click("删除成员").click("确定").settle(2000).click("确定").until { server.api.members[member.id.toLong()] == null }
        d.settle(2000, 1000)
        // The message lists the visible text, so a failure shows what was still on screen.
        assertTrue(d.screenText().joinToString("\n"), "小豆" !in d.screenText())
    }

    @Test
    fun aMemberPhotoTheCensorRejectsIsNotTaken() {
        val (d, _) = mine("13900000009")
        d.click("测试成员").click("iv_add_testmember").type("et_testuser_inputname", "豆豆").click("确定")
        d.until { "豆豆" in it.screenText() }.click("iv_user_photo")
        // The verdict is set after the picker has opened. The finally block restores it even if
        // pick() fails.
        server.api.imageVerdict = "不合规"
        try { pick(d) } finally { server.api.imageVerdict = "合规" }
        assertEquals("图片验证失败！", toast())
    }

    @Test
    fun aMemberNameTheCensorRejectsIsNotTaken() {
        val (d, id) = mine("13900000010")
        d.click("测试成员").click("iv_add_testmember").type("et_testuser_inputname", "豆豆").click("确定")
        d.until { "豆豆" in it.screenText() }
        val member = server.api.members.values.single { it.userId == id.toString() }
        // routes is typed read-only. The cast works because mapOf with several pairs builds a
        // mutable LinkedHashMap at runtime.
        @Suppress("UNCHECKED_CAST") val routes = server.api.routes as MutableMap<String, (Req) -> Any?>
        val censor = routes.getValue(TEXT_CENSOR)
        routes[TEXT_CENSOR] = { "不合规" }
        // The call only settles rather than waiting on a server change, because a rejected name
        // leaves the server unchanged.
        try { d.click("豆豆").type("et_testuser_inputname", "小豆").click("确定").settle(3000, 1000) } finally { routes[TEXT_CENSOR] = censor }
        assertEquals("豆豆", member.name)
        assertEquals("昵称验证失败！", toast())
    }

    @Test
    fun aBlankMemberNameIsRefused() {
        val (d, id) = mine("13900000003")
        d.click("测试成员").click("iv_add_testmember").type("et_testuser_inputname", "").click("确定")
        assertEquals("请勿输入空值！", toast())
        // The name is refused before any member reaches the server.
        assertTrue(server.api.members.values.none { it.userId == id.toString() })
    }

    @Test
    fun aboutOpensThePolicyPages() {
        val (d, _) = mine("13900000004")
        d.click("关于我们").click("用户协议")
        val web = d.activity as WebShowActivity
        val url = shadowOf(web.findViewById<android.webkit.WebView>(com.solderia.rebox.R.id.wv_activity_web_show_content)).lastLoadedUrl
        assertEquals("${server.url}/FAQ/Protocol-user-agreement.html", url)
        assertTrue(get(url).contains("用户协议"))
    }

    @Test
    fun deletedAccountCanNoLongerSignIn() {
        val (d, id) = mine("13900000005")
        d.click("关于我们").click("注销账号").click("btLoginOut").click("确定").until { it.activity is LoginActivity }
        assertNull(server.api.accounts[id])
        // 1001 is the code Api.login fails with when no account has the number.
        assertEquals(1001, login("13900000005").code)
    }

    @Test
    fun feedbackWithTextAndPictureReachesTheServer() {
        val (d, id) = mine("13900000006")
        d.click("意见反馈").click("APP使用不方便").type("tvFeedbackRemark", "蓝牙连接后偶尔会断开，请检查一下")
        d.click("ivSelect")
        val picture = pick(d)
        d.click("提交").until { server.api.feedback.any { it.first == id } }

        val sent = server.api.feedback.single { it.first == id }.second
        assertEquals("12", sent.type)
        assertEquals("蓝牙连接后偶尔会断开，请检查一下", sent.remarks)
        assertEquals(listOf(picture), sent.imageList)
    }

    @Test
    fun signOutStopsTheScanServiceAndShowsTheLoginScreen() {
        val (d, _) = mine("13900000007")
        d.click("退出登录").click("确定").until { it.activity is LoginActivity }
        // null means the scan service is no longer running after sign-out.
        assertNull(d.service(BleScanForegroundService::class.java))
        assertTrue(SpMMKV.getLoginUserInfo().accessToken.isEmpty())
    }

    @Test
    fun trustListFloatingSwitchAndBack() {
        val (d, _) = mine("13900000008")
        d.click("信任名单")
        assertTrue(d.activity is TrustListActivity)
        d.click("iv_back")
        assertTrue(d.activity is HomeActivity)

        // The overlay permission is granted before the switch is clicked.
        ShadowSettings.setCanDrawOverlays(true)
        d.click("switchFloating")
        assertTrue(MMKV.defaultMMKV().decodeBool("SP-app-floating", false))

        val home = d.activity as HomeActivity
        // The pager is still on the Mine tab, page 3.
        assertEquals(3, home.binding.viewPage.currentItem)
        // the Mine tab's own back button (the reminders tab has one of the same name)
        home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().binding.ivBack.performClick()
        d.settle()
        // The Mine tab's back button takes the pager to the first page.
        assertEquals(0, home.binding.viewPage.currentItem)
    }

    /**
     * Goes back through the dispatcher like a system back press, then settles so the next step
     * sees the result.
     */
    private fun back(d: AppDriver) = (d.activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed().also { d.settle() }

    /** The system photo picker answers the app's last request with a small picture; returns the URL it got on upload. */
    private fun pick(d: AppDriver): String {
        // A 4 by 4 PNG is enough for an upload. It is written to the cache directory so that a
        // file Uri can point at it.
        val f = File(d.app.cacheDir, "picture.png")
        f.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The upload count is taken before answering, so the wait can tell when a new file
        // arrives.
        val uploads = server.api.files.size
        // Consumes the picker intent the app sent out last and answers it as the system would.
        shadowOf(d.activity).receiveResult(d.external.removeLast(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(f)))
        d.until { server.api.files.size > uploads }.settle()
        // Api.id() only increases, so the highest key is the newest upload.
        val id = server.api.files.keys.max()
        // This matches the path Api.upload returns. The name is not URL-encoded here, which works
        // for picture.png because it has nothing to encode.
        return server.url + "/files/$id/" + server.api.files.getValue(id).name
    }

    /** The text of the last toast (the app's toasts show their text in a view of their own). */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun get(url: String) = java.net.URL(url).readText()

    /**
     * Must equal the text censor key in Api.routes for the override to take effect.
     */
    private companion object { const val TEXT_CENSOR = "/message_push/v1/baidu/content_censor/text_censor" }
}
