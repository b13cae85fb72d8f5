/*
 * A plain holder for a parsed category. text defaults to empty, but awards stays null until
 * assigned.
 */
package com.lanmelor;

import java.util.List;

/**
 * 游戏分类：三个开关、文案与奖励列表（由 GameJsonParser.parseCategory 解析）
 */
public class GameCategory {
    public boolean firstSwitch;
    public boolean secondSwitch;
    public boolean thirdSwitch;
    public String text = "";
    public List<GameAward> awards;
}
