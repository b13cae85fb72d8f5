/*
 * Prepares a game's offline package and its web-request interceptors, and downloads and unzips the
 * package when needed. requestGameSuccess reads the game's config, derives a version folder from
 * the template URL, and compares it with the stored database record. It then hands the listener an
 * InterceptorChain and either starts downloadOfflinePackage or reports completion at once. All
 * listener callbacks run on the Main dispatcher, and every path that reaches a final outcome ends
 * in onComplete. release cancels both the active download and the shared coroutine scope.
 */
package com.daltatix.yhyyb.game.bussiness.container

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ZipUtils
import com.lanmelor.CachingWebResourceLoader
import com.lanmelor.GameApp
import com.lanmelor.GameInfo
import com.lanmelor.GameLogger
import com.lanmelor.Interceptor
import com.lanmelor.InterceptorChain
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.OfflineResourceInterceptor
import com.lanmelor.ResourceInterceptor
import com.lanmelor.SensorsTracker2
import com.lanmelor.WordFilter
import com.lanmelor.DownloadTask
import com.daltatix.yhyyb.game.bussiness.db.GameBusinessDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.net.MalformedURLException
import java.net.URL

class GameProxyController {
    /**
     * Launched work switches to Main or IO itself. Once release cancels this scope, later launches
     * on it never run, so the controller cannot be reused.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Holds the running download so release can cancel it. It is cleared on completion, on error
     * and on pause.
     */
    private var downloadTask: DownloadTask? = null

    /**
     * In requestGameSuccess, onCreateWebRequestCall comes before onNeedDownloadOfflinePackage.
     * Progress and onComplete follow only when a download runs; otherwise onComplete follows
     * straight away.
     */
    interface DownloadListener {
        fun onNeedDownloadOfflinePackage(needDownload: Boolean)

        fun onCreateWebRequestCall(resourceInterceptor: ResourceInterceptor?)

        fun onDownloadOfflinePackageProgress(progress: Float)

        fun onComplete()
    }

    companion object {
        /**
         * 500 × 1024 × 1024 = 524,288,000 bytes, passed as the cache size limit for each game
         * version.
         */
        const val MAX_CACHE_BYTES = 500L * 1024 * 1024
        @JvmField
        val LOG_TAG = ObfuscatedStrings.decode("")
        @JvmField
        val URL_SEARCH = ObfuscatedStrings.decode("")
        @JvmField
        val URL_REPLACEMENT = ObfuscatedStrings.decode("")
        @JvmField
        val ZIP_SUFFIX = ObfuscatedStrings.decode("")
        @JvmField
        val UNZIP_SUFFIX = ObfuscatedStrings.decode("")
        /**
         * Entries loaded into each WordFilter built for the caching interceptor; being a set,
         * duplicate entries collapse into one.
         */
        private val WHITELIST = setOf(
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode("")
        )
    }

    /**
     * Creates the word filter for the cache, filled with the whitelist.
     */
    private fun createCacheConfig(): WordFilter {
        // A fresh filter is built on every call, so cache loaders never share one instance.
        return WordFilter().apply {
            addAllWords(WHITELIST)
        }
    }

