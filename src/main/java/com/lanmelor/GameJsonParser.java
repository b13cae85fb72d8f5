/*
 * Turns server JSON objects into plain model objects. Every parse method returns null for null
 * input and otherwise fills a new model through opt lookups, so a missing or mismatched key falls
 * back to 0, "" or false instead of throwing. Nested arrays are handled element by element by the
 * other methods, and null results are skipped: sections hold tags, pages and recommend lists hold
 * game items, and game items and categories hold awards. Integer flags become booleans by testing
 * > 0. parseGameInfo also builds a VipStatus that is never null.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless; all methods are static and can be called in any order.
 */
public class GameJsonParser {

    /**
     * Unlike the award and avatar lists in other methods, tags is always set, to an empty list
     * when the array is missing or empty.
     */
    public static GameSection parseSection(JSONObject data) {
        GameSection ret = null;
        if (data == null) {
            return null;
        }
        ret = new GameSection();

        // Only positive values count as on: for example 2 gives true, while 0, -1 or a missing key
        // give false.
        ret.firstSwitch = data.optInt(ObfuscatedStrings.decode(""), 0) > 0;
        ret.secondSwitch = data.optInt(ObfuscatedStrings.decode(""), 0) > 0;
        ret.thirdSwitch = data.optInt(ObfuscatedStrings.decode(""), 0) > 0;
        ret.tags = new ArrayList<>();
        JSONArray arr = data.optJSONArray(ObfuscatedStrings.decode(""));
        if (arr != null && arr.length() > 0) {
            for (int i = 0; i < arr.length(); ++i) {
                // optJSONObject yields null for elements that are not objects; parseTag then
                // returns null and the element is skipped.
                GameTag item = parseTag(arr.optJSONObject(i));
                if (item != null) {
                    ret.tags.add(item);
                }
            }
        }

        return ret;
    }

    public static GameTag parseTag(JSONObject data) {
        GameTag ret = null;
        if (data == null) {
            return null;
        }
        ret = new GameTag();

        // All text fields default to "", so none of them is left null for a present object.
        ret.firstText = data.optString(ObfuscatedStrings.decode(""), "");
        ret.number = data.optInt(ObfuscatedStrings.decode(""), 0);
        ret.secondText = data.optString(ObfuscatedStrings.decode(""), "");
        ret.thirdText = data.optString(ObfuscatedStrings.decode(""), "");
        ret.firstSwitch = data.optInt(ObfuscatedStrings.decode(""), 0) > 0;
        ret.secondSwitch = data.optInt(ObfuscatedStrings.decode(""), 0) > 0;

        return ret;
    }

    /**
     * Reads a single flag; positive means enabled.
     */
    public static GameOption parseOption(JSONObject data) {
        GameOption ret = null;
        if (data == null) {
            return null;
        }
        ret = new GameOption();

        ret.enabled = data.optInt(ObfuscatedStrings.decode(""), 0) > 0;

        return ret;
    }

