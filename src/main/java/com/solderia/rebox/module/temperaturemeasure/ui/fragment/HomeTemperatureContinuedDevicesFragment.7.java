package com.solderia.rebox.module.temperaturemeasure.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import com.blankj.utilcode.util.NetworkUtils;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.eventbusmessageevents.TestNameAddMessageEvent;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.database.bean.DeviceTestUser;
import com.solderia.rebox.database.bean.TestMember;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.database.model.IDeviceTestUserModel;
import com.solderia.rebox.database.model.ITestMemberModel;
import com.solderia.rebox.database.model.TestMemberModelImpl;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.DeviceTestUserManger;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.MemberManager;
import com.solderia.rebox.module.mainpage.ui.adapter.MainPageTestUserEditAdapter;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberListApi;
import com.github.mikephil.charting.charts.ScatterChart;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

/**
 * Home screen for continuous temperature measurement. Up to three bound devices each get a spinner
 * and a chart, and each device is mapped to slot 1, 2 or 3 through ArgsManager's device-position
 * map. Fields ending in 1/2/3 belong to the matching slot.
 */
public class HomeTemperatureContinuedDevicesFragment extends AppFragment {


    private BaseDialog.Builder changeTestUserDialog;
    private Spinner spTestuser1,spTestuser2,spTestuser3;
    private ScatterChart homeTermometerChart1,homeTermometerChart2,homeTermometerChart3;
    private int currentDurationPosition = 0;
    private int currentDurationPosition1 = 0;
    private int currentDurationPosition2 = 0;
    String macStr;
    List<MainPageTestUserEditAdapter.Bean> testUserList = new ArrayList<>();
    int position = 0;
    int sprinnerPosiont = 0;
    /**
     * The isCancleSelectChangeTestUser flags are set just before a programmatic setSelection. The
     * slot's listener then treats the next selection as a silent restore: it saves the member
     * without a dialog and clears the flag. If a flag is left set, the user's next real choice is
     * also applied without confirmation.
     */
    boolean isCancleSelectChangeTestUser1 = false;
    boolean isCancleSelectChangeTestUser2 = false;
    boolean isCancleSelectChangeTestUser3 = false;
    /**
     * The isNoShowDialogSelectChangeTestUser flags are raised when a slot's adapter is replaced.
     * The next selection is then applied through changeTestUser without the confirmation dialog,
     * and the flag is cleared.
     */
    boolean isNoShowDialogSelectChangeTestUser1 = false;
    boolean isNoShowDialogSelectChangeTestUser2 = false;
    boolean isNoShowDialogSelectChangeTestUser3 = false;


