/*
 * Shows event records in a RecyclerView, binding the last element of the backing list to the top
 * row so the list appears in reverse order. Each row shows the temperature, an optional error
 * line, the record time with the member's name, and a strip of small icons for the fields that are
 * filled in. Tapping the row or its start icon opens EditEventActivity with that record. Callers
 * fill the list returned by getData and must notify the adapter themselves, because there is no
 * setter.
 */
package com.solderia.rebox.module.event.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.R;
import com.solderia.rebox.common.utils.Px2DpHelper;
import com.solderia.rebox.database.bean.EventRecordBean;
import com.solderia.rebox.databinding.ItemEventRecordBinding;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.MemberManager;
import com.solderia.rebox.module.event.EditEventActivity;
import com.solderia.rebox.module.event.EventMenuHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EventRecordAdapter extends RecyclerView.Adapter<EventRecordAdapter.ViewHolder> {
    private final Context context;
    /**
     * Read once when the adapter is built and reused on every bind for member-name lookups.
     */
    long userId = MMKVManager.getInstance().getUserId();
    private final List<EventRecordBean> data = new ArrayList<>();

    /**
     * Returns the live backing list, not a copy, so changes here show up on the next bind.
     */
    public List<EventRecordBean> getData() {
        return data;
    }

    public EventRecordAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemEventRecordBinding itemEventRecordBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_event_record,parent, false);
        return new ViewHolder(itemEventRecordBinding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reverses the order: with 5 records, position 0 binds data[4] and position 4 binds
        // data[0].
        int index = getItemCount() - 1 - position;
        final EventRecordBean recordBean = data.get(index);
        // Any failure while binding, such as an unparseable record time or a non-numeric test
        // member id, is reported and leaves the row with an empty date and no state icons. The
        // other fields and the click listeners are set before those steps.
        try {
            // Always two decimals with at least one integer digit, so 36.5 shows as "36.50℃" and
            // 0.5 as "0.50℃".
            DecimalFormat df = new DecimalFormat("#0.00");
            holder.binding.tvTemperature.setText(df.format(recordBean.getTemp()) + "℃");
            holder.binding.tvError.setText(TextUtils.isEmpty(recordBean.getEx3()) ? "" : recordBean.getEx3());
            // Empty or null ex3 hides the error line, so it takes no space in the row.
            holder.binding.tvError.setVisibility(TextUtils.isEmpty(recordBean.getEx3()) ? View.GONE : View.VISIBLE);
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Row clicks go through ivStart so both targets share one handler.
                    holder.binding.ivStart.performClick();
                }
            });
            holder.binding.ivStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("EVENT_RECORD",recordBean);
                    intent.setClass(context, EditEventActivity.class);
                    context.startActivity(intent);
                }
            });
            // recordTime must match this pattern exactly. Otherwise parse throws ParseException,
            // which the catch below handles.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = sdf.parse(recordBean.getRecordTime());
            if (date != null) {
                //MM月dd日
                sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
                // The test member id must be numeric, or Long.valueOf throws and the row falls
                // back to the catch branch.
                holder.binding.tvDate.setText(sdf.format(date) + "  " + MemberManager.getInstance().getMemberByTestID(Long.valueOf(recordBean.getTestMemberId()), userId));
            }
            // Runs last, so a row gets icons only when the date steps succeed.
            handleStateIcon(holder, recordBean);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            // Rows are recycled, so clearing the date and icons keeps another record's values from
            // showing.
            holder.binding.tvDate.setText("");
            holder.binding.llContent.removeAllViews();
        }
    }

    /**
     * Rebuilds the icon strip in a fixed order: temperature, state, appetite, symptom, then deal.
     * A resource id of 0 from EventMenuHelper means no icon for that value.
     */
    private void handleStateIcon(ViewHolder holder,EventRecordBean data) {
        // Clears first because a recycled holder still holds the previous row's icons.
        holder.binding.llContent.removeAllViews();
        // 体温
        if (data.getTemp() != 0){
            ImageView ivMenu = getImageView(R.mipmap.ic_event_temperature);
            holder.binding.llContent.addView(ivMenu);
        }
        // 精神状态（memberStatus）
        int statusId = EventMenuHelper.getStateResId(data.getMemberStatus());
        if (statusId != 0){
            ImageView ivMenu = getImageView(statusId);
            holder.binding.llContent.addView(ivMenu);
        }
        // 饮食（memberAppetite）
        int appetiteId = EventMenuHelper.getAppetiteResId(Integer.parseInt(data.getMemberAppetite()));
        if (appetiteId != 0){
            ImageView ivAppetite = getImageView(appetiteId);
            holder.binding.llContent.addView(ivAppetite);
        }

        // 症状 等 （memberSymptom）
        if (data.getMemberSymptom() != null && !data.getMemberSymptom().isEmpty()){
            ImageView ivMenu = getImageView(R.mipmap.ic_event_menu_symptom);
            holder.binding.llContent.addView(ivMenu);
        }

        // 处理方法（memberCollingDeal）
        if (data.getMemberCollingDeal() != null && !data.getMemberCollingDeal().isEmpty()){
            ImageView ivMenu = getImageView(R.mipmap.ic_event_menu_deal);
            holder.binding.llContent.addView(ivMenu);
        }
    }

    /**
     * Builds a 20dp square icon with a 16dp right margin. The LinearLayout params match llContent,
     * which receives these views.
     */
    private ImageView getImageView(int imageRes) {
        ImageView ivAppetite = new ImageView(context);
        ivAppetite.setImageResource(imageRes);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Px2DpHelper.dp2px(20),Px2DpHelper.dp2px(20));
        layoutParams.setMargins(0,0, Px2DpHelper.dp2px(16),0);
        ivAppetite.setLayoutParams(layoutParams);
        return ivAppetite;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so binding reaches the row's views directly from the generated binding.
         */
        private final ItemEventRecordBinding binding;

        public ViewHolder(ItemEventRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
