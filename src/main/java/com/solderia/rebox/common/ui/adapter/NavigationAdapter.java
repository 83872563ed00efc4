/*
 * Fills a RecyclerView with navigation items in a single row, a grid with one column per item. It
 * keeps one selected position, which binding uses to set the selected state of the icon and the
 * title. Clicks arrive through the adapter's own item-click hook. A tap on the current item is
 * ignored. Another tap moves the selection only when no listener is set or the listener returns
 * true. Calling setSelectedPosition directly skips the listener.
 */
package com.solderia.rebox.common.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppAdapter;
import com.solderia.rebox.base.BaseAdapter;

/**
 * The bottom navigation bar (layout temperaturemeasure_main_navigation_item): icon and title per
 * item, the selected one drawn selected. A tap asks the {@link OnNavigationListener}, which returns
 * whether the item is taken.
 */
public final class NavigationAdapter extends AppAdapter<NavigationAdapter.MenuItem> implements BaseAdapter.OnItemClickListener {

    public interface OnNavigationListener {
        boolean onNavigationItemSelected(int position);
    }

    private int mSelectedPosition;
    private OnNavigationListener mListener;

    public NavigationAdapter(Context context) {
        super(context);
        setOnItemClickListener(this);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span count is the item count at attach time, at least 1 because GridLayoutManager
        // rejects a lower count. This class does not change it when items change later.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, getItemCount()), RecyclerView.VERTICAL, false));
        // With no item animator, a selection change rebinds items at once, without a change
        // animation.
        recyclerView.setItemAnimator(null);
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        // Rebinds every item. TabAdapter instead notifies only the two rows that changed.
        notifyDataSetChanged();
    }

    public void setOnNavigationListener(OnNavigationListener listener) {
        mListener = listener;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (mSelectedPosition == position) {
            return;
        }
        // With no listener every tap is taken. A listener that returns false keeps the old
        // selection.
        if (mListener == null || mListener.onNavigationItemSelected(position)) {
            setSelectedPosition(position);
        }
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {
        private final ImageView mIconView;
        private final TextView mTitleView;

        ViewHolder() {
            super(R.layout.temperaturemeasure_main_navigation_item);
            mIconView = findViewById(R.id.iv_home_navigation_icon);
            mTitleView = findViewById(R.id.tv_home_navigation_title);
        }

        @Override
        public void onBindView(int position) {
            MenuItem item = getItem(position);
            mIconView.setImageDrawable(item.getDrawable());
            mTitleView.setText(item.getText());
            // Only the views' selected state is set here. How a selected item looks comes from the
            // layout's resources.
            mIconView.setSelected(mSelectedPosition == position);
            mTitleView.setSelected(mSelectedPosition == position);
        }
    }

    public static class MenuItem {
        private final String mText;
        private final Drawable mDrawable;

        /**
         * The drawable may be null, which leaves the icon empty.
         */
        public MenuItem(String text, @Nullable Drawable drawable) {
            mText = text;
            mDrawable = drawable;
        }

        public String getText() {
            return mText;
        }

        public Drawable getDrawable() {
            return mDrawable;
        }
    }
}
