package com.lanmelor;

import androidx.fragment.app.Fragment;

/**
 * One tab of the home page's bottom bar: its page, its icons and title colours for the
 * selected, active (dark bar) and inactive states, its title and id.
 */
public class HomeTab {
    public final Fragment fragment;
    public final int selectedIcon;
    public final int activeIcon;
    public final int inactiveIcon;
    public final int selectedColor;
    public final int activeColor;
    public final int inactiveColor;
    public final String title;
    public final String tabId;
    /** The outside-jump games tab, drawn with the larger icon. */
    public boolean outsideJump;
    /** The page has a dark (video) background: status and tab bars go dark. */
    public boolean darkMode;

    public HomeTab(Fragment fragment, int selectedIcon, int activeIcon, int inactiveIcon,
                   int selectedColor, int activeColor, int inactiveColor, String title, String tabId) {
        this.fragment = fragment;
        this.selectedIcon = selectedIcon;
        this.activeIcon = activeIcon;
        this.inactiveIcon = inactiveIcon;
        this.selectedColor = selectedColor;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.title = title;
        this.tabId = tabId;
    }
}
