/*
 * Supplies a RecyclerView adapter base whose rows are inner view holders that inflate or receive
 * their row view, and onBindViewHolder hands binding to the holder's onBindView with the position.
 * The adapter keeps the RecyclerView it is attached to, which holders use as the inflation parent
 * and pass on to the click listener. A holder wires its row for clicks only if a listener was
 * already set when the holder was built, so setOnItemClickListener must come before rows are
 * created. A click reaches the listener only after its layout position and view are checked.
 */
package com.solderia.rebox.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.base.action.ResourcesAction;

/**
 * RecyclerView adapter of the V2 lists: its {@link ViewHolder}s inflate their own layout and bind
 * by position; item clicks go to an {@link OnItemClickListener}.
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH>
        implements ResourcesAction {

    /**
     * Receives the RecyclerView the adapter is attached to (null while detached), the clicked row
     * view and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    private final Context mContext;
    private RecyclerView mRecyclerView;
    private OnItemClickListener mItemClickListener;

    /**
     * Fails at once with IllegalArgumentException on a null context, since holders inflate through
     * it.
     */
    public BaseAdapter(Context context) {
        mContext = context;
        if (mContext == null) {
            throw new IllegalArgumentException("are you ok?");
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Final so every subclass binds through its holders, and each holder decides how the position
     * maps to data.
     */
    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBindView(position);
    }

    /**
     * Attach and detach keep mRecyclerView current; between a detach and the next attach it is
     * null.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    /**
     * Only affects holders made after this call; holders already built keep the click wiring they
     * got.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * A row's views, looked up by id. Not generic, so that rows declared as the raw
     * BaseAdapter.ViewHolder still get the view type they assign.
     */
    abstract static class ItemViews extends RecyclerView.ViewHolder {

        ItemViews(View itemView) {
            super(itemView);
        }

        public final View getItemView() {
            return itemView;
        }

        public final <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }
    }

    public abstract class ViewHolder extends ItemViews implements View.OnClickListener {

        /**
         * Inflates with the attached RecyclerView as parent but not attached to it, so the row
         * gets RecyclerView layout params; the holder is an inner class so it can reach the
         * adapter's context and fields.
         */
        public ViewHolder(@LayoutRes int id) {
            this(LayoutInflater.from(getContext()).inflate(id, mRecyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            if (mItemClickListener != null) {
                itemView.setOnClickListener(this);
            }
        }

        public abstract void onBindView(int position);

        @Override
        public void onClick(View view) {
            // getLayoutPosition can be -1 while a row is being removed, or fall outside the count
            // after the data changes; both cases are dropped, as are clicks on any view other than
            // the row itself.
            int position = getLayoutPosition();
            if (position >= 0 && position < getItemCount() && view == itemView && mItemClickListener != null) {
                mItemClickListener.onItemClick(mRecyclerView, view, position);
            }
        }
    }
}
