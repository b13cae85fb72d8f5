// Stand-in for the BadgeView library (q.rorbin.badgeview), which is not served here: only the members this app calls.
package q.rorbin.badgeview;

import android.view.View;

/** A badge drawn over a target view: a dot for empty text, else the text in a pill. */
public interface Badge {
    Badge bindTarget(View targetView);

    Badge setBadgeText(String badgeText);

    Badge setBadgeBackgroundColor(int color);

    void hide(boolean animate);
}
