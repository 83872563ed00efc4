/*
 * Lists the logged-in user's test members and lets the user add one. onResume fills the list from
 * the local database when offline, or from the server when online. Adding runs as a chain: the
 * dialog checks the name locally, then censorNickName sends it to the text-censor service. Only a
 * compliant result reaches testuserAdd, which enforces the length limit and posts the add request.
 * A successful add reloads the list, scrolls toward its end, notifies other screens through
 * EventBus and static fragment flags, and posts a member-count event once that reload succeeds.
 */
package com.solderia.rebox.module.personalcenter.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.NetworkUtils;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.eventbusmessageevents.MemberCountMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.UpdateTestMenberAdpterMessageEvent;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.common.ui.widget.layout.WrapRecyclerView;
import com.solderia.rebox.common.utils.StringUtils;
import com.solderia.rebox.database.bean.TestMember;
import com.solderia.rebox.database.model.TestMemberModelImpl;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.mainpage.ui.activity.TemperatureMainActivity;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberAddApi;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberListApi;
import com.solderia.rebox.module.personalcenter.http.api.TextCensorApi;
import com.solderia.rebox.module.personalcenter.ui.adapter.TestMemberManagerAdapter;
import com.solderia.rebox.module.personalcenter.util.TestMemberUtil;
import com.solderia.rebox.module.temperaturemeasure.ui.fragment.HomeTemperatureContinuedDevicesFragment;
import com.solderia.rebox.module.temperaturemeasure.ui.fragment.HomeTemperatureContinuedFragment;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 测量人管理
 */
public class TestMemberManagerActivity extends AppActivity {


