/*
 * Holds one list of items and tells the base adapter which rows changed on each edit. The list
 * passed to setData is kept as it is, not copied, so later edits through the adapter change the
 * caller's list too.
 */
package com.solderia.rebox.app;

import android.content.Context;

import androidx.annotation.NonNull;

import com.solderia.rebox.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link BaseAdapter} over a list of items of type T.
 */
public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    private List<T> mDataSet;

    public AppAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public void setData(List<T> data) {
        mDataSet = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDataSet;
    }

    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Adding to a null or empty list replaces it with the given list and refreshes everything
        // instead of inserting.
        if (mDataSet == null || mDataSet.isEmpty()) {
            setData(data);
            return;
        }
        mDataSet.addAll(data);
        // New rows start where the old list ended: 5 old items plus 3 new inserts positions 5 to
        // 7.
        notifyItemRangeInserted(mDataSet.size() - data.size(), data.size());
    }

    public void clearData() {
        if (mDataSet == null || mDataSet.isEmpty()) {
            return;
        }
        mDataSet.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Needs a list already set and a position inside it.
        return mDataSet.get(position);
    }

    public void addItem(T item) {
        if (mDataSet == null) {
            mDataSet = new ArrayList<>();
        }
        mDataSet.add(item);
        notifyItemInserted(mDataSet.size() - 1);
    }

    public void setItem(int position, T item) {
        if (mDataSet == null) {
            mDataSet = new ArrayList<>();
        }
        mDataSet.set(position, item);
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        // Needs a list already set and a position inside it.
        mDataSet.remove(position);
        notifyItemRemoved(position);
    }
}
