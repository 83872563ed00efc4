/*
 * Lays out a vertical list and pairs it with a LinearSnapHelper, so each scroll settles with the
 * row nearest the list's centre on the centre line. When scrolling goes idle, that row's position
 * is sent to the listener. Instances come only from Builder, and the snap helper is attached when
 * the list is attached to a window.
 */
package com.solderia.rebox.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical wheel of a date picker: a scroll stops with one row in the middle, the picked one.
 */
public class PickerTimeLayoutManger extends LinearLayoutManager {

    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private RecyclerView mRecyclerView;
    private OnPickerListener mListener;

    private PickerTimeLayoutManger(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // The snap helper refuses a list that already has a fling listener, so any earlier one is
        // cleared first.
        view.setOnFlingListener(null);
        mSnapHelper.attachToRecyclerView(view);
    }

    /** The row nearest the middle; 0 before the list is laid out. */
    public int getPickedPosition() {
        // The snap helper picks the child whose centre is closest to the list's centre, and gives
        // null when there are no children.
        View center = mSnapHelper.findSnapView(this);
        return center == null ? 0 : getPosition(center);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state reports, so the listener hears a position once motion has stopped,
        // not during a drag, fling or snap.
        if (state == RecyclerView.SCROLL_STATE_IDLE && mListener != null) {
            mListener.onPicked(mRecyclerView, getPickedPosition());
        }
    }

    public void setOnPickerListener(OnPickerListener listener) {
        mListener = listener;
    }

    public interface OnPickerListener {
        void onPicked(RecyclerView recyclerView, int position);
    }

    public static final class Builder {
        private final Context mContext;

        public Builder(@NonNull Context context) {
            mContext = context;
        }

        public PickerTimeLayoutManger build() {
            return new PickerTimeLayoutManger(mContext);
        }
    }
}
