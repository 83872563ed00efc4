/*
 * Builds a list dialog whose adapter keeps a map from picked position to item. Tapping a row
 * toggles its entry and redraws every row. Single mode keeps at most one entry from taps. Confirm
 * refuses an empty map and otherwise passes that same map object to the listener.
 */
package com.solderia.rebox.common.ui.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppAdapter;
import com.solderia.rebox.base.BaseAdapter;
import com.solderia.rebox.base.BaseDialog;
import com.hjq.toast.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Picks items of a list (layout common_select_dialog, rows common_select_item), one or several;
 * the listener gets the picked positions with their items.
 */
public final class SelectDialog {

    @SuppressWarnings("unchecked")
    public static final class Builder extends CommonDialog.Builder<Builder> {

        private OnListener mListener;
        private final SelectAdapter mAdapter;

        public Builder(Context context) {
            super(context, R.layout.common_select_dialog);
            RecyclerView recyclerView = findViewById(R.id.rv_select_list);
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            mAdapter = new SelectAdapter(context);
            recyclerView.setAdapter(mAdapter);
        }

        public Builder setList(String... data) {
            // The cast makes Arrays.asList give a List<Object>, matching the adapter's Object
            // type.
            mAdapter.setData(Arrays.asList((Object[]) data));
            return this;
        }

        /** Positions picked at first. */
        public Builder setSelect(int... positions) {
            for (int position : positions) {
                // Reads items through getItem, so setList must come first; every given position is
                // added, even in single mode.
                mAdapter.mSelect.put(position, mAdapter.getItem(position));
            }
            mAdapter.notifyDataSetChanged();
            return this;
        }

        /** Only one item can be picked. */
        public Builder setSingleSelect() {
            mAdapter.mSingle = true;
            return this;
        }

        /**
         * The stored listener is raw, so the map of Object values is handed on to whatever T the
         * caller declared.
         */
        public Builder setListener(OnListener<?> listener) {
            mListener = listener;
            return this;
        }

        @Override
        protected void onConfirm() {
            // With nothing picked, a toast is shown and the method returns, so the dialog stays
            // open and the listener is not called.
            if (mAdapter.mSelect.isEmpty()) {
                ToastUtils.show("请至少选择 1 项");
                return;
            }
            autoDismiss();
            if (mListener != null) {
                mListener.onSelected(getDialog(), mAdapter.mSelect);
            }
        }

        @Override
        protected void onCancel() {
            autoDismiss();
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }
    }

    private static final class SelectAdapter extends AppAdapter<Object> {

        /**
         * Keys are adapter positions; values are the items read when each position was picked.
         */
        private final HashMap<Integer, Object> mSelect = new HashMap<>();
        private boolean mSingle;

        SelectAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        /**
         * In multi mode a second tap removes the entry. In single mode a second tap keeps it, and
         * picking another row clears the map first, so taps there always leave exactly one entry.
         */
        private void toggle(int position) {
            if (mSelect.containsKey(position)) {
                if (!mSingle) {
                    mSelect.remove(position);
                }
            } else {
                if (mSingle) {
                    mSelect.clear();
                }
                mSelect.put(position, getItem(position));
            }
            // Every row is redrawn, because in single mode another row's checkbox may have to
            // clear.
            notifyDataSetChanged();
        }

        private final class ViewHolder extends BaseAdapter<?>.ViewHolder {
            private final TextView mTextView;
            private final CheckBox mCheckBox;

            ViewHolder() {
                super(R.layout.common_select_item);
                mTextView = findViewById(R.id.tv_select_text);
                mCheckBox = findViewById(R.id.tv_select_checkbox);
                // Taps pass through the checkbox to the row, so the map stays the only source of
                // checked state.
                mCheckBox.setClickable(false);
                // The position is read at click time, so the row refers to the right item even
                // after the holder is recycled.
                getItemView().setOnClickListener(v -> toggle(getLayoutPosition()));
            }

            @Override
            public void onBindView(int position) {
                mTextView.setText(String.valueOf(getItem(position)));
                mCheckBox.setChecked(mSelect.containsKey(position));
            }
        }
    }

    public interface OnListener<T> {

        void onSelected(BaseDialog dialog, HashMap<Integer, T> data);

        default void onCancel(BaseDialog dialog) {
        }
    }
}
