/*
 * Lets the user edit one saved event record passed in through the intent under "EVENT_RECORD".
 * initData reads it into the menu selections, the chosen time, the test member and the
 * temperature, and the click handlers change those values through menu dialogs, a time picker and
 * an image picker. The working state lives in fields (selectCalendar, the four menu selections,
 * testUserId) and in the bean held by eventRecord, and updateEventRecord copies the fields back
 * into the bean only when saving. Saving and deleting go to the server when the network is
 * connected; offline, saving writes to the local database and deleting is refused. A picked image
 * is uploaded and then sent for a content check, and a rejected image is cleared from Ex1.
 */
package com.solderia.rebox.module.event;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.ObservableField;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.base.BaseVBActivity;
import com.solderia.rebox.bean.BaseResponseBean;
import com.solderia.rebox.common.http.retrofit.RetrofitHelper;
import com.solderia.rebox.common.http.retrofit.RetrofitParamsHelper;
import com.solderia.rebox.common.http.rx.RxDisposeConverter;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.common.utils.GlideEngine;
import com.solderia.rebox.database.bean.EventMenuBean;
import com.solderia.rebox.database.bean.EventRecordBean;
import com.solderia.rebox.database.bean.TemperatureValueBean;
import com.solderia.rebox.database.bean.TestMember;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.databinding.ActivityEditEventBinding;
import com.solderia.rebox.managers.MMKVManager;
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
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class EditEventActivity extends BaseVBActivity<ActivityEditEventBinding> {

    private static final String TAG = EditEventActivity.class.getSimpleName();
    /**
     * Holds the record being edited. Code here changes the held bean in place, which does not
     * replace the value, so each change that must reach observers is followed by notifyChange.
     */
    public ObservableField<EventRecordBean> eventRecord = new ObservableField<>();

    /**
     * True when more than one device is bound. It decides whether initData looks the test member
     * up by id, and it is stored on the record as multiDevice when saving.
     */
    public ObservableField<Boolean> isMultiDevice = new ObservableField<>(false);

    /**
     * Bounds handed to the time picker: startCalendar is one day before the moment initData runs
     * and endCalendar is that moment, so only the last 24 hours can be chosen.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Currently chosen record time; it is what gets saved and where the temperature lookup window
     * ends.
     */
    private Calendar selectCalendar;
    /**
     * Selections for the two single-choice menus; null means nothing is chosen, and saving then
     * writes the defaults 3 and "2".
     */
    private EventMenuBean stateMenuBean;
    private EventMenuBean appetiteMenuBean;
    /**
     * Selections for the multi-choice menus. These list objects are passed straight into
     * EventMenuDialog, and onSelect replaces them with whatever list the dialog returns.
     */
    private List<EventMenuBean> symptomMenuBeanList = new ArrayList<>();
    private List<EventMenuBean> dealMenuBeanList = new ArrayList<>();
    /**
     * Test member id saved with the record and used to filter stored temperature readings; in the
     * multi-device case it stays null if no member with the record's id is found.
     */
    private Long testUserId;


    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void back(View view) {
        // Closing discards the edits held in the fields; nothing is written.
        finish();
    }

    @Override
    protected void initData() {
        // The record must be present in the intent; a missing one makes requireNonNull below
        // throw, which the catch reports, and the rest of setup is skipped.
        eventRecord.set((EventRecordBean) getIntent().getSerializableExtra("EVENT_RECORD"));
        endCalendar = Calendar.getInstance();
        startCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.DAY_OF_MONTH, -1);
        selectCalendar = Calendar.getInstance();
        try {
            // The stored time must follow the "yyyy-MM-dd HH:mm:ss" pattern; it is shown through
            // formatDate3 and also seeds selectCalendar, so the picker opens on it.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(Objects.requireNonNull(eventRecord.get()).getRecordTime());
            mBinding.recordTime.setText(DateUtils.formatDate3(date.getTime()));
            selectCalendar.setTime(date);

            // Type 0 resolves the state menu from the numeric status. The appetite is stored as a
            // string and parsed to an int for type 1, so a non-numeric value throws and stops the
            // rest of setup.
            stateMenuBean = EventMenuHelper.getEventMenuBean(0, eventRecord.get().getMemberStatus());
            mBinding.tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(stateMenuBean.getResId(), 0, 0, 0);
            mBinding.tvState.setText(stateMenuBean.getName());

            appetiteMenuBean = EventMenuHelper.getEventMenuBean(1, Integer.parseInt(eventRecord.get().getMemberAppetite()));
            mBinding.tvAppetite.setCompoundDrawablesRelativeWithIntrinsicBounds(appetiteMenuBean.getResId(), 0, 0, 0);
            mBinding.tvAppetite.setText(appetiteMenuBean.getName());

            // Fresh lists are created before filling, so the comma-separated id strings on the
            // record are the only source of these selections.
            symptomMenuBeanList = new ArrayList<>();
            if (!TextUtils.isEmpty(eventRecord.get().getMemberSymptom())) {
                initSymptomMenuView(eventRecord.get().getMemberSymptom());
            }

            dealMenuBeanList = new ArrayList<>();
            if (!TextUtils.isEmpty(eventRecord.get().getMemberCollingDeal())) {
                initDealMenuView(eventRecord.get().getMemberCollingDeal());
            }

            // With one bound device the record's member id is used as is; with several, the member
            // is looked up so its name can be shown.
            isMultiDevice.set(AppApplication.getAppApplication().getBindingDevices().size() > 1);
            if (Boolean.FALSE.equals(isMultiDevice.get())) {
                testUserId = Objects.requireNonNull(eventRecord.get()).getTestMemberId();
            } else {
                TestMember member = DbManager.getInstance().findTestUserById(Objects.requireNonNull(eventRecord.get()).getTestMemberId());
                if (member != null) {
                    testUserId = member.getId();
                    mBinding.tvTestUser.setText(member.getName());
                }
            }
            // A positive stored temperature is shown with two decimals, for example 37.5 becomes
            // "37.50℃"; zero or less shows "--℃" and looks the value up from stored readings
            // instead.
            if (eventRecord.get().getTemp() > 0) {
                DecimalFormat df = new DecimalFormat("#0.00");
                mBinding.tvTemperature.setText(df.format(eventRecord.get().getTemp()) + "℃");
            } else {
                mBinding.tvTemperature.setText("--℃");

                updateTemperature();
            }

        } catch (Exception e) {
            // Any failure in setup is sent to crash reporting and leaves the remaining views as
            // they were.
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Splits the stored comma-separated ids, for example "1,4", resolves each as a type 3 menu
     * bean, adds each match to dealMenuBeanList and shows the names joined by commas. Ids with no
     * bean are skipped, and the icon is set only when the first id resolves.
     */
    private void initDealMenuView(String memberCollingDeal) {
        String[] ids = memberCollingDeal.split(",");
        StringBuilder menuBuilder = new StringBuilder();
        if (ids.length > 0) {
            for (int i = 0; i < ids.length; i++) {
                String id = ids[i];
                EventMenuBean bean = EventMenuHelper.getEventMenuBean(3, id);
                if (bean != null) {
                    dealMenuBeanList.add(bean);
                    if (i == 0) {
                        mBinding.tvDeal.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_event_menu_deal, 0, 0, 0);
                    }
                    if (i == ids.length - 1) {
                        menuBuilder.append(bean.getName());
                    } else {
                        menuBuilder.append(bean.getName()).append(",");
                    }
                }

            }
            mBinding.tvDeal.setText(menuBuilder.toString());
        }
    }

    /**
     * Works like initDealMenuView but for symptoms: type 2 lookups fill symptomMenuBeanList and
     * set tvSymptom.
     */
    private void initSymptomMenuView(String memberSymptom) {
        String[] ids = memberSymptom.split(",");
        StringBuilder menuBuilder = new StringBuilder();
        if (ids.length > 0) {
            for (int i = 0; i < ids.length; i++) {
                String id = ids[i];
                EventMenuBean bean = EventMenuHelper.getEventMenuBean(2, id);
                if (bean != null) {
                    symptomMenuBeanList.add(bean);
                    if (i == 0) {
                        mBinding.tvSymptom.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_event_menu_symptom, 0, 0, 0);
                    }
                    if (i == ids.length - 1) {
                        menuBuilder.append(bean.getName());
                    } else {
                        menuBuilder.append(bean.getName()).append(",");
                    }
                }

            }
            mBinding.tvSymptom.setText(menuBuilder.toString());
        }
    }

    /**
     * Rebuilds the deal label from the list the dialog returned. Names are joined with commas, so
     * two beans named A and B give "A,B"; the icon is set when at least one bean is present.
     */
    private void updateDealMenuView(List<EventMenuBean> mutableList) {
        StringBuilder menuBuilder = new StringBuilder();
        for (int i = 0; i < mutableList.size(); i++) {
            EventMenuBean bean = mutableList.get(i);
            if (i == 0) {
                mBinding.tvDeal.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_event_menu_deal, 0, 0, 0);
            }
            if (i == mutableList.size() - 1) {
                menuBuilder.append(bean.getName());
            } else {
                menuBuilder.append(bean.getName()).append(",");
            }

        }
        // An empty list removes the icon and the text becomes "", so a cleared selection leaves
        // nothing on screen.
        if (mutableList.size() == 0) {
            mBinding.tvDeal.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        mBinding.tvDeal.setText(menuBuilder.toString());
    }

    /**
     * Mirror of updateDealMenuView for tvSymptom and its own icon.
     */
    private void updateSymptomMenuView(List<EventMenuBean> mutableList) {
        StringBuilder menuBuilder = new StringBuilder();
        for (int i = 0; i < mutableList.size(); i++) {
            EventMenuBean bean = mutableList.get(i);
            if (i == 0) {
                mBinding.tvSymptom.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_event_menu_symptom, 0, 0, 0);
            }
            if (i == mutableList.size() - 1) {
                menuBuilder.append(bean.getName());
            } else {
                menuBuilder.append(bean.getName()).append(",");
            }
        }
        if (mutableList.size() == 0) {
            mBinding.tvSymptom.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        mBinding.tvSymptom.setText(menuBuilder.toString());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_event;
    }


    /**
     * Asks for confirmation in a dialog; only its ok button goes on to delete, and the cancel icon
     * just dismisses it.
     */
    public void delete(View view) {

        new BaseDialog.Builder<>(this).setContentView(R.layout.datareport_record_del_tip_dialog)
                .setAnimStyle(R.style.ScaleAnimStyle).setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                    deleteEventRecord();
                }).setOnClickListener(R.id.iv_dialog_cancle, (dialog, view1) -> dialog.dismiss()).show();
    }

    /**
     * Deletes the record being edited, either from the local database or through the server,
     * depending on whether it has an id.
     */
    private void deleteEventRecord() {
        EventRecordBean eventRecordBean = eventRecord.get();
        if (eventRecordBean != null) {
            // Deleting needs the network; there is no offline path, and for a record the server
            // holds the screen closes only after the server reports success.
            boolean connected = NetworkUtils.isConnected();
            if (connected) {
                // A record saved offline that never reached the server has no id; only its local
                // row exists, so that row is what gets deleted.
                if (TextUtils.isEmpty(eventRecordBean.getId())) {
                    DbManager.getInstance().getEventRecordBeanDao().delete(eventRecordBean);
                    ToastUtils.show("成功删除事件记录");
                    finish();
                    return;
                }
                // The server id is a string on the bean and must parse as a long. The request runs
                // on IO and delivers on the main thread, and RxDisposeConverter ties the
                // subscription to this activity.
                RetrofitHelper.getInstance()
                        .getService()
                        .deleteEventRecord(RetrofitParamsHelper
                                .createRequestDeleteBody(Long.parseLong(eventRecordBean.getId())))
                        .compose(RxHelper.observableIO2Main())
                        .as(new RxDisposeConverter<>(this))
                        .subscribe(new Consumer<BaseResponseBean<String>>() {
                            @Override
                            public void accept(BaseResponseBean<String> dateTimeMessageBean) throws Exception {

                                // A response with isSuccess false keeps the screen open and shows
                                // the server's message; the appended "" turns a null message into
                                // the text "null" instead of passing null.
                                if (dateTimeMessageBean.isSuccess()) {
                                    ToastUtils.show("成功删除事件记录");
                                    finish();
                                } else {
                                    ToastUtils.show(dateTimeMessageBean.getMsg() + "");
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A network or parsing error only shows a toast; the record stays
                                // and the screen stays open.
                                ToastUtils.show("未成功删除时间记录");
                            }
                        });
            } else {
                ToastUtils.show("当前为无网络状态，无法删除事件记录");
            }
        }
    }


    public void startPreviewImage(View view) {
        // Opens the preview only when Ex1 holds an image path or URL; an empty value does nothing.
        if (!TextUtils.isEmpty(eventRecord.get().getEx1())) {
            PreviewImageActivity.start(getContext(), eventRecord.get().getEx1());
        }
    }

    public void startImageSelector(View view) {
        // Lets the user pick at most one image from the gallery.
        PictureSelector.create(getContext())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        try {
                            boolean connected = NetworkUtils.isConnected();
                            // Online, the picked file is uploaded and checked before Ex1 changes;
                            // offline, the local path goes into Ex1 directly, with no upload or
                            // check.
                            if (connected) {
                                uploadImage2Censor(result);
                            } else {
                                eventRecord.get().setEx1(result.get(0).getRealPath());
                                eventRecord.notifyChange();
                            }

                        } catch (Exception e) {
                            // Failures while handling the picked image, such as an empty result
                            // list, are reported to crash reporting and leave Ex1 unchanged.
                            CrashReport.postCatchedException(e);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Uploads the first picked image, then through concatMap sends the returned URL for a content
     * check. The check runs only after the upload answers, and only when the upload code is
     * REQUEST_SUCCESS.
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
                        if (responseDataBean.getCode() == RequestServer.REQUEST_SUCCESS) {
                            ImgCensorApi.DataBean data = new ImgCensorApi.DataBean();
                            // Ex1 takes the server URL as soon as the upload succeeds, before the
                            // check result is known, so onNext below clears it again when the
                            // check fails or rejects the image.
                            eventRecord.get().setEx1(responseDataBean.getData().getFileUrl());
                            eventRecord.notifyChange();
                            data.setImgUrl(eventRecord.get().getEx1());
                            data.setImageName(responseDataBean.getData().getFileName());
                            // The check request carries the signed-in user id from MMKVManager as
                            // a string, a fixed system type, user type 1 and the uploaded URL and
                            // file name.
                            ImgCensorApi imgCensorApi = new ImgCensorApi()
                                    .setUserId(MMKVManager.getInstance().getUserId() + "")
                                    .setSystemType("REFRESH_TEMPERATURE")
                                    .setUserType(1)
                                    .setData(data);
                            return RetrofitHelper.getInstance().getService()
                                    .imageCensor(imgCensorApi);
                        }
                        return null;
                    }
                })
                .compose(RxHelper.observableIO2Main())
                .as(new RxDisposeConverter<>(this))
                .subscribe(new Observer<ImgCensorApi.ResponseDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // This toast appears at subscription, before either request has answered.
                        ToastUtils.show("正在上传，请稍候...");
                    }

                    @Override
                    public void onNext(ImgCensorApi.ResponseDataBean imageCensorBean) {
                        if (RequestServer.REQUEST_SUCCESS == imageCensorBean.getCode()) {
                            // The image is rejected whenever the data is not "合规".
                            if (!"合规".equals(imageCensorBean.getData())) {
                                eventRecord.get().setEx1("");
                                eventRecord.notifyChange();
                                ToastUtils.show("图片不合规！");
                            } else {
                                // 成功
                                ToastUtils.show("图片上传成功");
                            }
                        } else {
                            // A non-success code from the check clears Ex1 in the same way as a
                            // rejection.
                            eventRecord.get().setEx1("");
                            eventRecord.notifyChange();
                            ToastUtils.show("图片验证失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only show a toast; Ex1 keeps whatever value it had when the error
                        // happened.
                        ToastUtils.show("图片上传失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Opens the menu dialog for one of four types. Types 0 (state) and 1 (appetite) get a new list
     * holding at most the current selection and false for both flags; types 2 (symptom) and 3
     * (deal) get the live selection lists and true for both. Any other type returns without
     * showing anything.
     */
    public void showMenuDialog(View view, int type) {
        EventMenuDialog menuDialog = null;
        switch (type) {
            case 0: {
                List<EventMenuBean> data = new ArrayList<>();
                if (stateMenuBean != null) {
                    data.add(stateMenuBean);
                }
                menuDialog = new EventMenuDialog(getContext(), type, data, false, false);
            }
            break;
            case 1: {
                List<EventMenuBean> data = new ArrayList<>();
                if (appetiteMenuBean != null) {
                    data.add(appetiteMenuBean);
                }
                menuDialog = new EventMenuDialog(getContext(), type, data, false, false);
            }
            break;
            case 2: {
                menuDialog = new EventMenuDialog(getContext(), type, symptomMenuBeanList, true, true);
            }
            break;
            case 3: {
                menuDialog = new EventMenuDialog(getContext(), type, dealMenuBeanList, true, true);
            }
            break;
        }

        if (menuDialog == null) {
            return;
        }

        menuDialog.show();

        menuDialog.setOnSelectListener(new EventMenuDialog.OnSelectListener() {

            @Override
            public void onSelect(List<EventMenuBean> mutableList) {
                // A null list changes nothing. For the single-choice types the first bean becomes
                // the selection and an empty list clears it; for the multi-choice types the
                // returned list replaces the field and the label is rebuilt from it.
                if (mutableList != null) {
                    switch (type) {
                        case 0:
                            if (mutableList.size() > 0) {
                                stateMenuBean = mutableList.get(0);
                                mBinding.tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(stateMenuBean.getResId(), 0, 0, 0);
                                mBinding.tvState.setText(stateMenuBean.getName());
                            } else {
                                stateMenuBean = null;
                                mBinding.tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                                mBinding.tvState.setText("");
                            }
                            break;
                        case 1:
                            if (mutableList.size() > 0) {
                                appetiteMenuBean = mutableList.get(0);
                                mBinding.tvAppetite.setCompoundDrawablesRelativeWithIntrinsicBounds(appetiteMenuBean.getResId(), 0, 0, 0);
                                mBinding.tvAppetite.setText(appetiteMenuBean.getName());
                            } else {
                                appetiteMenuBean = null;
                                mBinding.tvAppetite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                                mBinding.tvAppetite.setText("");
                            }
                            break;
                        case 2:
                            symptomMenuBeanList = mutableList;
                            updateSymptomMenuView(symptomMenuBeanList);
                            break;
                        case 3:
                            dealMenuBeanList = mutableList;
                            updateDealMenuView(dealMenuBeanList);
                            break;
                    }
                }
            }

            @Override
            public void onDelete(List<EventMenuBean> mutableList) {
                // Beans deleted in the dialog are compared with the current state and appetite
                // selections, and a match clears that selection and its label. The symptom and
                // deal lists are not changed here.
                if (mutableList.contains(stateMenuBean)) {
                    stateMenuBean = null;
                    mBinding.tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    mBinding.tvState.setText("");
                }
                if (mutableList.contains(appetiteMenuBean)) {
                    appetiteMenuBean = null;
                    mBinding.tvAppetite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    mBinding.tvAppetite.setText("");
                }
            }
        });
    }

    /**
     * Finds the temperature for the selected time from readings stored for testUserId. The query
     * covers the window from DateUtils.getBackMinuteTime(selected, 3) to the selected time, and
     * the last bean of the result is used. The value passed to just is not read.
     */
    private void updateTemperature() {
        Observable.just(3)
                .map(new io.reactivex.functions.Function<Integer, Object>() {
                    @Override
                    public Object apply(Integer integer) throws Exception {
                        List<TemperatureValueBean> beanList = DbManager.getInstance()
                                .findTemperatureValueByTime(
                                        testUserId,
                                        DateUtils.getBackMinuteTime(
                                                selectCalendar.getTimeInMillis(),
                                                3), selectCalendar.getTimeInMillis(),
                                        true);
                        // With no readings in the window the result is 0.0, which onNext shows as
                        // "--℃".
                        if (beanList.size() > 0) {
                            return beanList.get(beanList.size() - 1).getTemperatureVal();
                        }
                        return 0.0;
                    }
                }).compose(RxHelper.observableIO2Main())
                .as(new RxDisposeConverter<>(EditEventActivity.this))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The mapped value arrives as Object, so it is parsed from its text into a
                        // float; a Double of 36.8 becomes the string "36.8" and then 36.8f.
                        float temperature = Float.parseFloat(o.toString());
                        // The temperature is written to the bean without notifyChange; it reaches
                        // the server or database with the rest of the record on save.
                        eventRecord.get().setTemp(temperature);
                        if (temperature > 0) {
                            DecimalFormat df = new DecimalFormat("#0.00");
                            mBinding.tvTemperature.setText(df.format(temperature) + "℃");
                        } else {
                            mBinding.tvTemperature.setText("--℃");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup leaves the record with 0 and shows the placeholder.
                        eventRecord.get().setTemp(0f);
                        mBinding.tvTemperature.setText("--℃");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    public void showSelectTimeDialog(View view) {

        // Shows a bottom time picker limited to startCalendar through endCalendar and opened at
        // selectCalendar.
        TimePickerBuilder mTimePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a time updates selectCalendar, the bean's time text and the label, then
                // refreshes the temperature for the new time. The bean's text uses formatDate3
                // here, but saving rewrites it from selectCalendar with formatDate2.
                selectCalendar.setTime(date);
                eventRecord.get().setRecordTime(DateUtils.formatDate3(date.getTime()));
                mBinding.recordTime.setText(DateUtils.formatDate3(date.getTime()));
                eventRecord.notifyChange();
                updateTemperature();
            }
        });
        // The flags select year, month, day, hour and minute and leave out seconds.
        mTimePickerBuilder.setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText(getString(R.string.common_cancel))
                .setSubmitText(getString(R.string.common_confirm))
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .isCenterLabel(true)
                .isDialog(false)
                .setRangDate(startCalendar, endCalendar)
                .setDate(selectCalendar)
                .setGravity(Gravity.BOTTOM);
        mTimePickerBuilder.build().show();
    }


    /**
     * Copies the edited values back into the bean and saves it, online through the server or
     * offline into the local database.
     */
    public void updateEventRecord(View view) {
        if (eventRecord == null) return;
        if (eventRecord.get() == null) return;
        // A record without a time text is refused with a toast before anything is changed.
        if (TextUtils.isEmpty(eventRecord.get().getRecordTime())) {
            ToastUtils.show("请选择记录时间！");
            return;
        }
        EventRecordBean eventRecordBean = eventRecord.get();
        eventRecordBean.setRecordTime(DateUtils.formatDate2(selectCalendar.getTimeInMillis()));
        eventRecordBean.setTestMemberId(testUserId);
        eventRecordBean.setMultiDevice(Boolean.TRUE.equals(isMultiDevice.get()));

        // With no selection, status 3 and appetite "2" are written as defaults.
        eventRecordBean.setMemberStatus(stateMenuBean != null ? stateMenuBean.getStateId() : 3);

        eventRecordBean.setMemberAppetite(appetiteMenuBean != null ? "" + appetiteMenuBean.getStateId() : "2");

        // Each bean contributes getId when isEdit is true and getEx1 otherwise, joined by commas,
        // so beans giving 5 and 9 produce "5,9". An empty list writes nothing, and the record
        // keeps its earlier string.
        if (dealMenuBeanList.size() > 0) {
            StringBuilder idBuilder = new StringBuilder();
            for (int i = 0; i < dealMenuBeanList.size(); i++) {
                EventMenuBean bean = dealMenuBeanList.get(i);
                if (i == dealMenuBeanList.size() - 1) {
                    idBuilder.append(bean.isEdit() ? bean.getId() : bean.getEx1());
                } else {
                    idBuilder.append(bean.isEdit() ? bean.getId() : bean.getEx1()).append(",");
                }
            }
            eventRecordBean.setMemberCollingDeal(idBuilder.toString());
        }

        // Symptoms are encoded the same way as deals.
        if (symptomMenuBeanList.size() > 0) {
            StringBuilder idBuilder = new StringBuilder();
            for (int i = 0; i < symptomMenuBeanList.size(); i++) {
                EventMenuBean bean = symptomMenuBeanList.get(i);
                if (i == symptomMenuBeanList.size() - 1) {
                    idBuilder.append(bean.isEdit() ? bean.getId() : bean.getEx1());
                } else {
                    idBuilder.append(bean.isEdit() ? bean.getId() : bean.getEx1()).append(",");
                }
            }
            eventRecordBean.setMemberSymptom(idBuilder.toString());
        }
        String imageUrl = eventRecord.get().getEx1();
        // A non-empty Ex1 becomes a one-item image list; an empty one leaves the bean's image list
        // as it was.
        if (!TextUtils.isEmpty(imageUrl)) {
            List<String> images = new ArrayList<>();
            images.add(imageUrl);
            eventRecordBean.setImageList(images);
        }

        boolean connected = NetworkUtils.isConnected();
        if (connected) {
            // Online, the whole bean is sent, and the screen closes only when the server reports
            // success. A failure shows the server message or a retry toast and keeps the edits on
            // screen.
            RetrofitHelper.getInstance()
                    .getService()
                    .editEventRecord(RetrofitParamsHelper.createRequestBody(eventRecordBean))
                    .compose(RxHelper.observableIO2Main())
                    .as(new RxDisposeConverter<>(EditEventActivity.this))
                    .subscribe(new Observer<BaseResponseBean<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            ToastUtils.show("正在提交...");
                        }

                        @Override
                        public void onNext(BaseResponseBean<String> dateTimeMessageBeanBaseResponseBean) {

                            if (dateTimeMessageBeanBaseResponseBean.isSuccess()) {
                                ToastUtils.show("更新事件记录成功");
                                finish();
                            } else {
                                ToastUtils.show(dateTimeMessageBeanBaseResponseBean.getMsg());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.show("添加失败，请重试！");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Offline, state 1 marks a record with no server id and 2 one that has an id, and
            // insertOrReplace writes the row over the local copy.
            eventRecordBean.setState((TextUtils.isEmpty(eventRecordBean.getId())) ? 1 : 2);
            DbManager.getInstance().getEventRecordBeanDao().insertOrReplace(eventRecordBean);
            ToastUtils.show("更新事件记录成功");
            finish();
        }
    }
}
