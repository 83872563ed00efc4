/*
 * Shows the user's temperature-measurement members as rows and lets each row rename, re-photo,
 * change the sex, change the birth date or delete that member. Every edit path ends in editData,
 * which posts the changed fields to the server. Renames pass a local duplicate check and a server
 * text check first. Photos are uploaded and then pass a server image check. Deletion goes through
 * two confirmation dialogs, then a device-count check, then the delete call. A successful save or
 * delete calls reloadList, which fetches the full member list and replaces the adapter's data. It
 * also posts EventBus messages and raises flags on two temperature fragments so other screens
 * refresh. The delDialog field holds whichever delete confirmation is currently shown, so
 * processDelRequest and delRequest can close it. The user id for requests comes from MMKVManager.
 */
package com.solderia.rebox.module.personalcenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppAdapter;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.eventbusmessageevents.MemberCountMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.UpdateTestMenberAdpterMessageEvent;
import com.solderia.rebox.common.http.api.BaseApi;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.common.ui.dialog.DateDialog;
import com.solderia.rebox.common.ui.dialog.SelectDialog;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.common.utils.EventAllUtils;
import com.solderia.rebox.common.utils.GlideEngine;
import com.solderia.rebox.common.utils.StringUtils;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.database.bean.TestMember;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.managers.DeviceTestUserManger;
import com.solderia.rebox.managers.EventManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.MemberManager;
import com.solderia.rebox.module.personalcenter.http.api.ImgCensorApi;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberDelApi;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberEditApi;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberListApi;
import com.solderia.rebox.module.personalcenter.http.api.TextCensorApi;
import com.solderia.rebox.module.personalcenter.http.api.UpdateImageApi;
import com.solderia.rebox.module.personalcenter.ui.activity.ReportActivity;
import com.solderia.rebox.module.personalcenter.util.TestMemberUtil;
import com.solderia.rebox.module.preview.devicebind.http.api.CollectorUserDeviceListApi;
import com.solderia.rebox.module.temperaturemeasure.ui.fragment.HomeTemperatureContinuedDevicesFragment;
import com.solderia.rebox.module.temperaturemeasure.ui.fragment.HomeTemperatureContinuedFragment;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnUpdateListener;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 *    desc   : 测温成员管理适配器
 */
public class TestMemberManagerAdapter extends AppAdapter<TestMemberManagerAdapter.Bean> {
    /**
     * Host activity for every dialog, gallery picker, Glide load and HTTP request the rows start,
     * and the target of the report screen launch.
     */
    AppActivity appActivity;
    /*删除二次确认对话框*/
    private BaseDialog.Builder delDialog;

    /**
     * The Context goes to the base adapter, whose getContext builds the two delete dialogs; the
     * AppActivity is kept for the other dialogs and for all requests.
     */
    public TestMemberManagerAdapter(Context context, AppActivity appActivity) {
        super(context);
        this.appActivity=appActivity;
    }

    /**
     * All rows share one holder type, so viewType is ignored and each holder inflates the same
     * item layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Looks up the row's views once, when the holder is created, and on each bind fills them from
     * the Bean and attaches listeners that start the edit and delete flows.
     */
    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private final TextView tvUsername;
        private final ImageView ivUserPhoto;
        private final RelativeLayout rlUserGender;
        private final TextView tvGender;
        private final RelativeLayout rlUserBirthday;
        private final TextView tvBirthday;
        private final TextView tvCreateTime;
        private final RelativeLayout rlToDatareport;
        private final RelativeLayout rlDelTestmember;

        /**
         * The item layout must contain every id looked up here; findViewById returns null for an
         * id it lacks, and binding that view would then throw.
         */
        ViewHolder() {
            super(R.layout.personalcenter_testmember_list_item);
            tvUsername = findViewById(R.id.tv_username);
            ivUserPhoto = findViewById(R.id.iv_user_photo);
            rlUserGender = findViewById(R.id.rl_user_gender);
            tvGender = findViewById(R.id.tv_gender);
            rlUserBirthday = findViewById(R.id.rl_user_birthday);
            tvBirthday = findViewById(R.id.tv_birthday);
            tvCreateTime = findViewById(R.id.tv_create_time);
            rlToDatareport = findViewById(R.id.rl_to_datareport);
            rlDelTestmember = findViewById(R.id.rl_del_testmember);

        }

