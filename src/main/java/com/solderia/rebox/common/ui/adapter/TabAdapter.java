/*
 * Shows tab titles in a RecyclerView and tracks one selected position. The mode picks the item
 * layout. The fixed flag picks either a grid with one column per tab or a horizontal scrolling
 * list. Binding marks the title selected and shows the line view only under the selected tab. Taps
 * go through the item-click hook: a tap on the current tab is ignored, and another tab is taken
 * only when no listener is set or the listener returns true. setSelectedPosition skips the
 * listener.
 */
package com.solderia.rebox.common.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppAdapter;
import com.solderia.rebox.base.BaseAdapter;

/**
 * A row of tab titles, the selected one underlined: spread over the width (design mode, layout
 * common_tab_design_item) or one after the other (sliding mode, common_tab_sliding_item). A tap
 * asks the {@link OnTabListener}, which returns whether the tab is taken.
 */
public final class TabAdapter extends AppAdapter<String> implements BaseAdapter.OnItemClickListener {

    public interface OnTabListener {
        boolean onTabSelected(RecyclerView recyclerView, int position);
    }

    public static final int TAB_MODE_DESIGN = 1;
    public static final int TAB_MODE_SLIDING = 2;

    private final int mTabMode;
    private final boolean mFixed;
    private int mSelectedPosition;
    private OnTabListener mListener;

    public TabAdapter(Context context) {
        // Defaults to design mode with the tabs sharing the width.
        this(context, TAB_MODE_DESIGN, true);
    }

    /** fixed: the tabs share the width; else each takes its own. */
    public TabAdapter(Context context, int tabMode, boolean fixed) {
        super(context);
        mTabMode = tabMode;
        mFixed = fixed;
        setOnItemClickListener(this);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any mode other than TAB_MODE_SLIDING, including an unknown number, gets the design
        // layout.
        return mTabMode == TAB_MODE_SLIDING
                ? new TabViewHolder(R.layout.common_tab_sliding_item, R.id.tv_tab_sliding_title, R.id.v_tab_sliding_line)
                : new TabViewHolder(R.layout.common_tab_design_item, R.id.tv_tab_design_title, R.id.v_tab_design_line);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Fixed mode uses a grid whose span count is the tab count, at least 1 since
        // GridLayoutManager rejects less. Otherwise the tabs scroll horizontally, each at its own
        // width.
        recyclerView.setLayoutManager(mFixed
                ? new GridLayoutManager(getContext(), Math.max(1, getItemCount()), RecyclerView.VERTICAL, false)
                : new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void addItem(String item) {
        super.addItem(item);
        // Keeps the span count equal to the tab count, so fixed tabs keep sharing the width
        // evenly. For example, going from 3 to 4 tabs gives each tab a quarter.
        refreshSpanCount();
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        refreshSpanCount();
    }

    private void refreshSpanCount() {
        RecyclerView recyclerView = getRecyclerView();
        // Does nothing before the adapter is attached or when the layout manager is the linear
        // one, whose tabs take their own widths.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(Math.max(1, getItemCount()));
        }
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int position) {
        if (mSelectedPosition == position) {
            // Selecting the current position again returns early, so no row is rebound.
            return;
        }
        // The old index is notified before it is overwritten. Both rows then rebind against the
        // new value. For example, moving from 0 to 2 hides the line under tab 0 and shows it under
        // tab 2.
        notifyItemChanged(mSelectedPosition);
        mSelectedPosition = position;
        notifyItemChanged(position);
    }

    public void setOnTabListener(OnTabListener listener) {
        mListener = listener;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (mSelectedPosition == position) {
            return;
        }
        // With no listener every tap is taken. A listener that returns false keeps the current
        // tab.
        if (mListener == null || mListener.onTabSelected(recyclerView, position)) {
            setSelectedPosition(position);
        }
    }

    private final class TabViewHolder extends BaseAdapter<?>.ViewHolder {
        private final TextView mTitleView;
        private final View mLineView;

        TabViewHolder(int layoutId, int titleId, int lineId) {
            super(layoutId);
            mTitleView = findViewById(titleId);
            mLineView = findViewById(lineId);
        }

        @Override
        public void onBindView(int position) {
            mTitleView.setText(getItem(position));
            mTitleView.setSelected(mSelectedPosition == position);
            // INVISIBLE rather than GONE keeps the line's space, so a tab's height does not change
            // when the selection moves.
            mLineView.setVisibility(mSelectedPosition == position ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
