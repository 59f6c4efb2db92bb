/*
 * Moves itself by translation, not by layout, so getLeft, getTop, getRight and getBottom stay
 * where the layout put them and serve as the base for the bounds checks. It takes every touch away
 * from its children, follows the finger once the finger passes the touch slop, and clamps the
 * translation so the view stays inside its parent.
 */
package com.raldevia.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A float view the user can drag within its parent; a touch that does not move is a click.
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps children from handling touches, so a tap anywhere on the
        // view reaches this view's own click listener.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stores the finger's raw position minus the current translation, so subtracting
                // this from a later raw position gives the translation that keeps the grab point
                // under the finger. For example, with translation 0, a down at rawX 100 and a move
                // to 130, x comes out as 30.
                downX = event.getRawX() - getTranslationX();
                downY = event.getRawY() - getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX() - downX;
                float y = event.getRawY() - downY;
                // The |= keeps dragging true for the rest of the gesture once the finger has
                // passed the slop on either axis.
                dragging |= Math.abs(x - getTranslationX()) > touchSlop || Math.abs(y - getTranslationY()) > touchSlop;
                if (dragging) {
                    View parent = (View) getParent();
                    // The clamp keeps the view inside its parent. With left 500, right 600 and
                    // parent width 720, translationX stays within [-500, 120].
                    setTranslationX(Math.max(-getLeft(), Math.min(x, parent.getWidth() - getRight())));
                    setTranslationY(Math.max(-getTop(), Math.min(y, parent.getHeight() - getBottom())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A gesture that never passed the slop counts as a click. A cancel goes to the
                // default case and clicks nothing.
                if (!dragging) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
