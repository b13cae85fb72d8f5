package com.lanmelor;

/**
 * 一个开关选项（由 GameJsonParser.parseOption 解析）
 */
public class GameOption {
    public boolean enabled;
}
