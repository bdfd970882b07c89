/*
 * Draws five stars and lets a tap set a whole-number score. onMeasure asks for five 16 dp stars
 * with 4 dp gaps. onDraw sizes the stars from the real bounds and draws each one grey, then gold
 * clipped to its share of the score. On the lift of a tap, the x position picks a star; the score
 * is set through setStarRating and reported to the listener.
 */
package com.tz.galaxy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars. Shows a score from 0 to 5 (fractions fill part of a star); unless it is
 * an indicator, a tap on the n-th star sets the score to n and reports it.
 */
public class MyRatingBar extends View {
    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * Screen density, used to turn the 4 dp gap and the 16 dp star into pixels.
     */
    private final float density;
    /**
     * Starts full, like the default score of a new review.
     */
    private float starRating = STAR_COUNT;
    /**
     * When true, onTouchEvent ignores every touch, so the bar only displays.
     */
    private boolean isIndicator;
    private OnStarChangeListener change;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        fullPaint.setColor(Color.parseColor("#FFB400"));
    }

    public interface OnStarChangeListener {
        void onChange(float starScore);
    }

    public void setChange(OnStarChangeListener change) {
        this.change = change;
    }

    public void setIsIndicator(boolean isIndicator) {
        this.isIndicator = isIndicator;
    }

    public void setStarRating(float starRating) {
        // The score is clamped to 0..5, so onDraw never fills more than five stars.
        this.starRating = Math.max(0, Math.min(STAR_COUNT, starRating));
        invalidate();
    }

    private float gap() {
        return 4 * density;
    }

    private float starSize() {
        // The width is split among five stars after padding and four gaps, then capped by the
        // height. At density 2 and width 400, (400 - 32) / 5 = 73.6; with a height of 40 the star
        // is 40.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - gap() * (STAR_COUNT - 1)) / STAR_COUNT;
        return Math.max(0, Math.min(byWidth, getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * density);
        // At density 2 the stars are 32 px, so the wanted width is 5 * 32 + 4 * 8 = 192 plus
        // padding.
        int w = (int) (size * STAR_COUNT + gap() * (STAR_COUNT - 1)) + getPaddingLeft() + getPaddingRight();
        int h = size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        // This centres the stars vertically within the space inside the padding.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap());
            buildStar(left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            // A score of 3.5 gives 1 for stars 0 to 2, 0.5 for star 3 (half filled) and -0.5 for
            // star 4, which is skipped.
            float fill = Math.min(1f, starRating - i);
            if (fill > 0) {
                canvas.save();
                // Clipping to the left part of the star's box gives a partial fill from the left.
                // The clip is undone by restore before the next star.
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fullPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2, cy = top + size / 2;
        float outer = size / 2, inner = outer * 0.4f;
        // Ten points, 36 degrees apart, alternate between the outer radius and 0.4 of it. Starting
        // at -90 degrees puts the first tip straight up.
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (p == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The down event is claimed so that the matching up event is delivered here.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float size = starSize();
            // With stars of 40 and a gap of 8, a tap at x = 100 gives 100 / 48 = 2, so star 3. A
            // tap in a gap counts for the star to its left.
            int star = (int) ((event.getX() - getPaddingLeft()) / (size + gap())) + 1;
            // Taps left of the first star or right of the last one are clamped to stars 1 and 5.
            star = Math.max(1, Math.min(STAR_COUNT, star));
            setStarRating(star);
            if (change != null) {
                change.onChange(star);
            }
            // performClick lets any click listener on the view see the tap.
            performClick();
            return true;
        }
        // Events other than down and up go to the default View handling.
        return super.onTouchEvent(event);
    }
}
