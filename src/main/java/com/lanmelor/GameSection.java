/*
 * A parsed section holder. The three switches default to false and tags defaults to null.
 */
package com.lanmelor;

import java.util.List;

/**
 * 游戏栏目：三个开关与标签列表（由 GameJsonParser.parseSection 解析）
 */
public class GameSection {
    public boolean firstSwitch;
    public boolean secondSwitch;
    public boolean thirdSwitch;
    public List<GameTag> tags;
}
