/*
 * Keeps the app's home-screen widgets in step with a database table of widget records, one record
 * per widget id. initialize reconciles that table with the ids the system reports for the three
 * provider classes. It deletes records whose widget is gone, adds records for live widgets that
 * lack one, and then, for each record, starts a coroutine that watches the record and redraws the
 * widget through a per-id adapter. The adapters and listenJobs maps are keyed by widget id, live
 * as long as the object does, and are torn down together in removeWidgets. requestPinWidget asks
 * the launcher to pin a new widget, and renameShortcut rewrites stored shortcut configs on an IO
 * thread.
 */
package com.daltatix.yhyyb.embedded_game.widget

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.ArrayMap
import android.widget.Toast
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.lanmelor.AnalyticsEvents
import com.lanmelor.BaseAppWidget
import com.lanmelor.BitmapUtils
import com.lanmelor.Logger
import com.lanmelor.ShortcutInfo2
import com.lanmelor.StringPool
import com.lanmelor.WidgetRecord
import com.daltatix.yhyyb.db.AppDatabase
import com.daltatix.yhyyb.embedded_game.widget.shortcut.GameShortcutWidgetAdapter
import com.daltatix.yhyyb.embedded_game.widget.shortcut.GameShortcutWidgetProvider
import com.daltatix.yhyyb.embedded_game.widget.welfare.WelfareCenterWidgetAdapter
import com.daltatix.yhyyb.embedded_game.widget.welfare.WelfareCenterWidgetProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import java.io.IOException

object GameAppWidgetManager {
    private val LOG_TAG = StringPool.decode("")
    /**
     * Set only as the last step of initialize, so an exception thrown partway leaves it false and
     * the next call repeats the whole reconciliation.
     */
    private var initialized = false
    /**
     * Collectors launched here, and the updateAppWidget calls they make, run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * One adapter per widget id, created and enabled on the first successful update, then reused
     * until removeWidgets disables it.
     */
    private val adapters = ArrayMap<Int, BaseAppWidget>()
    /**
     * Holds at most one collection job per widget id, because observeAppWidget cancels and removes
     * any earlier job before storing a new one.
     */
    private val listenJobs = androidx.collection.ArrayMap<Int, FlowJobHolder>()

    @Throws(IOException::class)
    fun initialize(context: Context) {
        // Later calls return at once, so widgets that appear afterwards reach the table and get
        // observers through restoreWidgets instead.
        if (initialized) return
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val allAppWidgetRecords = AppDatabase.getInstance().desktopAppWidgetDao.getAll()
        val appWidgetIdsInDesktop = allAppWidgetRecords.map { it.appWidgetId }
        Logger.log(LOG_TAG, StringPool.decode(""))
        Logger.log(LOG_TAG, StringPool.decode("") + appWidgetIdsInDesktop.joinToString(StringPool.decode("")))
        val providerWidgetIds = mutableListOf<Int>()
        val classToWidgetIds = mapOf(
            GameAppWidgetProvider::class.java to appWidgetManager.getAppWidgetIds(ComponentName(context, GameAppWidgetProvider::class.java)),
            GameShortcutWidgetProvider::class.java to appWidgetManager.getAppWidgetIds(ComponentName(context, GameShortcutWidgetProvider::class.java)),
            WelfareCenterWidgetProvider::class.java to appWidgetManager.getAppWidgetIds(ComponentName(context, WelfareCenterWidgetProvider::class.java)),
        )
        // Flattens the id arrays of all three providers into one list; a key with no array is
        // skipped rather than ending the loop.
        classToWidgetIds.keys.forEach { providerWidgetIds.addAll(classToWidgetIds[it]?.toList() ?: return@forEach) }
        Logger.log(LOG_TAG, StringPool.decode(""))
        Logger.log(LOG_TAG, StringPool.decode("") + providerWidgetIds.joinToString(StringPool.decode("")))
        // Example: records hold {3, 5, 8} and providers report {5, 8, 9}, so {3} is removed here,
        // and 9 is picked up later by addMissingWidgets.
        val removedWidgetIds = appWidgetIdsInDesktop.toSet().subtract(providerWidgetIds.toSet())
        removedWidgetIds.forEach {
            AppDatabase.getInstance().desktopAppWidgetDao.delete(WidgetRecord(it))
        }
        Logger.log(LOG_TAG, StringPool.decode("") + removedWidgetIds.joinToString(StringPool.decode("")))
        // 每个已存在的widget都生成一个observer以便实时更新ui
        val validAppWidgetRecords = AppDatabase.getInstance().desktopAppWidgetDao.getAll()
        validAppWidgetRecords.forEach {
            // The observer is registered before the first draw, and the widget is drawn at once
            // rather than waiting for the flow to emit.
            observeAppWidget(context, appWidgetManager, it.appWidgetId)
            updateAppWidget(context, appWidgetManager, it.appWidgetId)
        }
        // 防止极端情况：桌面小组件已存在，但桌面数据库记录缺失
        val appWidgetId2Record = validAppWidgetRecords.associateBy { record -> record.appWidgetId }
        classToWidgetIds.keys.forEach { clazz ->
            val idArray = classToWidgetIds[clazz] ?: return@forEach
            addMissingWidgets(context, appWidgetManager, appWidgetId2Record, idArray, clazz)
        }
        initialized = true
    }

