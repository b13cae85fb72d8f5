/*
 * Holds one popup entry read from a JSONObject, with hand-written componentN, copy, toString,
 * equals and hashCode in the style of a data class. parse reads every field with optional getters,
 * so missing or mistyped keys fall back to defaults. It builds nested Props and RedBag values from
 * sub-objects and keeps only grid rows with at least four numbers. copy passes the grid arrays and
 * the extra JSONObject along by reference, so mutable state can be shared between copies.
 */
package com.lanmelor

import org.json.JSONObject

class PopupItem(
    val title: String = "",
    val subtitle: String = "",
    val level: Int = 0,
    val iconUrl: String = "",
    val label: String = "",
    val imageUrl: String = "",
    val rank: Int = 0,
    val frame: Props? = null,
    val overlay: RedBag? = null,
    val grid: Array<Array<Double>> = emptyArray(),
    val extra: JSONObject = JSONObject()
) {

    companion object Parser {
        @JvmField
        val EMPTY_TEXT: String = fi2.a("")
        @JvmField
        val EMPTY_LABEL: String = fi2.a("")
        @JvmField
        val EMPTY_HINT: String = fi2.a("")
        fun parse(json: JSONObject?): PopupItem? {
            // A null input gives null rather than an empty item.
            if (json == null) return null
            // isNull is true for both a missing key and an explicit JSON null, so either case
            // gives the empty default.
            val title = if (json.isNull(fi2.a(""))) "" else json.optString(fi2.a(""), "")
            val subtitle = if (json.isNull(fi2.a(""))) "" else json.optString(fi2.a(""), "")
            val iconUrl = if (json.isNull(fi2.a(""))) "" else json.optString(fi2.a(""), "")
            // Unlike the other strings, label falls back to a newline rather than an empty string.
            val label = if (json.isNull(fi2.a(""))) "\n" else json.optString(fi2.a(""), "\n")
            val imageUrl = if (json.isNull(fi2.a(""))) "" else json.optString(fi2.a(""), "")
            // optInt gives 0 when the key is absent or not numeric.
            val rank = json.optInt(fi2.a(""), 0)
            val level = json.optInt(fi2.a(""), 0)
            // fromJson runs only when the value is a JSON object; anything else leaves frame null,
            // and overlay below works the same way.
            val frame = json.optJSONObject(fi2.a(""))?.let { Props.fromJson(it) }
            val overlay = json.optJSONObject(fi2.a(""))?.let { RedBag.fromJson(it) }
            // For example, [[1,2,3,4],[5,6],"x"] yields one row: the two-value row is dropped, and
            // "x" is not an array, so it becomes an empty list and is dropped too.
            val grid = json.optJSONArray(fi2.a(""))?.let { array ->
                val rows = mutableListOf<Array<Double>>()
                val rowCount = array.length()
                repeat(rowCount) { rowIndex ->
                    val row = array.optJSONArray(rowIndex)
                        ?.let { values ->
                            val col = mutableListOf<Double>()
                            val len = values.length()
                            // Non-numeric entries become 0.0 but still count toward the row
                            // length, so ["a",2,3,4] is kept as [0.0,2,3,4].
                            repeat(len) { colIndex ->
                                col.add(values.optDouble(colIndex, 0.0))
                            }
                            col
                        } ?: emptyList<Double>()
                    // rows with fewer than four values are skipped
                    if (row.size >= 4) {
                        rows.add(row.toTypedArray())
                    }
                }
                rows.toTypedArray()
            } ?: emptyArray()
            // extra is never null; a missing or non-object value gives a fresh empty object.
            val extra = json.optJSONObject(fi2.a("")) ?: JSONObject()
            return PopupItem(
                title = title,
                subtitle = subtitle,
                level = level,
                iconUrl = iconUrl,
                label = label,
                imageUrl = imageUrl,
                rank = rank,
                frame = frame,
                overlay = overlay,
                grid = grid,
                extra = extra
            )
        }
    }

    /**
     * Returns null when the key is absent from extra.
     */
    fun optExtra(key: String): Any? = extra.opt(key)

    object LayoutTypes {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
        const val TYPE_FOUR = 4
    }

    /**
     * Components follow constructor order, so destructuring matches parameter positions.
     */
    operator fun component1(): String = title
    operator fun component2(): String = subtitle
    operator fun component3(): Int = level
    operator fun component4(): String = iconUrl
    operator fun component5(): String = label
    operator fun component6(): String = imageUrl
    operator fun component7(): Int = rank
    operator fun component8(): Props? = frame
    operator fun component9(): RedBag? = overlay
    operator fun component10(): Array<Array<Double>> = grid
    operator fun component11(): JSONObject = extra

    /**
     * Unreplaced grid and extra arguments are the same instances as the original's, so mutating
     * them affects both items.
     */
    fun copy(
        title: String = this.title,
        subtitle: String = this.subtitle,
        level: Int = this.level,
        iconUrl: String = this.iconUrl,
        label: String = this.label,
        imageUrl: String = this.imageUrl,
        rank: Int = this.rank,
        frame: Props? = this.frame,
        overlay: RedBag? = this.overlay,
        grid: Array<Array<Double>> = this.grid,
        extra: JSONObject = this.extra
    ): PopupItem {
        return PopupItem(
            title = title,
            subtitle = subtitle,
            level = level,
            iconUrl = iconUrl,
            label = label,
            imageUrl = imageUrl,
            rank = rank,
            frame = frame,
            overlay = overlay,
            grid = grid,
            extra = extra
        )
    }

    /**
     * grid is printed with contentToString, which expands only the outer array.
     */
    override fun toString(): String {
        return fi2.a("") + title + fi2.a("") + subtitle +
            fi2.a("") + level + fi2.a("") + iconUrl +
            fi2.a("") + label + fi2.a("") + imageUrl + fi2.a("") + rank +
            fi2.a("") + frame + fi2.a("") + overlay +
            fi2.a("") + grid.contentToString() + fi2.a("") + extra + ")"
    }

    /**
     * Uses the same seven fields as equals, so equal items hash equally; grid is hashed by its
     * values through contentDeepHashCode.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + rank
        result = 31 * result + (frame?.hashCode() ?: 0)
        result = 31 * result + (overlay?.hashCode() ?: 0)
        result = 31 * result + grid.contentDeepHashCode()
        result = 31 * result + extra.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so subclasses never compare equal, and a null other
        // gives a null class and returns false.
        if (this::class != other?.let { it::class }) return false
        other as PopupItem
        // subtitle, level, iconUrl and label are not compared, so items that differ only in those
        // fields are equal.
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (rank != other.rank) return false
        if (frame != other.frame) return false
        if (overlay != other.overlay) return false
        // contentDeepEquals compares row values, so two separately parsed identical grids are
        // equal.
        if (!grid.contentDeepEquals(other.grid)) return false
        if (extra != other.extra) return false
        return true
    }
}
