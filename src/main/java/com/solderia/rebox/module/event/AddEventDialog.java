/*
 * Builds the dialog for logging a health event (state, appetite, symptoms, treatments, remark,
 * photo, record time) against a test person, and saves it to the server or, offline, to the local
 * database. On creation it takes the first bound device, finds its current event, and uses that
 * event's first temperature sample as the earliest time the picker allows. The selected time,
 * device MAC, event id and test user id are shared fields: changing the time or the test person
 * re-runs updateTemperature, which reloads the temperature from local samples near the selected
 * time. The layout binds to the public ObservableFields and calls the public View-taking methods.
 * addEventRecord checks the fields, builds the record, submits it and notifies the listener on
 * success.
 */
package com.solderia.rebox.module.event;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.bean.BaseResponseBean;
import com.solderia.rebox.common.http.retrofit.RetrofitHelper;
import com.solderia.rebox.common.http.retrofit.RetrofitParamsHelper;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.common.utils.GlideEngine;
import com.solderia.rebox.common.utils.LogUtils;
import com.solderia.rebox.common.utils.Px2DpHelper;
import com.solderia.rebox.database.bean.DeviceTestUser;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.database.bean.EventMenuBean;
import com.solderia.rebox.database.bean.EventRecordBean;
import com.solderia.rebox.database.bean.TemperatureValueBean;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.databinding.DialogAddEventBinding;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.DeviceTestUserManger;
import com.solderia.rebox.managers.EventManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.MemberManager;
import com.solderia.rebox.managers.TempManager;
import com.solderia.rebox.widget.MoreListPopup;
import com.solderia.rebox.module.personalcenter.http.api.ImgCensorApi;
import com.solderia.rebox.module.personalcenter.http.api.UpdateImageApi;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Holds all of the form's state in fields rather than in the views, so it must be filled in
 * through the menu, picker and popup callbacks before addEventRecord reads it.
 */
public class AddEventDialog extends BaseDialog.Builder {

    /**
     * Log tag used when the add-record request fails.
     */
    private static final String TAG = "AddEventDialog";
    private final Context context;
    private final DialogAddEventBinding mBinding;
    /**
     * Formatted selected record time; addEventRecord refuses to save while it is empty.
     */
    public ObservableField<String> recordTime = new ObservableField<>("");
    /**
     * Display text for the temperature, either a two-decimal value with a degree suffix or "--℃"
     * when no reading is available.
     */
    public ObservableField<String> temperature = new ObservableField<>("");
    public ObservableField<String> remark = new ObservableField<>("");
    /**
     * Either the server URL of an uploaded, approved image or, when the image was picked offline,
     * its local file path; empty means no image.
     */
    public ObservableField<String> imageUrl = new ObservableField<>("");
    /**
     * True when more than one device is bound; copied onto the saved record.
     */
    public ObservableField<Boolean> isMultiDevice = new ObservableField<>(false);
    OnSelectListener onSelectListener;
    EventId eventId;
    /**
     * MAC of the device whose event and temperature samples drive the form; null until a bound
     * device or a test person with a device is known.
     */
    String mac;
    /**
     * Epoch millis of the selected record time, kept in step with selectCalendar whenever the time
     * is set.
     */
    long time = 0;
    DeviceTestUser deviceTestUser;
    /**
     * startCalendar and endCalendar bound the time picker range; endCalendar is fixed to the
     * moment the dialog was built, and selectCalendar is the chosen time, defaulting to now.
     */
    private Calendar endCalendar, startCalendar, selectCalendar;
    /**
     * Single-choice selections; null means nothing picked, and addEventRecord then sends default
     * codes.
     */
    private EventMenuBean stateMenuBean, appetiteMenuBean;
    /**
     * Multi-choice selections; these same list objects are handed to EventMenuDialog and later
     * replaced by whatever list it returns.
     */
    private List<EventMenuBean> dealMenuBeanList, symptomMenuBeanList;
    /**
     * Test person the record belongs to; required before saving and overwritten by
     * updateTemperature whenever an event is found for mac.
     */
    private Long testUserId;
    /**
     * Last temperature read for the selected time, sent as the record's temp; 0 when nothing was
     * found.
     */
    private float temperatureValue;

