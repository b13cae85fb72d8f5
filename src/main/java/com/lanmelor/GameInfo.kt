/*
 * Models a game, made of an app id and a name, with an optional task configuration, and turns
 * org.json objects into that configuration and its nested position, VIP, rank and page records.
 * Each nested type exposes a PARSER alias to a parser object. Each parse returns null for a null
 * object and otherwise reads every field with an opt call and a fallback value, so missing keys
 * give defaults instead of exceptions. TaskConfig.ConfigParser drives the tree: it calls the
 * Position, RankState and VipState parsers, and RankState's parser in turn calls RankItem's.
 * GameInfo's own status and vipState read through config and fall back to defaults while it is
 * absent.
 */
package com.lanmelor

import org.json.JSONObject

data class GameInfo(
    val gameAppId: String,
    val gameName: String,
    var config: TaskConfig? = null
) {
    /**
     * These are read-only aliases of gameAppId and gameName, giving the pair the key and value
     * shape that the factory methods take.
     */
    val key: String get() = gameAppId
    val value: String get() = gameName

    companion object {
        /**
         * FACTORY is the same object as the nested Factory, which holds no state.
         */
        val FACTORY = Factory

        object Factory {
            /**
             * Builds a GameInfo with no config, so status reads 2 and vipState gives a default
             * VipState until a config is set.
             */
            fun create(key: String, value: String): GameInfo {
                return GameInfo(key, value)
            }

            /**
             * Sets config after construction, through apply, because config is not a constructor
             * argument of the factory call. The title is the key, the hint is the value and the
             * template is the given text, with ratio 0.1, weight 5.0, no positions and mode 0.
             * Mode 0 makes isDefaultMode false, and every other field, such as retries 2, keeps
             * its TaskConfig default.
             */
            fun createWithTemplate(key: String, value: String, template: String): GameInfo {
                return GameInfo(key, value).apply {
                    config = TaskConfig(
                        title = key,
                        template = template,
                        hint = value,
                        ratio = 0.1,
                        weight = 5.0,
                        items = emptyList(),
                        iconUrl = ObfuscatedStrings.decode(""),
                        mode = 0
                    )
                }
            }
        }
    }

    /**
     * Without a config this is 2. TaskConfig also defaults retries to 2, so a GameInfo from either
     * factory method reads 2 either way.
     */
    val status: Int get() = config?.retries ?: 2
    /**
     * When config or its vipState is null, each call builds a fresh VipState(). Changes made to
     * that returned object are therefore not kept on this GameInfo.
     */
    val vipState: VipState get() = config?.vipState ?: VipState()

    /**
     * Holds every task setting that ConfigParser reads. Every field except ratio has a default, so
     * code that builds one by hand must pass a ratio. All fields are val, so changing a setting
     * needs copy.
     */
    data class TaskConfig(
        val sortIndex: Int = -1,
        val title: String = "",
        val items: List<GameInfo.Position> = emptyList(),
        val ratio: Double,
        val template: String = "",
        val prefix: String = "",
        val suffix: String = "",
        val hint: String = "",
        val color: String = "",
        val weight: Double = 0.0,
        val iconUrl: String = "",
        val label: String = "",
        val mode: Int = 0,
        val level: Int = 0,
        val enabled: Boolean = false,
        val visible: Boolean = false,
        val locked: Boolean = false,
        val score: Int = 0,
        val retries: Int = 2,
        val silent: Boolean = false,
        val autoPlay: Boolean = false,
        val display: TaskProgress = TaskProgress(),
        val layout: RedBagTask = RedBagTask(),
        val reward: AdConfig.TaskInfo? = null,
        val rankInfo: RankState? = null,
        val rate: Double = 0.0,
        val note: String = "",
        val repeatable: Boolean = false,
        val durationMs: Long = 180000L,
        val deadlineMs: Long = 0L,
        val expired: Boolean = false,
        val extra: String = "",
        val vipState: VipState? = null,
        val hidden: Boolean = false,
        val interactive: Boolean = false,
        val settings: ProgressConfig = ProgressConfig(),
        val version: Int = 0
    ) {
        // This is true only for mode 1. The parser and createWithTemplate both default mode to 0,
        // which gives false.
        val isDefaultMode: Boolean get() = mode == 1

        // Fills the template with a fixed parameter, plus the settings name when interactive and applicable
        fun render(): String {
            // The map is built fresh on each call, so rendering leaves the config unchanged.
            val ctx = hashMapOf<String, String>(
                ObfuscatedStrings.decode("") to ObfuscatedStrings.decode("")
            )

            // All three conditions must hold. For example, interactive true and
            // settings.isHighPriority true with settings.enabled also true leaves the name out.
            if (interactive && settings.isHighPriority && !settings.enabled) {
                ctx[ObfuscatedStrings.decode("")] = settings.name
            }

            return TemplateFormatter.format(template, ctx)
        }

        companion object {
            /**
             * PARSER is an alias of ConfigParser, matching the PARSER alias on the other nested
             * types.
             */
            val PARSER = ConfigParser
        }

        object ConfigParser {
            /**
             * Returns null only for a null object. Any non-null object, even an empty one, yields
             * a TaskConfig carrying the fallbacks below.
             */
            fun parse(json: JSONObject?): TaskConfig? {
                if (json == null) return null

                // When its key is missing, sortIndex falls back to -1 and each text field falls
                // back to an empty string.
                val sortIndex = json.optInt(ObfuscatedStrings.decode(""), -1)
                val title = json.optString(ObfuscatedStrings.decode(""), "")
                val template = json.optString(ObfuscatedStrings.decode(""), "")
                val prefix = json.optString(ObfuscatedStrings.decode(""), "")
                val suffix = json.optString(ObfuscatedStrings.decode(""), "")
                val hint = json.optString(ObfuscatedStrings.decode(""), "")
                val color = json.optString(ObfuscatedStrings.decode(""), "")

                val positionsArray = json.optJSONArray(ObfuscatedStrings.decode(""))
                // A missing or empty array gives emptyList. Otherwise an entry that is not a JSON
                // object makes optJSONObject return null, Position's parser then returns null, and
                // the entry is skipped. So a three-entry array holding one number yields two
                // positions.
                val items = if (positionsArray != null && positionsArray.length() > 0) {
                    val positions = mutableListOf<GameInfo.Position>()
                    for (i in 0 until positionsArray.length()) {
                        GameInfo.Position.PARSER.parse(positionsArray.optJSONObject(i))?.let {
                            positions.add(it)
                        }
                    }
                    positions
                } else {
                    emptyList()
                }

                // ratio falls back to 0.5 here. createWithTemplate uses 0.1 and the constructor
                // has no default, so the ratio a config ends up with depends on how it was made.
                val ratio = json.optDouble(ObfuscatedStrings.decode(""), 0.5)
                val weight = json.optDouble(ObfuscatedStrings.decode(""), 0.0)
                val iconUrl = json.optString(ObfuscatedStrings.decode(""), "")
                // The isNull check turns an explicit JSON null into an empty string, because
                // org.json's optString can return the text "null" for such a value. The same guard
                // is used for note, endActivityReward, headPortrait and nickName.
                val label = if (json.isNull(ObfuscatedStrings.decode(""))) "" else json.optString(ObfuscatedStrings.decode(""), "")
                val mode = json.optInt(ObfuscatedStrings.decode(""), 0)
                val level = json.optInt(ObfuscatedStrings.decode(""), 0)
                val enabled = json.optBoolean(ObfuscatedStrings.decode(""), false)
                val visible = json.optBoolean(ObfuscatedStrings.decode(""), false)
                val locked = json.optBoolean(ObfuscatedStrings.decode(""), false)
                val score = json.optInt(ObfuscatedStrings.decode(""), 0)
                // retries defaults to 2, the same value that GameInfo.status uses when there is no
                // config.
                val retries = json.optInt(ObfuscatedStrings.decode(""), 2)
                val silent = json.optBoolean(ObfuscatedStrings.decode(""), false)
                val autoPlay = json.optBoolean(ObfuscatedStrings.decode(""), false)

                // displayType is read once and passed to both the progress parser and the layout
                // parser, so both read their objects under the same type.
                val displayType = json.optInt(ObfuscatedStrings.decode(""), 0)
                // Here, and for layout below, a null parser result is replaced by a default
                // instance, so display and layout are never null.
                val display = TaskProgress.fromJson(
                    json.optJSONObject(ObfuscatedStrings.decode("")),
                    displayType
                ) ?: TaskProgress()

                val layout = RedBagTask.parse(
                    json.optJSONObject(ObfuscatedStrings.decode("")),
                    displayType
                ) ?: RedBagTask()

                val rewardJson = json.optJSONObject(ObfuscatedStrings.decode(""))
                // reward stays null when the object is absent. When it is present, its id falls
                // back to -1 and both texts fall back to empty strings.
                val reward = if (rewardJson != null) {
                    AdConfig.TaskInfo(
                        id = rewardJson.optInt(ObfuscatedStrings.decode(""), -1),
                        taskValue = rewardJson.optString(ObfuscatedStrings.decode(""), ""),
                        taskKey = rewardJson.optString(ObfuscatedStrings.decode(""), "")
                    )
                } else {
                    null
                }

                // rankInfo has no fallback: a missing object leaves it null, unlike display,
                // layout and settings.
                val rankInfo = RankState.PARSER.parse(json.optJSONObject(ObfuscatedStrings.decode("")))
                val rate = json.optDouble(ObfuscatedStrings.decode(""), 0.0)
                val note = if (json.isNull(ObfuscatedStrings.decode(""))) "" else json.optString(ObfuscatedStrings.decode(""), "")
                val repeatable = json.optBoolean(ObfuscatedStrings.decode(""), false)
                // durationMs falls back to 180000 ms, which is 3 minutes, the same as the
                // constructor default.
                val durationMs = json.optLong(ObfuscatedStrings.decode(""), 180000L)
                val deadlineMs = json.optLong(ObfuscatedStrings.decode(""), 0L)
                val expired = json.optBoolean(ObfuscatedStrings.decode(""), false)
                val extra = json.optString(ObfuscatedStrings.decode(""), "")

                val vipJson = json.optJSONObject(ObfuscatedStrings.decode(""))
                // vipState stays null when absent, which makes GameInfo.vipState hand out a
                // default VipState.
                val vipState = if (vipJson != null) VipState.PARSER.parse(vipJson) else null

                val hidden = json.optBoolean(ObfuscatedStrings.decode(""), false)
                val interactive = json.optBoolean(ObfuscatedStrings.decode(""), false)
                // settings falls back to a default ProgressConfig, so render can read it without a
                // null check.
                val settings = ProgressConfig.parse(json.optJSONObject(ObfuscatedStrings.decode("")))
                    ?: ProgressConfig()
                val version = json.optInt(ObfuscatedStrings.decode(""), 0)

                // Every parsed value is passed by name, so reordering the constructor's fields
                // cannot shift values between them.
                return TaskConfig(
                    sortIndex = sortIndex,
                    title = title,
                    items = items,
                    ratio = ratio,
                    template = template,
                    prefix = prefix,
                    suffix = suffix,
                    hint = hint,
                    color = color,
                    weight = weight,
                    iconUrl = iconUrl,
                    label = label,
                    mode = mode,
                    level = level,
                    enabled = enabled,
                    visible = visible,
                    locked = locked,
                    score = score,
                    retries = retries,
                    silent = silent,
                    autoPlay = autoPlay,
                    display = display,
                    layout = layout,
                    reward = reward,
                    rankInfo = rankInfo,
                    rate = rate,
                    note = note,
                    repeatable = repeatable,
                    durationMs = durationMs,
                    deadlineMs = deadlineMs,
                    expired = expired,
                    extra = extra,
                    vipState = vipState,
                    hidden = hidden,
                    interactive = interactive,
                    settings = settings,
                    version = version
                )
            }
        }
    }

    /**
     * Pairs two position strings. ConfigParser collects these into TaskConfig.items.
     */
    data class Position(
        val cpPosition: String,
        val wzPosition: String
    ) {
        companion object {
            val PARSER = PositionParser
        }

        object PositionParser {
            fun parse(json: JSONObject?): GameInfo.Position? {
                if (json == null) return null
                // Missing keys give empty strings rather than null, so a Position built from an
                // empty object has two blank fields.
                return GameInfo.Position(
                    cpPosition = json.optString(ObfuscatedStrings.decode(""), ""),
                    wzPosition = json.optString(ObfuscatedStrings.decode(""), "")
                )
            }
        }
    }

    /**
     * Unlike the other records here, VipState's fields are var, so any holder of a shared instance
     * can change it in place.
     */
    data class VipState(
        var remainFreeAdTime: Long = 0L,
        var vip: Boolean = false,
        var leftTime: Long = 0L,
        var vipType: Int = 0
    ) {
        companion object {
            val PARSER = VipStateParser
        }

        object VipStateParser {
            fun parse(json: JSONObject?): VipState? {
                if (json == null) return null
                // The two longs and vipType fall back to 0 and vip falls back to false, which
                // equals a default VipState().
                return VipState(
                    remainFreeAdTime = json.optLong(ObfuscatedStrings.decode(""), 0L),
                    vip = json.optBoolean(ObfuscatedStrings.decode(""), false),
                    leftTime = json.optLong(ObfuscatedStrings.decode(""), 0L),
                    vipType = json.optInt(ObfuscatedStrings.decode(""), 0)
                )
            }
        }

        /**
         * The named vipType values are 0 for none, 1 for monthly and 2 for yearly. 0 is also the
         * default vipType, so an unparsed state reads as TYPE_NONE.
         */
        object VipTypes {
            const val TYPE_NONE = 0
            const val TYPE_MONTHLY = 1
            const val TYPE_YEARLY = 2
        }
    }

    data class RankState(
        val activeStatus: Int = 0,
        val currentRank: Int = 0,
        val rankOffset: Int = 0,
        val endActivityReward: String = "",
        val showEndActivityWindow: Boolean = false,
        val rankListRespList: List<RankItem> = emptyList()
    ) {
        /**
         * Each check compares against one value (2, 0 or 1). Any other activeStatus, such as 3,
         * makes all three false, and the parser's fallback of 0 reads as not started.
         */
        val isActive: Boolean get() = activeStatus == 2
        val isNotStarted: Boolean get() = activeStatus == 0
        val isRunning: Boolean get() = activeStatus == 1

        companion object {
            val PARSER = RankParser
        }

        object RankParser {
            fun parse(json: JSONObject?): RankState? {
                if (json == null) return null

                val activeStatus = json.optInt(ObfuscatedStrings.decode(""), 0)
                val currentRank = json.optInt(ObfuscatedStrings.decode(""), 0)
                val rankOffset = json.optInt(ObfuscatedStrings.decode(""), 0)
                val endActivityReward = if (json.isNull(ObfuscatedStrings.decode(""))) "" else json.optString(ObfuscatedStrings.decode(""), "")
                val showEndActivityWindow = json.optBoolean(ObfuscatedStrings.decode(""), false)

                val rankListArray = json.optJSONArray(ObfuscatedStrings.decode(""))
                val rankList = mutableListOf<RankItem>()

                // A missing or empty array leaves an empty list, never null. Entries that are not
                // objects are skipped, as with ConfigParser's positions.
                if (rankListArray != null && rankListArray.length() > 0) {
                    for (i in 0 until rankListArray.length()) {
                        RankItem.PARSER.parse(rankListArray.optJSONObject(i))?.let {
                            rankList.add(it)
                        }
                    }
                }

                return RankState(
                    activeStatus = activeStatus,
                    currentRank = currentRank,
                    rankOffset = rankOffset,
                    endActivityReward = endActivityReward,
                    showEndActivityWindow = showEndActivityWindow,
                    rankListRespList = rankList
                )
            }
        }
    }

    /**
     * One entry of RankState.rankListRespList, built by RankItemParser.
     */
    data class RankItem(
        val checkpoint: Int = 0,
        val headPortrait: String = "",
        val nickName: String = "",
        val rank: Int = 0,
        val userSelf: Boolean = false
    ) {
        companion object {
            val PARSER = RankItemParser
        }

        object RankItemParser {
            fun parse(json: JSONObject?): RankItem? {
                if (json == null) return null
                // Numbers fall back to 0, texts fall back to empty strings with the same
                // explicit-null guard as label, and userSelf falls back to false.
                return RankItem(
                    checkpoint = json.optInt(ObfuscatedStrings.decode(""), 0),
                    headPortrait = if (json.isNull(ObfuscatedStrings.decode(""))) "" else json.optString(ObfuscatedStrings.decode(""), ""),
                    nickName = if (json.isNull(ObfuscatedStrings.decode(""))) "" else json.optString(ObfuscatedStrings.decode(""), ""),
                    rank = json.optInt(ObfuscatedStrings.decode(""), 0),
                    userSelf = json.optBoolean(ObfuscatedStrings.decode(""), false)
                )
            }
        }
    }

    /** 上报定位后服务端返回的页面信息，原样保留 */
    data class PageMeta(
        val data: JSONObject
    ) {
        companion object {
            val PARSER = PageMetaParser
        }

        object PageMetaParser {
            fun parse(json: JSONObject?): PageMeta? {
                if (json == null) return null
                // Wraps the given JSONObject itself rather than a copy, so later changes to that
                // object show through PageMeta.data.
                return PageMeta(json)
            }
        }
    }
}
