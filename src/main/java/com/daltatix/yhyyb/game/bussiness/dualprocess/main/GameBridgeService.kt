/*
 * Runs as a bound service that lets callers drive a game container by its id. Each binder call
 * looks up the Koin scope named by that id and takes the GameContainerBridgeInterfaceProxy from
 * it. It then either calls one of the proxy's lifecycle methods or finds a method by name through
 * reflection and passes it the parsed JSON params. Results come back as strings: call delivers
 * them later through a ResultCallback into the caller's ProgressCallback, and query returns them
 * directly. Creating the service also starts the controller that binds to
 * GameProcessManagerService.
 */
package com.daltatix.yhyyb.game.bussiness.dualprocess.main

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.lanmelor.GameLogger
import com.lanmelor.JsCallback
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.ProgressCallback
import com.lanmelor.RemoteService
import com.daltatix.yhyyb.game.bussiness.container.GameContainerBridgeInterfaceProxy
import org.json.JSONObject
import org.koin.android.ext.android.getKoin

class GameBridgeService : Service() {

    companion object BridgeServiceCompanion {
        /**
         * Names of bridge methods whose results are intermediate progress. ResultCallback sends
         * their output to setProgressData, and any other method's output goes to complete.
         */
        private val progressMethods = listOf(
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode("")
        )
    }

    /**
     * onBind returns this one stub every time, so all connected clients share it.
     */
    private val binder = BridgeStub()

    private inner class BridgeStub : RemoteService.Stub() {

        // Handed to the reflected bridge method as its JsCallback. It keeps the method name and
        // raw params only to choose the delivery route and to log the exchange.
        inner class ResultCallback(
            private val methodName: String,
            private val progressCallback: ProgressCallback?,
            private val params: String
        ) : JsCallback {

            override fun callback(jsonObject: JSONObject) {
                try {
                    val json = jsonObject.toString()
                    // A method listed in progressMethods reports through setProgressData, and any
                    // other method reports through complete. With a null progressCallback nothing
                    // is delivered, but the result is still logged.
                    if (progressMethods.contains(methodName)) {
                        // 进度回调
                        progressCallback?.setProgressData(json)
                    } else {
                        // 完成回调
                        progressCallback?.complete(json)
                    }
                    GameLogger.info(
                        ObfuscatedStrings.decode("") + methodName + ObfuscatedStrings.decode("") + params +
                            ObfuscatedStrings.decode("") + json
                    )
                } catch (e: Exception) {
                    // Failures while forwarding or logging are printed and dropped here, so the
                    // bridge method that called back never sees them.
                    e.printStackTrace()
                }
            }
        }

        // Fire-and-forget dispatch: if any argument is null, nothing happens and the callback is
        // never used. Example: containerId "c1", funcNames "foo" and params "{}" find scope c1,
        // then a declared method foo(JSONObject, JsCallback) on the proxy's runtime class, and
        // call it.
        override fun call(
            containerId: String?,
            funcNames: String?,
            params: String?,
            callback: ProgressCallback?
        ) {
            if (containerId != null && funcNames != null && params != null) {
                try {
                    // A missing scope means the container is not active, and the call then
                    // silently does nothing.
                    val injectScope = getKoin().getScopeOrNull(containerId)
                    val bridge =
                        injectScope?.get<GameContainerBridgeInterfaceProxy>(GameContainerBridgeInterfaceProxy::class)
                    if (bridge != null) {
                        // params must be JSON object text. Malformed text throws JSONException,
                        // which lands in the catch below, so the callback is never invoked.
                        val paramObject = JSONObject(params)
                        val jsCallback = ResultCallback(funcNames, callback, params)
                        // 使用反射的时候将私有访问权设置为true
                        val declaredMethod = bridge::class.java.getDeclaredMethod(
                            funcNames,
                            JSONObject::class.java,
                            JsCallback::class.java
                        ).apply { isAccessible = true }
                        // getDeclaredMethod searches only the proxy's own runtime class, with
                        // exactly the (JSONObject, JsCallback) signature, so an inherited method
                        // or another signature throws NoSuchMethodException. isAccessible lets
                        // private methods be called. Exceptions from the target arrive wrapped in
                        // InvocationTargetException and are printed by the catch.
                        declaredMethod.invoke(bridge, paramObject, jsCallback)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Synchronous counterpart of call: the named method takes only a JSONObject, and its
        // return value becomes the string handed back. Null arguments, a missing scope or bridge,
        // or any failure all yield null.
        override fun query(containerId: String?, funcNames: String?, params: String?): String? {
            if (containerId != null && funcNames != null && params != null) {
                var queryResult: String? = null
                try {
                    val injectScope = getKoin().getScopeOrNull(containerId)
                    val bridge =
                        injectScope?.get<GameContainerBridgeInterfaceProxy>(GameContainerBridgeInterfaceProxy::class)
                    if (bridge != null) {
                        val paramObject = JSONObject(params)
                        // 使用反射的时候将私有访问权设置为true
                        val declaredMethod = bridge::class.java.getDeclaredMethod(
                            funcNames,
                            JSONObject::class.java,
                        ).apply { isAccessible = true }
                        val result = declaredMethod.invoke(bridge, paramObject)

                        // A Boolean becomes one of two fixed strings, a String passes through,
                        // null stays null and anything else uses toString, so an Int 3 returns
                        // "3".
                        queryResult = when (result) {
                            is Boolean -> ObfuscatedStrings.decode(if (result) "" else "")
                            is String -> result
                            null -> null
                            else -> result.toString()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Logged after the try, so failed lookups are recorded too, with a null result.
                GameLogger.info(
                    ObfuscatedStrings.decode("") + funcNames + ObfuscatedStrings.decode("") + params +
                        ObfuscatedStrings.decode("") + queryResult
                )
                return queryResult
            }
            return null
        }

        // Asks the container's bridge to register. A missing scope is skipped, and errors are
        // printed instead of being passed to the client.
        override fun register(containerId: String?) {
            if (containerId != null) {
                try {
                    val injectScope = getKoin().getScopeOrNull(containerId)
                    val bridge =
                        injectScope?.get<GameContainerBridgeInterfaceProxy>(GameContainerBridgeInterfaceProxy::class)
                    bridge?.register()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun unregister(containerId: String?) {
            if (containerId != null) {
                val injectScope = getKoin().getScopeOrNull(containerId)
                // Clears the container's bridge state, and does nothing if no scope exists for the
                // id.
                injectScope?.get<GameContainerBridgeInterfaceProxy>(GameContainerBridgeInterfaceProxy::class)
                    ?.clear()
            }
        }

        override fun isActive(containerId: String?): Boolean {
            if (containerId != null) {
                val injectScope = getKoin().getScopeOrNull(containerId)
                // Active only means that a Koin scope with this id still exists. It does not check
                // that the scope holds a bridge.
                return injectScope != null
            }
            return false
        }

        override fun cancel(containerId: String?) {
            if (containerId != null) {
                val injectScope = getKoin().getScopeOrNull(containerId)
                // Cancels through the container's bridge. A missing scope or bridge makes this a
                // no-op.
                injectScope?.get<GameContainerBridgeInterfaceProxy>(GameContainerBridgeInterfaceProxy::class)
                    ?.cancel()
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Each creation of the service asks the shared controller to bind to
        // GameProcessManagerService and subscribe to option changes, using this service as the
        // context.
        GameBridgeServiceController.instance.initialize(this)
    }
}