    public AddEventDialog(Context context) {
        super(context);
        this.context = context;
        // Inflates against a throwaway FrameLayout so layout params resolve without attaching the
        // view to any parent.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_add_event, new FrameLayout(context), false);
        setContentView(mBinding.getRoot());
        // Hands this builder to the generated binding as a layout variable, so the layout's fields
        // and click handlers reach this object.
        mBinding.setVariable(1, this);
        initData();
    }

    /**
     * Sets defaults from the first bound device; intDate runs after the temperature text is set,
     * so with no event id it resets the display to "--℃" even though a device exists.
     */
    private void initData() {

        endCalendar = Calendar.getInstance();
        startCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(System.currentTimeMillis());
        selectCalendar = Calendar.getInstance();

        // With at least one bound device, the device at index 0 supplies the initial MAC and
        // event; later devices are reachable only through the test-person popup.
        if (AppApplication.getAppApplication().getBindingDevices().size() >= 1) {
            temperatureValue = DeviceTemperatureManager.getlastTemperature(AppApplication.getAppApplication().getBindingDevices().get(0));
            // "#0.00" keeps at least one integer digit and exactly two decimals, so 36.5 shows as
            // "36.50℃" and 0.4 as "0.40℃".
            DecimalFormat df = new DecimalFormat("#0.00");
            temperature.set(df.format(temperatureValue) + "℃");
            mac = AppApplication.getAppApplication().getBindingDevices().get(0);
            eventId = EventManager.getInstance().getEventIDByMac(mac);
        } else {
            temperature.set("--℃");
        }
        // Must run before the picker opens, since it decides the earliest selectable time.
        intDate(eventId);

        recordTime.set(DateUtils.formatDate3(selectCalendar.getTimeInMillis()));
        time = selectCalendar.getTimeInMillis();

        dealMenuBeanList = new ArrayList<>();
        symptomMenuBeanList = new ArrayList<>();
        // updateTemperature needs the menu lists in place only for saving, but the temperature
        // query uses selectCalendar, which is already set to now here.
        isMultiDevice.set(AppApplication.getAppApplication().getBindingDevices().size() > 1);
        updateTemperature();
    }

    /**
     * Sets the picker's lower bound: with no event, it moves startCalendar back one day from its
     * current value; with an event whose first sample exists, it becomes that sample's time in a
     * UTC calendar. With an event it also adopts the event's test user id.
     */
    public void intDate(EventId eventId) {
        if (eventId == null) {
            startCalendar.add(Calendar.DAY_OF_MONTH, -1);
            temperature.set("--℃");
        } else {
            // If the event has no samples, startCalendar keeps whatever value it already had.
            TemperatureValueBean data = TempManager.getInstance().getTemperatureFirst(eventId.getEventId());
            if (data != null) {
                startCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                startCalendar.setTimeInMillis(data.getRecordTime());
            }
            testUserId = eventId.getTestUserId();
        }
    }

