/*
 * Hands out MMKV stores by id and keeps each opened store in a map shared by both methods.
 * Repeated calls for the same id return the same instance.
 */
package com.lanmelor

import android.content.Context
import com.tencent.mmkv.MMKV

object MmkvManager {
  private val cache = mutableMapOf<String, MMKV>()
  
  /**
   * Initializes MMKV when no root directory is set, opens the store in multi-process mode, and
   * throws if MMKV returns null.
   */
  fun getInstance(context: Context, id: String = ObfuscatedStrings.decode("")): MMKV {
    if (MMKV.getRootDir() == null) {
      MMKV.initialize(context)
    }
    val mmkv = if (cache.containsKey(id)) cache[id]!! else MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE)?.also {
      cache[id] = it
    } ?: throw IllegalStateException(ObfuscatedStrings.decode(""))
    return mmkv
  }

  @Deprecated("this method is not savely", ReplaceWith("getInstance(context,id)"))
  fun getMmkvById(id: String = ObfuscatedStrings.decode("")): MMKV {
    // Skips initialization and opens in MMKV's default mode. Because the cache is shared,
    // whichever method opens an id first fixes the mode that later callers get.
    val mmkv = if (cache.containsKey(id)) cache[id]!! else MMKV.mmkvWithID(id)?.also {
      cache[id] = it
    } ?: throw IllegalStateException(ObfuscatedStrings.decode(""))
    return mmkv
  }
}
