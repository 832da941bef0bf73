/*
 * Detects a single tap on a RecyclerView row and reports the row's view and adapter position to
 * the listener, unless the tap landed on a clickable view inside the row. As an
 * OnItemTouchListener, every touch event passes through onInterceptTouchEvent, which feeds the
 * gesture detector and checks the touch point with onButton. Only a completed tap is intercepted,
 * so scrolls and taps on inner buttons reach the RecyclerView and the buttons as usual.
 */
package com.pridenor.app.lis;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Turns a single tap on a RecyclerView row into onItemClick(view, position); a tap on a button inside
 * the row is left to the button.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        // onSingleTapUp returning true makes onTouchEvent return true on the finger-up event of a
        // tap, which is the only moment the row click fires.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)
                && !onButton(childView, e.getX() - childView.getLeft(), e.getY() - childView.getTop())) {
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            // Returning true claims the event, so the RecyclerView does not also process this tap.
            return true;
        }
        return false;
    }

    /** True when (x, y), in the row's coordinates, falls on a clickable view inside it: that view takes the tap. */
    private static boolean onButton(View row, float x, float y) {
        if (row instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) row;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()
                        && (child.isClickable() || onButton(child, x - child.getLeft(), y - child.getTop()))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
