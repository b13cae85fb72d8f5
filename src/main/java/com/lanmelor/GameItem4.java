/*
 * One game entry in the older home list, plus two flags, playing and isGuideItem, that describe
 * list state rather than parsed data.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.List;

/**
 * 旧版首页游戏列表中的一个游戏（由 GameJsonParser.parseGameItem 解析）
 */
public class GameItem4 {
    public String firstText = "";
    public int firstNumber;
    public String secondText = "";
    public String thirdText = "";
    public String fourthText = "";
    public long gameId;
    public int secondNumber;
    public int thirdNumber;
    public String columnText = "";
    public String fifthText = "";
    public String gameType = "";
    public String sixthText = "";
    public int fourthNumber;
    public String seventhText = "";
    public String eighthText = "";
    public String ninthText = "";
    public String gameName = "";
    public int fifthNumber;
    public String tenthText = "";
    public String amount = "";
    public String videoUrl = "";
    public String commentText = "";
    public String imageUrl = "";
    public String eleventhText = "";
    public String videoCoverUrl = "";
    public String personText = "";
    // 内嵌游戏 id，非空时为内嵌游戏
    public String embeddedGameId = "";
    public int embeddedTag;
    public List<GameAward> awards;
    public List<String> headImageUrls;

    // 列表自动播放中的视频
    public boolean playing;
    // 新手引导展示的游戏
    public boolean isGuideItem;

    public boolean isEmbeddedGame() {
        // TextUtils.isEmpty treats both null and an empty string as absent. Clearing
        // embeddedGameId either way therefore makes the game non-embedded.
        return !TextUtils.isEmpty(embeddedGameId);
    }

    public boolean hasVideo() {
        return !TextUtils.isEmpty(videoUrl);
    }

    public boolean canAutoPlay() {
        // Auto-play requires nothing beyond a non-empty videoUrl.
        return hasVideo();
    }

    // 免安装游戏
    public boolean isInstallFree() {
        return ObfuscatedStrings.decode("").equals(gameType);
    }
}