    /**
     * Downloads the zip to offlineZipPath, then unzips it into offlineUnZipPath. It reports events
     * and progress, and calls listener.onComplete on success or error, but not on pause.
     */
    private fun downloadOfflinePackage(gameRequest: GameInfo, offlineZipPath: String, offlineUnZipPath: String, listener: GameProxyController.DownloadListener) {
        // A missing template becomes "". URL("") throws MalformedURLException, so normalizeUrl
        // hands "" straight back.
        val parseUrl = gameRequest.config?.template ?: ""
        val normalizedParseUrl = normalizeUrl(parseUrl)
        // String.replace swaps every occurrence of the search constant, not just the first.
        val cleanUrl = normalizedParseUrl.replace(URL_SEARCH, URL_REPLACEMENT)
        // Elapsed time is counted from before start(), so it includes any time the task spends
        // pending.
        val startTime = System.currentTimeMillis()

        downloadTask = DownloadTask(cleanUrl, offlineZipPath).setListener(object : com.lanmelor.DownloadListener {
            // completed
            public override fun onCompleted(task: DownloadTask?) {
                GameLogger.info(ObfuscatedStrings.decode(""))
                val endTime = System.currentTimeMillis()
                val elapsedTime = endTime - startTime

                GameLogger.reportEvent(
                    """${gameRequest.key}-${gameRequest.value}${ObfuscatedStrings.decode("")}$elapsedTime""".trimIndent()
                )

                // Unzipping, tracking and the listener calls run in one Main coroutine, so
                // onComplete waits until the unzip has finished.
                scope.launch(Dispatchers.Main) {
                    // The bar is set to 100 once the bytes have arrived, before the unzip begins.
                    listener.onDownloadOfflinePackageProgress(100.0f)

                    var errorMsg = ""
                    var unzipElapsedTime: Long = 0
                    // The unzip runs on IO and yields true or false. A failure leaves errorMsg
                    // holding the exception message, or "" if there is none.
                    val isUnzipSuccess = withContext(Dispatchers.IO) {
                        try {
                            val t3 = System.currentTimeMillis()
                            ZipUtils.unzipFile(offlineZipPath, offlineUnZipPath)
                            val t4 = System.currentTimeMillis()
                            // This is set only on success, which is why the unzip duration is
                            // added to the tracked properties only when isUnzipSuccess is true.
                            unzipElapsedTime = t4 - t3
                            GameLogger.info(
                                """${gameRequest.key}-${gameRequest.value}${ObfuscatedStrings.decode("")}$unzipElapsedTime""".trimIndent()
                            )
                            return@withContext true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            errorMsg = e.message ?: ""
                            return@withContext false
                        }
                    }

                    GameLogger.info(ObfuscatedStrings.decode("") + isUnzipSuccess)
                    val propertiesParams = JSONObject().apply {
                        if (isUnzipSuccess) {
                            put(ObfuscatedStrings.decode(""), unzipElapsedTime)
                        }
                        put(ObfuscatedStrings.decode(""), elapsedTime)
                        put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + isUnzipSuccess)
                        put(ObfuscatedStrings.decode(""), errorMsg)
                        put(ObfuscatedStrings.decode(""), gameRequest.key)
                        put(ObfuscatedStrings.decode(""), gameRequest.value)
                    }
                    SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), propertiesParams)

                    // The zip is deleted in a child coroutine that is not awaited, so onComplete
                    // may run before the file is gone.
                    launch(Dispatchers.IO) {
                        FileUtils.delete(offlineZipPath)
                    }

                    listener.onComplete()
                    // Clearing the task means a later release does not cancel a task that has
                    // already finished.
                    downloadTask = null
                }
            }

            // error
            public override fun onError(task: DownloadTask?, e: Throwable?) {
                // Failure reports its event and log on Main, then still calls onComplete, so the
                // caller continues without offline files.
                scope.launch(Dispatchers.Main) {

                    val errorMsg = e?.message ?: ""
                    val propertiesParams = JSONObject().apply {
                        put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        put(ObfuscatedStrings.decode(""), errorMsg)
                        put(ObfuscatedStrings.decode(""), gameRequest.key)
                        put(ObfuscatedStrings.decode(""), gameRequest.value)
                    }
                    SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), propertiesParams)

