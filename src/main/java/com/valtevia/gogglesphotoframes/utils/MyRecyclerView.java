/*
 * A RecyclerView that slides and fades its children in, staggered by position, on every layout
 * pass. It also swallows all touch events until a delayed task posted after the last child's
 * animation start sets mScrollable.
 */
package com.valtevia.gogglesphotoframes.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyRecyclerView extends RecyclerView {

    private boolean mScrollable = false;

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each child starts 100 px lower and fully transparent, then reaches its place over 300 ms
     * after a delay of 100 ms per index. For example, child 3 starts moving at 300 ms.
     */
    private void animate(View view, int child) {
        view.animate().cancel();
        view.setTranslationY(100);
        view.setAlpha(0.f);
        view.animate()
                .alpha(1.f)
                .translationY(0)
                .setDuration(300)
                .setStartDelay(child * 100);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While mScrollable is false, the event is reported as handled but never reaches the list,
        // so taps and scrolls are swallowed.
        return !mScrollable || super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            animate(getChildAt(i), i);
            // The unlock is posted once, for the last child, with that child's start delay; with
            // five children it runs after 400 ms. With no children nothing is posted, and touches
            // stay blocked until a later layout has children.
            if (i == getChildCount() - 1) {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollable = true;
                    }
                }, 100 * i);
            }
        }
    }

}
