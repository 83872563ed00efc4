/*
 * Combines an InvocationHandler that draws a target's drawArea call with a red-to-transparent
 * vertical gradient and static helpers that reconnect the Bluetooth device recorded most recently
 * in ConnectedBleInfo. getBondedDevice drives the reconnect path. It checks the adapter and app
 * initialization, loads the newest record through getLastConnectDevice, and builds a BleCore with
 * a DeviceType from getDeviceType. It then publishes that core as ApiConfig.lastBleCore,
 * broadcasts TRY_CONNECT_LAST_DEVICE and calls connectBle. A task on the shared static Timer
 * checks the result five seconds later.
 */
package com.solderia.rebox.Bean;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.Log;

import com.solderia.rebox.Model.BleCore;
import com.solderia.rebox.Model.DeviceType;
import com.solderia.rebox.Utils.AppContext;
import com.solderia.rebox.Utils.LanguageUtils;
import com.solderia.rebox.Utils.AppInitUtils;
import com.solderia.rebox.Utils.ToastUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.devices.BleManager;
import com.solderia.rebox.dao.DaoManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Invocation handler that wraps a target's drawArea call to paint it with a vertical gradient.
 * Every other method is forwarded unchanged, with its result.
 */
public class TestProxy<T> implements InvocationHandler {

    private static final String TAG = TestProxy.class.getSimpleName();

    /**
     * The wrapped object; every call on the proxy is forwarded to it.
     */
    private final T target;

