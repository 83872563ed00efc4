/*
 * Shows a list of member test records as rows, each with a record time, three status indicators,
 * an optional picture and a delete button. The adapter creates one ViewHolder per row, and
 * onBindView fills it from the row's Bean. Deleting a row goes through a confirmation dialog, then
 * processDelRequest sends the delete call. On success it posts an
 * UpdateTestMemberRecordListMessageEvent, so whoever listens can reload the list; this adapter
 * does not remove the row itself. The AppActivity passed in owns the HTTP request and callback,
 * and runs the dialog and image-loading work on the UI thread.
 */
package com.solderia.rebox.module.datareport.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppAdapter;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.eventbusmessageevents.UpdateTestMemberRecordListMessageEvent;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.datareport.http.api.TestMemberRecordDeleteApi;
import com.solderia.rebox.module.datareport.http.api.TestMemberRecordListApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class TestMemberRecordAdapter extends AppAdapter<TestMemberRecordAdapter.Bean> {
    /**
     * Used as the lifecycle owner for EasyHttp requests and their callbacks, and for
     * runOnUiThread; the delete click does nothing when it is null.
     */
    AppActivity appActivity;

    public TestMemberRecordAdapter(Context context, AppActivity appActivity) {
        super(context);
        this.appActivity = appActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new ViewHolder();
    }

    /**
     * One record row as received. The int codes are mapped to icons in onBindView, and images is
     * handed straight to Glide as the load source.
     */
    public static final class Bean {
    private Long id;
        private String recordTime;
    private String images;
    private int memberAppetite;
    private int memberCollingDeal;
    private int memberStatus;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getMemberAppetite() {
        return memberAppetite;
    }

    public void setMemberAppetite(int memberAppetite) {
        this.memberAppetite = memberAppetite;
    }

    public int getMemberCollingDeal() {
        return memberCollingDeal;
    }

    public void setMemberCollingDeal(int memberCollingDeal) {
        this.memberCollingDeal = memberCollingDeal;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }
}

    /**
     * Every indicator has an ImageView and a matching placeholder TextView; each bind shows one of
     * the pair and hides the other.
     */
    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView tvRecordTime;
        private ImageView ivRecordDel;
        private ImageView ivUserstate;
        private TextView tvUserstateNull;
        private ImageView ivMeals;
        private TextView tvMealsNull;
        private ImageView ivMeasures;
        private TextView tvMeasuresNull;
        private ImageView ivPicture;
        private TextView tvPictureNull;
        /**
         * Kept on the holder so processDelRequest can close the confirmation dialog that the same
         * holder opened.
         */
        private BaseDialog.Builder delDialog;

        public ViewHolder() {
            super(R.layout.datareport_event_list_item);
            tvRecordTime = findViewById(R.id.tv_record_time);
            ivRecordDel = findViewById(R.id.iv_record_del);
            ivUserstate = findViewById(R.id.iv_userstate);
            tvUserstateNull = findViewById(R.id.tv_userstate_null);
            ivMeals = findViewById(R.id.iv_meals);
            tvMealsNull = findViewById(R.id.tv_meals_null);
            ivMeasures = findViewById(R.id.iv_measures);
            tvMeasuresNull = findViewById(R.id.tv_measures_null);
            ivPicture = findViewById(R.id.iv_picture);
            tvPictureNull = findViewById(R.id.tv_picture_null);
        }

        /**
         * 删除单条事件记录
         * */
        private void processDelRequest(long id) {
            if (delDialog != null && delDialog.isShowing()) delDialog.dismiss();
            // The user id is stored as a long under this key when the user logs in and is sent as
            // its decimal string.
            Long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
            PostRequest postRequest = EasyHttp.post(appActivity).api(new TestMemberRecordDeleteApi()
                    .setId(id)
                    .setUserId(userId.toString()));
            postRequest.request(new HttpCallback<TestMemberRecordListApi.ResponseDataBean>(appActivity) {
                @Override
                public void onSucceed(TestMemberRecordListApi.ResponseDataBean data) {
                    super.onSucceed(data);
                    // Only this exact code counts as deleted; any other code leaves the list
                    // untouched and shows the server's message.
                    if (RequestServer.REQUEST_SUCCESS==data.getCode()){
                        ToastUtils.show("成功删除事件记录");
                        // The list is refreshed by the event's subscriber, not by changing this
                        // adapter's data here.
                        EventBus.getDefault().post(new UpdateTestMemberRecordListMessageEvent());
                    }else {
                        ToastUtils.show(""+data.getMsg());
                    }
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                    ToastUtils.show("未成功删除时间记录");
                }
            });
        }

        @Override
        public void onBindView(int position) {
            // A recycled holder is rebound, so each bind installs a new click listener that
            // captures this position's bean.
            Bean bean = getItem(position);
            tvRecordTime.setText(bean.getRecordTime());
            ivRecordDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (appActivity!=null){
                        appActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //提示弹窗
                            delDialog = new BaseDialog.Builder<>(getContext())
                                    .setContentView(R.layout.datareport_record_del_tip_dialog)
                                    .setAnimStyle(R.style.ScaleAnimStyle)
                                    .setOnClickListener(R.id.btn_dialog_custom_ok, (BaseDialog.OnClickListener<Button>) (dialog, button) -> {
                                        // Runs only when the OK button is pressed, so cancelling
                                        // sends no request.
                                        processDelRequest(bean.getId());
                                    })
                                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view12) -> dialog.dismiss());
                                // A new dialog is built on every click and replaces the stored
                                // one, so delDialog always refers to the latest dialog.
                                delDialog.show();
                            }
                        });
                    }

                }
            });
            //1用户状态；0:精力好；1:烦躁；2:身体有虚弱感；3:不表示状态
            switch (bean.getMemberStatus()){
                case 0:
                    ivUserstate.setImageResource(R.mipmap.report_userstate_energy_ic);
                    ivUserstate.setVisibility(View.VISIBLE);
                    tvUserstateNull.setVisibility(View.GONE);
                    break;
                case 1:
                    ivUserstate.setImageResource(R.mipmap.report_userstate_annoyed_ic);
                    ivUserstate.setVisibility(View.VISIBLE);
                    tvUserstateNull.setVisibility(View.GONE);
                    break;
                case 2:
                    ivUserstate.setImageResource(R.mipmap.report_userstate_report_weakness_ic);
                    ivUserstate.setVisibility(View.VISIBLE);
                    tvUserstateNull.setVisibility(View.GONE);
                    break;
                case 3:
                    // Code 3 swaps the icon for its placeholder text; a code outside 0 to 3
                    // matches no case and keeps whatever the views already showed.
                    ivUserstate.setVisibility(View.GONE);
                    tvUserstateNull.setVisibility(View.VISIBLE);
                    break;
            }
            //2用户胃口；0：正常；1：偏少；2：不表示状态
            switch (bean.getMemberAppetite()){
                case 0:
                    ivMeals.setImageResource(R.mipmap.report_usermeals_normal_ic);
                    ivMeals.setVisibility(View.VISIBLE);
                    tvMealsNull.setVisibility(View.GONE);
                    break;
                case 1:
                    ivMeals.setImageResource(R.mipmap.report_usermeals_few_ic);
                    ivMeals.setVisibility(View.VISIBLE);
                    tvMealsNull.setVisibility(View.GONE);
                    break;
                case 2:
                    // Code 2 shows the appetite placeholder text instead of an icon.
                    ivMeals.setVisibility(View.GONE);
                    tvMealsNull.setVisibility(View.VISIBLE);
                    break;
            }
            //3用户物理降温和药物干预；0:物理降温；1：药物干预；2：不表示状态
            switch (bean.getMemberCollingDeal()){
                case 0:
                    ivMeasures.setImageResource(R.mipmap.report_usermeasures_physics_ic);
                    ivMeasures.setVisibility(View.VISIBLE);
                    tvMeasuresNull.setVisibility(View.GONE);
                    break;
                case 1:
                    ivMeasures.setImageResource(R.mipmap.report_usermeasures_medicine_ic);
                    ivMeasures.setVisibility(View.VISIBLE);
                    tvMeasuresNull.setVisibility(View.GONE);
                    break;
                case 2:
                    // Code 2 shows the measures placeholder text instead of an icon.
                    ivMeasures.setVisibility(View.GONE);
                    tvMeasuresNull.setVisibility(View.VISIBLE);
                    break;
            }
            // Both null and an empty string count as no picture. For example, images = "" shows
            // tvPictureNull and hides ivPicture.
            if (bean.getImages()==null || "".equals(bean.getImages())){
                ivPicture.setVisibility(View.GONE);
                tvPictureNull.setVisibility(View.VISIBLE);
            }else {
                ivPicture.setVisibility(View.VISIBLE);
                tvPictureNull.setVisibility(View.GONE);
                appActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The load goes into the holder's ImageView, so a rebind of the same
                        // holder starts a new load into the same view.
                        Glide.with(getContext()).load(bean.getImages()).into(ivPicture);
                    }
                });
            }
        }

    }
}