    /**
     * Only stores the record; it neither starts an observer nor draws the widget.
     */
    fun saveWidget(appWidgetId: Int, code: Int, config: String = StringPool.decode(""), extra: String = "") {
        val record = WidgetRecord(appWidgetId, code, config, extra)
        AppDatabase.getInstance().desktopAppWidgetDao.insert(record)
    }

    fun removeWidgets(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach {
            val record = AppDatabase.getInstance().desktopAppWidgetDao.getById(it) ?: return
            AppDatabase.getInstance().desktopAppWidgetDao.delete(record)
            // The job is cancelled before the adapter is disabled, so no later emission can redraw
            // a widget whose record was just deleted.
            val flowJobHolder = listenJobs.get(it)
            flowJobHolder?.cancelJob()
            listenJobs.remove(it)
            val widgetAdapter = adapters.remove(it)
            widgetAdapter?.disable()
        }
    }

    /**
     * Null arguments end the call quietly. An existing record is left as it is, and code is used
     * only when a new record has to be inserted. No direct draw happens here, so the widget is
     * drawn only when the observer's flow delivers the record.
     */
    fun restoreWidgets(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?, code: Int) {
        context ?: return
        appWidgetManager ?: return
        appWidgetIds ?: return
        appWidgetIds.forEach { appWidgetId ->
            if (AppDatabase.getInstance().desktopAppWidgetDao.getById(appWidgetId) == null) {
                AppDatabase.getInstance().desktopAppWidgetDao.insert(WidgetRecord(appWidgetId, code))
            }
            observeAppWidget(context, appWidgetManager , appWidgetId)
        }
    }

