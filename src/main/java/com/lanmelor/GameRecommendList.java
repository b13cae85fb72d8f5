/*
 * A holder for recently played games. games is null until assigned, and hasRedBag is false.
 */
package com.lanmelor;

import java.util.List;

/**
 * 推荐游戏（最近玩过）列表（由 GameJsonParser.parseRecommendList 解析）
 */
public class GameRecommendList {
    public List<GameItem4> games;
    public boolean hasRedBag;
}
