/*
 * Passes each touch on a RecyclerView through a GestureDetector and, when a single tap lands on an
 * item, reports that item and its adapter position. Every intercept call answers false, so touches
 * still reach the items and their long-press listeners keep firing.
 */
package com.jalviro.topwallpapers2020.Service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a single tap on a grid item with its adapter position. Every touch still reaches the
 * item, so its long press keeps working.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector gestureDetector;
    private final OnRecyclerviewClickListener clickListener;

    public RecyclerTouchListener(Context context, OnRecyclerviewClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector report true for the up event that completes a
                // tap, which is the cue to report a click below.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // Null when the touch falls on empty grid space, and then no click is reported.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Never claims the gesture, so the children keep getting the whole touch stream.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