    /**
     * Handles the ids that clazz reports but that have no record, inferring each record's code
     * from the provider class.
     */
    private fun addMissingWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        id2Record: Map<Int, WidgetRecord>,
        ids: IntArray,
        clazz: Class<out BaseAppWidgetProvider>,
    ) {
        val missingIds:MutableList<Int> = mutableListOf()
        ids.forEach { id ->
            if (id2Record[id] == null) missingIds.add(id)
        }
        missingIds.forEach {
            val record = when (clazz) {
                GameAppWidgetProvider::class.java -> WidgetRecord(it, AddWidgetRequestCode.GAME_ENTRY.getCode())
                GameShortcutWidgetProvider::class.java -> WidgetRecord(it, AddWidgetRequestCode.GAME_SHORT_CUT.getCode())
                WelfareCenterWidgetProvider::class.java -> WidgetRecord(it, AddWidgetRequestCode.WELFARE_CENTER.getCode())
                else -> null
            }
            // A class outside the three known providers yields no record, and that id is skipped.
            if (record == null) return@forEach
            AppDatabase.getInstance().desktopAppWidgetDao.insert(record)
            observeAppWidget(context, appWidgetManager, record.appWidgetId)
            updateAppWidget(context, appWidgetManager, record.appWidgetId)
        }
        // A log line is written only when at least one id was added.
        if (missingIds.isNotEmpty()) {
            Logger.log(LOG_TAG, StringPool.decode("") + clazz + StringPool.decode("") + missingIds.joinToString(StringPool.decode("")))
        }
    }

    private fun observeAppWidget(context: Context, appWidgetManager: AppWidgetManager, id: Int) {
        // holder is a var captured by the collector below and reassigned at the end, so log lines
        // written during collection show the new holder rather than the cancelled one.
        var holder: FlowJobHolder? = listenJobs[id]
        // Cancelling first means a repeated call for the same id never leaves two collectors
        // redrawing one widget.
        holder?.cancelJob()
        listenJobs.remove(id)
        // 开始监听db变化
        val flow = AppDatabase.getInstance().desktopAppWidgetDao.observeById(id).distinctUntilChanged()
        val job = scope.launch {
            flow.collect {
                // A null value means the record is absent; it is logged and skipped, and
                // collection continues so a later insert is still seen.
                if (it == null) {
                    Logger.log(StringPool.decode(""), StringPool.decode(""))
                    Logger.log(StringPool.decode(""), StringPool.decode("") + id + StringPool.decode("") + holder.toString())
                    return@collect
                }
                Logger.log(StringPool.decode(""), StringPool.decode(""))
                Logger.log(StringPool.decode(""), StringPool.decode("") + it.appWidgetId + StringPool.decode("") + id + StringPool.decode("") + holder.toString())
                if (it.appWidgetId != id) return@collect
                // The emitted value itself is not passed on; updateAppWidget reads the record
                // again by id.
                updateAppWidget(context, appWidgetManager, id)
            }
        }
        holder = FlowJobHolder(flow, job)
        Logger.log(LOG_TAG, StringPool.decode(""))
        Logger.log(LOG_TAG, StringPool.decode("") + id + StringPool.decode("") + holder.toString())
        listenJobs[id] = holder
    }

    private fun updateAppWidget(context: Context, manager: AppWidgetManager, appWidgetId: Int) {
        // With no record there is no draw and no adapter is created.
        val appWidgetRecord = AppDatabase.getInstance().desktopAppWidgetDao.getById(appWidgetId) ?: return
        var adapter: BaseAppWidget? = adapters[appWidgetId]
        // The adapter type is fixed by the record's code when first created, so a later code
        // change keeps the old adapter.
        if (adapter == null) {
            adapter = createAdapter(appWidgetRecord)
            adapter.enable()
            adapters[appWidgetId] = adapter
        }
        Logger.log(LOG_TAG, StringPool.decode("") + adapter)
        adapter.update(context, manager, appWidgetRecord)
    }

    /**
     * Any code other than the three known ones falls back to the game-entry adapter.
     */
    private fun createAdapter(widgetRecord: WidgetRecord): BaseAppWidget = when (widgetRecord.code) {
        AddWidgetRequestCode.GAME_ENTRY.getCode() -> GameAppWidgetAdapter(widgetRecord.appWidgetId)
        AddWidgetRequestCode.GAME_SHORT_CUT.getCode() -> GameShortcutWidgetAdapter(widgetRecord.appWidgetId)
        AddWidgetRequestCode.WELFARE_CENTER.getCode() -> WelfareCenterWidgetAdapter(widgetRecord.appWidgetId)
        else -> GameAppWidgetAdapter(widgetRecord.appWidgetId)
    }

    fun requestPinWidget(context: Context, code: Int, args: Bundle? = null) {
        // requestPinAppWidget exists only from API 26, so older devices return with no effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val appWidgetManager: AppWidgetManager = context.getSystemService(AppWidgetManager::class.java)
        val cls: Class<*>
        when (code) {
            AddWidgetRequestCode.GAME_ENTRY.getCode() -> {
                cls = GameAppWidgetProvider::class.java
            }
            AddWidgetRequestCode.GAME_SHORT_CUT.getCode() -> {
                cls = GameShortcutWidgetProvider::class.java
            }
            AddWidgetRequestCode.WELFARE_CENTER.getCode() -> {
                cls = WelfareCenterWidgetProvider::class.java
            }
            else -> return
        }

        val provider = ComponentName(context, cls)
        // When pinning is not supported, nothing is requested and no message is shown.
        if (BitmapUtils.isPinWidgetSupported()) {
            // 所有类型共用同一个请求码，回调广播通过extra区分
            val successCallback = AddWidgetRequestCode.GAME_ENTRY.getCode()
            val intent = Intent()
            intent.setPackage(context.packageName)
            intent.action = StringPool.decode("")
            intent.putExtra(StringPool.decode(""), code)
            intent.putExtra(StringPool.decode(""), args)
            val successPendingIntent = PendingIntent.getBroadcast(
                context, successCallback, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            // The platform sends the success broadcast only after the widget has actually been
            // pinned; no extra configuration bundle is passed.
            appWidgetManager.requestPinAppWidget(provider, null, successPendingIntent)
            // The game entry gets a toast and an analytics event, the shortcut gets only a toast,
            // and the welfare center gets neither.
            if (code == AddWidgetRequestCode.GAME_ENTRY.getCode()) {
                Toast.makeText(context, StringPool.decode(""), Toast.LENGTH_LONG).show()
                AnalyticsEvents.EventBuilder(StringPool.decode(""))
                    .putString(StringPool.decode(""), StringPool.decode(""))
                    .send()
            }
            else if (code == AddWidgetRequestCode.GAME_SHORT_CUT.getCode()) {
                Toast.makeText(context, StringPool.decode(""), Toast.LENGTH_LONG).show()
            }
        }
    }

    // 检查是否有游戏入口小组件
    fun hasGameWidgets(activity: Activity): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(activity)
        // Asks the system rather than the table, so a widget that has no record still counts.
        val ids = appWidgetManager.getAppWidgetIds(ComponentName(activity, GameAppWidgetProvider::class.java))
        return ids.isNotEmpty()
    }

    fun hasWelfareWidgets(activity: Activity): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(activity)
        val ids = appWidgetManager.getAppWidgetIds(ComponentName(activity, WelfareCenterWidgetProvider::class.java))
        return ids.isNotEmpty()
    }

    fun renameShortcut(gameId: String, newName: String) {
        // Returns immediately; the rewrite runs on the IO pool, and its outcome arrives through
        // the task callbacks.
        ThreadUtils.executeByIo(RenameShortcutTask(gameId, newName))
    }

    /**
     * flow is kept only alongside its job, and it shows up here only through toString in log
     * lines; cancelJob cancels the collecting coroutine.
     */
    data class FlowJobHolder(val flow: Flow<WidgetRecord?>, val job: Job) {
        fun cancelJob() = job.cancel()
    }

    class RenameShortcutTask(val gameId: String, val newName: String) : ThreadUtils.Task<Boolean>() {
        override fun doInBackground(): Boolean {
            val records = AppDatabase.getInstance().desktopAppWidgetDao
                .getByCodeAndKey(AddWidgetRequestCode.GAME_SHORT_CUT.getCode(), gameId)
            records.forEach {
                val shortcutInfo = it.parseConfig(ShortcutInfo2::class.java)
                // A config that fails to parse, or that names another game, is left untouched even
                // though the query matched it.
                if (shortcutInfo != null && shortcutInfo.gameId == gameId) {
                    shortcutInfo.name = newName
                    val config = GsonUtils.toJson(shortcutInfo)
                    AppDatabase.getInstance().desktopAppWidgetDao
                        .updateConfig(config, it.appWidgetId)
                }
            }
            // Always true on completion, and any exception is routed to onFail.
            return true
        }

        override fun onSuccess(result: Boolean?) {
            Logger.log(StringPool.decode(""), StringPool.decode("") + result)
        }

        override fun onCancel() {
        }

        override fun onFail(t: Throwable?) {
            t?.printStackTrace()
            // Joins the exception message, gameId and newName with full-width commas, then writes
            // the text to the log and sends it as an analytics event.
            val error = StringPool.decode("") + (t?.message ?: "") + "，" + gameId + "，" + newName
            Logger.log(StringPool.decode(""), error)
            AnalyticsEvents.trackEvent(error)
        }
    }
}
