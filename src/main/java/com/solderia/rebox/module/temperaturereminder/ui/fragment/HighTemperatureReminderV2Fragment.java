/*
 * Shows and edits a list of high-temperature reminder rows, each backed by an AlarmBean, plus the
 * interval at which repeat reminders are held back. initView binds the views and loads
 * alarmBeanList from DBAlarmUtils. initData then fills the rows from that list and wires the
 * interval spinner to a confirm dialog. Each toggle or edit changes the in-memory bean first, then
 * redraws its row through initRemind, then writes the change through DBAlarmUtils, so the list,
 * the views and the database stay in step. The interval is held in RemingTime, MMKVManager and
 * AlarmManager, and the spinner position i_position is kept in sync with them.
 */
package com.solderia.rebox.module.temperaturereminder.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.base.BasePopupWindow;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.common.eventbusmessageevents.ToTemperatureMainFragmentMessageEvent;
import com.solderia.rebox.common.utils.DecimalUtils;
import com.solderia.rebox.common.utils.Px2DpHelper;
import com.solderia.rebox.database.bean.AlarmBean;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.managers.alarm.AlarmManager;
import com.solderia.rebox.managers.alarm.DBAlarmUtils;
import com.solderia.rebox.module.temperaturereminder.RemindDataUtils;
import com.solderia.rebox.module.temperaturereminder.TempStateUtils;
import com.solderia.rebox.module.temperaturereminder.bean.HighTeminderModel;
import com.solderia.rebox.module.temperaturereminder.ui.activity.TemperatureReminderSettingActivity;
import com.solderia.rebox.module.temperaturereminder.ui.adapter.IntervalTimeAdapter;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HighTemperatureReminderV2Fragment extends AppFragment {

    private LinearLayout layout_high_tips_expand;
    private LinearLayout layout_high_tips_collapse;
    private ImageView ivDevicebindBack;
    private RelativeLayout rlToSetting1;
    private TextView tvTeminderTemp1;
    private ImageView ivReminderBell1;
    private ImageView ivReminderVibrate1;
    private ImageView ivReminderChange1;
    private RelativeLayout rlToSetting2;
    private TextView tvTeminderTemp2;
    private ImageView ivReminderBell2;
    private ImageView ivReminderVibrate2;
    private ImageView ivReminderChange2;
    private RelativeLayout rlToSetting3;
    private TextView tvTeminderTemp3;
    private ImageView ivReminderBell3;
    private ImageView ivReminderVibrate3;
    private ImageView ivReminderChange3;
    private RelativeLayout rlToSetting4;
    private TextView tvTeminderTemp4;
    private ImageView ivReminderBell4;
    private ImageView ivReminderVibrate4;
    private ImageView ivReminderChange4;
    private RelativeLayout rlToSetting5;
    private TextView tvTeminderTemp5;
    private ImageView ivReminderBell5;
    private ImageView ivReminderVibrate5;
    private ImageView ivReminderChange5;
    private ImageView ivReminderDel4;
    private ImageView ivReminderDel5;
    private Button ivAddRemind;
    private Spinner spIntervalTime;
    /**
     * Set to true just before a programmatic spinner selection, so the listener swallows the next
     * onItemSelected callback instead of opening the confirm dialog; the listener clears it again.
     */
    boolean isCancleSelect = false;
    /**
     * Spinner index the confirm dialog acts on: set by a user pick, and reset from RemingTime on
     * cancel.
     */
    int i_position = 0;
    private TextView iv_reminder_duration;
    /**
     * Interval read from MMKV in initData and updated on each confirm. Cancelling the dialog rolls
     * the spinner back to this value, the last confirmed one.
     */
    long RemingTime;
    /**
     * Interval choices from RemindDataUtils; both the spinner adapter and the confirm handler
     * index into this same list with i_position.
     */
    private List<IntervalTimeAdapter.Bean> intervalTimeLists;
    /**
     * Built once in initData and shown again on every user pick, rather than rebuilt each time.
     */
    private BaseDialog.Builder setIntervalTimeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.temperaturereminder_high_temperature_teminder_manger_v2_fragment;
    }


    /**
     * Looks up every view and then loads alarmBeanList; initData uses both the spinner and the
     * list, so it depends on this running first.
     */
    @Override
    protected void initView() {
        layout_high_tips_expand = (LinearLayout) findViewById(R.id.layout_high_tips_expand);
        layout_high_tips_collapse = (LinearLayout) findViewById(R.id.layout_high_tips_collapse);
        // These two are wired by id without keeping a field; the expand layout itself gets no
        // listener, only its icon does.
        findViewById(R.id.iv_high_tips_expand).setOnClickListener(this);
        findViewById(R.id.rl_to_setting_6).setOnClickListener(this);
        ivDevicebindBack = (ImageView) findViewById(R.id.iv_devicebind_back);
        rlToSetting1 = (RelativeLayout) findViewById(R.id.rl_to_setting1);
        tvTeminderTemp1 = (TextView) findViewById(R.id.tv_teminder_temp1);
        ivReminderBell1 = (ImageView) findViewById(R.id.iv_reminder_bell1);
        ivReminderVibrate1 = (ImageView) findViewById(R.id.iv_reminder_vibrate1);
        ivReminderChange1 = (ImageView) findViewById(R.id.iv_reminder_change1);
        rlToSetting2 = (RelativeLayout) findViewById(R.id.rl_to_setting2);
        tvTeminderTemp2 = (TextView) findViewById(R.id.tv_teminder_temp2);
        ivReminderBell2 = (ImageView) findViewById(R.id.iv_reminder_bell2);
        ivReminderVibrate2 = (ImageView) findViewById(R.id.iv_reminder_vibrate2);
        ivReminderChange2 = (ImageView) findViewById(R.id.iv_reminder_change2);
        rlToSetting3 = (RelativeLayout) findViewById(R.id.rl_to_setting3);
        tvTeminderTemp3 = (TextView) findViewById(R.id.tv_teminder_temp3);
        ivReminderBell3 = (ImageView) findViewById(R.id.iv_reminder_bell3);
        ivReminderVibrate3 = (ImageView) findViewById(R.id.iv_reminder_vibrate3);
        ivReminderChange3 = (ImageView) findViewById(R.id.iv_reminder_change3);
        rlToSetting4 = (RelativeLayout) findViewById(R.id.rl_to_setting4);
        tvTeminderTemp4 = (TextView) findViewById(R.id.tv_teminder_temp4);
        ivReminderBell4 = (ImageView) findViewById(R.id.iv_reminder_bell4);
        ivReminderVibrate4 = (ImageView) findViewById(R.id.iv_reminder_vibrate4);
        ivReminderChange4 = (ImageView) findViewById(R.id.iv_reminder_change4);
        rlToSetting5 = (RelativeLayout) findViewById(R.id.rl_to_setting5);
        tvTeminderTemp5 = (TextView) findViewById(R.id.tv_teminder_temp5);
        ivReminderBell5 = (ImageView) findViewById(R.id.iv_reminder_bell5);
        ivReminderVibrate5 = (ImageView) findViewById(R.id.iv_reminder_vibrate5);
        ivReminderChange5 = (ImageView) findViewById(R.id.iv_reminder_change5);
        ivReminderDel4 = (ImageView) findViewById(R.id.iv_reminder_del4);
        ivReminderDel5 = (ImageView) findViewById(R.id.iv_reminder_del5);
        ivAddRemind = (Button) findViewById(R.id.iv_add_remind);
        spIntervalTime = (Spinner) findViewById(R.id.sp_interval_time);
        iv_reminder_duration = (TextView) findViewById(R.id.iv_reminder_duration);
        // The popup trigger is registered by id, while the list below registers the kept view
        // fields; tvTeminderTemp4 appears twice in it, which only sets the same listener again.
        setOnClickListener(R.id.iv_remind_interval_duration);
        setOnClickListener(
                tvTeminderTemp4, iv_reminder_duration,
                rlToSetting1, tvTeminderTemp1, ivReminderBell1, ivReminderVibrate1, ivReminderChange1, ivDevicebindBack,
                rlToSetting2, tvTeminderTemp2, ivReminderBell2, ivReminderVibrate2, ivReminderChange2,
                rlToSetting3, tvTeminderTemp3, ivReminderBell3, ivReminderVibrate3, ivReminderChange3,
                rlToSetting4, tvTeminderTemp4, ivReminderBell4, ivReminderVibrate4, ivReminderChange4,
                rlToSetting5, tvTeminderTemp5, ivReminderBell5, ivReminderVibrate5, ivReminderChange5,
                ivReminderDel4, ivReminderDel5, ivAddRemind, layout_high_tips_collapse);

        // Snapshot of the stored reminders; rows are addressed by index 0..4 in this list through
        // the click handlers below.
        alarmBeanList = DBAlarmUtils.initList();
    }

    @Override
    protected void onFragmentResume(boolean first) {
        super.onFragmentResume(first);
    }

    /**
     * Inflates the interval-duration popup and anchors it below iv_reminder_duration; the builder
     * is not kept, so each click builds a fresh popup.
     */
    private void showRemindIntervalDurationDialog() {
        //加载布局文件
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.popup_remind_interval_duration, null);
        BasePopupWindow.Builder builder = new BasePopupWindow.Builder(requireContext());
        // 设置显示的内容
        builder.setContentView(view);
        // 30 dp converted to pixels by Px2DpHelper, so the shift is the same physical size on any
        // screen density.
        builder.setXOffset(Px2DpHelper.dp2px(30));
        // 设置显示方式
        builder.showAsDropDown(iv_reminder_duration);
    }


    /**
     * Resets the custom reminder at index 3 to a fresh bean built with 37.5 and index 3, then
     * redraws that row.
     */
    public void delCustomizeRemind() {
        // Acts only while the delete dialog is open, so calling this from anywhere else does
        // nothing.
        if (delDialog != null && delDialog.isShowing()) {
            // The reset bean is written to the database first, and the whole list is then reloaded
            // from it, so the in-memory copy holds what the database now holds rather than the
            // bean passed in.
            DBAlarmUtils.upAlarmBean(DBAlarmUtils.initBean(37.5f, 3), 3);
            alarmBeanList = DBAlarmUtils.initList();
            initRemind(3);
            delDialog.dismiss();
        }
    }

    /**
     * Fills the spinner and the reminder rows from stored data.
     */
    @Override
    protected void initData() {

        // The dialog must exist before the spinner listener is attached, because the listener only
        // shows it when it is non-null.
        initRemindShowDialog();

        intervalTimeLists = RemindDataUtils.getIntervalTimeList();
        IntervalTimeAdapter adapter = new IntervalTimeAdapter(getAttachActivity(), intervalTimeLists);
        spIntervalTime.setAdapter(adapter);

        // Example: if the stored interval maps to index 2, the spinner starts at 2 and i_position
        // is 2.
        RemingTime = MMKVManager.getInstance().getTeminderIntervalTime();
        i_position = RemindDataUtils.getPositon(RemingTime);
        spIntervalTime.setSelection(i_position);
        // Raised after setSelection so the selection callback that follows, once the listener is
        // attached, is treated as programmatic and ignored.
        isCancleSelect = true;
        spIntervalTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Ignore the selection made programmatically
                if (isCancleSelect) {
                    isCancleSelect = false;
                    return;
                }

                // Only a user pick reaches here; the new index is held but nothing is saved until
                // the dialog's confirm button runs.
                i_position = position;

                // The isShowing check stops a second pick from stacking another show call on a
                // dialog that is already open.
                if (setIntervalTimeDialog != null && !setIntervalTimeDialog.isShowing()) {
                    setIntervalTimeDialog.show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Vertical shift of the drop-down list, in pixels.
        spIntervalTime.setDropDownVerticalOffset(100);

        // Picks the row from each bean's own position value, not its index in the list; only
        // positions 0 to 3 draw anything here, and a bean with any other position is skipped.
        for (AlarmBean alarmBean : alarmBeanList) {
            int position = alarmBean.getPosition();

            switch (position) {
                case 0:
                    // Row text is the TempStateUtils type prefix, then the formatted value, then
                    // the degree sign.
                    tvTeminderTemp1.setText(TempStateUtils.getTemperatureType(alarmBean.getTempValue()) + DecimalUtils.formatDecimal(alarmBean.getTempValue()) + "℃");
                    ivReminderBell1.setImageResource(alarmBean.getIsRinging() ? R.mipmap.high_temperature_teminder_manger_bell_on_ic : R.mipmap.high_temperature_teminder_manger_bell_off_ic);
                    ivReminderVibrate1.setImageResource(alarmBean.getIsVibrate() ? R.mipmap.high_temperature_teminder_manger_vibrate_on_ic : R.mipmap.high_temperature_teminder_manger_vibrate_off_ic);
                    ivReminderChange1.setImageResource(alarmBean.getIsNotify() ? R.mipmap.high_temperature_teminder_manger_on_ic : R.mipmap.high_temperature_teminder_manger_off_ic);
                    break;
                case 1:
                    tvTeminderTemp2.setText(TempStateUtils.getTemperatureType(alarmBean.getTempValue()) + DecimalUtils.formatDecimal(alarmBean.getTempValue()) + "℃");
                    ivReminderBell2.setImageResource(alarmBean.getIsRinging() ? R.mipmap.high_temperature_teminder_manger_bell_on_ic : R.mipmap.high_temperature_teminder_manger_bell_off_ic);
                    ivReminderVibrate2.setImageResource(alarmBean.getIsVibrate() ? R.mipmap.high_temperature_teminder_manger_vibrate_on_ic : R.mipmap.high_temperature_teminder_manger_vibrate_off_ic);
                    ivReminderChange2.setImageResource(alarmBean.getIsNotify() ? R.mipmap.high_temperature_teminder_manger_on_ic : R.mipmap.high_temperature_teminder_manger_off_ic);

                    break;
                case 2:
                    tvTeminderTemp3.setText(TempStateUtils.getTemperatureType(alarmBean.getTempValue()) + DecimalUtils.formatDecimal(alarmBean.getTempValue()) + "℃");
                    ivReminderBell3.setImageResource(alarmBean.getIsRinging() ? R.mipmap.high_temperature_teminder_manger_bell_on_ic : R.mipmap.high_temperature_teminder_manger_bell_off_ic);
                    ivReminderVibrate3.setImageResource(alarmBean.getIsVibrate() ? R.mipmap.high_temperature_teminder_manger_vibrate_on_ic : R.mipmap.high_temperature_teminder_manger_vibrate_off_ic);
                    ivReminderChange3.setImageResource(alarmBean.getIsNotify() ? R.mipmap.high_temperature_teminder_manger_on_ic : R.mipmap.high_temperature_teminder_manger_off_ic);
                    break;
                case 3:
                    // Row 3 shows the placeholder until it has been set; the delete handler
                    // detects an unset row by looking for this text.
                    if (!alarmBean.getIsSet()) {
                        tvTeminderTemp4.setText("--.--");
                    } else {
                        tvTeminderTemp4.setText(TempStateUtils.getTemperatureType(alarmBean.getTempValue()) + DecimalUtils.formatDecimal(alarmBean.getTempValue()) + "℃");
                    }
                    ivReminderBell4.setImageResource(alarmBean.getIsRinging() ? R.mipmap.high_temperature_teminder_manger_bell_on_ic : R.mipmap.high_temperature_teminder_manger_bell_off_ic);
                    ivReminderVibrate4.setImageResource(alarmBean.getIsVibrate() ? R.mipmap.high_temperature_teminder_manger_vibrate_on_ic : R.mipmap.high_temperature_teminder_manger_vibrate_off_ic);
                    ivReminderChange4.setImageResource(alarmBean.getIsNotify() ? R.mipmap.high_temperature_teminder_manger_on_ic : R.mipmap.high_temperature_teminder_manger_off_ic);
                    break;
            }

        }
    }

    /**
     * Confirm dialog for a new interval: confirm applies i_position, and cancel moves the spinner
     * back to the last confirmed value.
     */
    public void initRemindShowDialog() {
        setIntervalTimeDialog = new BaseDialog.Builder<>(getContext())
                // 设置 Dialog 布局
                .setContentView(R.layout.devicebind_btscan_error_tip_dialog2)
                // 设置 Dialog 动画
                .setAnimStyle(R.style.ScaleAnimStyle)
                .setText(R.id.tv_content, "在选择时间内，体温超过设定的高温提示值APP将不再反复进行提示，是否继续设置？")
                // 从布局中获取控件并设置监听
                .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                    // Tracking value is one-based, so spinner index 2 is sent as "3".
                    String eventValue = "" + (i_position + 1);
                    TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.TEMP_WARNING_INTERVAL.getKey(), eventValue));
                    // The chosen time is saved to MMKV, pushed to AlarmManager and copied to
                    // RemingTime, so a later cancel rolls back to this new value.
                    MMKVManager.getInstance().setTeminderIntervalTime(intervalTimeLists.get(i_position).getTime());
                    AlarmManager.getInstance().setIntervalTime(intervalTimeLists.get(i_position).getTime());
                    RemingTime = intervalTimeLists.get(i_position).getTime();
                    dialog.dismiss();
                })
                .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                    // The flag is raised first, so the setSelection below does not re-open this
                    // dialog through the listener.
                    isCancleSelect = true;
                    i_position = RemindDataUtils.getPositon(RemingTime);
                    spIntervalTime.setSelection(i_position);
                    dialog.dismiss();
                });
    }

    /**
     * Toggles ringing for one row; rows not yet set are refused with a toast, and nothing changes.
     */
    private void bellOnOff(int postion) {
        AlarmBean bean = alarmBeanList.get(postion);
        if (!bean.getIsSet()) {
            ToastUtils.show("请先设置温度");
            return;
        }
        // The old value is read once and its inverse is used for both the bean and the database,
        // so the two always get the same flag.
        boolean isRinging = bean.getIsRinging();
        bean.setIsRinging(!isRinging);
        initRemind(postion);
        DBAlarmUtils.upRingingDeviceBean(!isRinging, postion);
    }

    /**
     * Same flow as bellOnOff, for vibration.
     */
    private void vibrateOnOff(int postion) {
        AlarmBean bean = alarmBeanList.get(postion);
        if (!bean.getIsSet()) {
            ToastUtils.show("请先设置温度");
            return;
        }
        boolean isVibrate = bean.getIsVibrate();
        bean.setIsVibrate(!isVibrate);
        initRemind(postion);
        DBAlarmUtils.upVibrateDeviceBean(!isVibrate, postion);
    }

    /**
     * Toggles the reminder itself; rows not yet set are refused with a toast.
     */
    private void teminderOnOff(int postion) {
        AlarmBean bean = alarmBeanList.get(postion);
        if (!bean.getIsSet()) {
            ToastUtils.show("请先设置温度");
            return;
        }
        boolean isNotify = bean.getIsNotify();
        // Turning a reminder off first asks for confirmation, and only the confirm button changes
        // the bean, the row and the database; cancel leaves all three as they were.
        if (isNotify) {
            new BaseDialog.Builder<>(getContext())
                    // 设置 Dialog 布局
                    .setContentView(R.layout.temperaturereminder_high_temperature_reminder_cancel_dialog)
                    // 设置 Dialog 动画
                    .setAnimStyle(R.style.ScaleAnimStyle)

                    // 从布局中获取控件并设置监听
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {

                        bean.setIsNotify(!isNotify);
                        initRemind(postion);
                        DBAlarmUtils.upNotifyDeviceBean(!isNotify, postion);
                        dialog.dismiss();
                    })
                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                        dialog.dismiss();
                    })
                    .show();
        } else {
            // Turning a reminder on needs no confirmation and applies straight away.
            bean.setIsNotify(!isNotify);
            initRemind(postion);
            DBAlarmUtils.upNotifyDeviceBean(!isNotify, postion);
        }

    }

    /**
     * Restyles the delete and toggle icons only for position 4; any other position leaves the
     * views as they are.
     */
    private void setCustomDelRemindViewStyle(int postion) {
        switch (postion) {
            case 4:
                ivReminderDel4.setImageResource(R.mipmap.ic_remind_delete_gray);
                ivReminderChange4.setImageResource(R.mipmap.high_temperature_teminder_manger_off_ic);
                // The placeholder is shown only when the stored temperature under "Customize1" is
                // exactly 0.0.
                if(HighTeminderModel.getInstance().getTemperature("Customize1") == 0.0f){
                    tvTeminderTemp4.setText("- - --.--℃");
                }
                break;
        }
    }

    /**
     * Routes each tap to navigation, a row toggle, the popup, or the tips panel.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_devicebind_back:
                EventBus.getDefault().post(new ToTemperatureMainFragmentMessageEvent());
                break;
            // Taps on these two temperature texts are accepted but do nothing.
            case R.id.tv_teminder_temp2:
            case R.id.tv_teminder_temp5:

                break;
            // Row taps, and the row-4 temperature text, open the settings screen for that row's
            // index; the text at tv_teminder_temp4 shares index 3 with rl_to_setting4.
            case R.id.tv_teminder_temp4:
            case R.id.rl_to_setting1:
            case R.id.rl_to_setting2:
            case R.id.rl_to_setting3:
            case R.id.rl_to_setting4:
            case R.id.rl_to_setting5:
                switch (view.getId()) {
                    case R.id.rl_to_setting1:
                        // The index goes into the field, not a local, and the result callback
                        // reads that field when the result arrives.
                        postion = 0;
                        break;
                    case R.id.rl_to_setting2:
                        postion = 1;
                        break;
                    case R.id.rl_to_setting3:
                        postion = 2;
                        break;
                    case R.id.tv_teminder_temp4:
                    case R.id.rl_to_setting4:
                        postion = 3;
                        break;
                    case R.id.rl_to_setting5:
                        postion = 4;
                        break;
                }
                Intent intent = new Intent(getContext(), TemperatureReminderSettingActivity.class);
                intent.putExtra("position", postion);
                // When the settings screen returns resultCode 1000 with data, the edited bean
                // replaces the list entry, the row is redrawn, and the bean is saved, in that
                // order.
                startActivityForResult(intent, new AppActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == 1000) {
                            if (data == null) {
                                // Any other result code, or 1000 with no data, leaves the list and
                                // the views as they were.
                                return;
                            } else {
                                String beanStr = data.getStringExtra("alarmBean");
                                // The bean arrives as JSON in the "alarmBean" extra and is parsed
                                // with Gson.
                                AlarmBean bean = GsonUtils.fromJson(beanStr, AlarmBean.class);
                                alarmBeanList.set(postion, bean);
                                initRemind(postion);
                                DBAlarmUtils.upAlarmBean(bean, postion);
                            }
                        }
                    }
                });
                break;
            // Both the icon and the duration text open the same popup.
            case R.id.iv_remind_interval_duration:
            case R.id.iv_reminder_duration:
                showRemindIntervalDurationDialog();
                break;

            // Deletes the custom row only when it holds a value; the dialog title is the row's
            // text as it is shown now.
            case R.id.iv_reminder_del4:
                String delPosition = tvTeminderTemp4.getText().toString();
                // An unset row shows text containing "--.--", so the check relies on the exact
                // placeholder that initData and initRemind write.
                if (delPosition.contains("--.--")) {
                    ToastUtils.show("还未设置自定义温度提醒");
                    break;
                }
                showDelCustomizeRemindDialog(tvTeminderTemp4.getText().toString());

                break;
            case R.id.iv_reminder_del5:
                break;
            // Bell, vibrate and toggle icons map rows 1 to 5 onto list indices 0 to 4.
            case R.id.iv_reminder_bell1:
                bellOnOff(0);
                break;
            case R.id.iv_reminder_bell2:
                bellOnOff(1);
                break;
            case R.id.iv_reminder_bell3:
                bellOnOff(2);
                break;
            case R.id.iv_reminder_bell4:
                bellOnOff(3);
                break;
            case R.id.iv_reminder_bell5:
                bellOnOff(4);
                break;
            case R.id.iv_reminder_vibrate1:
                vibrateOnOff(0);
                break;
            case R.id.iv_reminder_vibrate2:
                vibrateOnOff(1);
                break;
            case R.id.iv_reminder_vibrate3:
                vibrateOnOff(2);
                break;
            case R.id.iv_reminder_vibrate4:
                vibrateOnOff(3);
                break;
            case R.id.iv_reminder_vibrate5:
                vibrateOnOff(4);
                break;
            case R.id.iv_reminder_change1:
                teminderOnOff(0);
                break;
            case R.id.iv_reminder_change2:
                teminderOnOff(1);
                break;
            case R.id.iv_reminder_change3:
                teminderOnOff(2);
                break;
            case R.id.iv_reminder_change4:
                teminderOnOff(3);

                break;
            case R.id.iv_reminder_change5:
                teminderOnOff(4);
                break;
            // The two tips layouts swap visibility, so only one of them is visible at a time.
            case R.id.iv_high_tips_expand:
                layout_high_tips_collapse.setVisibility(View.VISIBLE);
                layout_high_tips_expand.setVisibility(View.GONE);
                break;
            case R.id.layout_high_tips_collapse:
                layout_high_tips_collapse.setVisibility(View.GONE);
                layout_high_tips_expand.setVisibility(View.VISIBLE);
                break;
            // Opens a fixed web address in whatever app handles ACTION_VIEW for it.
            case R.id.rl_to_setting_6:
                Intent to6Intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/item"));
                startActivity(to6Intent);
                break;
            // Opens the settings screen with no position extra and does not wait for a result.
            case R.id.rl_to_setting:
                startActivity(TemperatureReminderSettingActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * Shared scratch TypedValue, reused across calls to avoid allocating a new one each time; that
     * reuse is why getXmlDef locks on it.
     */
    private static TypedValue mTmpValue = new TypedValue();

    /**
     * Reads a resource value through the shared TypedValue while holding its lock, so concurrent
     * callers cannot overwrite each other's data.
     */
    public static int getXmlDef(Context context, int resId) {
        synchronized (mTmpValue) {
            TypedValue value = mTmpValue;
            context.getResources().getValue(resId, value, true);
            // complexToFloat returns the number in the resource's own unit without converting it
            // to pixels, and the cast drops the fraction: a 16.5dp dimension gives 16.
            return (int) android.util.TypedValue.complexToFloat(value.data);
        }
    }

    /**
     * Back-key events are consumed here and replaced by an EventBus message that returns to the
     * main temperature screen; all other keys go to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //点击返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the key code is checked, not the action, so each back-key event that reaches
            // here posts one message.
            EventBus.getDefault().post(new ToTemperatureMainFragmentMessageEvent());
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Reminder beans shared by every handler; handlers change entries in place, and only
     * delCustomizeRemind replaces the whole list.
     */
    List<AlarmBean> alarmBeanList;
    /**
     * Kept in a field because delCustomizeRemind checks whether this dialog is showing before it
     * deletes anything.
     */
    private BaseDialog.Builder delDialog;

    /**
     * Builds a new delete dialog on each call; the confirm button hands off to delCustomizeRemind,
     * which also dismisses the dialog.
     */
    private void showDelCustomizeRemindDialog(String title) {
        delDialog = new BaseDialog.Builder<>(getContext())
                // 设置 Dialog 布局
                .setContentView(R.layout.common_del_handle_dialog)
                // 设置 Dialog 动画
                .setAnimStyle(R.style.ScaleAnimStyle)

                // 从布局中获取控件并设置监听
                .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                    delCustomizeRemind();
                })
                .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                    dialog.dismiss();
                });
        // The message text is set on the builder's view before show, so the row's current text
        // appears in the prompt.
        TextView tv = (TextView) delDialog.findViewById(R.id.tv_content);
        tv.setText("是否确定删除\n" + title + "提醒项?");
        delDialog.show();

    }

    /**
     * Row index of the last row tap, read later by the settings-screen result callback.
     */
    int postion = 0;

    /**
     * Redraws one row from its bean in alarmBeanList; only indices 0 to 3 have a case here, so any
     * other index is read from the list but draws nothing.
     */
    public void initRemind(int postion) {

        AlarmBean alarmBean = alarmBeanList.get(postion);


        switch (postion) {
            case 0:
                tvTeminderTemp1.setText(TempStateUtils.getTemperatureType(alarmBean.getTempValue()) + DecimalUtils.formatDecimal(alarmBean.getTempValue()) + "℃");
                ivReminderBell1.setImageResource(alarmBean.getIsRinging() ? R.mipmap.high_temperature_teminder_manger_bell_on_ic : R.mipmap.high_temperature_teminder_manger_bell_off_ic);
                ivReminderVibrate1.setImageResource(alarmBean.getIsVibrate() ? R.mipmap.high_temperature_teminder_manger_vibrate_on_ic : R.mipmap.high_temperature_teminder_manger_vibrate_off_ic);
                ivReminderChange1.setImageResource(alarmBean.getIsNotify() ? R.mipmap.high_temperature_teminder_manger_on_ic : R.mipmap.high_temperature_teminder_manger_off_ic);
                break;
            case 1:
                tvTeminderTemp2.setText(TempStateUtils.getTemperatureType(alarmBean.getTempValue()) + DecimalUtils.formatDecimal(alarmBean.getTempValue()) + "℃");
                ivReminderBell2.setImageResource(alarmBean.getIsRinging() ? R.mipmap.high_temperature_teminder_manger_bell_on_ic : R.mipmap.high_temperature_teminder_manger_bell_off_ic);
                ivReminderVibrate2.setImageResource(alarmBean.getIsVibrate() ? R.mipmap.high_temperature_teminder_manger_vibrate_on_ic : R.mipmap.high_temperature_teminder_manger_vibrate_off_ic);
                ivReminderChange2.setImageResource(alarmBean.getIsNotify() ? R.mipmap.high_temperature_teminder_manger_on_ic : R.mipmap.high_temperature_teminder_manger_off_ic);

                break;
            case 2:
                tvTeminderTemp3.setText(TempStateUtils.getTemperatureType(alarmBean.getTempValue()) + DecimalUtils.formatDecimal(alarmBean.getTempValue()) + "℃");
                ivReminderBell3.setImageResource(alarmBean.getIsRinging() ? R.mipmap.high_temperature_teminder_manger_bell_on_ic : R.mipmap.high_temperature_teminder_manger_bell_off_ic);
                ivReminderVibrate3.setImageResource(alarmBean.getIsVibrate() ? R.mipmap.high_temperature_teminder_manger_vibrate_on_ic : R.mipmap.high_temperature_teminder_manger_vibrate_off_ic);
                ivReminderChange3.setImageResource(alarmBean.getIsNotify() ? R.mipmap.high_temperature_teminder_manger_on_ic : R.mipmap.high_temperature_teminder_manger_off_ic);
                break;
            case 3:
                // Same placeholder rule as initData: row 3 shows "--.--" until it has been set.
                if (!alarmBean.getIsSet()) {
                    tvTeminderTemp4.setText("--.--");
                } else {
                    tvTeminderTemp4.setText(TempStateUtils.getTemperatureType(alarmBean.getTempValue()) + DecimalUtils.formatDecimal(alarmBean.getTempValue()) + "℃");
                }
                ivReminderBell4.setImageResource(alarmBean.getIsRinging() ? R.mipmap.high_temperature_teminder_manger_bell_on_ic : R.mipmap.high_temperature_teminder_manger_bell_off_ic);
                ivReminderVibrate4.setImageResource(alarmBean.getIsVibrate() ? R.mipmap.high_temperature_teminder_manger_vibrate_on_ic : R.mipmap.high_temperature_teminder_manger_vibrate_off_ic);
                ivReminderChange4.setImageResource(alarmBean.getIsNotify() ? R.mipmap.high_temperature_teminder_manger_on_ic : R.mipmap.high_temperature_teminder_manger_off_ic);
                break;
        }

    }
}
