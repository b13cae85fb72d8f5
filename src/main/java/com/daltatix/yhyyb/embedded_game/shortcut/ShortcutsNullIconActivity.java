package com.daltatix.yhyyb.embedded_game.shortcut;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity named by pinned game shortcuts; it shows nothing and closes at once
 * (the shortcut's own intent opens the game).
 */
public class ShortcutsNullIconActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