    /**
     * Scalars are always assigned with defaults. awards and headImageUrls are assigned only when
     * their arrays are present and non-empty.
     */
    public static GameItem4 parseGameItem(JSONObject data) {
        GameItem4 ret = null;
        if (data == null) {
            return null;
        }
        ret = new GameItem4();

        ret.firstText = data.optString(ObfuscatedStrings.decode(""), "");
        ret.firstNumber = data.optInt(ObfuscatedStrings.decode(""), 0);
        ret.secondText = data.optString(ObfuscatedStrings.decode(""), "");
        ret.thirdText = data.optString(ObfuscatedStrings.decode(""), "");
        ret.fourthText = data.optString(ObfuscatedStrings.decode(""), "");
        // Read as a long with 0 as default; the binder turns this value into the web target on
        // tap.
        ret.gameId = data.optLong(ObfuscatedStrings.decode(""), 0);
        ret.secondNumber = data.optInt(ObfuscatedStrings.decode(""), 0);
        ret.thirdNumber = data.optInt(ObfuscatedStrings.decode(""), 0);
        ret.columnText = data.optString(ObfuscatedStrings.decode(""), "");
        ret.fifthText = data.optString(ObfuscatedStrings.decode(""), "");
        ret.gameType = data.optString(ObfuscatedStrings.decode(""), "");
        ret.sixthText = data.optString(ObfuscatedStrings.decode(""), "");
        ret.fourthNumber = data.optInt(ObfuscatedStrings.decode(""), 0);
        ret.seventhText = data.optString(ObfuscatedStrings.decode(""), "");
        ret.eighthText = data.optString(ObfuscatedStrings.decode(""), "");
        ret.ninthText = data.optString(ObfuscatedStrings.decode(""), "");
        ret.gameName = data.optString(ObfuscatedStrings.decode(""), "");
        ret.fifthNumber = data.optInt(ObfuscatedStrings.decode(""), 0);
        ret.tenthText = data.optString(ObfuscatedStrings.decode(""), "");
        ret.amount = data.optString(ObfuscatedStrings.decode(""), "");
        ret.videoUrl = data.optString(ObfuscatedStrings.decode(""), "");
        ret.commentText = data.optString(ObfuscatedStrings.decode(""), "");
        ret.imageUrl = data.optString(ObfuscatedStrings.decode(""), "");
        ret.eleventhText = data.optString(ObfuscatedStrings.decode(""), "");
        ret.videoCoverUrl = data.optString(ObfuscatedStrings.decode(""), "");
        ret.personText = data.optString(ObfuscatedStrings.decode(""), "");
        // embeddedTag defaults to 0, which the binder treats as "hide the embedded icon".
        ret.embeddedGameId = data.optString(ObfuscatedStrings.decode(""),"");
        ret.embeddedTag = data.optInt(ObfuscatedStrings.decode(""),0);

        JSONArray arr = data.optJSONArray(ObfuscatedStrings.decode(""));
        if (arr != null && arr.length() > 0) {
            ret.awards = new ArrayList<>();
            for (int i = 0; i < arr.length(); ++i) {
                GameAward item = parseAward(arr.optJSONObject(i));
                if (item != null) {
                    ret.awards.add(item);
                }
            }
        }

        // Empty entries are dropped, so the list can be shorter than the array, or empty but
        // non-null if every entry is empty. The binder skips avatars only for a null or empty
        // list.
        arr = data.optJSONArray(ObfuscatedStrings.decode(""));
        if (arr != null && arr.length() > 0) {
            ret.headImageUrls = new ArrayList<>();
            for (int i = 0; i < arr.length(); ++i) {
                String item = arr.optString(i);
                if (!TextUtils.isEmpty(item)) {
                    ret.headImageUrls.add(item);
                }
            }
        }

        return ret;
    }

    /**
     * games is assigned only when the array has elements; scalar fields default to 0.
     */
    public static GamePage parsePage(JSONObject data) {
        GamePage ret = null;
        if (data == null) {
            return null;
        }
        ret = new GamePage();

        ret.firstNumber = data.optInt(ObfuscatedStrings.decode(""), 0);
        ret.secondNumber = data.optInt(ObfuscatedStrings.decode(""), 0);
        ret.thirdNumber = data.optInt(ObfuscatedStrings.decode(""), 0);
        ret.longValue = data.optLong(ObfuscatedStrings.decode(""), 0);

        JSONArray arr = data.optJSONArray(ObfuscatedStrings.decode(""));
        if (arr != null && arr.length() > 0) {
            ret.games = new ArrayList<>();
            for (int i = 0; i < arr.length(); ++i) {
                GameItem4 item = parseGameItem(arr.optJSONObject(i));
                if (item != null) {
                    ret.games.add(item);
                }
            }
        }

        return ret;
    }

