package com.solderia.rebox.base

import androidx.test.core.app.ApplicationProvider
import com.solderia.rebox.ble.data.model.TestMember
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app as the manifest starts it: App comes up, and a test member written through its
 * repository is read back from the Room database.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsAndItsDatabaseKeepsATestMember() = runBlocking {
        // Fails early if Robolectric started some other Application than the manifest's App, since
        // everything below goes through App.dbDao.
        assertTrue(ApplicationProvider.getApplicationContext<android.content.Context>() is App)

        App.dbDao.testMemberRepo.addMember(TestMember(id = 7, name = "小明", userId = "42", mac = "AABBCCDDEEFF"))

        // The member is stored with userId as the string "42" but looked up with the number 42, so
        // the two forms must match.
        val read = App.dbDao.testMemberRepo.getByUserIdAndName(42, "小明")
        assertEquals(7L, read?.id)
        assertEquals("AABBCCDDEEFF", read?.mac)
    }
}
