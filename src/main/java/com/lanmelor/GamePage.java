package com.lanmelor;

import java.util.List;

/**
 * 一页游戏列表（由 GameJsonParser.parsePage 解析）：分页的几个数值和本页的游戏
 */
public class GamePage {
    public int firstNumber;
    public int secondNumber;
    public int thirdNumber;
    public long longValue;
    public List<GameItem4> games;
}
