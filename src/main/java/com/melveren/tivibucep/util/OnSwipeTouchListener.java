/*
 * Touch listener that maps gestures onto empty hook methods for subclasses to override: left and
 * right swipes, double taps and confirmed single taps. Every event goes through onTouch into a
 * GestureDetector, and its inner listener calls the hooks. The two media controller hooks are
 * never called from this gesture handling.
 */
package com.melveren.tivibucep.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context ctx) {
        gestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onDoubleTapped(){}

    public void onSingleTapped(){}

    public void hideMediaController(){}

    public void showMediaController(){}

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        /**
         * Claiming the down event by returning true lets the view deliver the rest of the gesture
         * to the detector.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Only flings more horizontal than vertical, longer than 100 pixels and faster
                // than 100 pixels per second count; for example dx 200, dy 30, vx 600 calls
                // onSwipeRight.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Always false, so the fling is never reported as consumed.
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
          onDoubleTapped();
            return super.onDoubleTap(e);
        }

        /**
         * Called only once no second tap follows within the double-tap timeout, so single and
         * double taps stay separate.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
             onSingleTapped();
            return super.onSingleTapConfirmed(e);
        }
    }
}