    public TestProxy(T target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, NoSuchFieldException, InvocationTargetException {
        // The name match ignores case, so drawArea, DrawArea and DRAWAREA all take the gradient
        // path below.
        if (!method.getName().equalsIgnoreCase("drawArea")) {
            // Forwards the call and returns its result to the caller.
            return method.invoke(target, args);
        }

        //获取渲染路径
        Field fieldPath = target.getClass().getDeclaredField("path");
        // getDeclaredField only searches the target's own class, not its superclasses, so the
        // field named path must be declared there.
        Path path = (Path) fieldPath.get(target);

        //获取画笔
        Field fieldPaint = target.getClass().getDeclaredField("linePaint");
        Paint paint = (Paint) fieldPaint.get(target);

        RectF rectF = new RectF();
        // With exact set to true, computeBounds gives the path's bounding box. The gradient then
        // runs along x = left from top to bottom, so its color changes only vertically: red at the
        // path's top edge, transparent at its bottom edge, and clamped beyond both.
        path.computeBounds(rectF, true);
        float left = rectF.left;
        float top = rectF.top;
        float right = rectF.right;
        float bottom = rectF.bottom;

        //备份原始画笔
        Shader shader = paint.getShader();

        //创建渐变画笔
        LinearGradient gradient = new LinearGradient(left, top, left, bottom,
                Color.RED, Color.TRANSPARENT, Shader.TileMode.CLAMP);

        //使用渐变画笔
        paint.setShader(gradient);

        //回调原始绘制流程，使用渐变画笔渲染
        method.invoke(target, args);

        //使用原始画笔作为下一次类目绘制的画笔
        paint.setShader(shader);

        // For drawArea the handler returns null whatever the target returns; by this point the
        // saved shader has been put back, so later drawing with the same paint is unaffected.
        return null;
    }


    /**
     * Shared by every getBondedDevice call; the Timer's single background thread runs each delayed
     * check.
     */
    static Timer sTimer = new Timer();

    public static void getBondedDevice() {

        BluetoothManager bluetoothManager = (BluetoothManager) AppContext.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        // Returns without any broadcast when Bluetooth is off or the app has not been initialized.
        if (!adapter.isEnabled()) {
            return;
        }


        if(!AppInitUtils.isInitialized()){
            return;
        }

        // Null when the ConnectedBleInfo table holds no rows.
        ConnectedBleInfo cbi = getLastConnectDevice();
        if (cbi == null){
            return;
        }
        BluetoothDevice device = adapter.getRemoteDevice(cbi.getMac());
        BleCore ble = new BleCore();
        ble.setDeviceEn(cbi.getDeviceNameEn());
        LogUtils.i("TESTING", (device==null)+"  name -->"+ device.getName());
        // Uses the stored local name and falls back to the English name; if both are empty,
        // nothing is attempted.
        String name = cbi.getDeviceName();
        if (name == null){
            name = cbi.getDeviceNameEn();
        }
        if (TextUtils.isEmpty(name)) return;
        ble.setMac(cbi.getMac());
        ble.setDevice(device);
        ble.setDevicState("断开");
        DeviceType deviceType = getDeviceType(device,name);
        if(deviceType==null) return;
        ble.setDeviceType(deviceType);
        // A null or empty English type name falls back to the device's own Bluetooth name.
        if(TextUtils.isEmpty(deviceType.getDeviceNameEn()) ||
                deviceType.getDeviceNameEn().length()<=0){
            ble.setDevicName(device.getName());
        }else {
            ble.setDevicName(deviceType.getDeviceNameEn());
        }
        LogUtils.i("TESTING", (device==null)+"\n "+ble.toString());
        // Set before the connect attempt, so the value stays set even when connecting fails.
        ApiConfig.lastBleCore = ble;
        final Intent tryConnectIntent = new Intent("TRY_CONNECT_LAST_DEVICE");
        AppContext.getContext().sendBroadcast(tryConnectIntent);
        // connectBle returns this same core when BleManager reports a successful connect and null
        // otherwise.
        final BleCore resultCore = connectBle(ble, ble.getDevice());
        // After 5000 ms, DIS_CONNECT_LAST_DEVICE is broadcast on both paths. If a core was
        // returned and reports STATE_DISCONNECTED, BleManager disconnects first and a toast
        // appears, in Chinese when LanguageUtils.isChinese is true and in English otherwise.
        sTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent("DIS_CONNECT_LAST_DEVICE");
                if (resultCore != null){
                    if (resultCore.getConnectionState() == BluetoothProfile.STATE_DISCONNECTED) {
                        BleManager.getInstance().disconnect();
                        if (!LanguageUtils.isChinese()) {
                            ToastUtils.show("The former connected device does not found.");
                        }else {
                            ToastUtils.show("没有找到上次的设备");
                        }
                    }
                }else {
                    AppContext.getContext().sendBroadcast(intent);
                    return;
                }
                AppContext.getContext().sendBroadcast(intent);
            }
        },5000);

    }

    /**
     * Logs the data string of each bond-state-change intent it receives; rgBLE is where it gets
     * registered.
     */
    private static class IRecv extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("BONDING_TEST", "-> "+intent.getDataString());

        }
    }

    /**
     * Each call registers a new IRecv for ACTION_BOND_STATE_CHANGED on the AppContext context.
     */
    private static void rgBLE(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        AppContext.getContext().registerReceiver(new IRecv(), filter);
        Log.e("BONDING_TEST", "-> reged");

    }


    private static BleCore connectBle(BleCore bleCore, BluetoothDevice device){

        while (ApiConfig.bleService == null){
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                e.printStackTrace();
                continue;
            }
            return null;
        }
        // A true result is the only case in which the core is returned.
        boolean isGood = BleManager.getInstance().connect(device.getAddress(), bleCore, false);
        LogUtils.i("TESTING", "isGood -> "+isGood );
        if(isGood){
            return bleCore;
        }
        return null;
    }

    public static ConnectedBleInfo getLastConnectDevice() {
        ConnectedBleInfoDao dao = DaoManager.getInstance().getConnectedBleInfoDao();
        // Rows are sorted by ConnectTime newest first, so element 0 is the most recent device;
        // every row is logged before the pick.
        List<ConnectedBleInfo> list = dao.queryBuilder().orderDesc(ConnectedBleInfoDao.Properties.ConnectTime).list();
        for (ConnectedBleInfo i : list)
            LogUtils.i("AssisstUitls", "-> " + i.toString());
        if (list.size() == 0) return null;
        return list.get(0);

    }

    /**
     * Picks a DeviceType for a device and returns null only when no name is available. A non-empty
     * Bluetooth name from the device overrides the passed name before any matching.
     */
    private static DeviceType getDeviceType(BluetoothDevice device, String name){

        boolean isValued = false;
        DeviceType deviceType = new DeviceType();
        // 设备自身有名字时优先使用设备名
        if(!TextUtils.isEmpty(device.getName())){
            name = device.getName();
        }
        if(name == null) return null;
        for (DeviceType candidate:ApiConfig.deviceTypes) {
            // A null entry ends the code scan early, leaving later types unchecked.
            if(candidate==null) break;

            LogUtils.d(TAG, "getDeviceType: --> "+ device.getName()+"<>" + candidate.getDeviceCode());
            // The device code is turned into a string and matched as a substring; for example,
            // code 12 gives "12", which matches a name such as "Box12".
            if(name.indexOf(candidate.getDeviceCode()+"") > -1){
                isValued = true;
                deviceType = candidate;
                break;
            }
        }
        if(!isValued){
            // Fallback when no code matched: takes the first type whose English name passes
            // LanguageUtils.isNameValid.
            for (DeviceType candidate:ApiConfig.deviceTypes) {
                if(LanguageUtils.isNameValid(candidate.getDeviceNameEn())){
                    isValued = true;
                    deviceType = candidate;
                    break;
                }
            }
        }
        // If neither scan matched, an error toast is shown and the empty DeviceType created at the
        // start is returned rather than null.
        if (!isValued){
            ToastUtils.showError("未找到有效设备类型.");
        }
        return deviceType;
    }



}