    /**
     * games is always set and holds at most 4 items. Entries whose flag is exactly 1 are kept only
     * if the package named in them is installed; all other entries are kept without a check.
     */
    public static GameRecommendList parseRecommendList(JSONObject data) {
        GameRecommendList ret = null;
        if (data == null) {
            return null;
        }
        ret = new GameRecommendList();

        List<GameItem4> items = new ArrayList<>();
        JSONArray arr = data.optJSONArray(ObfuscatedStrings.decode(""));
        if (arr != null && arr.length() > 0) {
            for (int i = 0; i < arr.length(); ++i) {
                JSONObject jsonObject = arr.optJSONObject(i);
                int n = jsonObject.optInt(ObfuscatedStrings.decode(""), 0);
                // Only the value 1 triggers the install check; 0, 2 or a missing flag keep the
                // entry unconditionally.
                if (n == 1) {
                    String packageName = jsonObject.optString(ObfuscatedStrings.decode(""), "");
                    boolean exist = AppInfo.isInstalled(AppContext.getContext(), packageName);
                    if(exist){
                        items.add(parseGameItem(jsonObject));
                    }
                } else {
                    items.add(parseGameItem(jsonObject));
                }
                // Checked after each element, so entries skipped as not installed do not count.
                // For example, with 6 eligible entries the loop stops right after adding the 4th.
                if(items.size() >= 4){ //最多4个推荐游戏
                    break;
                }
            }
        }

        ret.games = items;

        return ret;
    }

    /**
     * text defaults to ""; awards is assigned only when the array has elements.
     */
    public static GameCategory parseCategory(JSONObject data) {
        GameCategory ret = null;
        if (data == null) {
            return null;
        }
        ret = new GameCategory();

        ret.firstSwitch = data.optInt(ObfuscatedStrings.decode(""), 0) > 0;
        ret.secondSwitch = data.optInt(ObfuscatedStrings.decode(""), 0) > 0;
        ret.thirdSwitch = data.optInt(ObfuscatedStrings.decode(""), 0) > 0;
        ret.text = data.optString(ObfuscatedStrings.decode(""), "");
        JSONArray arr = data.optJSONArray(ObfuscatedStrings.decode(""));
        if (arr != null && arr.length() > 0) {
            ret.awards = new ArrayList<>();
            for (int i = 0; i < arr.length(); ++i) {
                GameAward item = parseAward(arr.optJSONObject(i));
                if (item != null) {
                    ret.awards.add(item);
                }
            }
        }

        return ret;
    }

    /**
     * Flat record with no nested arrays: five ints, one long and four strings, all with default
     * fallbacks.
     */
    public static GameAward parseAward(JSONObject data) {
        GameAward ret = null;
        if (data == null) {
            return null;
        }
        ret = new GameAward();

        ret.firstNumber = data.optInt(ObfuscatedStrings.decode(""), 0);
        ret.secondNumber = data.optInt(ObfuscatedStrings.decode(""), 0);
        ret.longValue = data.optLong(ObfuscatedStrings.decode(""), 0);
        ret.firstText = data.optString(ObfuscatedStrings.decode(""), "");
        ret.thirdNumber = data.optInt(ObfuscatedStrings.decode(""), 0);
        ret.secondText = data.optString(ObfuscatedStrings.decode(""), "");
        ret.fourthNumber = data.optInt(ObfuscatedStrings.decode(""), 0);
        ret.thirdText = data.optString(ObfuscatedStrings.decode(""), "");
        ret.fifthNumber = data.optInt(ObfuscatedStrings.decode(""), 0);
        ret.fourthText = data.optString(ObfuscatedStrings.decode(""), "");

        return ret;
    }