    /**
     * Fetches the login user's test members from the server and mirrors them into the local member
     * store. It then rebuilds every bound device's spinner from the local store, restores or
     * assigns each device's member, and attaches the selection listeners. It returns at once when
     * the fragment has no attached activity, so no adapter is built without a context.
     */
    private void updateTestMenberAdpter(){
        if (getAttachActivity() == null) return;
        // The pending-update mark is cleared before the request starts. A refresh requested while
        // this one is still in flight sets it again rather than being lost.
        setNeedUpdateTestMenberAdpter(false);
        // userId is captured once here and closed over by every listener created in onEnd. Those
        // listeners keep reading and writing device-to-member rows under this value even if the
        // stored login id changes later.
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        EasyHttp.post(this)
                .api(new TestMemberListApi().setUserType(1).setTimestamp(System.currentTimeMillis()).setUserId("" + userId))
                .request(new HttpCallback<TestMemberListApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(TestMemberListApi.ResponseDataBean responseDataBean) {
                        super.onSucceed(responseDataBean);
                        // Only response code 1000 replaces the local member table. Any other code,
                        // or a failed request, leaves the previous local members in place, and
                        // onEnd still rebuilds the spinners from them.
                        if (1000 == responseDataBean.getCode()) {
                            final List<TestMemberListApi.ResponseDataBean.Data> mData = responseDataBean.getData();
                            // This block builds values from a response with fewer than three
                            // members, but none of them are used afterwards.
                            if (mData != null && mData.size() < 3) {
                                List<String> testMemberNames = new LinkedList<>();
                                for (TestMemberListApi.ResponseDataBean.Data data : mData) {
                                    testMemberNames.add(data.getName());
                                }
                                int bindsize = AppApplication.getAppApplication().getBindingDevices().size();
                                int testMemberSize = mData.size();
                            }

                            List<TestMember> listTestMember = new ArrayList<>();
                            ITestMemberModel testMemberModel = new TestMemberModelImpl();
                            // The local table is wiped before re-inserting, so it holds exactly
                            // the server list afterwards. A null data list on a code-1000 response
                            // therefore empties the local members.
                            MemberManager.getInstance().deleteMember();//先删除所有数据
                            if (mData != null) {
                                for (TestMemberListApi.ResponseDataBean.Data data : mData) {
                                    TestMember testMember = testMemberModel.httpBeanToModel(data);
                                    // Long.parseLong throws on a non-numeric id. The exception
                                    // escapes onSucceed after deleteMember has already run, which
                                    // can leave the table only partly refilled.
                                    testMember.setIsUsing(DeviceTestUserManger.getInstance().isUsingTestUserid(Long.parseLong(data.getId())));//设置当测温成员是否被绑定
                                    listTestMember.add(testMember);
                                    MemberManager.getInstance().insertMember(testMember);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    // onEnd runs after both success and failure, so the spinners are always
                    // rebuilt from whatever the local store holds at this point.
                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // A new list object is assigned rather than cleared. Adapters and
                        // listeners created by an earlier refresh keep their own, older list.
                        testUserList = new ArrayList<>();

                        ITestMemberModel testMemberModel = new TestMemberModelImpl();
                        List<TestMember> list = MemberManager.getInstance().getListTestMemberAll(MMKVManager.getInstance().getUserId());
                        if (list != null) {
                            for (TestMember testMember : list) {
                                MainPageTestUserEditAdapter.Bean bean = new MainPageTestUserEditAdapter.Bean();
                                bean.setUserName(testMember.getName() + "");
                                bean.setAddItem(false);
                                bean.setUserId(testMember.getId());
                                testUserList.add(bean);
                            }
                        }
                        // The trailing "add member" entry is always last. Every loop below stops
                        // at size()-1 so it never matches a member, and a selection at size()-1
                        // opens the add flow instead of choosing a member. For example, with 2
                        // members the list size is 3, index 2 is the add entry, and member indexes
                        // are 0 and 1.
                        MainPageTestUserEditAdapter.Bean beanAdd = new MainPageTestUserEditAdapter.Bean();
                        beanAdd.setAddItem(true);
                        testUserList.add(beanAdd);
                        //这里循环一次取出选中的测温用户
                        for (String macStr : AppApplication.getAppApplication().getBindingDevices()) {
                            String mac = MacAddrUtils.macAddrRemoveDelimiter(macStr);
                            // A device missing from the position map falls to slot 0. No spinner
                            // is updated and no listener is attached for it, but its member can
                            // still be assigned and saved below.
                            Integer i_spTestuserPosition = ArgsManager.getInstance().getDevicePosition().get(mac);
                            int spTestuserPosition = i_spTestuserPosition != null ? i_spTestuserPosition : 0;
                            //设置适配器
                            if (spTestuserPosition == 1) {
                                // This flag is raised before setAdapter because replacing the
                                // adapter can fire a selection callback. That callback must not
                                // prompt the user.
                                isNoShowDialogSelectChangeTestUser1 = true;//数据变更，不弹窗
                                MainPageTestUserEditAdapter mAdapter = new MainPageTestUserEditAdapter(getAttachActivity(), testUserList, macStr, HomeTemperatureContinuedDevicesFragment.this, 2);
                                spTestuser1.setAdapter(mAdapter);
                            } else if (spTestuserPosition == 2) {
                                isNoShowDialogSelectChangeTestUser2 = true;//数据变更，不弹窗
                                MainPageTestUserEditAdapter mAdapter = new MainPageTestUserEditAdapter(getAttachActivity(), testUserList, macStr, HomeTemperatureContinuedDevicesFragment.this, 2);
                                spTestuser2.setAdapter(mAdapter);
                            } else if (spTestuserPosition == 3) {
                                isNoShowDialogSelectChangeTestUser3 = true;//数据变更，不弹窗
                                MainPageTestUserEditAdapter mAdapter = new MainPageTestUserEditAdapter(getAttachActivity(), testUserList, macStr, HomeTemperatureContinuedDevicesFragment.this, 2);
                                spTestuser3.setAdapter(mAdapter);
                            }


                            //查询保存在数据库中的上次选择的用户
                            IDeviceTestUserModel deviceTestUserModel = DeviceTestUserModelImpl.getInstance();
                            // This is the member last saved for this device under this login. A
                            // null value means nothing is saved, so the else branch picks and
                            // stores a free member.
                            Long testUserId = deviceTestUserModel.getTestUserId(userId, mac);
                            if (testUserId != null) {
                                //遍历找到最后一次选择的测温成员位置
                                int index = 0;
                                // This flag stays false when the saved member no longer exists in
                                // the list, for example after it was deleted on the server. In
                                // that case a free member is chosen as if nothing were saved.
                                boolean selectCurret = false;//是否选中了之前的测温用户
                                for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                    // Index and list are walked together, so index equals the
                                    // spinner position of the current bean. Stopping at size()-1
                                    // skips the add entry, whose user id is never set and would
                                    // fail the unboxing below.
                                    if (index >= testUserList.size() - 1) break;
                                    // Unboxing throws on a member with a null id. Only the add
                                    // entry is known to have one, and it is excluded by the break
                                    // above.
                                    if (bean.getUserId().longValue() == testUserId.longValue()) {
                                        selectCurret = true;
                                        Integer i_spTestuserPosition2 = ArgsManager.getInstance().getDevicePosition().get(mac);
                                        // This reuses the outer variable to reread the same map
                                        // entry. For this mac the value equals spTestuserPosition.
                                        i_spTestuserPosition = i_spTestuserPosition2 != null ? i_spTestuserPosition2 : 0;
                                        if (i_spTestuserPosition == 1) {
                                            isCancleSelectChangeTestUser1 = true;
                                            spTestuser1.setSelection(index);
                                        } else if (i_spTestuserPosition == 2) {
                                            isCancleSelectChangeTestUser2 = true;
                                            spTestuser2.setSelection(index);
                                        } else if (i_spTestuserPosition == 3) {
                                            isCancleSelectChangeTestUser3 = true;
                                            spTestuser3.setSelection(index);
                                        }
                                    }
                                    index++;
                                }
                                //未选择过用户选择第一个没有被使用的
                                if (selectCurret == false && testUserList.size() >= 1) {
                                    // Members already saved for any bound device under this login
                                    // count as taken. That includes this device's own stale saved
                                    // id, which is harmless because that id is not in the list.
                                    Set<Long> userIdSaved = new HashSet<Long>();
                                    //所以保存已选用户的set
                                    for (String macStrTemp : AppApplication.getAppApplication().getBindingDevices()) {
                                        String macTemp = MacAddrUtils.macAddrRemoveDelimiter(macStrTemp);
                                        Long useUserIdIndex = deviceTestUserModel.getTestUserId(userId, macTemp);
                                        if (useUserIdIndex != null) {
                                            userIdSaved.add(useUserIdIndex);
                                        }
                                    }
                                    int indexHaveNotUse = 0;//未使用用户的index
                                    for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                        if (indexHaveNotUse >= testUserList.size() - 1) break;
                                        // Takes the first member not used by any bound device,
                                        // selects it, and saves the pairing at once. Later devices
                                        // in the outer loop then see this member as taken. When
                                        // every member is taken, nothing is selected or saved for
                                        // this device.
                                        if (!userIdSaved.contains(bean.getUserId())) {
                                            Integer i_spTestuserPosition2 = ArgsManager.getInstance().getDevicePosition().get(mac);
                                            i_spTestuserPosition = i_spTestuserPosition2 != null ? i_spTestuserPosition2 : 0;
                                            if (i_spTestuserPosition == 1) {
                                                isCancleSelectChangeTestUser1 = true;
                                                spTestuser1.setSelection(indexHaveNotUse);
                                            } else if (i_spTestuserPosition == 2) {
                                                isCancleSelectChangeTestUser2 = true;
                                                spTestuser2.setSelection(indexHaveNotUse);
                                            } else if (i_spTestuserPosition == 3) {
                                                isCancleSelectChangeTestUser3 = true;
                                                spTestuser3.setSelection(indexHaveNotUse);
                                            }
                                            //保存到数据库
                                            DeviceTestUser deviceTestUser = new DeviceTestUser(null,
                                                    mac,
                                                    bean.getUserId(),
                                                    bean.getUserName(),
                                                    userId);
                                            deviceTestUserModel.saveDeviceTestUser(deviceTestUser);
                                            break;
                                        }
                                        indexHaveNotUse++;
                                    }
                                }
                            } else {
                                //数据库里面没找到保存的用户
                                if (testUserList.size() >= 1) {
                                    Set<Long> userIdSaved = new HashSet<Long>();
                                    //所以保存已选用户的set
                                    for (String macStrTemp : AppApplication.getAppApplication().getBindingDevices()) {
                                        String macTemp = MacAddrUtils.macAddrRemoveDelimiter(macStrTemp);
                                        Long useUserIdIndex = deviceTestUserModel.getTestUserId(userId, macTemp);
                                        if (useUserIdIndex != null) {
                                            userIdSaved.add(useUserIdIndex);
                                        }
                                    }
                                    int indexHaveNotUse = 0;//未使用用户的index
                                    for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                        if (indexHaveNotUse >= testUserList.size() - 1) break;
                                        if (!userIdSaved.contains(bean.getUserId())) {
                                            Integer i_spTestuserPosition2 = ArgsManager.getInstance().getDevicePosition().get(mac);
                                            i_spTestuserPosition = i_spTestuserPosition2 != null ? i_spTestuserPosition2 : 0;
                                            if (i_spTestuserPosition == 1) {
                                                isCancleSelectChangeTestUser1 = true;
                                                spTestuser1.setSelection(indexHaveNotUse);
                                            } else if (i_spTestuserPosition == 2) {
                                                isCancleSelectChangeTestUser2 = true;
                                                spTestuser2.setSelection(indexHaveNotUse);
                                            } else if (i_spTestuserPosition == 3) {
                                                isCancleSelectChangeTestUser3 = true;
                                                spTestuser3.setSelection(indexHaveNotUse);
                                            }
                                            //保存到数据库
                                            DeviceTestUser deviceTestUser = new DeviceTestUser(null,
                                                    mac,
                                                    bean.getUserId(),
                                                    bean.getUserName(),
                                                    userId);
                                            deviceTestUserModel.saveDeviceTestUser(deviceTestUser);
                                            break;
                                        }
                                        indexHaveNotUse++;
                                    }
                                }
                            }
                        }
                        //为选择测温用户的下拉框设置回调
                        for (String macStr : AppApplication.getAppApplication().getBindingDevices()) {
                            String mac = MacAddrUtils.macAddrRemoveDelimiter(macStr);
                            Integer i_spTestuserPosition = ArgsManager.getInstance().getDevicePosition().get(mac);
                            int spTestuserPosition = i_spTestuserPosition != null ? i_spTestuserPosition : 0;
                            if (spTestuserPosition == 1) {
                                // The listener is attached after the initial setSelection calls.
                                // Android delivers spinner selection callbacks asynchronously, so
                                // those calls still reach this listener, which is where the cancel
                                // and no-dialog flags are consumed.
                                spTestuser1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    // count starts at 1 and only grows, so the count >= 1 check
                                    // below always passes. The check does not skip any first
                                    // callback.
                                    int count = 1;

                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                        // The add entry was picked. The loop finds the index of
                                        // the device's saved member so the add flow can return to
                                        // it. With no saved member, or no match, the result is
                                        // size()-1, the add entry itself.
                                        if (position == testUserList.size() - 1) {
                                            //添加
                                            sprinnerPosiont = 0;
                                            HomeTemperatureContinuedDevicesFragment.this.position = 0;
                                            IDeviceTestUserModel model = DeviceTestUserModelImpl.getInstance();
                                            Long testUserId = model.getTestUserId(userId, mac);//查询数据库
                                            //遍历找到最后一次选择的测温成员位置
                                            for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                                if (HomeTemperatureContinuedDevicesFragment.this.position >= testUserList.size() - 1)
                                                    break;
                                                if (bean.getUserId() != null && testUserId != null && bean.getUserId().equals(testUserId)) {
                                                    break;
                                                }
                                                HomeTemperatureContinuedDevicesFragment.this.position++;
                                            }
                                            // The fragment-level position, macStr and
                                            // sprinnerPosiont record which slot and device started
                                            // the add flow. Only one add flow can be tracked at a
                                            // time.
                                            HomeTemperatureContinuedDevicesFragment.this.macStr = "" + mac;
                                            // The bare position here is the callback parameter,
                                            // which is the add entry's index. It is not the field
                                            // computed above.
                                            onTestNameAdd(new TestNameAddMessageEvent(position));
                                        } else {
                                            if (count >= 1) {
                                                //取单独保存的数据开关
                                                if (isCancleSelectChangeTestUser1) {
                                                    changeTestUserSingleSave(position, userId, mac);
                                                    isCancleSelectChangeTestUser1 = false;
                                                    return;
                                                }
                                                if (isNoShowDialogSelectChangeTestUser1) {
                                                    changeTestUser(position, userId, mac, i_spTestuserPosition, homeTermometerChart1, currentDurationPosition);
                                                    isNoShowDialogSelectChangeTestUser1 = false;
                                                    return;
                                                }
                                                // Offline, the change is refused and the spinner is
                                                // set back to the saved member. The flag is raised
                                                // unconditionally so the selection echo from that
                                                // reset is absorbed silently.
                                                if(!NetworkUtils.isConnected()){
                                                    ToastUtil.makeShortToast("网络异常，请检查网络是否正常！");
                                                    //重新设置我的测温用户
                                                    Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, mac);
                                                    int index = 0;//列表的index
                                                    //遍历找到最后一次选择的测温成员位置
                                                    for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                                        if (index >= testUserList.size() - 1) break;
                                                        // Skipping null ids keeps the index in step with the
                                                        // spinner position. With no saved member, nothing is
                                                        // selected but the flag is still set below.
                                                        if (bean.getUserId() == null || testUserId == null) {
                                                            index++;
                                                            continue;
                                                        }
                                                        if (bean.getUserId().equals(testUserId)) {
                                                            isCancleSelectChangeTestUser1 = true;
                                                            spTestuser1.setSelection(index);
                                                            break;
                                                        }
                                                        index++;
                                                    }
                                                    isCancleSelectChangeTestUser1 = true;
                                                    return;

                                                }
                                                //弹窗提示是否保存
                                                try {
                                                    // 普通消息对话框
                                                    changeTestUserDialog = new BaseDialog.Builder<>(getContext())
                                                            .setContentView(R.layout.devicebind_change_testuser_tip_dialog)
                                                            .setAnimStyle(R.style.ScaleAnimStyle)
                                                            .setText(R.id.tv_content, "更换测温成员后，新产生的测温数据将归属更换成员，是否继续更换？")
                                                            .setOnClickListener(R.id.btn_dialog_custom_ok, (BaseDialog.OnClickListener<Button>) (dialog, button) -> {
                                                                // On confirm, the change is applied to this slot's
                                                                // chart and duration, using the slot number read
                                                                // when the listener was attached.
                                                                changeTestUser(position, userId, mac, i_spTestuserPosition, homeTermometerChart1, currentDurationPosition);
                                                                dialog.dismiss();
                                                            })
                                                            .setOnClickListener(R.id.iv_dialog_cancle, (BaseDialog.OnClickListener<ImageView>) (dialog, view1) -> {
                                                                //重新设置我的测温用户
                                                                Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, mac);
                                                                int index = 0;//列表的index
                                                                //遍历找到最后一次选择的测温成员位置
                                                                for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                                                    if (index >= testUserList.size() - 1) break;
                                                                    if (bean.getUserId() == null || testUserId == null) {
                                                                        index++;
                                                                        continue;
                                                                    }
                                                                    if (bean.getUserId().equals(testUserId)) {
                                                                        isCancleSelectChangeTestUser1 = true;
                                                                        spTestuser1.setSelection(index);
                                                                        break;
                                                                    }
                                                                    index++;
                                                                }
                                                                dialog.dismiss();
                                                            })
                                                            .setCanceledOnTouchOutside(false);
                                                    // The builder is shared by all three slots and
                                                    // replaced on each change. A dialog that is already
                                                    // showing is not shown a second time.
                                                    if (changeTestUserDialog != null && !changeTestUserDialog.isShowing()) {
                                                        changeTestUserDialog.show();
                                                    }
                                                } catch (Exception e) {
                                                    // Dialog construction or show failures are reported,
                                                    // not thrown. The spinner then keeps the unconfirmed
                                                    // choice.
                                                    CrashReport.postCatchedException(e);
                                                }
                                            }
                                            count++;
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            } else if (spTestuserPosition == 2) {
                                // Slot 2 follows the same flow as slot 1, using its own flags,
                                // chart and duration, with add-flow index 1.
                                spTestuser2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    int count = 1;

                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        if (position == testUserList.size() - 1) {
                                            //添加
                                            sprinnerPosiont = 1;
                                            HomeTemperatureContinuedDevicesFragment.this.position = 0;
                                            IDeviceTestUserModel model = DeviceTestUserModelImpl.getInstance();
                                            Long testUserId = model.getTestUserId(userId, mac);//查询数据库
                                            //遍历找到最后一次选择的测温成员位置
                                            for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                                if (HomeTemperatureContinuedDevicesFragment.this.position >= testUserList.size() - 1)
                                                    break;
                                                if (bean.getUserId() != null && testUserId != null && bean.getUserId().equals(testUserId)) {
                                                    break;
                                                }
                                                HomeTemperatureContinuedDevicesFragment.this.position++;
                                            }
                                            HomeTemperatureContinuedDevicesFragment.this.macStr = "" + mac;
                                            onTestNameAdd(new TestNameAddMessageEvent(position));
                                        } else {
                                            if (count >= 1) {
                                                if (isCancleSelectChangeTestUser2) {
                                                    changeTestUserSingleSave(position, userId, mac);
                                                    isCancleSelectChangeTestUser2 = false;
                                                    return;
                                                }
                                                if (isNoShowDialogSelectChangeTestUser2) {
                                                    changeTestUser(position, userId, mac, i_spTestuserPosition, homeTermometerChart2, currentDurationPosition1);
                                                    isNoShowDialogSelectChangeTestUser2 = false;
                                                    return;
                                                }

                                                if(!NetworkUtils.isConnected()){
                                                    ToastUtil.makeShortToast("网络异常，请检查网络是否正常！");
                                                    //重新设置我的测温用户
                                                    Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, mac);
                                                    int index = 0;//列表的index
                                                    //遍历找到最后一次选择的测温成员位置
                                                    for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                                        if (index >= testUserList.size() - 1) break;
                                                        if (bean.getUserId() == null || testUserId == null) {
                                                            index++;
                                                            continue;
                                                        }
                                                        if (bean.getUserId().equals(testUserId)) {
                                                            isCancleSelectChangeTestUser2 = true;
                                                            spTestuser2.setSelection(index);
                                                            break;
                                                        }
                                                        index++;
                                                    }
                                                    isCancleSelectChangeTestUser2 = true;
                                                    return;

                                                }
                                                //弹窗提示是否保存
                                                try {
                                                    // 普通消息对话框
                                                    changeTestUserDialog = new BaseDialog.Builder<>(getContext())
                                                            .setContentView(R.layout.devicebind_change_testuser_tip_dialog)
                                                            .setAnimStyle(R.style.ScaleAnimStyle)
                                                            .setText(R.id.tv_content, "更换测温成员后，新产生的测温数据将归属更换成员，是否继续更换？")
                                                            .setOnClickListener(R.id.btn_dialog_custom_ok, (BaseDialog.OnClickListener<Button>) (dialog, button) -> {
                                                                changeTestUser(position, userId, mac, i_spTestuserPosition, homeTermometerChart2, currentDurationPosition1);
                                                                dialog.dismiss();
                                                            })
                                                            .setOnClickListener(R.id.iv_dialog_cancle, (BaseDialog.OnClickListener<ImageView>) (dialog, view1) -> {
                                                                //重新设置我的测温用户
                                                                Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, mac);
                                                                int index = 0;//列表的index
                                                                //遍历找到最后一次选择的测温成员位置
                                                                for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                                                    if (index >= testUserList.size() - 1) break;
                                                                    if (bean.getUserId() == null || testUserId == null) {
                                                                        index++;
                                                                        continue;
                                                                    }
                                                                    if (bean.getUserId().equals(testUserId)) {
                                                                        isCancleSelectChangeTestUser2 = true;
                                                                        spTestuser2.setSelection(index);
                                                                        break;
                                                                    }
                                                                    index++;
                                                                }
                                                                dialog.dismiss();
                                                            })
                                                            .setCanceledOnTouchOutside(false);
                                                    if (changeTestUserDialog != null && !changeTestUserDialog.isShowing())
                                                        changeTestUserDialog.show();
                                                } catch (Exception e) {
                                                    CrashReport.postCatchedException(e);
                                                }
                                            }
                                            count++;
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            } else if (spTestuserPosition == 3) {
                                // Slot 3 follows the same flow as slot 1, using its own flags,
                                // chart and duration, with add-flow index 2.
                                spTestuser3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    int count = 1;

                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        if (position == testUserList.size() - 1) {
                                            //添加
                                            sprinnerPosiont = 2;
                                            HomeTemperatureContinuedDevicesFragment.this.position = 0;
                                            IDeviceTestUserModel model = DeviceTestUserModelImpl.getInstance();
                                            Long testUserId = model.getTestUserId(userId, mac);//查询数据库
                                            //遍历找到最后一次选择的测温成员位置
                                            for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                                if (HomeTemperatureContinuedDevicesFragment.this.position >= testUserList.size() - 1)
                                                    break;
                                                if (bean.getUserId() != null && testUserId != null && bean.getUserId().equals(testUserId)) {
                                                    break;
                                                }
                                                HomeTemperatureContinuedDevicesFragment.this.position++;
                                            }
                                            HomeTemperatureContinuedDevicesFragment.this.macStr = "" + mac;
                                            onTestNameAdd(new TestNameAddMessageEvent(position));
                                        } else {
                                            if (count >= 1) {
                                                if (isCancleSelectChangeTestUser3) {
                                                    changeTestUserSingleSave(position, userId, mac);
                                                    isCancleSelectChangeTestUser3 = false;
                                                    return;
                                                }
                                                if (isNoShowDialogSelectChangeTestUser3) {
                                                    changeTestUser(position, userId, mac, i_spTestuserPosition, homeTermometerChart3, currentDurationPosition2);
                                                    isNoShowDialogSelectChangeTestUser3 = false;
                                                    return;
                                                }
                                                if(!NetworkUtils.isConnected()){
                                                    ToastUtil.makeShortToast("网络异常，请检查网络是否正常！");
                                                    //重新设置我的测温用户
                                                    Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, mac);
                                                    int index = 0;//列表的index
                                                    //遍历找到最后一次选择的测温成员位置
                                                    for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                                        if (index >= testUserList.size() - 1) break;
                                                        if (bean.getUserId() == null || testUserId == null) {
                                                            index++;
                                                            continue;
                                                        }
                                                        if (bean.getUserId().equals(testUserId)) {
                                                            isCancleSelectChangeTestUser3 = true;
                                                            spTestuser3.setSelection(index);
                                                            break;
                                                        }
                                                        index++;
                                                    }
                                                    isCancleSelectChangeTestUser3 = true;
                                                    return;

                                                }
                                                //弹窗提示是否保存
                                                try {
                                                    // 普通消息对话框
                                                    changeTestUserDialog = new BaseDialog.Builder<>(getContext())
                                                            .setContentView(R.layout.devicebind_change_testuser_tip_dialog)
                                                            .setAnimStyle(R.style.ScaleAnimStyle)
                                                            .setText(R.id.tv_content, "更换测温成员后，新产生的测温数据将归属更换成员，是否继续更换？")
                                                            .setOnClickListener(R.id.btn_dialog_custom_ok, (BaseDialog.OnClickListener<Button>) (dialog, button) -> {
                                                                changeTestUser(position, userId, mac, i_spTestuserPosition, homeTermometerChart3, currentDurationPosition2);
                                                                dialog.dismiss();
                                                            })
                                                            .setOnClickListener(R.id.iv_dialog_cancle, (BaseDialog.OnClickListener<ImageView>) (dialog, view1) -> {
                                                                //重新设置我的测温用户
                                                                Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, mac);
                                                                int index = 0;//列表的index
                                                                //遍历找到最后一次选择的测温成员位置
                                                                for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                                                    if (index >= testUserList.size() - 1) break;
                                                                    if (bean.getUserId() == null || testUserId == null) {
                                                                        index++;
                                                                        continue;
                                                                    }
                                                                    if (bean.getUserId().equals(testUserId)) {
                                                                        isCancleSelectChangeTestUser3 = true;
                                                                        spTestuser3.setSelection(index);
                                                                        break;
                                                                    }
                                                                    index++;
                                                                }
                                                                dialog.dismiss();
                                                            })
                                                            .setCanceledOnTouchOutside(false);
                                                    if (changeTestUserDialog != null && !changeTestUserDialog.isShowing())
                                                        changeTestUserDialog.show();
                                                } catch (Exception e) {
                                                    CrashReport.postCatchedException(e);
                                                }
                                            }
                                            count++;
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            }
                        }
                        //更新Chart上的测温用户名字
                        updateChartTestuserName();
                    }
                });
    }

}
