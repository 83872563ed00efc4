/*
 * Runs the event-record screens under Robolectric with a signed-in home from SignedInHome. The
 * tests check both what the screen shows and what the StandInServer holds in api.menu and
 * api.records. home() must come first in each test, since it launches the app and waits until the
 * member is in the local database. The AppDriver extensions build on each other: addRecord uses
 * addSymptom for both the symptom and measure menus, openRecord needs the list that openRecords
 * opens, and answerRejectedPhoto needs an image picker already open.
 */
package com.solderia.rebox.main.eventRecord

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solderia.rebox.R
import com.solderia.rebox.base.App
import com.solderia.rebox.bean.eventrecord.EventRecordAddReq
import com.solderia.rebox.main.eventRecord.activity.EditEventActivity
import com.solderia.rebox.main.eventRecord.activity.EventRecordActivity
import com.solderia.rebox.main.eventRecord.activity.PreviewImageActivity
import com.solderia.rebox.main.home.SignedInHome
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.Req
import com.solderia.rebox.stub.server.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Event records, from the home's "+" button and the home menu, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class EventRecordTest {
    /**
     * JUnit makes a fresh instance for each test method, so each test gets a new server.
     */
    private val server = StandInServer.start()

    /** Signed in with one member on a bound thermometer; the home has loaded the member. */
    private fun home(): Pair<SignedInHome, AppDriver> {
        val home = SignedInHome(server, "A1:B2:C3:D4:E5:F6")
        val app = AppDriver().launch()
        // Polls the local test-user repository until the member the home loads has been stored;
        // runBlocking lets the predicate call it from the test thread.
        home.waitFor(app, 30, "the member on the home") { runBlocking { App.dbDao.testUserRepo.getAllTestUsers() }.isNotEmpty() }
        return home to app
    }

    /**
     * Reaches the record list through the home's device menu rather than through the event screen.
     */
    private fun AppDriver.openRecords(): AppDriver = click("iv_home_device_add").click("事件记录").settle(2000, 1500)

    /** Taps the row of a drop-down list that shows [text]. */
    private fun AppDriver.pick(text: String): AppDriver {
        var row = find(text)!!
        // Climbs from the matched text to the row that is a direct child of the list. If the text
        // sits in no AdapterView, the walk reaches a parent that is not a View and the cast
        // throws.
        while (row.parent !is AdapterView<*>) row = row.parent as View
        val list = row.parent as AdapterView<*>
        val at = list.getPositionForView(row)
        // Goes through the list's item listener with the row's position and id, as a tap on a
        // drop-down row does.
        list.performItemClick(row, at, list.getItemIdAtPosition(at))
        return settle()
    }

    private fun AppDriver.addSymptom(name: String): AppDriver {
        click("+").type("etName", name)
        (find("etName") as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
        return settle(2000, 1500)
    }

    @Test
    fun eventAddedFromPlusShowsInTheListWithItsSymptomAndPhoto() {
        val (home, app) = home()
        app.click("addButton").settle(2000, 1500).click("iv_symptoms").addSymptom("咳嗽")
        // single fails if the server holds zero or several matching valid items, so the new
        // symptom must have reached the server exactly once.
        val cough = server.api.menu.single { it.value == "咳嗽" && it.type == "1" && it.valid }
        app.click("咳嗽").click("tv_sure")
        assertTrue(app.screenText().contains("咳嗽"))

        app.click("iv_upload_image")
        // app.external records intents sent out of the app, so this checks that the upload opens
        // the system photo picker.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, app.external.last().action)
        val photo = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "fever.png")
        // Writes a real 8×8 PNG so that the picker's answer points at a readable file.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // answer returns this intent as the picker's result to the waiting activity.
        app.answer(Intent().setData(Uri.fromFile(photo))).settle(2000, 2000)
        assertEquals("图片上传成功", app.toast())
        app.click("btnSure").settle(2000, 1500)
        assertEquals("添加事件记录成功", app.toast())

        // single also proves that only one record exists for this user; memberSymptom holds the
        // chosen symptom's server id as a string.
        val record = server.api.records.values.single { it.userId == home.userId.toString() }
        assertEquals(cough.id.toString(), record.memberSymptom)
        assertEquals(home.memberId.toString(), record.testMemberId)
        assertEquals(1, record.imageList?.size)

        app.openRecords()
        assertTrue(app.activity is EventRecordActivity)
        // A list row reads the record time, two spaces, then the member's name.
        assertTrue(app.screenText().any { it.endsWith("  " + home.member) })
        assertEquals(1, (app.find("ll_content") as ViewGroup).childCount) // the symptom's icon
        app.click("iv_start").settle(2000, 1500)
        assertTrue(app.activity is EditEventActivity)
        assertTrue(app.screenText().contains("咳嗽"))
        app.click("iv_show_preview_img")
        assertTrue(app.activity is PreviewImageActivity)
        // The preview receives the record's images field unchanged through the PREVIEW_IMAGE
        // extra.
        assertEquals(record.images, app.activity.intent.getStringExtra("PREVIEW_IMAGE"))
    }

    /** The photo picker answers with a small picture that the image censor does not pass. */
    private fun AppDriver.answerRejectedPhoto(): AppDriver {
        val photo = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "rash.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.api.imageVerdict = "不合规"
        // finally restores the passing verdict even if answer or settle throws, so later uploads
        // in the same test are accepted.
        try { return answer(Intent().setData(Uri.fromFile(photo))).settle(2000, 2000) } finally { server.api.imageVerdict = "合规" }
    }

    @Test
    fun photoTheCensorRejectsIsNotTaken() {
        val (_, app) = home()
        app.click("addButton").settle(2000, 1500).click("iv_upload_image").answerRejectedPhoto()
        assertEquals("图片验证失败！", app.toast())
    }

    @Test
    fun photoTheCensorRejectsIsNotTakenOnEdit() {
        val (_, app) = home()
        app.addRecord("咳嗽", "退热贴", "夜里咳嗽两次").openRecords().openRecord("夜里咳嗽两次")
        app.click("iv_upload_image").answerRejectedPhoto()
        assertEquals("图片验证失败！", app.toast())
    }

    /** Adds a record from "+" with a new symptom, a new cooling measure and a remark. */
    private fun AppDriver.addRecord(symptom: String, measure: String, remark: String): AppDriver {
        click("addButton").settle(2000, 1500)
        // addSymptom also serves the measures menu; the new item is then ticked and confirmed.
        click("iv_symptoms").addSymptom(symptom).click(symptom).click("tv_sure")
        click("iv_measures").addSymptom(measure).click(measure).click("tv_sure")
        type("remarksEt", remark).click("btnSure").settle(2000, 1500)
        assertEquals("添加事件记录成功", toast())
        return this
    }

    /** Opens the edit screen of the listed record with [remark]. */
    private fun AppDriver.openRecord(remark: String): AppDriver {
        val rows = find("rv_event_record") as RecyclerView
        // childCount covers only the rows the RecyclerView has laid out, so a record far down the
        // list is not reached. Each row is opened, its edit screen is searched for the remark in
        // brackets, and back is pressed if it does not match.
        for (i in 0 until rows.childCount) {
            rows.getChildAt(i).findViewById<View>(R.id.iv_start).performClick()
            settle(2000, 1500)
            if (screenText().contains("[$remark]")) return this
            click("iv_back").settle(2000, 1500)
        }
        error("no record with $remark")
    }

    @Test
    fun eachRecordKeepsItsSymptomAndMeasure() {
        val (_, app) = home()
        app.addRecord("咳嗽", "退热贴", "夜里咳嗽两次").addRecord("流鼻涕", "温水擦浴", "喝了温水")
        app.openRecords().openRecord("夜里咳嗽两次")
        // The message argument prints the whole screen text when the check fails.
        assertTrue(app.screenText().joinToString("\n"), app.screenText().containsAll(listOf("咳嗽", "退热贴")))
    }

    @Test
    fun theEditScreenLetsGoOfItsMenuOnceClosed() {
        val (_, app) = home()
        app.addRecord("咳嗽", "退热贴", "夜里咳嗽两次").openRecords().openRecord("夜里咳嗽两次")
        app.click("iv_symptoms").settle(2000, 1500)
        // The activity holds the menu fragment only while the menu is shown, so cancel must clear
        // the field.
        assertNotNull((app.activity as EditEventActivity).menuDialogFragment)
        app.click("tv_cancel")
        assertNull((app.activity as EditEventActivity).menuDialogFragment)
    }

    @Test
    fun editChangesTheRecordAndDeleteRemovesIt() {
        val (home, app) = home()
        // Built directly instead of through the UI, so the list has exactly one record with known
        // fields; memberStatus 3 is what the edit below must change.
        val add = EventRecordAddReq(eventId = home.eventId, testMemberId = home.memberId.toString(), memberStatus = 3,
            memberAppetite = "2", recordTime = "2026-01-02 08:30:00", temp = "38.5")
        // Calls the server's add handler directly, with the request wrapped under data and the
        // signed-in account attached, and keeps the returned id for later lookups.
        val id = (server.api.routes.getValue("/business_temp/v1/app/test_member/record/add")(
            Req(Gson(), JsonObject().apply { add("data", Gson().toJsonTree(add)) }, server.api.accounts.getValue(home.userId))
        ) as com.solderia.rebox.bean.eventrecord.EventRecordDataBean).id!!

        app.openRecords()
        assertTrue(app.screenText().contains("01月02日 08:30  " + home.member))
        app.click("iv_start").settle(2000, 1500)
        app.click("iv_mental_state").pick("开心活泼").type("et_remark", "退烧了")
        app.click("btn_sure").settle(2000, 1500)
        assertEquals("更新事件记录成功", app.toast())
        // Picking 开心活泼 must reach the server as memberStatus 0.
        assertEquals(0, server.api.records.getValue(id).memberStatus)
        assertEquals("退烧了", server.api.records.getValue(id).remarks)

        assertTrue(app.activity is EventRecordActivity)
        app.click("iv_start").settle(2000, 1500)
        assertTrue(app.screenText().containsAll(listOf("开心活泼", "[退烧了]")))
        // Deleting asks for confirmation; afterwards the server no longer has the id and the list
        // shows its empty text.
        app.click("btn_delete").click("btn_dialog_custom_ok").settle(2000, 1500)
        assertFalse(server.api.records.containsKey(id))
        assertTrue(app.activity is EventRecordActivity)
        assertTrue(app.screenText().contains("暂无事件记录"))
    }

    @Test
    fun symptomMenuNeedsAChoiceAndDeletesCustomItemsOnTheServer() {
        val (_, app) = home()
        app.click("addButton").settle(2000, 1500).click("iv_symptoms")
        app.click("tv_sure")
        // Confirming with nothing ticked shows a toast and leaves the menu open.
        assertEquals("未选择症状", app.toast())
        assertTrue(app.find("tv_edit") != null) // the menu stays open

        app.addSymptom("发冷")
        val chill = server.api.menu.single { it.value == "发冷" && it.valid }
        app.click("tv_edit").click("tvDelete")
        // Delete with nothing ticked is refused with a toast.
        assertEquals("请选择删除项，仅支持删除自定义选项。", app.toast())
        app.click("发冷").click("tvDelete").settle(2000, 1500)
        assertEquals("删除成功", app.toast())
        // The server keeps the item but marks it invalid, and chill is the same object that sits
        // in api.menu, so its valid flag shows the change.
        assertFalse(chill.valid)
        assertFalse(app.screenText().contains("发冷"))
    }
}
