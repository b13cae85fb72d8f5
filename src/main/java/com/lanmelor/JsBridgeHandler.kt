/*
 * Base class whose open hooks all do nothing or return a fixed default (false from
 * shouldIntercept, null from provideExtraPayload), so subclasses override only the callbacks they
 * need.
 */
package com.lanmelor

import org.json.JSONObject

/**
 * 各回调的默认实现，子类按需覆盖。
 */
abstract class JsBridgeHandler {
    /**
     * 默认返回 false。
     */
    open fun shouldIntercept(flag: Boolean): Boolean {
        return false
    }

    /**
     * 默认不做处理。
     */
    open fun onMessage(payload: String) {
    }

    /**
     * 默认不做处理。
     */
    open fun onProgress(progress: Double) {
    }

    /**
     * 默认不做处理。
     */
    open fun onVisibilityChanged(visible: Boolean) {
    }

    /**
     * 默认返回 null。
     */
    open fun provideExtraPayload(): JSONObject? {
        return null
    }
}
