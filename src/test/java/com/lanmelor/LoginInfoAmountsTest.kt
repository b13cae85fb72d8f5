package com.lanmelor

import android.content.pm.ShortcutManager
import com.daltatix.yhyyb.AppStart
import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.bean.GameV2Bean
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The user info's two amounts (GameInfo2.firstDouble / secondDouble, as parseGameInfo fills them) reach what reads them. */
@RunWith(RobolectricTestRunner::class)
class LoginInfoAmountsTest {

    // the user info's keys are hidden (empty): the value under "" is what parseGameInfo reads for each field
    private val backend = BackendStandIn("""{"code":200,"data":{"userId":"10001","token":"t","usable":true},"":12.345}""")

    @get:Rule val backendRunning = BackendRunning(backend)

    @Test
    fun theUserInfoNamesTheDynamicShortcutAndMultipliesGameIncome() {
        AppStart.agreeAndWait()

        val shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager::class.java)
        assertEquals("12.34", shortcuts.dynamicShortcuts.single().shortLabel.toString()) // red packet quota
        assertEquals("24.69", GameV2Bean(income = 2f).displayIncome) // income multiplier
    }
}
