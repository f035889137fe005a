/*
 * Stand-in for the SimpleRatingBar widget that the rating dialog inflates from dialog_rate; no
 * registry serves it. Five stars drawn as squares, filled up to the rating; a touch sets the
 * rating from the star that was touched.
 */
package com.aurelhubert.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {

    private static final int STARS = 5;

    private final Paint paint = new Paint();
    private int rating;

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            int star = (int) (event.getX() * STARS / Math.max(1, getWidth())) + 1;
            setRating(Math.max(1, Math.min(STARS, star)));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getHeight(), getWidth() / (float) STARS);
        for (int i = 0; i < STARS; i++) {
            paint.setColor(i < rating ? Color.rgb(255, 179, 0) : Color.LTGRAY);
            canvas.drawRect(i * size + 4, 4, (i + 1) * size - 4, size - 4, paint);
        }
    }
}
