/*
 * Publishes one dynamic launcher shortcut that opens InnerLaunchDispatchActivity carrying a
 * GameSwitchEvent, with a label built from the current reward amount. Both public entry points
 * skip devices below API 25, catch and print any exception, and rebuild the shortcut through
 * pushDynamicShortcut. Because the id never changes, each push updates the same shortcut instead
 * of adding a new one.
 */
package com.lanmelor

import android.app.Application
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.blankj.utilcode.util.AppUtils
import com.ixletia.lxquhe.R
import com.daltatix.yhyyb.launch_dispatch.InnerLaunchDispatchActivity
import java.math.BigDecimal
import java.math.RoundingMode

object ShortcutHelper2 {

    @JvmField
    val shortcutIdSuffix = StringPool.decode("")

    /**
     * The id is the package name, a dot and the fixed suffix, so it stays the same across calls.
     */
    private fun buildShortcutId(): String = AppUtils.getAppPackageName() + "." + shortcutIdSuffix

    private fun pushDynamicShortcut(application: Application) {
        val id = buildShortcutId()

        val intent = InnerLaunchDispatchActivity.createIntent(
            application,
            StringPool.decode(""),
            StringPool.decode(""),
            GameSwitchEvent(StringPool.decode(""), trigger = StringPool.decode(""))
        )

        val amount = AdRewardManager.getInstance().getDoubleZ()
        // Amounts below 1.0 get a fixed decoded title. Building from amount.toString() uses the
        // shortest decimal form, so 3.4567 gives "3.45" and 2.0 gives "2.00".
        val shortTitle = if (amount < 1.0) {
            StringPool.decode("")
        } else {
            // 截断到 2 位小数
            BigDecimal(amount.toString()).setScale(2, RoundingMode.DOWN).toString()
        }

        val shortcut = ShortcutInfoCompat.Builder(application, id)
            .setShortLabel("$shortTitle${StringPool.decode("")}")
            .setLongLabel("$shortTitle${StringPool.decode("")}")
            .setIcon(IconCompat.createWithResource(application, R.mipmap.aj))
            .setIntent(intent)
            .build()
        ShortcutManagerCompat.pushDynamicShortcut(application, shortcut)
    }

    fun addDynamicShortcut(application: Application) {
        try {
            // Dynamic shortcuts require API 25 (N_MR1), so older devices return without doing
            // anything.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                return
            }
            pushDynamicShortcut(application)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same guard and push as addDynamicShortcut; it is called again to update the label after the
     * amount changes.
     */
    fun refreshDynamicShortcut(application: Application) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                return
            }
            pushDynamicShortcut(application)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
