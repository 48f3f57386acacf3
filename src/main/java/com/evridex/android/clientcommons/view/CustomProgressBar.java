/*
 * A view that draws a background drawable across its full size and a progress drawable from the
 * left edge to a fraction of the width. Drawables come from styleable attributes (index 1 for the
 * background, index 0 for progress), with default resources when an attribute is missing outside
 * edit mode. setProgress clamps the value and triggers a redraw.
 */
package com.evridex.android.clientcommons.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.melveren.tivibucep.R;

public class CustomProgressBar extends View {

    private Drawable backgroundDrawable;
    private Drawable progressDrawable;
    private Paint paint;
    /**
     * Fraction of the width covered by the foreground; kept between 0 and 1 by setProgress.
     */
    private float progress = 0f;

    public CustomProgressBar(Context context) {
        super(context);
        initPaint(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressBarAttrs, 0, 0);
        try {
            backgroundDrawable = array.getDrawable(1);
            progressDrawable = array.getDrawable(0);
        } finally {
            array.recycle();
        }
        initPaint(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressBarAttrs, 0, 0);
        try {
            backgroundDrawable = array.getDrawable(1);
            progressDrawable = array.getDrawable(0);
        } finally {
            array.recycle();
        }
        initPaint(context);
    }

    /**
     * Defaults replace only the drawables the attributes left null; in edit mode they stay as
     * read, and onDraw draws nothing there.
     */
    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        if (!isInEditMode()) {
            if (backgroundDrawable == null) {
                backgroundDrawable = context.getResources().getDrawable(
                        R.drawable.progress_background);
            }
            if (progressDrawable == null) {
                progressDrawable = context.getResources().getDrawable(
                        R.drawable.progress_foreground);
            }
        }
    }

    public final void setProgress(float progress) {
        // Clamps to [0, 1], e.g. 1.5 becomes 1 and -0.2 becomes 0; NaN passes through the min/max
        // unchanged.
        this.progress = Math.max(0f, Math.min(progress, 1f));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {
            try {
                // Draw background
                backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
                backgroundDrawable.draw(canvas);
    
                // Draw foreground
                progressDrawable.setBounds(0, 0, (int)(getWidth() * progress), getHeight());
                progressDrawable.draw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
