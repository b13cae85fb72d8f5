// Stand-in for the BadgeView library (q.rorbin.badgeview), which is not served here: only the members this app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Binding puts the target and this badge into a frame that takes the target's place in its parent;
 * the badge draws at the frame's top-right corner. Setting text shows the badge, hide() hides it.
 */
public class QBadgeView extends View implements Badge {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private String badgeText;

    public QBadgeView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A target with no ViewGroup parent is left unbound in this stub and the badge is simply
        // returned, unlike the library, which throws IllegalStateException.
        if (targetView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) targetView.getParent();
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            parent.removeView(targetView);
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(targetView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            frame.addView(this, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, params);
        }
        return this;
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        this.badgeText = badgeText == null ? "" : badgeText;
        setVisibility(VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    /**
     * The animate flag is ignored in this stub and the badge just goes, while the library's
     * hide(true) first plays its hide animation.
     */
    @Override
    public void hide(boolean animate) {
        badgeText = null;
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeText == null) {
            return;
        }
        float right = getWidth();
        if (badgeText.isEmpty()) {
            float radius = 4 * density;
            canvas.drawCircle(right - radius, radius, radius, backgroundPaint);
            return;
        }
        float height = 16 * density;
        float width = Math.max(height, textPaint.measureText(badgeText) + 8 * density);
        rect.set(right - width, 0, right, height);
        canvas.drawRoundRect(rect, height / 2, height / 2, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(badgeText, rect.centerX(), rect.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