                    GameLogger.info(
                        """${gameRequest.key}-${gameRequest.value}${ObfuscatedStrings.decode("")}$errorMsg""".trimIndent()
                    )
                    listener.onComplete()
                    downloadTask = null
                }
            }

            // Logs the percentage reached and forgets the task
            public override fun onPaused(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {
                // The percentage is truncated to an integer: 512 of 1024 bytes logs 50. The
                // listener is not notified here.
                GameLogger.info(ObfuscatedStrings.decode("") + (soFarBytes * 100.0f / totalBytes).toInt())
                downloadTask = null
            }

            // progress
            public override fun onProgress(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {
                scope.launch(Dispatchers.Main) {
                    // Progress is on a 0–100 scale: 256 of 1024 bytes gives 25.0.
                    val progress = soFarBytes * 100.0f / totalBytes
                    GameLogger.info(ObfuscatedStrings.decode("") + progress)
                    listener.onDownloadOfflinePackageProgress(progress)
                }
            }

            public override fun onPending(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {
            }

            public override fun onStarted(task: DownloadTask?) {
            }
        })
        downloadTask?.start()
    }

    /**
     * Rebuilds a URL from its protocol, host, explicit port and path, leaving out query and fragment.
     */
    private fun normalizeUrl(urlString: String): String {
        try {
            val url = URL(urlString)
            val protocol = url.protocol
            val host = url.host
            val port = url.port
            val path = url.path ?: ObfuscatedStrings.decode("")
            val rebuiltUrl = if (port != -1) {
                URL(protocol, host, port, path)
            } else {
                URL(protocol, host, path)
            }
            return rebuiltUrl.toString()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            return urlString // Fallback to original if URL is malformed
        }
    }

    /**
     * Cancels the download first, then the scope, which also stops any pending Main or IO work
     * launched from it.
     */
    fun release() {
        downloadTask?.cancel()
        scope.cancel()
    }

    /**
     * Decides from the config flags and the stored record whether to download, builds the
     * interceptors, and gathers a diagnostic log in sb that is reported at the end.
     */
    fun requestGameSuccess(gameRequest: GameInfo, listener: GameProxyController.DownloadListener) {
        scope.launch(Dispatchers.Main) {
            val sb = StringBuilder()
            // A null config counts as both flags false, which leads to the early exit below.
            val enabled = gameRequest.config?.enabled ?: false
            val visible = gameRequest.config?.visible ?: false

            // Early exit if neither enabled nor visible
            if (!enabled && !visible) {
                listener.onNeedDownloadOfflinePackage(false)
                listener.onComplete()
                return@launch
            }

            sb.append("""${gameRequest.key}-${gameRequest.value}""").append("\n")
            sb.append(ObfuscatedStrings.decode("") + enabled + ObfuscatedStrings.decode("") + visible).append("\n")


            // --- Define Paths --- //
            val basePath = PathUtils.join(PathUtils.getInternalAppFilesPath(), ObfuscatedStrings.decode(""))
            // createOrExistsDir makes the directory if it is absent; let then returns the path
            // itself.
            val gameRootDir = PathUtils.join(basePath, gameRequest.key).let { FileUtils.createOrExistsDir(it); it }

            // With no template, the coroutine returns here without any listener callback or event
            // report.
            val parseUrl = gameRequest.config?.template ?: return@launch
            val normalizedParseUrl = normalizeUrl(parseUrl)
            sb.append(ObfuscatedStrings.decode("") + normalizedParseUrl).append("\n")
            // baseCurrentUrl is also the prefix that OfflineResourceInterceptor maps onto the
            // unzipped folder.
            val baseCurrentUrl = normalizedParseUrl.replace(ObfuscatedStrings.decode(""), "")
            // The version string is used as a folder name, so each distinct template URL gets its
            // own directory under gameRootDir.
            val gameVersion = baseCurrentUrl
                .replace(ObfuscatedStrings.decode(""), "")
                .replace(ObfuscatedStrings.decode(""), "")
                .replace(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            val gameThisVersionDir = PathUtils.join(gameRootDir, gameVersion).let { FileUtils.createOrExistsDir(it); it }
            val offlineZipPath = PathUtils.join(gameThisVersionDir, ObfuscatedStrings.decode(""))
            val offlineUnZipPath = PathUtils.join(gameThisVersionDir, ObfuscatedStrings.decode(""))
            sb.append(ObfuscatedStrings.decode("") + gameRootDir + ObfuscatedStrings.decode("") + baseCurrentUrl + ObfuscatedStrings.decode("") + gameVersion).append("\n")


            // --- 1: Determine Versions ---
            val dbOfflinePackagePo = withContext(Dispatchers.IO) {
                GameBusinessDatabase.INSTANCE.getGameOfflinePackageDao().findById(gameRequest.key)
            }

            // --- 2: Check Download Need ---
            // Download only if enabled is true AND one of the conditions is met
            var needDownload = false
            // First sighting: the record is stored even when enabled is false, so a later enable
            // finds a match and relies on the missing-folder check below.
            if (dbOfflinePackagePo == null) {
                needDownload = enabled
                sb.append(ObfuscatedStrings.decode(""))
                withContext(Dispatchers.IO) {
                    GameBusinessDatabase.INSTANCE.getGameOfflinePackageDao().insert(
                        GameApp(
                            gameAppId = gameRequest.key,
                            gameAppName = gameRequest.value,
                            indexUrl = normalizedParseUrl,
                            thisVersionFolderName = gameVersion
                        )
                    )
                }
            } else if (dbOfflinePackagePo.indexUrl != normalizedParseUrl) {
                // The URL changed, so the old version folder's contents are emptied asynchronously
                // and the record is moved to the new URL and folder.
                needDownload = enabled
                sb.append(ObfuscatedStrings.decode("") + dbOfflinePackagePo.indexUrl + ObfuscatedStrings.decode(""))
                val oldVersionDir = PathUtils.join(gameRootDir, dbOfflinePackagePo.thisVersionFolderName)
                launch(Dispatchers.IO) {
                    FileUtils.deleteAllInDir(oldVersionDir)
                }
                withContext(Dispatchers.IO) {
                    GameBusinessDatabase.INSTANCE.getGameOfflinePackageDao().updateFields(
                        key = gameRequest.key,
                        indexUrl = normalizedParseUrl,
                        versionFolderName = gameVersion
                    )
                }
            } else if (!FileUtils.isFileExists(offlineUnZipPath)) {
                // The record matches but no unzipped files exist, for example after a failed
                // unzip, so the package is fetched again.
                needDownload = enabled
                sb.append(ObfuscatedStrings.decode(""))
            }

            // Order matters: offline files are tried before the caching loader when both flags are
            // set.
            val interceptors = mutableListOf<Interceptor>()

            // Add offline resource interceptor if enabled
            if (enabled) {
                interceptors.add(
                    OfflineResourceInterceptor(baseCurrentUrl, offlineUnZipPath)
                )
            }

            // Add caching interceptor if visible
            if (visible) {
                // The cache sits inside the version folder, so it is emptied along with the old
                // version when the URL changes.
                val cacheDir = PathUtils.join(gameThisVersionDir, ObfuscatedStrings.decode("")).apply { FileUtils.createOrExistsDir(this) }
                interceptors.add(
                    CachingWebResourceLoader(
                        cacheDirectory = File(cacheDir),
                        cacheSize = MAX_CACHE_BYTES,
                        cacheChecker = createCacheConfig()
                    )
                )
            }

            // Only hand over a chain when at least one interceptor was added
            if (interceptors.isNotEmpty()) {
                // With neither flag set the method has already returned, so this check only guards
                // against an empty list.
                listener.onCreateWebRequestCall(InterceptorChain(interceptors))
            }

            // --- 3: Conditionally trigger download based on the flag ---
            if (needDownload) {
                listener.onNeedDownloadOfflinePackage(true)
                downloadOfflinePackage(gameRequest, offlineZipPath, offlineUnZipPath, listener)
            } else {
                listener.onNeedDownloadOfflinePackage(false)
                listener.onComplete()
            }
            // Reported after the callbacks; a started download carries on asynchronously after
            // this point.
            GameLogger.reportEvent(sb.toString())
        }
    }
}
