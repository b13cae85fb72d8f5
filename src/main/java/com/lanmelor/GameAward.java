/*
 * A plain holder filled by a JSON parser. Its strings start empty rather than null, and its
 * numeric fields start at zero until assigned.
 */
package com.lanmelor;

/**
 * 游戏奖励（由 GameJsonParser.parseAward 解析）
 */
public class GameAward {
    public int firstNumber;
    public int secondNumber;
    public long longValue;
    public String firstText = "";
    public int thirdNumber;
    public String secondText = "";
    public int fourthNumber;
    public String thirdText = "";
    public int fifthNumber;
    public String fourthText = "";
}
