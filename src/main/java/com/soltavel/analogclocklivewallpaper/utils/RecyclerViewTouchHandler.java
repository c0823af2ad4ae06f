/*
 * Watches touches on a RecyclerView without consuming them and reports a single tap to the
 * listener, with the tapped child view and its adapter position. The constructor registers the
 * handler on the list, so creating it is enough to attach it.
 */
package com.soltavel.analogclocklivewallpaper.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.soltavel.analogclocklivewallpaper.interfaces.OnItemClickListener;

/**
 * Turns a single tap on a row of the RecyclerView into an OnItemClickListener call.
 */
public class RecyclerViewTouchHandler implements RecyclerView.OnItemTouchListener {
    private final GestureDetector gestureDetector;
    private OnItemClickListener clickListener;

    public RecyclerViewTouchHandler(Context context, RecyclerView recyclerView) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent report true on the up event of
                // a tap, which is what onInterceptTouchEvent checks for.
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(this);
    }

    public void setOnClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onClick(rv, child, rv.getChildAdapterPosition(child));
        }
        // Always false, so the list keeps scrolling and its children still get every event.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
