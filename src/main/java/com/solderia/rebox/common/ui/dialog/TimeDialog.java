/*
 * Builds an hour / minute / second picker on the default frame: it adds the time layout as the
 * custom view and hides the unused message view. Each wheel is built by wheel(), whose row index
 * equals the value it shows. On confirm, the three picked positions are therefore reported as the
 * time itself.
 */
package com.solderia.rebox.common.ui.dialog;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.R;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.widget.PickerTimeLayoutManger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks a time of day on three wheels (hour, minute, second; layout common_time_dialog under the
 * title), the current time at first.
 */
public final class TimeDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> {

        private final PickerTimeLayoutManger mHourManager;
        private final PickerTimeLayoutManger mMinuteManager;
        private final PickerTimeLayoutManger mSecondManager;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setCustomView(R.layout.common_time_dialog);
            // The default frame carries the message view used by MessageDialog; no message is
            // shown here, so it is hidden.
            findViewById(R.id.tv_message_message).setVisibility(android.view.View.GONE);
            Calendar now = Calendar.getInstance();
            mHourManager = wheel(context, R.id.rv_time_hour, 24, "时", now.get(Calendar.HOUR_OF_DAY));
            mMinuteManager = wheel(context, R.id.rv_time_minute, 60, "分", now.get(Calendar.MINUTE));
            mSecondManager = wheel(context, R.id.rv_time_second, 60, "秒", now.get(Calendar.SECOND));
        }

        /**
         * viewId must be in the added custom view; the manager is returned so its picked position
         * can be read on confirm.
         */
        private PickerTimeLayoutManger wheel(Context context, int viewId, int count, String unit, int current) {
            List<String> data = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                // Values below 10 get a leading zero, so 7 becomes "07" followed by a space and
                // the unit, while row 7 still means 7.
                data.add((i < 10 ? "0" : "") + i + " " + unit);
            }
            PickerAdapter adapter = new PickerAdapter(context);
            adapter.setData(data);
            PickerTimeLayoutManger manager = new PickerTimeLayoutManger.Builder(context).build();
            RecyclerView view = findViewById(viewId);
            view.setLayoutManager(manager);
            view.setAdapter(adapter);
            // Opens on the current value, because row index equals value.
            view.scrollToPosition(current);
            return manager;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        protected void onConfirm() {
            autoDismiss();
            if (mListener != null) {
                mListener.onSelected(getDialog(), mHourManager.getPickedPosition(),
                        mMinuteManager.getPickedPosition(), mSecondManager.getPickedPosition());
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

    public interface OnListener {

        void onSelected(BaseDialog dialog, int hour, int minute, int second);

        default void onCancel(BaseDialog dialog) {
        }
    }
}