    /**
     * Booleans here are read two ways. The first two use optInt > 0, while the later ones use
     * optBoolean, which accepts JSON booleans or the strings "true"/"false" and otherwise falls
     * back to false, so a numeric 1 gives false for those.
     */
    public static GameInfo2 parseGameInfo(JSONObject data){
        GameInfo2 gameInfo = null;
        if(data == null){
            return null;
        }
        gameInfo = new GameInfo2();
        gameInfo.firstText = data.optString(ObfuscatedStrings.decode(""),"");
        gameInfo.secondText = data.optString(ObfuscatedStrings.decode(""),"");
        gameInfo.firstLong = data.optLong(ObfuscatedStrings.decode(""),0);
        gameInfo.thirdText = data.optString(ObfuscatedStrings.decode(""),"");
        gameInfo.fourthText = data.optString(ObfuscatedStrings.decode(""),"");
        gameInfo.fifthText = data.optString(ObfuscatedStrings.decode(""),"");
        gameInfo.sixthText = data.optString(ObfuscatedStrings.decode(""),"");
        gameInfo.secondLong = data.optLong(ObfuscatedStrings.decode(""),0);
        gameInfo.seventhText = data.optString(ObfuscatedStrings.decode(""),"");
        gameInfo.eighthText = data.optString(ObfuscatedStrings.decode(""),"");
        gameInfo.firstSwitch = data.optInt(ObfuscatedStrings.decode(""),0) > 0;
        gameInfo.secondSwitch = data.optInt(ObfuscatedStrings.decode(""),0) > 0;
        gameInfo.ninthText = data.optString(ObfuscatedStrings.decode(""),"");
        gameInfo.tenthText = data.optString(ObfuscatedStrings.decode(""),"");
        gameInfo.eleventhText = data.optString(ObfuscatedStrings.decode(""),"");
        gameInfo.twelfthText = data.optString(ObfuscatedStrings.decode(""),"");
        gameInfo.thirteenthText = data.optString(ObfuscatedStrings.decode(""),"");
        gameInfo.number = data.optInt(ObfuscatedStrings.decode(""),0);
        gameInfo.fourteenthText = data.optString(ObfuscatedStrings.decode(""),"");
        // isNull is true both for a missing key and for an explicit JSON null, and both give "".
        // Any other value is read as text.
        if (data.isNull(ObfuscatedStrings.decode(""))) {
            gameInfo.fifteenthText = "";
        } else {
            gameInfo.fifteenthText = data.optString(ObfuscatedStrings.decode(""), "");
        }
        if (data.isNull(ObfuscatedStrings.decode(""))) {
            gameInfo.sixteenthText = "";
        } else {
            gameInfo.sixteenthText = data.optString(ObfuscatedStrings.decode(""), "");
        }
        if (data.isNull(ObfuscatedStrings.decode(""))) {
            gameInfo.seventeenthText = "";
        } else {
            gameInfo.seventeenthText = data.optString(ObfuscatedStrings.decode(""), "");
        }
        if (data.isNull(ObfuscatedStrings.decode(""))) {
            gameInfo.eighteenthText = "";
        } else {
            gameInfo.eighteenthText = data.optString(ObfuscatedStrings.decode(""), "");
        }
        gameInfo.nineteenthText = data.optString(ObfuscatedStrings.decode(""),"");
        gameInfo.twentiethText = data.optString(ObfuscatedStrings.decode(""),"");
        // Stays null when the key is missing or its value is not an object.
        gameInfo.jsonObject = data.optJSONObject(ObfuscatedStrings.decode(""));
        gameInfo.thirdSwitch = data.optBoolean(ObfuscatedStrings.decode(""), false);
        gameInfo.firstDouble = data.optDouble(ObfuscatedStrings.decode(""), 0);
        gameInfo.fourthSwitch = data.optBoolean(ObfuscatedStrings.decode(""), false);
        gameInfo.fifthSwitch = data.optBoolean(ObfuscatedStrings.decode(""), false);

        // A VipStatus is created even without the nested object. In that case none of its setters
        // run, so it keeps whatever values it starts with.
        JSONObject vipJson = data.optJSONObject(ObfuscatedStrings.decode(""));
        VipStatus vip = new VipStatus();
        if (vipJson != null) {
            vip.setVip(vipJson.optBoolean(ObfuscatedStrings.decode(""), false));
            vip.setLeftTime(vipJson.optLong(ObfuscatedStrings.decode(""), 0));
            vip.setRemainFreeAdTime(vipJson.optLong(ObfuscatedStrings.decode(""), 0));
            vip.setVipType(vipJson.optInt(ObfuscatedStrings.decode(""), 0));
        }
        gameInfo.vipStatus = vip;
        // Defaults to 1.0, unlike every other number here, which defaults to 0.
        gameInfo.secondDouble = data.optDouble(ObfuscatedStrings.decode(""), 1.0);
        gameInfo.sixthSwitch = data.optBoolean(ObfuscatedStrings.decode(""), false);

        return gameInfo;
    }

}
