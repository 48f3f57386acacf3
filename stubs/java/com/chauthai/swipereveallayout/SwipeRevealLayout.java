// Stand-in for the chauthai SwipeRevealLayout library (not served by any registry): the main (last) child slides aside by swipe or by code to reveal the secondary (first) child.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    /** Told when the layout settles open or closed. */
    interface OpenListener {
        void onOpenChanged(SwipeRevealLayout layout, boolean open);
    }

    private final int touchSlop;
    private boolean open;
    private boolean dragging;
    private float downX;
    private float downY;
    private float downTranslation;
    private OpenListener openListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isOpened() {
        return open;
    }

    public void open(boolean animation) {
        settle(true, animation);
    }

    public void close(boolean animation) {
        settle(false, animation);
    }

    void setOpenListener(OpenListener openListener) {
        this.openListener = openListener;
    }

    /** An open state set before the first layout gets its offset once the sizes are known. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (open && !dragging && getChildCount() >= 2) {
            getMainView().setTranslationX(openTranslation());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (getChildCount() < 2) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(event.getX() - downX);
            dragging = dx > touchSlop && dx > Math.abs(event.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                float translation = downTranslation + event.getX() - downX;
                getMainView().setTranslationX(Math.max(Math.min(translation, Math.max(0, openTranslation())), Math.min(0, openTranslation())));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settle(Math.abs(getMainView().getTranslationX()) > getSecondaryView().getWidth() / 2f, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startDrag(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        downTranslation = getMainView().getTranslationX();
        dragging = false;
    }

    /** The secondary view on the right is revealed by sliding the main view left, and the reverse. */
    private float openTranslation() {
        View secondary = getSecondaryView();
        boolean onTheRight = secondary.getLeft() + secondary.getWidth() / 2 > getWidth() / 2;
        return onTheRight ? -secondary.getWidth() : secondary.getWidth();
    }

    private void settle(boolean toOpen, boolean animation) {
        if (getChildCount() < 2) {
            return;
        }
        float target = toOpen ? openTranslation() : 0;
        View main = getMainView();
        main.animate().cancel();
        if (animation) {
            main.animate().translationX(target).start();
        } else {
            main.setTranslationX(target);
        }
        if (open != toOpen) {
            open = toOpen;
            if (openListener != null) {
                openListener.onOpenChanged(this, toOpen);
            }
        }
    }

    private View getMainView() {
        return getChildAt(getChildCount() - 1);
    }

    private View getSecondaryView() {
        return getChildAt(0);
    }
}
