package com.daltatix.yhyyb.embedded_game.widget;

/**
 * Kinds of desktop widget the app asks the launcher to pin; the code travels in the
 * pin callback and is stored with each widget record.
 */
public enum AddWidgetRequestCode {
    GAME_ENTRY(1001),
    GAME_SHORT_CUT(1002),
    WELFARE_CENTER(1003);

    private final int code;

    AddWidgetRequestCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
