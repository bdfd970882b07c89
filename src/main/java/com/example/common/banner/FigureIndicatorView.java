/*
 * Draws the current page as the text "n/total" centred in its bounds. The banner library reports
 * the page count through setPageSize and the current page through onPageSelected. With one page or
 * none the view has zero size.
 */
package com.example.common.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.zhpan.indicator.base.IIndicator;

/**
 * Banner indicator that shows the page as a figure, e.g. "2/5".
 */
public class FigureIndicatorView extends View implements IIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageSize;
    private int currentPosition;

    public FigureIndicatorView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp converted to pixels with the scaled density, so the default follows the user's font
        // scale.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param textSize size of the figure in pixels
     */
    public void setTextSize(int textSize) {
        paint.setTextSize(textSize);
        requestLayout();
    }

    private String getFigure() {
        // Position is zero-based, so the first of five pages reads "1/5".
        return (currentPosition + 1) + "/" + pageSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (pageSize <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int padding = (int) (paint.getTextSize() / 2);
        // Sized for "total/total" so the width does not change as pages turn. For example, a 12px
        // text size gives a 6px padding, added three times to the text width and once to the
        // height.
        int width = (int) paint.measureText(pageSize + "/" + pageSize) + padding * 3;
        int height = (int) (metrics.descent - metrics.ascent) + padding;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageSize <= 1) {
            return;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Moves the baseline by the mean of ascent and descent so the glyphs sit vertically
        // centred.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(getFigure(), getWidth() / 2f, baseline, paint);
    }

    @Override
    public void setPageSize(int pageSize) {
        // Only stored; a new size takes effect once notifyDataChanged requests a new layout.
        this.pageSize = pageSize;
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }

    @Override
    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }
}
