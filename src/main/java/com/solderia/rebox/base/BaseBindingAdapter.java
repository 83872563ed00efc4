/*
 * Supplies a RecyclerView adapter base in which every row inflates the same data-binding layout,
 * given by resource id. The item list is an internal ArrayList returned by getData; the caller
 * edits it and must send the adapter's own change notifications. On bind, the subclass's
 * onBindData gets the row's binding, the item at that position and the position, then pending
 * bindings run at once.
 */
package com.solderia.rebox.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are one data-binding layout; {@link #onBindData} fills a row's
 * binding from its item. The list is {@link #getData()}, changed in place by the caller.
 */
public abstract class BaseBindingAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<BaseBindingAdapter.BindingHolder<B>> {

    private final int mLayoutId;
    private final Context mContext;
    private final List<T> mData = new ArrayList<>();

    public BaseBindingAdapter(@LayoutRes int layoutId, Context context) {
        mLayoutId = layoutId;
        mContext = context;
    }

    public List<T> getData() {
        return mData;
    }

    public abstract void onBindData(B binding, T data, int position);

    @NonNull
    @Override
    public BindingHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row takes RecyclerView layout
        // params; viewType is ignored because there is a single layout.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), mLayoutId, parent, false);
        return new BindingHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder<B> holder, int position) {
        onBindData(holder.binding, mData.get(position), position);
        // Runs the binding now rather than on the next frame, so a recycled row never shows the
        // previous item's values when drawn.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Keeps the binding so bind can reach the row's views without looking them up again.
     */
    public static class BindingHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        final B binding;

        BindingHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
