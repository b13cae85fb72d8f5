/*
 * A parsed tag holder. Strings default to empty, number to zero and switches to false.
 */
package com.lanmelor;

/**
 * 栏目中的一个标签（由 GameJsonParser.parseTag 解析）
 */
public class GameTag {
    public String firstText = "";
    public int number;
    public String secondText = "";
    public String thirdText = "";
    public boolean firstSwitch;
    public boolean secondSwitch;
}
