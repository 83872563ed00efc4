/*
 * Fills the picker wheels of the date and time dialogs: each row inflates common_picker_item and
 * shows the string at its position.
 */
package com.solderia.rebox.common.ui.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppAdapter;
import com.solderia.rebox.base.BaseAdapter;

/** The rows of a picker wheel of the date and time dialogs (layout common_picker_item). */
final class PickerAdapter extends AppAdapter<String> {

    PickerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Inner class so that onBindView can read the adapter's data through getItem.
     */
    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {
        private final TextView mPickerView;

        ViewHolder() {
            super(R.layout.common_picker_item);
            mPickerView = findViewById(R.id.tv_picker_name);
        }

        @Override
        public void onBindView(int position) {
            mPickerView.setText(getItem(position));
        }
    }
}