    private ImageView ivAddTestmember;
    private ImageView ivBack;
    private WrapRecyclerView rvTestMemberManagerList;
    /**
     * Created in initView and filled only through setData, from onResume and refeshList.
     */
    private TestMemberManagerAdapter testMemberManagerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.personalcenter_test_member_manager_activity;

    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        rvTestMemberManagerList = findViewById(R.id.rv_test_member_manager_list);
        testMemberManagerAdapter = new TestMemberManagerAdapter(this, TestMemberManagerActivity.this);
        rvTestMemberManagerList.setAdapter(testMemberManagerAdapter);
        ivAddTestmember = findViewById(R.id.iv_add_testmember);
        setOnClickListener(ivBack,ivAddTestmember);

    }

    /**
     * Nothing loads here. The list is loaded in onResume, so it reloads each time the activity
     * returns to the foreground.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back opens TemperatureMainActivity before finishing, rather than simply
                // returning to the previous screen.
                startActivity(TemperatureMainActivity.class);
                finish();
                break;
            case R.id.iv_add_testmember:
                // Connectivity is checked before the dialog opens, since the censor and add steps
                // both need the server. Offline, only the no-network toast is shown.
                if (NetworkUtils.isConnected()) {
                    BaseDialog.Builder builder = new BaseDialog.Builder<>(TestMemberManagerActivity.this)
                            .setContentView(R.layout.devicebind_device_add_testuser_dialog)
                            .setAnimStyle(R.style.ScaleAnimStyle)
                            .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                                //取消
                                dialog.dismiss();

                            });
                    //输入框
                    EditText et_testuser_inputname = (EditText) builder.findViewById(R.id.et_testuser_inputname);
                    // The OK handler checks in order for a blank name, then special characters or
                    // emoji, then a duplicate name. The first failing check shows its toast and
                    // leaves the dialog open.
                    builder.setOnClickListener(R.id.btn_dialog_custom_ok, (BaseDialog.OnClickListener<Button>)
                            (dialog, button) -> {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Appending an empty string makes inputname non-null, so
                                        // the null test always passes. A name of only spaces is
                                        // treated as empty.
                                        String inputname = et_testuser_inputname.getText().toString() + "";

                                        if (inputname != null && inputname.trim().equals("")) {
                                            ToastUtils.show("请勿输入空值！");
                                        } else {

                                            //判断是否有特殊字符
                                            if (StringUtils.isSpecialChar(inputname) || StringUtils.containsEmoji(inputname)) {
                                                ToastUtils.show("禁止输入特殊字符！");
                                            } else {

                                                // Reads the field again, so nickname is the same
                                                // untrimmed text as inputname.
                                                String nickname = et_testuser_inputname.getText().toString() + "";
                                                // The duplicate check gets the raw, untrimmed text
                                                // and runs before any server call.
                                                if (TestMemberUtil.isHaveSameName(et_testuser_inputname.getText().toString())) {
                                                    ToastUtils.show("昵称已被占用");
                                                } else {

                                                    //昵称校验
                                                    censorNickName(nickname);
                                                    // The dialog closes as soon as the censor request
                                                    // starts. The censor and add results appear only as
                                                    // toasts, so a rejected name must be typed again in
                                                    // a new dialog.
                                                    builder.dismiss();

                                                }

                                            }
                                        }


                                    }
                                });


                            });
                    builder.show();

                } else {
                    ToastUtils.show(getString(R.string.no_network_tips));
                }
                break;
        }
    }

    /**
     * 测量人添加 接口
     */
    private void testuserAdd(String inputname) {
        // The four-character limit applies to the trimmed name and is checked only after the
        // censor has passed. For example, "Alice" trims to length 5 and is rejected, while " Amy "
        // trims to length 3 and passes; the untrimmed string is what gets sent as the name.
        if (inputname != null && inputname.trim().length() > 4) {
            ToastUtils.show("请输入4个字符内的昵称！");
            return;
        }

        // Shows the name being added as a toast before the request is sent.
        ToastUtils.show(inputname);
        TestMemberAddApi.Data data = new TestMemberAddApi.Data();
        data.setName(inputname);

        // The user id is read directly from the login MMKV store by key, whereas refeshList and
        // censorNickName use MMKVManager.getUserId().
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");


        EasyHttp.post(this)
                .api(new TestMemberAddApi()
                        .setUserType(1)
                        .setTimestamp(System.currentTimeMillis())
                        .setData(data)
                        .setUserId(userId + ""))
                .request(new HttpCallback<TestMemberAddApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(TestMemberAddApi.ResponseDataBean responseDataBean) {
                        super.onSucceed(responseDataBean);
                        // Only a code equal to RequestServer.REQUEST_SUCCESS counts as added. Any
                        // other code shows the server message instead.
                        if (RequestServer.REQUEST_SUCCESS == responseDataBean.getCode()) {
                            ToastUtils.show("添加成功！");

                            //刷新列表
                            refeshList(true);

                            //滚动至最后一个
                            try {
                                // The scroll runs 500 ms later and uses the adapter count at that
                                // moment, so the target is whatever the list holds then.
                                rvTestMemberManagerList.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        rvTestMemberManagerList.smoothScrollToPosition(testMemberManagerAdapter.getItemCount() - 1);
                                    }
                                }, 500);
                            }catch (Exception e){

                            }


                            //通知更新测量人适配器
                            EventBus.getDefault().post(new UpdateTestMenberAdpterMessageEvent());

                            //更新 测量人适配器
                            HomeTemperatureContinuedDevicesFragment.setNeedUpdateTestMenberAdpter(true);
                            // In addition to the event, the same update notice is set as a static
                            // flag on both temperature fragment classes.
                            HomeTemperatureContinuedFragment.setNeedUpdateTestMenberAdpter(true);

                        } else {
                            // Prefixing an empty string turns a null message into the text "null"
                            // rather than failing.
                            ToastUtils.show("" + responseDataBean.getMsg());
                        }

                    }
                });


    }


    /**
     * Offline, members are read from the local database for the current user and mapped into
     * adapter beans, with the id turned into a string. setData is called on every loop pass with
     * the same growing list, so the last call holds every member. A null or empty result never
     * calls setData, and the adapter keeps its previous rows.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!NetworkUtils.isConnected()) {
            // 离线状态 查询列表
            long userId = MMKVManager.getInstance().getUserId();
            List<TestMember> testMemberList = TestMemberModelImpl.getInstance().getTestMembers(userId);

            List<TestMemberManagerAdapter.Bean> beans = new ArrayList();
            if (testMemberList != null) {
                for (TestMember member : testMemberList) {
                    TestMemberManagerAdapter.Bean bean = new TestMemberManagerAdapter.Bean();
                    bean.setId(member.getId() + "");
                    bean.setName(member.getName());
                    bean.setPhoto(member.getPhoto());
                    bean.setSex(member.getSex());
                    bean.setBirth(member.getBirth());
                    bean.setCreateTime(member.getCreateTime());
                    beans.add(bean);
                    testMemberManagerAdapter.setData(beans);
                }
            }

        } else {
            // 在线状态 请求服务器
            refeshList(false);
        }


    }

    /**
     * Rebuilds the adapter from the server list for the current user. isADD is true only when
     * called after a successful add, and then a MemberCountMessageEvent follows. A non-success
     * code, a failed request or an empty member list leaves the adapter rows as they were.
     */
    public void refeshList(Boolean isADD) {
        EasyHttp.post(this)
                .api(new TestMemberListApi()
                        .setUserType(1)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(MMKVManager.getInstance().getUserId() + ""))
                .request(new HttpCallback<TestMemberListApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(TestMemberListApi.ResponseDataBean responseDataBean) {
                        super.onSucceed(responseDataBean);
                        if (RequestServer.REQUEST_SUCCESS == responseDataBean.getCode()) {
                            List<TestMemberManagerAdapter.Bean> beans = new LinkedList();
                            for (TestMemberListApi.ResponseDataBean.Data data : responseDataBean.getData()) {
                                TestMemberManagerAdapter.Bean bean = new TestMemberManagerAdapter.Bean();
                                bean.setId(data.getId());
                                bean.setName(data.getName());
                                bean.setPhoto(data.getPhoto());

                                bean.setSex(data.getSex());
                                bean.setBirth(data.getBirth());
                                bean.setCreateTime(data.getCreateTime());
                                beans.add(bean);
                                testMemberManagerAdapter.setData(beans);
                            }

                            //新增后通知测量人数量变化
                            if(isADD){
                                EventBus.getDefault().post(new MemberCountMessageEvent());
                            }


                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed list request gets no handling beyond the base callback, and the
                        // screen keeps its current rows.
                        super.onFail(e);

                    }
                });


    }

    /**
     * 昵称校验
     */
    public void censorNickName(String inputname) {
        // This check only shows a toast and does not return, so the censor request below is still
        // sent. The dialog has already rejected blank names before calling this method.
        if (TextUtils.isEmpty(inputname) || TextUtils.isEmpty(inputname.trim())) {
            ToastUtils.show("昵称不能为空！");
        }

        // The censor request carries the trimmed name, the fixed system type and user type 1.
        // onStart and onEnd show and hide the loading dialog around it.
        EasyHttp.post(this)
                .api(new TextCensorApi()
                        .setUserId(MMKVManager.getInstance().getUserId() + "")
                        .setSystemType("REFRESH_TEMPERATURE")
                        .setUserType(1)
                        .setData(inputname.trim()))
                .request(new HttpCallback<TextCensorApi.ResponseDataBean>(this) {
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                        showDialog();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        hideDialog();
                    }

                    @Override
                    public void onSucceed(TextCensorApi.ResponseDataBean responseDataBean) {
                        super.onSucceed(responseDataBean);
                        if (RequestServer.REQUEST_SUCCESS == responseDataBean.getCode()) {
                            // Only a data value exactly equal to "合规" counts as compliant and
                            // leads to testuserAdd. Any other value, including null, shows the
                            // non-compliant toast.
                            if ("合规".equals(responseDataBean.getData())) {
                                //昵称校验成功 调用昵称注册接口
                                testuserAdd(inputname);
                                return;
                            } else {
                                ToastUtils.show("昵称不合规！");
                                return;
                            }
                        } else {
                            // A non-success code and a failed request both end with this same
                            // toast, so the two cases look the same to the user.
                            ToastUtils.show("昵称验证失败！");
                        }


                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtils.show("昵称验证失败！");

                    }
                });
    }


}
