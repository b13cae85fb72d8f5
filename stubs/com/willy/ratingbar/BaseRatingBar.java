// Stand-in for the SimpleRatingBar library (com.willy.ratingbar), which is not served here: only the members this app calls.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

/** A row of five stars; a star is filled when the rating reaches its half, the others are drawn faded. */
public class BaseRatingBar extends LinearLayout {

    private static final int NUM_STARS = 5;
    private static final int EMPTY_ALPHA = 77;

    private final ImageView[] stars = new ImageView[NUM_STARS];
    private float rating;
    private int filledDrawableRes;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NUM_STARS; i++) {
            stars[i] = new ImageView(context);
            addView(stars[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        updateStars();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(NUM_STARS, rating));
        updateStars();
    }

    public void setFilledDrawableRes(int res) {
        filledDrawableRes = res;
        updateStars();
    }

    private void updateStars() {
        for (int i = 0; i < NUM_STARS; i++) {
            Drawable star = filledDrawableRes != 0
                    ? ContextCompat.getDrawable(getContext(), filledDrawableRes)
                    : defaultStar();
            if (star == null) {
                continue;
            }
            star = star.mutate();
            star.setAlpha(rating >= i + 0.5f ? 255 : EMPTY_ALPHA);
            stars[i].setImageDrawable(star);
        }
    }

    private Drawable defaultStar() {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float radius = i % 2 == 0 ? 50f : 20f;
            float x = 50f + (float) (radius * Math.cos(angle));
            float y = 50f - (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 100f, 100f));
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        drawable.getPaint().setColor(Color.rgb(255, 193, 7));
        return drawable;
    }
}
