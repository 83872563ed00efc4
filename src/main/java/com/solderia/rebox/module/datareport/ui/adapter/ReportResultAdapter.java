/*
 * Adapter built on the app's AppAdapter that shows two-column result rows, with each Bean giving a
 * left and a right text. onCreateViewHolder returns the same holder for every view type, built on
 * the datareport_result_item layout. onBindView copies the Bean at that position into the two text
 * views.
 */
package com.solderia.rebox.module.datareport.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppAdapter;
import com.solderia.rebox.base.BaseAdapter;

public class ReportResultAdapter extends AppAdapter<ReportResultAdapter.Bean> {

    public static final class Bean{
        private String resultItemLeft;
        private String resultItemRight;

        public String getResultItemLeft() {
            return resultItemLeft;
        }

        public void setResultItemLeft(String resultItemLeft) {
            this.resultItemLeft = resultItemLeft;
        }

        public String getResultItemRight() {
            return resultItemRight;
        }

        public void setResultItemRight(String resultItemRight) {
            this.resultItemRight = resultItemRight;
        }


    }

    public ReportResultAdapter(Context context) {
        super(context);
    }

    @Override
    public ReportResultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportResultAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        /**
         * Field initializers run after the super constructor returns, so these lookups happen
         * after the layout id has been passed to super.
         */
        private LinearLayout llItem = findViewById(R.id.ll_item);
        private TextView tvResultItemLeft = findViewById(R.id.tv_result_item_left);
        private TextView tvResultItemRight = findViewById(R.id.tv_result_item_right);

        public ViewHolder() {
            super(R.layout.datareport_result_item);
        }

        @Override
        public void onBindView(int position) {
            Bean item = getItem(position);
            if(item != null) {
                // Concatenating with "" shows a null side as the text "null"; a null item leaves
                // the previous texts in place.
                tvResultItemLeft.setText("" + item.getResultItemLeft());
                tvResultItemRight.setText("" + item.getResultItemRight());
            }
        }
    }
}