    /**
     * Joins the treatment names with commas and shows the treatment icon only when the list has
     * items; for names "A","B","C" the text becomes "A,B,C", and an empty list clears both icon
     * and text.
     */
    private void updateDealMenuView(List<EventMenuBean> list) {
        StringBuilder menuBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            EventMenuBean menuBean = list.get(i);
            if (i == 0) {
                mBinding.tvDeal.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_event_menu_deal, 0, 0, 0);
            }
            // The last item is appended without a trailing comma.
            if (i == list.size() - 1) {
                menuBuilder.append(menuBean.getName());
            } else {
                menuBuilder.append(menuBean.getName()).append(",");
            }
        }
        if (list.size() == 0) {
            mBinding.tvDeal.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        mBinding.tvDeal.setText(menuBuilder.toString());
    }

    /**
     * Same as the treatment view but for symptoms: comma-joined names, and the symptom icon only
     * when at least one item is selected.
     */
    private void updateSymptomMenuView(List<EventMenuBean> list) {
        StringBuilder menuBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            EventMenuBean menuBean = list.get(i);
            if (i == 0) {
                mBinding.tvSymptom.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_event_menu_symptom, 0, 0, 0);
            }
            if (i == list.size() - 1) {
                menuBuilder.append(menuBean.getName());
            } else {
                menuBuilder.append(menuBean.getName()).append(",");
            }
        }
        if (list.size() == 0) {
            mBinding.tvSymptom.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        mBinding.tvSymptom.setText(menuBuilder.toString());
    }

    // type: 0 state, 1 appetite, 2 symptom, 3 deal
    public void showMenuDialog(View view, int type) {

        // Stays null for any type outside 0 to 3, in which case nothing is shown.
        EventMenuDialog dialog = null;

        switch (type) {
            case 0:
                // Single-choice types get a fresh one-item list holding the current choice, or an
                // empty list, so the dialog can show what is already picked.
                List<EventMenuBean> statelist = new ArrayList<>();
                if (stateMenuBean != null) {
                    statelist.add(stateMenuBean);
                }
                dialog = new EventMenuDialog(getContext(), type, statelist, false, false);
                break;
            case 1:
                List<EventMenuBean> appetitelist = new ArrayList<>();
                if (appetiteMenuBean != null) {
                    appetitelist.add(appetiteMenuBean);
                }
                dialog = new EventMenuDialog(getContext(), type, appetitelist, false, false);
                break;
            case 3:
                // Multi-choice types pass the live selection list itself rather than a copy.
                dialog = new EventMenuDialog(getContext(), type, dealMenuBeanList, true, true);
                break;
            case 2:
                dialog = new EventMenuDialog(getContext(), type, symptomMenuBeanList, true, true);
                break;
        }
        if (dialog == null) {
            return;
        }
        dialog.show();
        // The listener is attached after show(), so it applies to selections made once the dialog
        // is on screen.
        dialog.setOnSelectListener(new EventMenuDialog.OnSelectListener() {
            @Override
            public void onSelect(List<EventMenuBean> list) {
                // A null result leaves the current selection untouched.
                if (list != null) {
                    switch (type) {
                        case 0:
                            // For single-choice types the first returned item wins; an empty list
                            // clears the selection, icon and text.
                            if (list.size() > 0) {
                                stateMenuBean = list.get(0);
                                mBinding.tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(stateMenuBean.getResId(), 0, 0, 0);
                                mBinding.tvState.setText(stateMenuBean.getName());
                            } else {
                                stateMenuBean = null;
                                mBinding.tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                                mBinding.tvState.setText("");
                            }
                            break;
                        case 1:
                            if (list.size() > 0) {
                                appetiteMenuBean = list.get(0);
                                mBinding.tvAppetite.setCompoundDrawablesRelativeWithIntrinsicBounds(appetiteMenuBean.getResId(), 0, 0, 0);
                                mBinding.tvAppetite.setText(appetiteMenuBean.getName());
                            } else {
                                appetiteMenuBean = null;
                                mBinding.tvAppetite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                                mBinding.tvAppetite.setText("");
                            }
                            break;
                        case 3:
                            // Replaces the field with the dialog's list, so later deletions
                            // operate on that list object.
                            dealMenuBeanList = list;
                            updateDealMenuView(dealMenuBeanList);
                            break;
                        case 2:
                            symptomMenuBeanList = list;
                            updateSymptomMenuView(symptomMenuBeanList);
                            break;
                    }
                }
            }

            @Override
            public void onDelete(List<EventMenuBean> list) {
                // Deletions only apply to the multi-choice types and match by name, so every
                // selected item sharing a deleted item's name is removed.
                switch (type) {

                    case 3:
                        for (EventMenuBean eventMenuBean : list) {
                            dealMenuBeanList.removeIf(eventMenuBean1 -> eventMenuBean1.getName().equals(eventMenuBean.getName()));
                        }
                        updateDealMenuView(dealMenuBeanList);
                        break;
                    case 2:
                        for (EventMenuBean eventMenuBean : list) {
                            symptomMenuBeanList.removeIf(eventMenuBean1 -> eventMenuBean1.getName().equals(eventMenuBean.getName()));
                        }
                        updateSymptomMenuView(symptomMenuBeanList);
                        break;
                }
            }
        });

    }

    /**
     * Lists every stored test person from the DAO in a drop-down, ticking the one matching
     * testUserId; picking one switches the form to that person's device and event.
     */
    public void showTestUserDialog(View view) {
        try {
            List<MoreListPopup.ItemBean> mMoreListPopupData = new ArrayList<>();
            for (DeviceTestUser test : AppApplication.getDaoSession().getDeviceTestUserDao().loadAll()) {
                MoreListPopup.ItemBean bean = new MoreListPopup.ItemBean();
                bean.setText(test.getTestUserName());
                // Ids travel through the popup as strings and are parsed back with Long.valueOf on
                // selection.
                bean.setId(test.getTestUserId().toString());
                // Objects.equals handles a null testUserId, in which case no row is ticked.
                bean.setImageResId(Objects.equals(testUserId, test.getTestUserId()) ? R.mipmap.ic_tick : 0);
                mMoreListPopupData.add(bean);
            }

            MoreListPopup.Builder builder = new MoreListPopup.Builder(getContext(), -1)
                    .setList(mMoreListPopupData)
                    .setListener(new MoreListPopup.OnListener<MoreListPopup.ItemBean>() {
                        @Override
                        public void onSelected(PopupWindow popupWindow, int position, MoreListPopup.ItemBean bean) {
                            popupWindow.dismiss();
                            // testUserId is set first, but updateTemperature may replace it with
                            // the test user of the event found for the new mac.
                            testUserId = Long.valueOf(bean.getId());
                            deviceTestUser = DeviceTestUserManger.getInstance().getDeviceTestbyTestUserid(testUserId);
                            // If no device record matches, mac and eventId keep their previous
                            // values, and the temperature refresh still runs against them.
                            if (deviceTestUser != null) {
                                mac = deviceTestUser.getDeviceMac();
                                eventId = EventManager.getInstance().getEventIDByMac(mac);
                                intDate(eventId);
                            }
                            updateTemperature();
                        }
                    });
            // Any exception while loading users or showing the popup is swallowed, so the popup
            // simply does not appear.
            builder.showAsDropDown(mBinding.ivTestUser, Px2DpHelper.dp2px(-50.0f), 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens a date-time picker limited to startCalendar..endCalendar and preset to the current
     * selection; the two branches differ only in colours for dark mode.
     */
    public void showSelectTimeDialog(View view) {

        // The boolean array selects year, month, day, hour and minute columns and hides seconds.
        if (MMKVManager.getInstance().getOnDarkMode()) {
            new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {
                    // Each confirmed pick updates the calendar, the display string and the millis
                    // copy, then reloads the temperature for the new time.
                    selectCalendar.setTime(date);
                    recordTime.set(DateUtils.formatDate3(date.getTime()));
                    time = selectCalendar.getTimeInMillis();
                    updateTemperature();
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setCancelText(getString(R.string.common_cancel))
                    .setSubmitText(getString(R.string.common_confirm))
                    .setTitleSize(20)
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .setSubmitColor(Color.WHITE)
                    .setCancelColor(Color.WHITE)
                    .setTextColorCenter(Color.WHITE)
                    .setTitleColor(Color.WHITE)
                    .setTitleBgColor(context.getColor(R.color.common_primary_dark_color))
                    .setBgColor(context.getColor(R.color.common_primary_dark_color))
                    .setRangDate(startCalendar, endCalendar)
                    .setDate(selectCalendar)
                    .setDecorView(mBinding.flytRoot)
                    .setGravity(Gravity.BOTTOM)
                    .build().show();

        } else {
            // Light-mode variant with the library's default colours; the selection handling is
            // identical to the dark branch.
            new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {
                    selectCalendar.setTime(date);
                    recordTime.set(DateUtils.formatDate3(date.getTime()));
                    time = selectCalendar.getTimeInMillis();
                    updateTemperature();
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setCancelText(getString(R.string.common_cancel))
                    .setSubmitText(getString(R.string.common_confirm))
                    .setTitleSize(20)
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .setRangDate(startCalendar, endCalendar)
                    .setDate(selectCalendar)
                    .setDecorView(mBinding.flytRoot)
                    .setGravity(Gravity.BOTTOM)
                    .build().show();
        }
    }

    public void close(View view) {
        dismiss();
    }

    /**
     * Opens the preview only when an image is set; the value may be a server URL or, offline, a
     * local path.
     */
    public void startPreviewImage(View view) {
        if (!TextUtils.isEmpty(imageUrl.get())) {
            PreviewImageActivity.start(getContext(), imageUrl.get());
        }
    }

    /**
     * Called by the binding after each remark edit; the remark itself reaches the record through
     * the remark field.
     */
    public TextViewBindingAdapter.AfterTextChanged remarkAfterTextChanged = editable -> {
        int length = editable.length();
    };

    /**
     * Lets the user pick one image; online it is uploaded and checked before being accepted,
     * offline its local path is stored directly and sent later via the record's ex1.
     */
    public void startImageSelector(View view) {
        PictureSelector.create(getContext())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        try {

                            if (NetworkUtils.isConnected()) {
                                //上传图片审核
                                uploadImage2Censor(result);
                            } else {
                                // Only the first result is used, matching the single-selection
                                // limit.
                                imageUrl.set(result.get(0).getRealPath());
                            }

                        } catch (Exception e) {
                            // Failures while handling the picked image are reported to Bugly
                            // instead of propagating.
                            CrashReport.postCatchedException(e);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Chains two requests: the file is uploaded as multipart part "file", and only on a success
     * code is a censor request sent for the returned URL. imageUrl is set to the uploaded URL
     * before the censor result arrives and is cleared again if the image is rejected or the check
     * fails.
     */
    private void uploadImage2Censor(ArrayList<LocalMedia> result) {
        File file = FileUtils.getFileByPath(result.get(0).getRealPath());
        String fileName = System.currentTimeMillis() + ".jpg";
        RetrofitHelper.getInstance()
                .getService()
                .uploadImage(RetrofitParamsHelper.createFilePart("file", file))
                .concatMap(new Function<UpdateImageApi.ResponseDataBean, ObservableSource<ImgCensorApi.ResponseDataBean>>() {
                    @Override
                    public ObservableSource<ImgCensorApi.ResponseDataBean> apply(UpdateImageApi.ResponseDataBean responseDataBean) throws Exception {
                        // A non-success upload code returns no censor request.
                        if (responseDataBean.getCode() == RequestServer.REQUEST_SUCCESS) {
                            ImgCensorApi.DataBean dataBean = new ImgCensorApi.DataBean();
                            imageUrl.set(responseDataBean.getData().getFileUrl());
                            dataBean.setImgUrl(imageUrl.get());
                            dataBean.setImageName(responseDataBean.getData().getFileName());
                            ImgCensorApi imgCensorApi = new ImgCensorApi()
                                    .setUserId(MMKVManager.getInstance().getUserId() + "")
                                    .setSystemType("REFRESH_TEMPERATURE") //系统类型
                                    .setUserType(1) //用户类型
                                    .setData(dataBean);
                            return RetrofitHelper.getInstance().getService().imageCensor(imgCensorApi);
                        }
                        return null;
                    }
                })
                .compose(RxHelper.observableIO2Main())
                .subscribe(new Observer<ImgCensorApi.ResponseDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ToastUtils.show("正在上传，请稍候...");
                    }

                    @Override
                    public void onNext(ImgCensorApi.ResponseDataBean responseDataBean) {
                        // Keeps imageUrl only when the censor call succeeds and its data equals
                        // the fixed approval text; any other data or code empties it.
                        if (RequestServer.REQUEST_SUCCESS == responseDataBean.getCode()) {
                            // 响应成功
                            if ("合规".equals(responseDataBean.getData())) {
                                ToastUtils.show("图片上传成功");
                            } else {
                                imageUrl.set("");
                                ToastUtils.show("图片不合规！");
                            }

                        } else {
                            imageUrl.set("");
                            ToastUtils.show("图片验证失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("图片上传失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Validates time and test person, builds an EventRecordBean from the form, then posts it when
     * the network is connected or stores it locally with state 1 when offline; both paths notify
     * the listener and close the dialog on success.
     */
    public void addEventRecord(View view) {

        if (TextUtils.isEmpty(recordTime.get())) {
            ToastUtils.show("请选择记录时间！");
            return;
        }

        if (testUserId == null) {
            ToastUtils.show("请选择测温人员！");
            return;
        }

        EventRecordBean eventRecordBean = new EventRecordBean();
        eventRecordBean.setUserId(MMKVManager.getInstance().getUserId2());
        // The event id comes from the test person, not from mac, and is left unset when that
        // person has no event.
        EventId tmpEventId = EventManager.getInstance().getEventIDByTestUserId(testUserId);
        if (tmpEventId != null) {
            eventRecordBean.setEventId(tmpEventId.getEventId());
        }
        // The record time is taken from selectCalendar, not from the recordTime display string.
        eventRecordBean.setRecordTime(DateUtils.formatDate2(selectCalendar.getTimeInMillis()));
        eventRecordBean.setTestMemberId(testUserId);
        eventRecordBean.setMultiDevice(Boolean.TRUE.equals(isMultiDevice.get()));
        if (!TextUtils.isEmpty(remark.get())) {
            eventRecordBean.setRemarks(remark.get());
        }
        // Default codes stand in for unset choices: status 3 and appetite "2" are sent when
        // nothing was picked.
        eventRecordBean.setMemberStatus(stateMenuBean != null ? stateMenuBean.getStateId() : 3);
        eventRecordBean.setMemberAppetite(appetiteMenuBean != null ? appetiteMenuBean.getStateId() + "" : "2");
        eventRecordBean.setTemp(temperatureValue);

        // Builds a comma-joined id list where edited items contribute getId() and others getEx1();
        // for an edited item with id 12 followed by an unedited one with ex1 "5", the result is
        // "12,5". An empty list leaves the field unset.
        if (dealMenuBeanList.size() > 0) {
            StringBuilder idBuilder = new StringBuilder();
            for (int i = 0; i < dealMenuBeanList.size(); i++) {
                EventMenuBean menuBean = dealMenuBeanList.get(i);
                if (i == dealMenuBeanList.size() - 1) {
                    idBuilder.append(menuBean.isEdit() ? menuBean.getId() : menuBean.getEx1());
                } else {
                    idBuilder.append(menuBean.isEdit() ? menuBean.getId() : menuBean.getEx1()).append(",");
                }
            }
            eventRecordBean.setMemberCollingDeal(idBuilder.toString());
        }

        // Same id-joining rule as treatments, applied to symptoms.
        if (symptomMenuBeanList.size() > 0) {
            StringBuilder idBuilder = new StringBuilder();
            for (int i = 0; i < symptomMenuBeanList.size(); i++) {
                EventMenuBean menuBean = symptomMenuBeanList.get(i);
                if (i == symptomMenuBeanList.size() - 1) {
                    idBuilder.append(menuBean.isEdit() ? menuBean.getId() : menuBean.getEx1());
                } else {
                    idBuilder.append(menuBean.isEdit() ? menuBean.getId() : menuBean.getEx1()).append(",");
                }
            }
            eventRecordBean.setMemberSymptom(idBuilder.toString());
        }

        // At most one image is sent, wrapped in a single-item list.
        if (!TextUtils.isEmpty(imageUrl.get())) {
            List<String> imageList = new ArrayList<>();
            imageList.add(imageUrl.get());
            eventRecordBean.setImageList(imageList);
        }

        if (NetworkUtils.isConnected()) {
            RetrofitHelper.getInstance().getService().addEventRecord(RetrofitParamsHelper.createRequestBody(eventRecordBean))
                    .compose(RxHelper.observableIO2Main())
                    .subscribe(new Observer<BaseResponseBean<EventRecordBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            ToastUtils.show("正在提交...");
                        }

                        @Override
                        public void onNext(BaseResponseBean<EventRecordBean> bean) {
                            if (bean.isSuccess()) {
                                ToastUtils.show("添加事件记录成功");
                                // The saved copy is the server's returned record, so the
                                // multi-device flag is applied to it again before storing locally.
                                EventRecordBean eventRecordBean1 = bean.getData();
                                eventRecordBean1.setMultiDevice(Boolean.TRUE.equals(isMultiDevice.get()));
                                DbManager.getInstance().saveEventRecord(eventRecordBean1);
                                if (onSelectListener != null) {
                                    onSelectListener.onComplete();
                                }
                                // Closes through getDialog() after the listener runs; on a failure
                                // response the message is shown and the dialog stays open.
                                getDialog().dismiss();
                            } else {
                                ToastUtils.show(bean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Serialises the throwable to JSON for the log, then asks the user to
                            // retry while keeping the dialog open.
                            LogUtils.e(TAG, GsonUtils.toJson(e));
                            ToastUtils.show("添加失败，请重试！");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            // offline: store locally, marked for later upload
            eventRecordBean.setEx1(imageUrl.get());
            eventRecordBean.setState(1);
            DbManager.getInstance().getEventRecordBeanDao().insert(eventRecordBean);
            ToastUtils.show("添加事件记录成功");
            if (onSelectListener != null) {
                onSelectListener.onComplete();
            }
            dismiss();
        }
    }

    /**
     * Refreshes the event, test person name and temperature for the current mac and selected time.
     * Returns early when mac is null; an empty mac skips the event lookup and reuses the existing
     * eventId.
     */
    private void updateTemperature() {
        if (mac == null) return;
        if (!mac.isEmpty())
            eventId = EventManager.getInstance().getEventIDByMac(mac);
        if (eventId != null) {
            testUserId = eventId.getTestUserId();
            // Looks up the display name for the test person using the logged-in user id parsed as
            // a Long.
            String testName = MemberManager.getInstance().getMemberByTestID(testUserId, Long.valueOf(MMKVManager.getInstance().getUserId()));
            mBinding.tvTestUser.setText(testName);
        }
        if (eventId == null) {
            temperature.set("--℃");
            return;
        }
        // The emitted 3 only starts the chain; the query runs on the IO scheduler and the result
        // is applied on the main thread.
        Observable.just(3)
                .map(new Function<Integer, Object>() {
                    @Override
                    public Object apply(Integer integer) throws Exception {
                        // Queries samples for the test person in a window ending at the selected
                        // time, its start given by DateUtils.getBackMinuteTime with 3, and takes
                        // the last element of the returned list.
                        List<TemperatureValueBean> list =
                                DbManager.getInstance().findTemperatureValueByTime(testUserId,
                                        DateUtils.getBackMinuteTime(selectCalendar.getTimeInMillis(), 3),
                                        selectCalendar.getTimeInMillis(),
                                        true);
                        if (list.size() > 0) {
                            return list.get(list.size() - 1).getTemperatureVal();
                        }
                        // Returning 0.00 when nothing matches makes onNext show "--℃", since only
                        // positive values are displayed.
                        return 0.00;
                    }
                })
                .compose(RxHelper.observableIO2Main())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                        // The value arrives as a Float or a Double, so it is read back through its
                        // string form; a sample of 36.5 becomes "36.5", then 36.5f, shown as
                        // "36.50℃".
                        String ts = o.toString();

                        temperatureValue = Float.parseFloat(ts);
                        if (temperatureValue > 0) {
                            DecimalFormat df = new DecimalFormat("#0.00");
                            temperature.set(df.format(temperatureValue) + "℃");
                        } else {
                            temperature.set("--℃");
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query resets the value that addEventRecord would otherwise
                        // send.
                        temperatureValue = 0;
                        temperature.set("--℃");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Registers the callback run after a record is saved online or stored offline, just before the
     * dialog closes.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Implemented by the caller to refresh its own view once an event record has been added.
     */
    public interface OnSelectListener {
        void onComplete();
    }

}
