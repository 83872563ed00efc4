package com.solderia.rebox.module.temperaturemeasure.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.chart.HomeTemperatureChartManager;
import com.solderia.rebox.common.chart.TemperatureMarkerViewData;
import com.solderia.rebox.common.eventbusmessageevents.DeleteMessageEvent;
import com.solderia.rebox.common.http.api.BaseApi;
import com.solderia.rebox.common.utils.BatteryUtils;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.common.utils.TemperatureValueUtils;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.managers.ActivityManager;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.MemberManager;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberEditApi;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberListApi;
import com.solderia.rebox.module.personalcenter.http.api.TextCensorApi;
import com.solderia.rebox.module.personalcenter.util.TestMemberUtil;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTemperatureContinuedDevicesFragment extends AppFragment {

    LinearLayout iv_del1;
    LinearLayout iv_del2;
    LinearLayout iv_del3;
    float finalEndPostion;


    private HomeTemperatureChartManager homeTemperatureChartManager1;
    private static BaseDialog.Builder clickElectricityDialog;


    /*
     * 设置图表数据
     */
    private void setData(List<Float> tenTemperatures, List<Long> tenTimeStamps, ScatterChart monitorChart, int clearFlag, long startTime, long endTime, int devicePosition) {

        // Returns quietly when the chart view is absent, so nothing is plotted and the x-axis
        // formatter keeps its previous settings.
        if (monitorChart == null) {
            return;
        }
        if (tenTemperatures.isEmpty()) {
        }
        // Reset for each call. It stays 0 when fewer than two samples arrive, so the axis
        // formatter then gives the start-time label only to values at or below 0.
        finalEndPostion = 0;
        List<Entry> yVals1 = new LinkedList<>(); //用于显示25-36
        List<Entry> yVals2 = new LinkedList<>(); //用于显示36-37.5
        List<Entry> yVals3 = new LinkedList<>(); //用于显示37.5-38
        List<Entry> yVals4 = new LinkedList<>(); //用于显示38-38.5
        List<Entry> yVals5 = new LinkedList<>(); //用于显示38.5-39
        List<Entry> yVals6 = new LinkedList<>(); //用于显示39-45
        List<Entry> yVals7 = new LinkedList<>(); //用于显示>=45
        // Timestamps are read by the same index, so tenTimeStamps must be at least as long as
        // tenTemperatures.
        for (int i = 0; i < tenTemperatures.size(); i++) {
            long timestamp = tenTimeStamps.get(i);
            float temperature = tenTemperatures.get(i);
            float pos = getReportEventPercentagePosition(startTime, endTime, timestamp);
            // Only the second sample's position becomes the split point. Axis values at or below
            // it are labelled with startTime, and everything after with endTime.
            if (i == 1) {
                finalEndPostion = pos;
            }
            TemperatureMarkerViewData temperatureMarkerViewData = new TemperatureMarkerViewData(timestamp, tenTemperatures.get(i));
            //25≤T＜36℃
            if (temperature >= 25f && temperature < 36f) {
                yVals1.add(new Entry(pos, TemperatureValueUtils.toChartValue(temperature), temperatureMarkerViewData));
            }
            //36≤T＜37.5℃
            else if (temperature >= 36f && temperature < 37.5) {
                yVals2.add(new Entry(pos, TemperatureValueUtils.toChartValue(temperature), temperatureMarkerViewData));
            }
            //37.5≤T﹤38℃
            else if (temperature >= 37.5 && temperature < 38f) {
                yVals3.add(new Entry(pos, TemperatureValueUtils.toChartValue(temperature), temperatureMarkerViewData));
            }
            //38≤T﹤38.5℃
            else if (temperature >= 38f && temperature < 38.5) {
                yVals4.add(new Entry(pos, TemperatureValueUtils.toChartValue(temperature), temperatureMarkerViewData));
            }
            //38.5≤T﹤39.0℃
            else if (temperature >= 38.5 && temperature < 39f) {
                yVals5.add(new Entry(pos, TemperatureValueUtils.toChartValue(temperature), temperatureMarkerViewData));
            }
            //39.0≤T﹤45.0℃
            else if (temperature >= 39f && temperature < 45f) {
                yVals6.add(new Entry(pos, TemperatureValueUtils.toChartValue(temperature), temperatureMarkerViewData));
            }
            //T≥45℃
            else if (temperature >= 45f) {
                yVals7.add(new Entry(pos, TemperatureValueUtils.toChartValue(temperature), temperatureMarkerViewData));
            }

        }

        // Each band is its own data set so that it can carry its own dot colour. All of them use
        // the same shape and size and hide their value labels.
        ScatterDataSet set1 = new ScatterDataSet(yVals1, "体温");
        set1.setColor(getResources().getColor(R.color.chart_dot_25_36));
        set1.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set1.setDrawValues(false);
        set1.setScatterShapeSize(8f);
        ScatterDataSet set2 = new ScatterDataSet(yVals2, "体温");
        set2.setColor(getResources().getColor(R.color.chart_dot_36_375));
        set2.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set2.setDrawValues(false);
        set2.setScatterShapeSize(8f);
        ScatterDataSet set3 = new ScatterDataSet(yVals3, "体温");
        set3.setColor(getResources().getColor(R.color.chart_dot_375_38));
        set3.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set3.setDrawValues(false);
        set3.setScatterShapeSize(8f);
        ScatterDataSet set4 = new ScatterDataSet(yVals4, "体温");
        set4.setColor(getResources().getColor(R.color.chart_dot_38_385));
        set4.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set4.setDrawValues(false);
        set4.setScatterShapeSize(8f);
        ScatterDataSet set5 = new ScatterDataSet(yVals5, "体温");
        set5.setColor(getResources().getColor(R.color.chart_dot_385_39));
        set5.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set5.setDrawValues(false);
        set5.setScatterShapeSize(8f);
        ScatterDataSet set6 = new ScatterDataSet(yVals6, "");
        set6.setColor(getResources().getColor(R.color.chart_dot_39_45));
        set6.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set6.setDrawValues(false);
        set6.setScatterShapeSize(8f);
        // Uses the same colour resource as set6, so readings of 45 and above look the same as the
        // 39–45 band.
        ScatterDataSet set7 = new ScatterDataSet(yVals7, "");
        set7.setColor(getResources().getColor(R.color.chart_dot_39_45));
        set7.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set7.setDrawValues(false);
        set7.setScatterShapeSize(8f);

        // The order in which sets are added fixes their index inside ScatterData.
        ArrayList<IScatterDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the data sets
        dataSets.add(set2);
        dataSets.add(set3);
        dataSets.add(set4);
        dataSets.add(set5);
        dataSets.add(set6);
        dataSets.add(set7);
        // create a data object with the data sets
        ScatterData data = new ScatterData(dataSets);
        // Installed before the empty check, so the formatter is replaced even when the chart is
        // then cleared. It captures startTime, endTime and devicePosition from this call, but it
        // reads the field finalEndPostion live.
        monitorChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                try {
                    // A positive devicePosition selects the formatDate1 style; zero or negative
                    // selects formatDate10.
                    if (devicePosition > 0) {
                        return value <= finalEndPostion ? DateUtils.formatDate1(startTime) : DateUtils.formatDate1(endTime);
                    } else {
                        return value <= finalEndPostion ? DateUtils.formatDate10(startTime) : DateUtils.formatDate10(endTime);
                    }
                } catch (Exception e) {
                    // Any formatting exception yields a blank label instead of breaking the axis
                    // draw.
                    return "";
                }
            }
        });

        // With no samples, the old points and the marker are removed instead of setting an empty
        // data object.
        if (tenTemperatures.isEmpty()) {
            monitorChart.clearValues();
            monitorChart.setMarker(null);
        } else {
            // Needs homeTemperatureChartManager1 to be set by this point, or the marker lookup
            // fails.
            monitorChart.setMarker(homeTemperatureChartManager1.getTemperatureMarkerView());
            monitorChart.setData(data);
            monitorChart.postInvalidate();

        }
    }


    private void showClickElectricity(int position) {
        String macAddress = getMacFromPosition(position);
        int count2 = DeviceTemperatureManager.getLastBatteryRemainingValue(macAddress);
        // Devices whose MAC starts with "EACB" have their stored battery value passed through
        // BatteryUtils.mapValue before it is shown. Other devices show the raw value.
        if (macAddress.startsWith("EACB")) {
            count2 = BatteryUtils.mapValue(count2);
        }
        String electricity=count2+"";
        // The remaining-time argument is always the constant "39", whatever the battery level.
        showClickElectricityDialog(electricity, "39");
    }


    /**
     * Static, so one dialog is shared across instances. It is built against whatever activity is
     * on top at first use, and that activity must be an AppActivity.
     */
    public static boolean showClickElectricityDialog(String electricity, String remainingTime) {
        // Text is set only when the builder is created. Later calls made while it still exists
        // reshow the old numbers until OK clears the cached builder.
        if (clickElectricityDialog == null) {
            clickElectricityDialog = new BaseDialog.Builder<>((AppActivity) ActivityManager.getInstance().getTopActivity())
                    // 设置 Dialog 的布局
                    .setContentView(R.layout.temperaturemeasure_tip_electricity_dialog)
                    .setBackground(R.id.ll_content, R.drawable.bg_dialog_circle)
                    // 设置点击事件
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                        dialog.dismiss();
                        // Clearing the static lets the next call rebuild the dialog with fresh
                        // values.
                        clickElectricityDialog = null;
                    })
                    .setCanceledOnTouchOutside(false);
            AppCompatTextView tv_electricity = (AppCompatTextView) clickElectricityDialog.findViewById(R.id.tv_electricity);
            tv_electricity.setText(electricity + "%");
            AppCompatTextView tv_remaining_time = (AppCompatTextView) clickElectricityDialog.findViewById(R.id.tv_remaining_time);
            tv_remaining_time.setText(remainingTime + "天");
            clickElectricityDialog.create();

        }
        if (!clickElectricityDialog.isShowing()) {
            clickElectricityDialog.show();
        }
        // Always returns false, whether or not the dialog was shown.
        return false;
    }

    private BaseDialog.Builder testUserNameEditBialog;

    /**
     * A null id stops here. A zero id is rejected later, in testuserNameEdit.
     */
    public void onTestUserNameEdit(Long testuserId, String testuserName) {
        if (testuserId == null) {
            ToastUtil.makeShortToast("获取用户信息失败！");
            return;
        }
        testUserNameEditBialog = new BaseDialog.Builder<>(getAttachActivity())
                // 设置 Dialog 的布局
                .setContentView(R.layout.devicebind_device_add_testuser_dialog)
                // 设置 Dialog 动画
                .setAnimStyle(R.style.ScaleAnimStyle)
                // 设置点击事件
                .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                    dialog.dismiss();
                });
        EditText editText = (EditText) testUserNameEditBialog.findViewById(R.id.et_testuser_inputname);
        // The current name is used both as the hint and as the prefilled text.
        editText.setHint(testuserName);
        editText.setText(testuserName);
        testUserNameEditBialog.setOnClickListener(R.id.btn_dialog_custom_ok, (BaseDialog.OnClickListener<Button>) (dialog, button) -> {
            // The local duplicate-name check runs before the server censor request, so names that
            // are already taken never reach the network.
            if (TestMemberUtil.isHaveSameName(editText.getText().toString())) {
                ToastUtil.makeShortToast("昵称已被占用");
                return;
            }
            censorUpdateNickName(testuserId, editText.getText().toString());
        });
        if (!testUserNameEditBialog.isShowing()) {
            testUserNameEditBialog.show();
        }
    }

    /**
     * 重命名
     */
    private void testuserNameEdit(long testuserId, String testuserName) {
        // Zero is treated as a missing member id.
        if (testuserId == 0) {
            ToastUtil.makeShortToast("获取用户信息失败！");
            return;
        }
        // Blank and over-length names are rejected after trimming. The dialog stays open so the
        // user can correct the input.
        if (testuserName != null && testuserName.trim().equals("")) {
            ToastUtil.makeShortToast("添加用户名不能为空！");
            return;
        }
        // The limit is four characters of the trimmed name; for example, "  abcde " is rejected as
        // 5.
        if (testuserName != null && testuserName.trim().length() > 4) {
            ToastUtil.makeShortToast("请输入4个字符内的昵称！");
            return;
        }
        // The dialog is closed only once all checks pass, just before the request is sent.
        if (testUserNameEditBialog != null && testUserNameEditBialog.isShowing()) {
            testUserNameEditBialog.dismiss();
        }
        TestMemberEditApi.Data data = new TestMemberEditApi.Data();
        data.setName(testuserName + "");
        data.setId(testuserId + "");
        long userId = MMKVManager.getInstance().getUserId();
        EasyHttp.post(this).api(new TestMemberEditApi().setUserType(1)
                        .setTimestamp(System.currentTimeMillis()).setUserId(userId + "")
                        .setData(data))
                .request(new HttpCallback<TestMemberListApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(TestMemberListApi.ResponseDataBean response) {
                        super.onSucceed(response);
                        // Success depends on the response code, not only on the HTTP result. Only
                        // then is the local database updated and both fragments flagged to refresh
                        // their member adapters.
                        if (BaseApi.isRequestSuccess(response.getCode())) {
                            ToastUtil.makeShortToast("修改成功！");
                            DeviceTestUserModelImpl.getInstance().updateTestUserName(userId, testuserId, testuserName);
                            updateTestMenberAdpter();
                            HomeTemperatureContinuedFragment.setNeedUpdateTestMenberAdpter(true);
                            HomeTemperatureContinuedDevicesFragment.setNeedUpdateTestMenberAdpter(true);
                        } else {
                            ToastUtil.makeShortToast("修改失败！");
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtil.makeShortToast("修改失败！");
                        super.onFail(e);
                    }
                });
    }


    public void censorNickName(String nickName) {
        // Null, empty and whitespace-only names are all rejected before any request.
        if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(nickName.trim())) {
            ToastUtil.makeShortToast("昵称不能为空！");
            return;
        }
        // The existence check uses the trimmed name, and the censor request also sends the trimmed
        // name.
        if (MemberManager.getInstance().isHavedTestUserName(nickName.trim())) {
            ToastUtil.makeShortToast("昵称已存在！");
            return;
        }
        long userId = MMKVManager.getInstance().getUserId();
        EasyHttp.post(this)
                .api(new TextCensorApi()
                        .setUserId(userId + "")
                        .setSystemType("REFRESH_TEMPERATURE")
                        .setUserType(1)
                        .setData(nickName.trim())
                )
                .request(new HttpCallback<TextCensorApi.ResponseDataBean>(this) {

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd runs after both success and failure, so the loading dialog is
                        // always hidden.
                        hideDialog();
                    }

                    @Override
                    public void onSucceed(TextCensorApi.ResponseDataBean result) {
                        super.onSucceed(result);
                        // Two conditions must both hold: code 1000, and data exactly equal to
                        // "合规". Any other data counts as non-compliant.
                        if (1000 == result.getCode()) {
                            // 请求成功
                            if ("合规".equals(result.getData())) {
                                // testuserAdd receives the untrimmed nickName, not the trimmed
                                // text that was censored.
                                testuserAdd(nickName);
                            } else {
                                ToastUtil.makeShortToast("昵称不合规！");
                            }
                        } else {
                            ToastUtil.makeShortToast("昵称验证失败！");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtil.makeShortToast("昵称验证失败！");
                    }
                });
    }

    /**
     * There is no duplicate-name check here; onTestUserNameEdit does it before calling this
     * method.
     */
    public void censorUpdateNickName(long testuserId, String nickName) {
        if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(nickName.trim())) {
            ToastUtil.makeShortToast("昵称不能为空！");
            return;
        }
        long userId = MMKVManager.getInstance().getUserId();
        EasyHttp.post(this)
                .api(new TextCensorApi()
                        .setUserId(userId + "")
                        .setSystemType("REFRESH_TEMPERATURE")
                        .setUserType(1)
                        .setData(nickName.trim())
                )
                .request(new HttpCallback<TextCensorApi.ResponseDataBean>(this) {

                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        hideDialog();
                    }

                    @Override
                    public void onSucceed(TextCensorApi.ResponseDataBean result) {
                        super.onSucceed(result);
                        if (1000 == result.getCode()) {
                            // 请求成功
                            if ("合规".equals(result.getData())) {
                                // Continues to the rename request with the untrimmed name, and
                                // testuserNameEdit validates it again.
                                testuserNameEdit(testuserId, nickName);
                            } else {
                                ToastUtil.makeShortToast("昵称不合规！");
                            }
                        } else {
                            ToastUtil.makeShortToast("昵称验证失败！");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtil.makeShortToast("昵称验证失败！");
                    }
                });
    }

    /**
     * Delivered on the main thread because it changes view visibility. The delete buttons must
     * already be bound before any event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBindEvent(DeleteMessageEvent event) {
        int type = event.getId();
        switch (type) {
            // Id 0 forces all three delete buttons to hide. Ids 1 and 2 toggle each one
            // independently, and any other id is ignored.
            case 0:
                iv_del3.setVisibility(View.GONE);
                iv_del2.setVisibility(View.GONE);
                iv_del1.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                iv_del3.setVisibility(iv_del3.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                iv_del2.setVisibility(iv_del2.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                iv_del1.setVisibility(iv_del1.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    private BaseDialog.Builder unBindDialog;

    public void deleteDialog(int position, String deviceName) {
        // A new builder is created on every call, replacing the field. The OK handler does not
        // dismiss the dialog itself; that is left to processUnbindRequest.
        unBindDialog = new BaseDialog.Builder<>(getContext())
                // 设置 Dialog 的布局
                .setContentView(R.layout.personalcenter_device_unbind_tip_dialog)
                // 设置 Dialog 动画
                .setAnimStyle(R.style.ScaleAnimStyle)
                // 设置点击事件
                .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                    processUnbindRequest(position);
                })
                .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                    dialog.dismiss();
                });
        TextView tvContent = (TextView) unBindDialog.findViewById(R.id.tv_content);
        tvContent.setText("确定解除" + deviceName + "?");
        unBindDialog.show();
    }

}
