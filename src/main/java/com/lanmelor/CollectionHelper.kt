/*
 * A contains that tolerates nulls: a null item or a null collection gives false.
 */
package com.lanmelor

object CollectionHelper {
    @JvmStatic
    fun <T> contains(collection: Collection<T>?, item: T?): Boolean =
        item != null && collection?.contains(item) == true
}
