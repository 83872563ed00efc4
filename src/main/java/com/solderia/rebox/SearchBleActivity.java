/*
 * Lists Bluetooth LE devices and lets the user bind a scanned device to a measuring user and body
 * part, then connect to it through the shared BluetoothLeService held in ApiConfig. The list
 * starts from BleManager's connected devices, and a timed LE scan adds devices whose advertised
 * name contains a cached device type code. The UI changes through messageHandler, whose message
 * codes show or hide progress and refresh the list, and through gattReceiver, which rewrites each
 * device's state text when GATT broadcasts arrive. onCreate must build the adapter before
 * checkBluetooth starts the scan, because the scan callback calls adapter.notifyDataSetChanged.
 * The receiver registered in onCreate is unregistered in onDestroy. deviceList is static and is
 * the same list object the adapter renders, so every change to it is made in place.
 */
package com.solderia.rebox;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.Model.BleCore;
import com.solderia.rebox.Model.DeviceType;
import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.Service.BluetoothLeService;
import com.solderia.rebox.Utils.AppInitUtils;
import com.solderia.rebox.Utils.BleTaskHelper;
import com.solderia.rebox.Utils.CommonUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.Utils.ToastUtils;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.db.DeviceTypeRepository;
import com.solderia.rebox.db.DeviceUserRepository;
import com.solderia.rebox.devices.BleManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchBleActivity extends BaseActivity {

    /**
     * Static, so it outlives a single activity instance. The adapter keeps this exact object, so
     * code must clear and add to it rather than assign a new list, or the ListView stops seeing
     * updates.
     */
    public static List<BleCore> deviceList = new ArrayList<>();
    private BluetoothAdapter bluetoothAdapter = null;
    private boolean scanning;
    DeviceListAdapter adapter;
    ListView listView;
    private PopupWindow popupWindow;
    private Spinner userSpinner;
    private Spinner bodySpinner;
    //测量用户
    private List<DeviceUser> userList = new ArrayList<>();
    private BleTaskHelper bleTaskHelper;

    private PopupMenu popupMenu;
    private Menu menu;
    /**
     * connectDevice appends every device it is asked to connect. The services-discovered broadcast
     * then checks this list to decide which addresses are copied into gattDevices.
     */
    private LinkedList<BluetoothDevice> connectingDevices = new LinkedList<>();
    /**
     * Holds devices whose services were discovered after a connect from this screen.
     * removeDeviceAfterDelay takes entries out again when a device is disconnected from the menu.
     */
    private ArrayList<BluetoothDevice> gattDevices = new ArrayList<>();
    private BleCore selectedDevice;
    private ImageView backButton, nextButton;
    private Button refreshButton ;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread. Codes: 0 parses a JSON user list into userList, 1 shows
     * progress, 99 refreshes the list and 66 hides progress. msg.obj must not be null because
     * toString() is called before the switch, which is why every sender in this class sets obj to
     * "".
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = msg.obj.toString();
            Log.d("记住", result);
            //判断标志位
            switch (msg.what) {
                case 0: {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        // Expects {"data":{"deviceUserList":[...]}}. A missing data or
                        // deviceUserList key throws into the outer catch, and nothing is added.
                        JSONArray infArray = jsonObject.getJSONObject("data").getJSONArray("deviceUserList");
                        if (infArray.length() > 0) {
                            for (int i = 0; i < infArray.length(); i++) {
                                // Each item has its own try, so an item missing any field is
                                // skipped while the others are still added. The user is added only
                                // after all seven setters succeed, so a half-filled DeviceUser
                                // never reaches userList.
                                try {
                                    JSONObject infItem = infArray.getJSONObject(i);
                                    if (infItem != null) {
                                        DeviceUser deviceuser = new DeviceUser();
                                        deviceuser.setId(infItem.getString("id"));
                                        deviceuser.setBirthday(infItem.getString("birthday"));
                                        deviceuser.setHeight(infItem.getString("height"));
                                        deviceuser.setWeight(infItem.getString("weight"));
                                        deviceuser.setMobile(infItem.getString("mobile"));
                                        deviceuser.setRelation(infItem.getString("userRelationship"));
                                        deviceuser.setImg(infItem.getString("imgUrl"));
                                        userList.add(deviceuser);
                                    }
                                } catch (JSONException e) {
                                    //Ignore
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 1: {
                    bleTaskHelper.showProgress();
                }
                break;
                case 99:
                    adapter.notifyDataSetChanged();
                    break;
                case 66:
                    // bleTaskHelper is assigned as the last step of onCreate, but checkBluetooth
                    // can start a scan earlier, and that scan posts code 66. The null check covers
                    // that window.
                    if (null != bleTaskHelper) {
                        bleTaskHelper.hideProgress();
                    }
                default:
                    break;
            }
        }
    };


    /**
     * Receives the actions in ApiConfig.getIntentFilter(). The device is identified by the
     * DEVICE_ADDRESS extra, and matching against BleManager's connected list ignores case in the
     * MAC.
     */
    private final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            String strAddress = intent.getStringExtra("DEVICE_ADDRESS");
            if (strAddress != null) {
                LogUtils.debug("Receiver", strAddress);
            }
            // Read once, before the action is examined. After reloadDeviceList, deviceList holds
            // these same BleCore objects, so the state changes made below show up in the rows once
            // the adapter is notified.
            List<BleCore> listConnected = BleManager.getManager().getConnectedDevices();
            final String action = intent.getAction();
            if ("zg.bluetooth.ACTION_GATT_CONNECTED".equals(action)) {
                strAddress = intent.getStringExtra("DEVICE_ADDRESS");
                for (BleCore bleCore : listConnected) {
                    if (bleCore.getMac().equalsIgnoreCase(strAddress)) {
                        bleCore.setDevicState("已连接");
                        bleCore.setConnectionState(1);
                        LogUtils.debug("BluetoothLeService", "BLE_CMD -> search ble -> write work state byte");
                        // Once the entry is marked connected, state 1, the shared service writes
                        // command H to that same address.
                        ApiConfig.bleService.writeCmdH(strAddress);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if ("zg.bluetooth.ACTION_GATT_DISCONNECTED".equals(action)) {
                strAddress = intent.getStringExtra("DEVICE_ADDRESS");
                for (BleCore bleCore : listConnected) {
                    if (bleCore.getMac().equalsIgnoreCase(strAddress)) {
                        bleCore.setDevicState("断开");
                        bleCore.setConnectionState(0);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if ("zg.bluetooth.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                // Only devices this screen asked to connect are recorded. The address comparison
                // here is exact and case-sensitive, and a device queued twice in connectingDevices
                // is added twice.
                if (!connectingDevices.isEmpty()) {
                    strAddress = intent.getStringExtra("DEVICE_ADDRESS");
                    LogUtils.debug("Receiver", strAddress);
                    for (BluetoothDevice device : connectingDevices) {
                        if (device.getAddress().equals(strAddress)) {
                            gattDevices.add(device);
                        }
                    }
                }
            } else if ("zg.bluetooth.ACTION_DATA_AVAILABLE".equals(action)) {
                String data = intent.getStringExtra("zg.bluetooth.EXTRA_DATA");
            } else if ("DEVICE_INIT_STATE".equalsIgnoreCase("DEVICE_INIT_STATE")) {
                String mac = intent.getStringExtra("DEVICE_ADDRESS");
                // -1 is the value when the extra is absent. Any non-zero state, -1 included, makes
                // the service write command F to that MAC.
                int devicesState = intent.getIntExtra("DEVICE_INIT_STATE", -1);
                LogUtils.debug("DEVICE_INIT_STATE", "STATE -> " + devicesState);
                if (devicesState != 0) {
                    ApiConfig.bleService.writeCmdF(mac);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call at the end of onCreate. Each onCreate registers the
        // receiver once, so each onDestroy unregisters it once.
        unregisterReceiver(gattReceiver);
        Log.i("close", "closed!!!");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_ble);

        // The service's reconnect thread is shared across screens. The isAlive check keeps a
        // running thread from being started a second time.
        if (!ApiConfig.bleService.reconnectThread.isAlive()) {
            ApiConfig.bleService.reconnectThread.start();
        }
        //view init
        listView = (ListView) findViewById(R.id.lv);
        // Filled before the adapter is built, so the first layout already shows the devices
        // BleManager holds.
        reloadDeviceList();
        adapter = new DeviceListAdapter(this, deviceList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Redraws the rows when scrolling stops with the last row visible.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Both checks must pass: the service reports the MAC as connected, and the entry's
                // state text is "已连接". Any other entry is treated as a candidate for binding and
                // opens the bind popup.
                if (ApiConfig.isDeviceConnected(deviceList.get(position).getMac()) &&
                        deviceList.get(position).getDevicState().equals("已连接")) {
                    showDeviceMenu(view, position);
                    popupMenu.show();
                } else {
                    selectedDevice = deviceList.get(position);
                    showBindDialog();
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A long press always offers the disconnect menu, whatever the entry's state.
                showDeviceMenu(view, position);
                popupMenu.show();
                return true;
            }
        });

        //check bluetooth
        checkBluetooth();

        // Only stores the service intent in ApiConfig. The service is not started here.
        ApiConfig.serviceIntent = new Intent(ApiConfig.appContext, BluetoothLeService.class);
        backButton = (ImageView) findViewById(R.id.return_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView logoImage = (ImageView) findViewById(R.id.return_logo);

        refreshButton = (Button) findViewById(R.id.scan);
        refreshButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The refresh button clears the list when the adapter is off. Otherwise it
                // rebuilds deviceList from BleManager only, without a new scan, so scanned but
                // unbound devices drop out of the list.
                if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    Toast.makeText(getApplicationContext(),
                            R.string.blerequired,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (bluetoothAdapter == null) {
                    Toast.makeText(getApplicationContext(),
                            R.string.blerequired,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!bluetoothAdapter.isEnabled()) {
                    Toast.makeText(getApplicationContext(),
                            "蓝牙关闭状态，请开启",
                            Toast.LENGTH_SHORT).show();
                    deviceList.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                reloadDeviceList();
            }
        });
        nextButton = (ImageView) findViewById(R.id.action_next);
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moving on needs at least one device in BleManager's connected list. finish() is
                // called after startActivity, so Back from DeviceDataActivity does not return
                // here.
                if (BleManager.getManager().getConnectedDevices().size() <= 0) {
                    Toast.makeText(getApplicationContext(),
                            "您还没有连接设备",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), DeviceDataActivity.class);
                startActivity(intent);
                finish();
            }
        });


        // Users are loaded before the receiver is registered. bleTaskHelper comes last, which is
        // why the handler null-checks it.
        loadUserList();
        registerReceiver(gattReceiver, ApiConfig.getIntentFilter());

        bleTaskHelper = new BleTaskHelper(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only finishes this activity and consumes the key. Other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * devices list.
     */
    class DeviceListAdapter extends BaseAdapter {
        /**
         * Caches a row's TextViews in the view's tag, so a recycled row skips the findViewById
         * lookups.
         */
        class ViewHolder {
            TextView titleView, stateView, bodyView;
        }

        Context context;
        List<BleCore> devices;


        public DeviceListAdapter(Context context, List<BleCore> devices) {
            super();
            this.context = context;
            this.devices = devices;
        }

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is just the position, so ids change when entries before it are removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.device_list_item, null, false);
                holder = new ViewHolder();
                ImageView iconView = (ImageView) convertView.findViewById(R.id.device_list_item_img);
                holder.bodyView = (TextView) convertView.findViewById(R.id.bodypart);
                holder.titleView = (TextView) convertView.findViewById(androidx.core.R.id.title);
                holder.stateView = (TextView) convertView.findViewById(R.id.state);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // All three fields are set on every call because a recycled row still shows the text
            // of the entry it showed before.
            holder.bodyView.setText(devices.get(position).getDevicBody());
            holder.titleView.setText(devices.get(position).getDevicName());
            holder.stateView.setText(devices.get(position).getDevicState());
            return convertView;
        }

    }

    /**
     * Rebuilds the list in place rather than replacing it, keeping the adapter's reference valid.
     * The manager's list is fetched again on each pass through the loop.
     */
    private void reloadDeviceList() {
        deviceList.clear();
        for (int i = 0; i < BleManager.getManager().getConnectedDevices().size(); i++) {
            deviceList.add(BleManager.getManager().getConnectedDevices().get(i));
        }
    }

    private void showDeviceMenu(View view, final int position) {
        // A new menu is built on every call and stored in the field, because the caller then calls
        // popupMenu.show() on that field. position is captured for the click handler.
        popupMenu = new PopupMenu(this, view);
        menu = popupMenu.getMenu();
        MenuInflater inflate = getMenuInflater();
        inflate.inflate(R.menu.action_device_menu, menu);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_unconnect:
                        // Disconnecting is allowed only while getDeviceTesting() is 0. Otherwise
                        // the user is told to stop the device's test first.
                        if (deviceList.get(position).getDeviceTesting() == 0) {
                            String mac = deviceList.get(position).getDevice().getAddress();
                            // Only if the service accepts the disconnect: the gattDevices entry is
                            // removed 250 ms later, the first matching manager entry is marked
                            // "断开" and handed to handleUnexpectedDisconnect, and the list is
                            // redrawn.
                            if (ApiConfig.bleService.disconnectDevice(mac)) {
                                removeDeviceAfterDelay(mac);
                                List<BleCore> listConnected = BleManager.getManager().getConnectedDevices();
                                for (BleCore bleCore : listConnected) {
                                    if (bleCore.getMac().equalsIgnoreCase(mac)) {
                                        bleCore.setDevicState("断开");
                                        ApiConfig.bleService.handleUnexpectedDisconnect(mac);
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            CommonUtils.showMessage("请先停止该设备测试\n再尝试断开操作", getApplicationContext());
                        }
                        break;
                    case R.id.cancel:
                        popupMenu.dismiss();
                }
                // Returns false for both items.
                return false;
            }
        });
    }

    //show body part to measuring spinner
    private List<String> getBodyTypes(BleCore bleCore) {
        // A new list is built on every call, so the spinner adapter, the OK check and the
        // selection listener each get their own instance.
        List<String> list = new ArrayList<>();
        LogUtils.debug("deviceType", list.toString());
        return list;
    }

    //Popup window when user click the device in device list
    protected void showBindDialog() {
        // Shows the bind popup for selectedDevice, which must be set before this call. The fourth
        // argument makes the popup focusable. The transparent background and the 0.5 window alpha
        // dim the screen, and DismissListener restores full alpha.
        final View popupWindowView = getLayoutInflater().inflate(R.layout.popupwindow_device_bind, null);

        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
        popupWindow.setBackgroundDrawable(dw);
        // The attached list view serves only as the token view for showAtLocation.
        View parent = listView;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new DismissListener());
        // Consumes every touch on the popup content, so touches do not reach the views behind it.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        final TextView txtdevice = (TextView) popupWindowView.findViewById(R.id.device);
        txtdevice.setText(selectedDevice.getDevicName());

        TextView txtOk = (TextView) popupWindowView.findViewById(R.id.ok);
        TextView txtCancel = (TextView) popupWindowView.findViewById(R.id.txt_cancel);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only entries with a name set from a scan result (getDeviceEn) are bound. A
                // spinner position of -1, or one past its list, closes the popup with a message
                // instead of connecting.
                if (selectedDevice.getDeviceEn() != null) {
                    if (userSpinner.getSelectedItemPosition() >= userList.size()
                            || userSpinner.getSelectedItemPosition() == -1) {
                        popupWindow.dismiss();
                        CommonUtils.showMessage("用户列表加载出错", getApplicationContext());
                        return;
                    }
                    if (bodySpinner.getSelectedItemPosition() >= getBodyTypes(selectedDevice).size()
                            || bodySpinner.getSelectedItemPosition() == -1) {
                        popupWindow.dismiss();
                        CommonUtils.showMessage("部位列表加载出错", getApplicationContext());
                        return;
                    }
                    // Both branches connect and apply the chosen user and body part. Only the
                    // branch for a MAC not yet in BleManager's list adds selectedDevice to it, so
                    // the same MAC is not listed twice.
                    if (isAlreadyConnected(selectedDevice)) {
                        if (connectDevice(selectedDevice.getDevice())) {
                            selectedDevice.setDeviceUser(userList.get(userSpinner.getSelectedItemPosition()));
                            selectedDevice.setDevicBody(bodySpinner.getSelectedItem().toString());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (connectDevice(selectedDevice.getDevice())) {
                            selectedDevice.setDeviceUser(userList.get(userSpinner.getSelectedItemPosition()));
                            selectedDevice.setDevicBody(bodySpinner.getSelectedItem().toString());
                            BleManager.getManager().getConnectedDevices().add(selectedDevice);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // Reached by every path that did not return early, so the popup closes even when
                // the connect fails.
                popupWindow.dismiss();
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        //相关用户数据
        userSpinner = (android.widget.Spinner) popupWindowView.findViewById(R.id.bdw_spinner_userlist);
        // family is built in the same order as userList, so a spinner position indexes userList
        // directly.
        List<String> family = new ArrayList<>();
        for (int i = 0; i < userList.size(); i++) {
            family.add(userList.get(i).getNick());
            LogUtils.debug("userList", userList.get(i).getNick());
        }

        ArrayAdapter<String> adapter_family =
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, family);
        adapter_family.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        userSpinner.setAdapter(adapter_family);
        userSpinner.setSelection(0, true);
        userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Picking a user writes it to selectedDevice at once, before OK is pressed.
                selectedDevice.setDeviceUser(userList.get(pos));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        bodySpinner = (android.widget.Spinner) popupWindowView.findViewById(R.id.bdw_spinner_body);
        ArrayAdapter<String> adapter_body =
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getBodyTypes(selectedDevice));
        adapter_body.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bodySpinner.setAdapter(adapter_body);
        bodySpinner.setSelection(0, true);
        bodySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Rebuilds the body list and takes the entry at the chosen spinner position.
                selectedDevice.setDevicBody(getBodyTypes(selectedDevice).get(pos));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //for users spinner data
    private void loadUserList() {
        // Loads users from the repository only while ApiConfig.cachedUsers is empty. Otherwise the
        // cached list is reused. In both cases userList and the cache are the same object, so
        // users that message 0 adds also land in the cache.
        if (ApiConfig.cachedUsers.isEmpty()) {
            ApiConfig.cachedUsers = userList = DeviceUserRepository.loadAll();
        } else {
            userList = ApiConfig.cachedUsers;
        }
        // An empty list only triggers a message. The bind dialog then shows an empty user spinner,
        // and OK reports the load error.
        if (userList.size() == 0) {
            CommonUtils.showMessage("使用者数据为空", getApplicationContext());
            return;
        }
    }

    public void setWindowAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window. setAttributes must be called for the
        // change to take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    class DismissListener implements PopupWindow.OnDismissListener {
        public void onDismiss() {
            // Restores the 0.5 dim applied in showBindDialog whenever the popup closes, whether
            // through OK, Cancel or an outside touch.
            setWindowAlpha(1f);
        }
    }

    private void checkBluetooth() {
        if (!getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.blerequired, Toast.LENGTH_SHORT)
                    .show();
            finish();
        }

        // The adapter obtained here is the one the refresh button and scanDevices use later.
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(this, R.string.blerequired, Toast.LENGTH_SHORT)
                    .show();
            finish();
            return;
        }

        // On a worker thread: if Bluetooth is off it asks to enable it with request code 1, which
        // onActivityResult handles; if it is on it starts a scan.
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (!bluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(
                            BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                } else {
                    scanDevices(true);
                    scanning = true;
                }
            }
        }).start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 cancelled: after 1000 ms, code 1 shows progress. Any other result, including
        // other request codes, starts a scan.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            Message msg = new Message();
            msg.obj = "";
            msg.what = 1;
            messageHandler.sendMessageDelayed(msg, 1000);
        } else {
            scanDevices(true);
            scanning = true;
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // scan
    private void scanDevices(final boolean enable) {
        // A scan starts only when location is enabled. Otherwise the location settings are opened
        // and nothing is scanned.
        if (!AppInitUtils.isGpsEnabled()) {
            ToastUtils.showToast("GPS is closed, pls open");
            AppInitUtils.openGpsSettings(this);
            return;
        }
        scanning = true;
        // Code 66 hides any progress shown before the new scan.
        messageHandler.obtainMessage(66, "").sendToTarget();
        // With enable true the LE scan starts now, and a timer thread stops it after 3000 ms if
        // scanning is still set, then posts code 1. With false it stops at once and posts code 1.
        if (enable) {
            // stop the scan after 3 seconds
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                        if (scanning) {
                            scanning = false;
                            bluetoothAdapter.stopLeScan(leScanCallback);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message msg = new Message();
                    msg.obj = "";
                    msg.what = 1;
                    messageHandler.sendMessage(msg);
                }
            }).start();
            scanning = true;
            bluetoothAdapter.startLeScan(leScanCallback);
        } else {
            scanning = false;
            bluetoothAdapter.stopLeScan(leScanCallback);
            Message msg = new Message();
            msg.obj = "";
            msg.what = 1;
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * The scan callback does not run on the UI thread, so adding to deviceList, the adapter's
     * data, is posted to the UI thread. A device is listed only if it has a name, its MAC is not
     * already listed, and isSupportedDevice accepts it.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi,
                             byte[] scanRecord) {
            LogUtils.debug("SEARCH_BLE", "device -> " + device.getName());
            SearchBleActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    String name = device.getName();
                    if (name != null && !isAlreadyInList(device) && isSupportedDevice(device)) {
                        {
                            BleCore bleCore = new BleCore();
                            bleCore.setDeviceEn(device.getName());
                            bleCore.setMac(device.getAddress());
                            bleCore.setDevice(device);
                            // New entries start as "断开", so a click on one opens the bind popup
                            // rather than the menu.
                            bleCore.setDevicState("断开");
                            DeviceType deviceType=matchDeviceType(device);
                            bleCore.setDeviceType(deviceType);
                            // The display name is the matched type's English name when it is
                            // non-empty, otherwise the advertised name.
                            if(deviceType.getDeviceNameEn().length()>0){
                                bleCore.setDevicName(deviceType.getDeviceNameEn());
                            }else{
                                bleCore.setDevicName(device.getName());
                            }

                            deviceList.add(bleCore);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    };

    // waits until the service is available, then connects
    private boolean connectDevice(BluetoothDevice device) {
        // Records the device for the services-discovered check, then polls every 250 ms until
        // ApiConfig.bleService is set, and returns that service's connect result for the device's
        // address.
        connectingDevices.add(device);
        while (true) {
            BluetoothLeService service = ApiConfig.bleService;
            if (service != null) {
                return service.connect(device.getAddress());
            }
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the first gattDevices entry with exactly this address and removes it on a separate
     * thread after 250 ms. Returns whether a match was found, without waiting for the removal.
     */
    private boolean removeDeviceAfterDelay(String strAddress) {
        for (final BluetoothDevice bluetoothDevice: gattDevices) {
            if (bluetoothDevice.getAddress().equals(strAddress)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(250);
                            gattDevices.remove(bluetoothDevice);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                return true;
            }
        }
        return false;
    }

    private DeviceType matchDeviceType(BluetoothDevice device){
        // Falls back to a new, empty DeviceType when no cached type matches. Otherwise it returns
        // the first cached type whose code, turned into a string, occurs anywhere in the name:
        // code 12 matches "AB12C".
        DeviceType match=new DeviceType();
        for(DeviceType deviceType:ApiConfig.cachedDeviceTypes){

            if(device.getName().indexOf(deviceType.getDeviceCode()+"")>-1){
                match=deviceType;break;
            }
        }
        return match;
    }

    private boolean isSupportedDevice(BluetoothDevice device) {
        // Fills the device type cache from the repository only while the cache is empty. It uses
        // the same substring test as matchDeviceType, so a device passes exactly when
        // matchDeviceType would find a cached type.
        if (ApiConfig.cachedDeviceTypes.size() == 0) {
            ApiConfig.cachedDeviceTypes=DeviceTypeRepository.loadAll();
            LogUtils.debug("SSDDFF", "num ->" + ApiConfig.cachedDeviceTypes.size());
        }
        for(DeviceType deviceType:ApiConfig.cachedDeviceTypes){
            if(device.getName().indexOf(deviceType.getDeviceCode()+"")>-1){
                return true;
            }
        }
        return false;
    }

    private boolean isAlreadyInList(BluetoothDevice device) {
        for (BleCore bleCore : deviceList) {
            // Both MACs are lower-cased, so "AA:BB" and "aa:bb" count as the same device.
            if (bleCore.getMac().toLowerCase().equals(device.getAddress().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private boolean isAlreadyConnected(BleCore bleCore) {
        // Checks BleManager's connected list rather than deviceList, so a device that is listed
        // but unbound is not counted as connected.
        for (BleCore connected : BleManager.getManager().getConnectedDevices()) {
            if (bleCore.getMac().toLowerCase().equals(connected.getMac().toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