        @Override
        public void onBindView(int position) {
            // The listeners below capture this bean and this position, so each action works on the
            // member that was shown when the row was last bound.
            Bean bean = getItem(position);
            /*设置昵称*/
            tvUsername.setText(bean.getName());
            // Tapping the name opens a rename dialog. Like every edit and delete action here, it
            // first checks connectivity and stops with a toast when offline, because each one ends
            // in a server request.
            tvUsername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.show(getString(R.string.no_network_tips));
                        return;
                    }
                    // A new dialog is built on every tap; its cancel icon only dismisses it, and
                    // the confirm button is wired after the input field has been looked up.
                    BaseDialog.Builder testUserAddBialog = new BaseDialog.Builder<>(appActivity)
                            .setContentView(R.layout.devicebind_device_add_testuser_dialog)
                            .setAnimStyle(R.style.ScaleAnimStyle)
                            .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> dialog.dismiss())

                            ;
                    // The input field is fetched through the builder before the dialog is shown,
                    // so the confirm handler can read the typed text.
                    EditText et_testuser_inputname = (EditText) testUserAddBialog.findViewById(R.id.et_testuser_inputname);


                    // Confirm does not dismiss the dialog here; censorNickName dismisses it only
                    // after the server accepts the name, so a refused or duplicate name leaves the
                    // dialog open for another try.
                    testUserAddBialog.setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {
                        @Override
                        public void onClick(BaseDialog dialog, Button button) {


                            // Activity.runOnUiThread runs the check at once when called on the
                            // main thread, and otherwise posts it there, so the toasts and the
                            // request start from the main thread.
                            appActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The text is trimmed, so leading and trailing spaces neither
                                    // count toward the length limit nor reach the server.
                                    String inputName = et_testuser_inputname.getText().toString().trim()+"";
                                    // The limit counts Java chars, so five letters are refused,
                                    // while a four-character Chinese name has length 4 and passes.
                                    if (inputName.length()>4){
                                        ToastUtils.show("请输入4个字符内的昵称！");
                                    }else{
                                        /*判断本地数据是否有重复的*/
                                        boolean haveSame = TestMemberUtil.isHaveSameName(et_testuser_inputname.getText().toString());
                                        // Only a name with no local duplicate goes on to the
                                        // server text check; an empty name is refused later,
                                        // inside censorNickName.
                                        if (!haveSame){
                                            /*服务端校验*/
                                            censorNickName(inputName,tvUsername,testUserAddBialog,bean);
                                        }else{
                                            ToastUtils.show("昵称已被占用");
                                        }
                                    }
                                }
                            });
                        }
                    });



                    testUserAddBialog.show();
                }
            });
            // Tapping the photo lets the user pick one image from the gallery and uploads it. The
            // uploaded URL is saved to the member only after the server image check passes.
            ivUserPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.show(getString(R.string.no_network_tips));
                        return;
                    }
                    /*上传头像*/
                    PictureSelector.create(appActivity)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setMaxSelectNum(1)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {

                                    // With a maximum of one selection, the first result is the
                                    // picked image; its real path gives the File that is uploaded
                                    // and later shown in the row.
                                    File file = FileUtils.getFileByPath(result.get(0).getRealPath());

                                    // The upload name is the current millisecond clock value with
                                    // a .jpg suffix, whatever the picked file was called or its
                                    // real format.
                                    String fileName = System.currentTimeMillis() + ".jpg";
                                    // Sent as a multipart form part named file with content type
                                    // image/jpg, built straight from the file on disk.
                                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName,
                                            RequestBody.create(MediaType.parse("image/jpg"), file));

                                    PostRequest postRequest = EasyHttp.post(appActivity);
                                    UpdateImageApi application = new UpdateImageApi(part);
                                    postRequest.api(application).request(new OnUpdateListener<UpdateImageApi.ResponseDataBean>() {
                                        @Override
                                        public void onProgress(int progress) {
                                            /*no imp*/
                                        }

                                        @Override
                                        public void onStart(Call call) {
                                            /*no imp*/
                                        }

                                        @Override
                                        public void onSucceed(UpdateImageApi.ResponseDataBean response) {
                                            // A non-success code leaves the avatar unchanged and
                                            // shows nothing; only a failed request reaches onFail
                                            // and its toast.
                                            if (RequestServer.REQUEST_SUCCESS == response.getCode()) {
                                                String fileUrl = response.getData().getFileUrl();
                                                /*请求图片校验接口*/
                                                censorImg(fileUrl,file,fileName,bean,ivUserPhoto);
                                            }
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            ToastUtils.show("上传失败");
                                        }

                                        @Override
                                        public void onEnd(Call call) {
                                            /*no imp*/
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            });
            // Tapping the sex row opens a single-choice dialog and saves the choice at once.
            rlUserGender.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.show(getString(R.string.no_network_tips));
                        return;
                    }
                    // Maps the stored sex code to a dialog index: 0 selects the first entry, 1
                    // gives index 0 and 2 gives index 1.
                    int defIndex = 0;
                    if (bean.getSex()== 0){
                        defIndex = 0;
                    }else if (bean.getSex() > 0){
                        defIndex =  bean.getSex()-1;
                    }
                    // The list order is tied to the sex codes: index 0 is 男, saved as 1, and index
                    // 1 is 女, saved as 2.
                    new SelectDialog.Builder(appActivity)
                            .setTitle("请选择你的性别")
                            .setList(new String[]{"男", "女"})
                            // 单选模式
                            .setSingleSelect()
                            // 设置默认选中
                            .setSelect(defIndex)
                            // 设置监听器
                            .setListener(new SelectDialog.OnListener<String>() {
                                @Override
                                public void onSelected(BaseDialog dialog, HashMap<Integer, String> data) {
                                    // The selection arrives as a map, whose values print as a
                                    // bracketed list such as [女]; the brackets are stripped so the
                                    // label reads 女.
                                    tvGender.setText(""+data.values().toString().replace("[","").replace("]",""));
                                    TestMemberEditApi.Data reqData = new TestMemberEditApi.Data();
                                    String gender = tvGender.getText().toString();
                                    // The label just set is read back and mapped to code 1 or 2;
                                    // any other text leaves sex unset in the request.
                                    if ("男".equals(gender)) {
                                        reqData.setSex(1);
                                    }else if ("女".equals(gender)){
                                        reqData.setSex(2);
                                    }
                                    /*将true传进去，实现数据刷新*/
                                    reqData.setId(bean.getId());
                                    // Only the id and sex are set, so editData skips its local
                                    // name update for this edit.
                                    editData(reqData,true);
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    ToastUtils.show("取消了！");
                                }
                            })
                            .show();
                }
            });
            // An empty or missing photo URL falls back to the bundled default image; both the
            // remote and the default image are cropped to a circle.
            if (!StringUtils.isEmpty(bean.getPhoto())){
                /*设置头像*/
                Glide.with(appActivity)
                        .load(bean.getPhoto())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(ivUserPhoto)
                        ;
            }else{
                /*设置默认头像*/
                Glide.with(appActivity)
                        .load(R.mipmap.user_default_photo_ic)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(ivUserPhoto);
            }
            // Only codes 1 and 2 set the label; any other code leaves the label's current text as
            // it is.
            if (bean.getSex() == 1){
                tvGender.setText("男");
            }else if (bean.getSex()== 2){
                tvGender.setText("女");
            }
            // Birth is shown exactly as stored; the picker below saves it in year-month form.
            tvBirthday.setText(bean.getBirth());
            rlUserBirthday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.show(getString(R.string.no_network_tips));
                        return;
                    }
                    // The picker gives year, month and day; only year and month are kept.
                    new DateDialog.Builder(appActivity)
                            .setTitle(getString(R.string.date_title))
                            .setConfirm(getString(R.string.common_confirm))
                            .setCancel(getString(R.string.common_cancel))

                            .setListener(new DateDialog.OnListener() {
                                @Override
                                public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                    String monthText;
                                    // Months below 10 get a leading zero, so a year Y with month 3
                                    // becomes Y-03, and month 11 becomes Y-11.
                                    if (month<10){
                                        monthText="0"+month;
                                    }else{
                                        monthText=month+"";
                                    }
                                    // The day is dropped, so the label and the saved value hold
                                    // year and month only.
                                    String birthString = year+"-"+monthText;
                                    tvBirthday.setText(""+birthString);
                                    TestMemberEditApi.Data reqData = new TestMemberEditApi.Data();
                                    reqData.setId(bean.getId());
                                    reqData.setBirth(""+birthString);
                                    // Only the id and birth are set, so the local name tables are
                                    // left alone, and true makes editData reload the list after
                                    // saving.
                                    editData(reqData,true);
                                }
                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    ToastUtils.show("取消了！");
                                }
                            })
                            .show();
                }
            });
            // createTime must be a millisecond count in a string; if parsing or formatting throws,
            // the exception is swallowed and the label keeps its previous text. The formatted time
            // is followed by 添加.
            try {
                Long longTime = Long.parseLong(bean.getCreateTime());
                String s = DateUtils.formatDate6(longTime);
                String formatDate = DateUtils.formatDate6(Long.parseLong(bean.getCreateTime()))+"添加";
                tvCreateTime.setText(formatDate);
            }catch(Exception e){
            }
            // Opens the report screen; the intent carries no extras, so nothing about this member
            // is passed to it.
            rlToDatareport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.show(getString(R.string.no_network_tips));
                        return;
                    }
                    Intent intent = new Intent(appActivity, ReportActivity.class);
                    appActivity.startActivity(intent);
                }
            });
            // Deleting starts with a check that no device is using the member, then two
            // confirmation dialogs.
            rlDelTestmember.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.show(getString(R.string.no_network_tips));
                        return;
                    }
                    //先判断是否正在被设备使用
                    boolean usingTestUserid = DeviceTestUserManger.getInstance().isUsingTestUserid(Long.valueOf(Long.parseLong(getItem(position).getId() )));
                    if (usingTestUserid) {
                        ToastUtil.makeShortToast("该测温正在使用，不可以删除");
                        return;
                    }
                    // The first confirmation is stored in delDialog; its confirm dismisses it and
                    // opens the second, which then replaces the field.
                    delDialog = new BaseDialog.Builder<>(getContext())
                            .setContentView(R.layout.common_custom_handle_dialog)
                            .setAnimStyle(R.style.ScaleAnimStyle)
                            .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<View>() {

                                @Override
                                public void onClick(BaseDialog dialog, View view) {
                                    dialog.dismiss();
                                    // doubleCheck reads the item again by position, so it takes
                                    // whatever member sits at that position when confirm is
                                    // pressed.
                                    doubleCheck(position);
                                }
                            })
                            .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> dialog.dismiss());

                    TextView tv_content = (TextView) delDialog.findViewById(R.id.tv_content);
                    tv_content.setText("确定删除测温成员 " +bean.getName()+"?");
                    delDialog.show();
                }
            });



        }




    }
    /**
     * Second confirmation, warning that the member's reports are deleted as well. Its confirm
     * calls processDelRequest without dismissing, and processDelRequest closes it through
     * delDialog.
     */
    private void doubleCheck(int position){

        Bean memberBean = getItem(position);

        delDialog = new BaseDialog.Builder<>(getContext())
                .setContentView(R.layout.common_custom_handle_dialog)
                .setAnimStyle(R.style.ScaleAnimStyle)
                .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<View>() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        /*需要检查是否可以删除  检查是否所有有的设备都绑定了测温成员*/
                        /*处理删除请求*/
                        processDelRequest(memberBean.getId() );
                    }
                })
                .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> dialog.dismiss());
        // Both confirmations share one layout, so its content text and its confirm button label
        // are set here for this step.
        TextView tv_content = (TextView) delDialog.findViewById(R.id.tv_content);
        tv_content.setText(String.format("删除测温成员 %s后，他（她）的所有数据报告会被相应删除，是否继续删除该成员？",memberBean.getName()));
        TextView btn_dialog_custom_ok = (TextView) delDialog.findViewById(R.id.btn_dialog_custom_ok);
        btn_dialog_custom_ok.setText("继续");

        delDialog.show();
    }
    /**
     * Before deleting, fetches the user's device list and compares its size with the number of
     * members now in the adapter.
     */
    private void processDelRequest(String id){
        // Closes the second confirmation, which its confirm handler left open; it is skipped when
        // no dialog is stored or the dialog is already hidden.
        if (delDialog!=null&&delDialog.isShowing()){
            /*关闭删除确认对话框*/
            delDialog.dismiss();
        }
        /*判断所有设备是否都绑定了用户*/
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        // The user id is read from the login MMKV store under a fixed key and sent as a string;
        // userType 1 matches the other member requests in this adapter.
        PostRequest postRequest = EasyHttp.post(appActivity)
                .api(new CollectorUserDeviceListApi()
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(userId+"")
                        .setUserType(1));
        postRequest.request(new HttpCallback<CollectorUserDeviceListApi.ResponseDataBean>(appActivity) {
            @Override
            public void onSucceed(CollectorUserDeviceListApi.ResponseDataBean bean) {
                super.onSucceed(bean);
                if (BaseApi.isRequestSuccess(bean.getCode())) {
                    /*获取当前数据*/
                    List<Bean> data = getData();
                    List<CollectorUserDeviceListApi.ResponseDataBean.DataBean> dataList = bean.getData();
                    // Deletion is refused when the device list is non-empty and has at least as
                    // many entries as there are members. For example, 3 devices with 3 members is
                    // refused, 2 devices with 3 members proceeds, and a null or empty list always
                    // proceeds.
                    if (dataList!=null && dataList.size()>0 && (dataList.size()>=data.size())){
                        /*提示所有设备都要绑定用户才能删除*/
                        ToastUtils.show("测温成员数量与设备数量不匹配，不可删除");
                    }else{
                        /*确定进行删除*/
                        delRequest(id);
                    }
                }else{
                    // A response with a non-success code stops the deletion with a retry toast and
                    // sends no delete request.
                    ToastUtils.show("请求失败,请稍后重试");
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ToastUtils.show("请求失败,请稍后重试!");
            }
        });

    }
    /**
     * Calls the delete API. On success it reloads the list, removes the member's local data and
     * notifies the other screens.
     */
    private void delRequest(String id){
        /*隐藏弹窗*/
        /*执行删除操作*/
        /*调用删除成员api*/
        if (delDialog!=null&&delDialog.isShowing()){
            delDialog.dismiss();
        }
        // The user id comes from the same login MMKV key as in processDelRequest.
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        PostRequest postRequest = EasyHttp.post(appActivity)
                .api(new TestMemberDelApi()
                        .setId(id)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(userId+"")
                        .setUserType(1));
        postRequest.request(new HttpCallback<TestMemberDelApi.ResponseDataBean>(appActivity){

            @Override
            public void onSucceed(TestMemberDelApi.ResponseDataBean bean) {
                super.onSucceed(bean);
                if(BaseApi.isRequestSuccess(bean.getCode())){
                    // reloadList only starts a request, so the local cleanup below runs before the
                    // new list arrives.
                    ToastUtils.show("删除成功！");
                    /*执行成功  刷新row 更新adpter  */
                    reloadList();
                    /*删除本地的对应数据  删除健康eventID*/
                    EventId eventIDByTestUserId = EventManager.getInstance().getEventIDByTestUserId(Long.parseLong(id));
                    if (eventIDByTestUserId!=null){
                        EventAllUtils.finishCollectEvent(eventIDByTestUserId.getEventId(),eventIDByTestUserId.getDeviceMac());
                    }
                    // Removes the member from the local member store by its string id.
                    MemberManager.getInstance().deteleTestMemberByTestUesrID(id);
                    /*用于更新图表顶部成员数量*/
                    EventBus.getDefault().post(new MemberCountMessageEvent());
                    // Screens listening on EventBus get an update message, and the two temperature
                    // fragments have their member-adapter flags raised through static setters.
                    EventBus.getDefault().post(new UpdateTestMenberAdpterMessageEvent());
                    HomeTemperatureContinuedFragment.setNeedUpdateTestMenberAdpter(true);
                    HomeTemperatureContinuedDevicesFragment.setNeedUpdateTestMenberAdpter(true);
                }
            }

            @Override
            public void onFail(Exception e) {
                // Failures are handled only by the base callback; no toast is shown here.
                super.onFail(e);
            }
        });
    }

    /**
     * 修改成员信息
     */
    private void editData(TestMemberEditApi.Data reqData,boolean needReloadList) {

        // The user id here comes from MMKVManager.getUserId. reqData carries the member id plus
        // whichever fields the caller set. needReloadList is true for name, sex and birth edits,
        // and false for photo edits, which update the image view themselves.
        long userId = MMKVManager.getInstance().getUserId();
        PostRequest postRequest = EasyHttp.post(appActivity)
                .api(new TestMemberEditApi()
                        .setUserType(1)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(userId+"")
                        .setData(reqData)
                );
        // The response is parsed with the member-list response type, and only its code is read.
        postRequest
                .request(new HttpCallback<TestMemberListApi.ResponseDataBean>(appActivity) {
                    @Override
                    public void onSucceed(TestMemberListApi.ResponseDataBean bean) {

                        super.onSucceed(bean);
                        if(BaseApi.isRequestSuccess(bean.getCode())){
                            /*修改本地数据  测温表*/
                            if (needReloadList){
                                reloadList();
                            }
                            // After a successful save, other screens are told to refresh their
                            // member lists and member counts, whether or not this list reloads.
                            EventBus.getDefault().post(new UpdateTestMenberAdpterMessageEvent());
                            EventBus.getDefault().post(new MemberCountMessageEvent());
                            // The name is copied into the local device-user and member tables only
                            // when this edit carries a name, so sex, birth or photo edits keep the
                            // stored name.
                            if (reqData.getName() != null) {
                                // The local device-user table is updated by user id and by the
                                // member id parsed as a long.
                                DeviceTestUserModelImpl.getInstance().updateTestUserName(userId,Long.parseLong(reqData.getId()),reqData.getName());
                                // The local member copy is renamed only if one exists for this id;
                                // otherwise nothing is changed locally.
                                TestMember newTestMenber = MemberManager.getInstance().getMemberByTestID(Long.parseLong(reqData.getId()));
                                if (newTestMenber!=null){
                                    newTestMenber.setName(reqData.getName());
                                    MemberManager.getInstance().updateMember(newTestMenber);
                                }
                            }
                            // Raises the refresh flags on both temperature fragments, as
                            // delRequest does after a delete.
                            HomeTemperatureContinuedFragment.setNeedUpdateTestMenberAdpter(true);
                            HomeTemperatureContinuedDevicesFragment.setNeedUpdateTestMenberAdpter(true);
                            EventBus.getDefault().post(new MemberCountMessageEvent());

                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                });
    }

    /**
     * 重新获取并刷新数据
     */
    public void reloadList() {


        // Fetches the current user's full member list and replaces the adapter's rows; a
        // non-success code or a failed request leaves the shown rows as they are.
        PostRequest postRequest = EasyHttp.post(appActivity)
                .api(new TestMemberListApi()
                        .setUserType(1)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(MMKVManager.getInstance().getUserId() + "")
                );
        postRequest.request(new HttpCallback<TestMemberListApi.ResponseDataBean>(appActivity) {
                                @Override
                                public void onSucceed(TestMemberListApi.ResponseDataBean bean) {

                                    super.onSucceed(bean);
                                    int code = bean.getCode();
                                    if (RequestServer.REQUEST_SUCCESS == code) {

                                        List<TestMemberListApi.ResponseDataBean.Data> data = bean.getData();
                                        // Copies each server record into a new Bean. createUserId
                                        // is not copied and stays null.
                                        List<Bean> beans = new LinkedList<>();
                                        for (TestMemberListApi.ResponseDataBean.Data d : data) {
                                            Bean b = new Bean();
                                            b.setName(d.getName());
                                            b.setId(d.getId());
                                            b.setPhoto(d.getPhoto());
                                            b.setSex(d.getSex());
                                            b.setBirth(d.getBirth());
                                            b.setCreateTime(d.getCreateTime());
                                            beans.add(b);
                                        }
                                        // Replaces the whole data set, so rows are rebuilt from
                                        // the server order and positions captured earlier may now
                                        // point at other members.
                                        setData(beans);
                                    }
                                }
                            }
        );
    }

    /**
     * 校验图片
     *
     * @param fileUrl  图片存放地址
     * @param file     图片文件对象
     * @param imgNames 图片名字
     * @param bean     进行更换时的bean
     */
    public void censorImg(String fileUrl, File file, String imgNames,
                          TestMemberManagerAdapter.Bean bean,ImageView ivUserPhoto) {

        if (!TextUtils.isEmpty(fileUrl)) {
            if (!TextUtils.isEmpty(fileUrl) && "".equals(fileUrl.trim())) {
                /*图片不合规*/
            }
        }
        // The check request carries the uploaded URL and the generated file name, not the image
        // bytes.
        ImgCensorApi.DataBean dataBean = new ImgCensorApi.DataBean();
        dataBean.setImgUrl(fileUrl);
        dataBean.setImageName(imgNames);
        long userId = MMKVManager.getInstance().getUserId();
        PostRequest postRequest = EasyHttp.post(appActivity)
                .api(new ImgCensorApi()
                        .setUserId(userId + "")
                        .setSystemType("REFRESH_TEMPERATURE")
                        .setUserType(1)
                        .setData(dataBean)
                );
        // The response is read with the text-censor response type, and it passes when the data
        // equals "合规".
        postRequest.request(new HttpCallback<TextCensorApi.ResponseDataBean>(appActivity) {
                                @Override
                                public void onStart(Call call) {
                                    super.onStart(call);
                                    try {
                                        // A progress dialog is shown while the request runs; any
                                        // exception from showing or hiding it is swallowed, so the
                                        // request and its callbacks go on.
                                        appActivity.showDialog();
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onEnd(Call call) {
                                    try {
                                        appActivity.hideDialog();
                                    } catch (Exception e) {
                                    }
                                    super.onEnd(call);
                                }

                                @Override
                                public void onSucceed(TextCensorApi.ResponseDataBean response) {
                                    super.onSucceed(response);

                                    int code = response.getCode();
                                    if (RequestServer.REQUEST_SUCCESS == code) {
                                        response.getData();
                                        //判断校验是否通过
                                        if ("合规".equals(response.getData())) {
                                            // Saves the new URL with needReloadList false and
                                            // shows the local file at once, so the row changes
                                            // without a list reload.
                                            TestMemberEditApi.Data memberData = new TestMemberEditApi.Data();
                                            memberData.setId(bean.getId());
                                            memberData.setPhoto(fileUrl);
                                            /*请求修改并刷新  false*/
                                            editData(memberData, false);
                                            Glide.with(appActivity)
                                                    .load(file)
                                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                                    .into(ivUserPhoto);
                                        } else {
                                            // A refused image was still uploaded, but its URL is
                                            // not saved to the member, and the row keeps its old
                                            // photo.
                                            ToastUtils.show("图片不合规！");
                                        }
                                    } else {
                                        // A non-success code and a failed request both end with
                                        // the same failure toast.
                                        ToastUtils.show("图片验证失败！");
                                    }
                                }

                                @Override
                                public void onFail(Exception e) {
                                    super.onFail(e);
                                    ToastUtils.show("图片验证失败！");

                                }
                            }
        );
    }

    /**
     * 校验昵称
     *
     * @param nickname          新昵称
     * @param tvUsername        昵称显示对象
     * @param testUserAddBialog 校验通过后需要关闭的弹窗
     * @param bean              数据实体
     */
    public void censorNickName(String nickname, TextView tvUsername, BaseDialog.Builder testUserAddBialog, TestMemberManagerAdapter.Bean bean) {
        // An empty or whitespace-only name is refused before any request is sent, and the rename
        // dialog stays open.
        if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(nickname.trim())) {
            ToastUtils.show("昵称不能为空！");
            return;
        }
        long userId = MMKVManager.getInstance().getUserId();
        // The nickname goes through the same check system type and user type as the image, sent as
        // trimmed text.
        PostRequest postRequest = EasyHttp.post(appActivity)
                .api(new TextCensorApi()
                        .setUserId(userId + "")
                        .setSystemType("REFRESH_TEMPERATURE")
                        .setUserType(1)
                        .setData(nickname.trim())
                );
        postRequest.request(new HttpCallback<TextCensorApi.ResponseDataBean>(appActivity) {
                                @Override
                                public void onStart(Call call) {
                                    super.onStart(call);
                                    try {
                                        // The progress dialog is handled as in censorImg: shown on
                                        // start, hidden on end, and its exceptions are swallowed.
                                        appActivity.showDialog();
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onEnd(Call call) {
                                    try {
                                        appActivity.hideDialog();
                                    } catch (Exception e) {
                                    }
                                    super.onEnd(call);
                                }

                                @Override
                                public void onSucceed(TextCensorApi.ResponseDataBean response) {
                                    super.onSucceed(response);

                                    int code = response.getCode();
                                    if (RequestServer.REQUEST_SUCCESS == code) {
                                        String result = response.getData();
                                        //判断校验是否通过
                                        if ("合规".equals(result) ) {
                                            // On approval the label is updated and the dialog
                                            // closed before the save is sent; editData then
                                            // reloads the list once the save succeeds.
                                            tvUsername.setText(nickname);
                                            testUserAddBialog.dismiss();
                                            /*请求修改昵称 true  更新adpter列表  */
                                            TestMemberEditApi.Data reqData = new TestMemberEditApi.Data();
                                            // Setting the name makes editData also copy it into
                                            // the local device-user and member tables.
                                            reqData.setName(nickname);
                                            reqData.setId(bean.getId());
                                            editData(reqData, true);
                                        } else {
                                            // Refused names keep the dialog open, so the user can
                                            // type another one.
                                            ToastUtils.show("昵称不合规！");
                                        }
                                    } else {
                                        ToastUtils.show("昵称验证失败！");
                                    }
                                }

                                @Override
                                public void onFail(Exception e) {
                                    super.onFail(e);
                                    ToastUtils.show("昵称验证失败！");

                                }
                            }
        );
    }

    /**
     * Row model filled by reloadList from the member-list response. id and createTime are strings
     * that the adapter parses as longs. sex is a boxed Integer: 1 means 男 and 2 means 女, and
     * onBindView compares it as an int. photo holds a URL, or an empty value for the default
     * image.
     */
    public static final class Bean {

        private String name;
        private String birth;
        private String createTime;
        private String createUserId;
        private String id;
        private String photo;
        private Integer sex;

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public Integer getSex() {
            return sex;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

    }


}
