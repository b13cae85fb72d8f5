/*
 * A plain holder for one parsed page of games. games stays null until assigned.
 */
package com.lanmelor;

import java.util.List;

/**
 * 分页的游戏列表（由 GameJsonParser.parsePage 解析）
 */
public class GamePage {
    public int firstNumber;
    public int secondNumber;
    public int thirdNumber;
    public long longValue;
    public List<GameItem4> games;
}
