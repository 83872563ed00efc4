/*
 * Shows live data for one connected BLE device picked from a spinner. The screen has a line chart
 * of the selected channel's readings, the device's body, user, connection state and battery, a
 * start/stop test button, and the test's event list fetched from the server. AppConfig.bleNo and
 * AppConfig.channelNo pick the device and channel, and BleManager's connected-device list is read
 * by nearly every method. Background threads run the network and test calls and report back only
 * through `handler`, which dispatches on message codes to redraw the chart, reload events, show
 * toasts or switch the button image. A one-second ticker thread drives chart redraws, a
 * self-reposting 60 s message drives reconnect checks, and a broadcast receiver applies GATT
 * connection and battery broadcasts.
 */
package com.solderia.rebox;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.solderia.rebox.Activity.NewMainActivity;
import com.solderia.rebox.Model.BleCore;
import com.solderia.rebox.Model.Event;
import com.solderia.rebox.Utils.AuthLevelUtils;
import com.solderia.rebox.Utils.AppConfig;
import com.solderia.rebox.Utils.CommonUtils;
import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.ble.BleManager;
import com.solderia.rebox.config.ApiConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.listener.ViewportChangeListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the bottom tab bar's checked-change listener; bindTabListener registers it.
 */
public class DeviceDataActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener{
    private static final String TAG = "ContentValues";

    /**
     * Seeds the chart through initChartPoints with a single point at x 0, y 0 before any reading
     * arrives.
     */
    int[] sampleValues = new int[]{0};
    String[] labels = {"5-23", ""};

    private List<PointValue> chartPoints = new ArrayList<>();
    private List<AxisValue> axisValues = new ArrayList<>();
    private LineChartView chartView;
    private Axis xAxis, yAxis;
    /**
     * Read only by the ticker thread started in onCreate; while true, that thread asks the handler
     * for a chart redraw once a second.
     */
    private boolean autoRefresh = true;
    private ImageView testButton;
    private PopupMenu popupMenu;
    private TextView menuText,bodyText,batteryText,userText,valueText,stateText;
    /**
     * MAC of the device shown on screen. It stays empty until a spinner selection fills it, so the
     * first refreshConnection call from onCreate passes an empty string to
     * ApiConfig.needsReconnect. The receiver compares it case-insensitively so that broadcasts for
     * other devices leave the labels alone.
     */
    private String currentMac = "";
    private RadioGroup tabGroup, bottomTabs;
    private ImageView backButton,expandArrow;

    private AlertDialog.Builder dialogBuilder;
    private ScrollView scrollView;
    private LinearLayout expandButton, expandLayout;
    private ListView eventListView;
    private EventListAdapter eventAdapter;
    /**
     * The same list object is handed to EventListAdapter, so clearing or filling it here and then
     * calling notifyDataSetChanged is how the list view is refreshed.
     */
    private List<Event> events = new ArrayList<>();

    /**
     * Scrolls the page down by 120 dp; it is posted 100 ms after the expandable section is made
     * visible.
     */
    private Runnable scrollDownRunnable = new Runnable() {
        public void run() {
            scrollView.smoothScrollTo(0, CommonUtils.dp2px(getApplicationContext(), 120.0f));
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_data_ones);
        menuText = (TextView) findViewById(R.id.tv_tlsz);
        bodyText = (TextView) findViewById(R.id.tv_show_body);
        userText = (TextView) findViewById(R.id.tv_show_user);
        stateText = (TextView) findViewById(R.id.tv_bleState);
        valueText = (TextView) findViewById(R.id.tv_chart_value);

        // Each click builds a fresh PopupMenu; showPopupMenu dims the window to 0.5 alpha, and the
        // dismiss listener restores full opacity when the menu closes without a pick.
        menuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(v);
                popupMenu.show();
                popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {
                        // 在这里设置PopupMenu消失时的回调
                        setWindowAlpha(1.0f);
                    }

                });

            }
        });

        batteryText = (TextView) findViewById(R.id.tv_show_battery);

        testButton = (ImageView) findViewById(R.id.start_test_btn);

        // Toggles a test on the selected device: it starts one if none is running, otherwise it
        // asks for confirmation before ending it.
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BleCore> bleCores = BleManager.getInstance().getConnectedDevices();
                // AppConfig.bleNo may point past the list once devices have dropped, so the click
                // is ignored rather than indexing out of range.
                if (bleCores.size() <= AppConfig.bleNo)
                    return;
                BleCore bleCore = bleCores.get(AppConfig.bleNo);
                if (!ApiConfig.bleService.isBluetoothEnabled()) {
                    CommonUtils.showToast("蓝牙关闭，请先开启", getApplicationContext());
                    return;
                }
                LogUtils.d("show",bleCore.getDeviceTesting()+"");
                // A disconnected device that still holds a test id is left alone, so a test cannot
                // be started or ended while the link is down.
                if (bleCore.getConnectionState() == 0 && !bleCore.getTestid().isEmpty()) {
                    return;
                } else {
                    if (bleCore.getDeviceTesting() == 0) {
                        startTest(bleCore);
                    } else {
                        // Tests shorter than 60,000 ms get a different warning. For example, a
                        // test started 45 s ago gets the short-test message, and one started 90 s
                        // ago gets the plain end prompt; both paths call endTest on confirm.
                        if (System.currentTimeMillis() - bleCore.getStartTime() >= 1000 * 60) {

                            showConfirmDialog(v,"是否结束测试？");

                        } else {

                            showConfirmDialog(v, "本次测试时间过短，将不会记录数据。是否结束？");
                        }
                        LogUtils.d("show","show");

                    }
                }
            }
        });
        backButton = (ImageView) findViewById(R.id.back_btn);
        // Opens NewMainActivity without finishing this one, so this screen stays on the back
        // stack.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(DeviceDataActivity.this, NewMainActivity.class);
                startActivity(intent);

            }
        });

        chartView = (LineChartView) findViewById(R.id.chart);
        // Order matters: initChartPoints must fill chartPoints before initChart builds the Line
        // from that list.
        initLabels();
        initChartPoints();
        initChart();

        // Ticks once per second and asks the UI handler to redraw the chart, while autoRefresh is
        // true, until the screen is destroyed. The chart itself is only touched on the main thread
        // via the handler.
        new Thread() {
            public void run() {
                // The loop ends on its own once the activity is destroyed. An interrupted sleep is
                // only logged, and the loop goes on.
                while (!isDestroyed()) {
                    try {
                        if (autoRefresh) {
                            handler.sendEmptyMessage(HANDLER_CHART_UPDATE);
                        }
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();


        // Starts the 60 s reconnect cycle; each handled HANDLER_BREAK_OFF_RECONNECTED message
        // schedules the next one.
        refreshConnection();
        // 获取下拉列表控件的实例
        Spinner spinner = findViewById(R.id.spinner_showdata);

// 创建一个字符串列表作为选项
        List<String> items = new ArrayList<>();
        // One spinner entry per connected device in list order, then a trailing add-device entry,
        // so a position is also the device's index. With two devices, positions 0 and 1 select
        // devices and position 2 opens the search screen.
        List<BleCore> bleCores = BleManager.getInstance().getConnectedDevices();
        for (int i = 0; i < bleCores.size(); i++) {
            items.add(bleCores.get(i).getDevicName());

        }
        items.add("添加设备");

// 创建一个适配器，将选项数据与适配器绑定
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, items);

// 设置下拉菜单样式和布局
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

// 将适配器绑定到下拉列表控件上
        spinner.setAdapter(adapter);

        for (int i = 0; i < spinner.getCount(); i++) {
        }

// 设置选择事件监听器，处理切换事件
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                List<BleCore> bleCores = BleManager.getInstance().getConnectedDevices();
                // The device list can shrink after the spinner was filled, so positions beyond the
                // current list are ignored.
                if (position > bleCores.size()) {
                    return;
                }
                // The trailing entry opens SearchBleActivity and finishes this screen instead of
                // selecting a device.
                if (position == bleCores.size()) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), SearchBleActivity.class);
                    startActivity(intent);
                    finish();

                    return;
                }
                loadEventList();
                tabGroup.removeAllViews();
                // 获取选中的选项表
                AppConfig.bleNo = position;
                // Switching device always goes back to channel 0, so updateChart reads the first
                // channel of the new device.
                AppConfig.channelNo = 0;
                BleCore core = bleCores.get(position);
                if (core == null) {
                    return;
                }
                bodyText.setText(core.getDevicBody());
                userText.setText(core.getDeviceUser().getNick());
                stateText.setText(core.getDevicState());
                currentMac = core.getMac();
                // The button image mirrors the device's testing flag: send_btn_false while a test
                // runs, send_btn_true otherwise.
                if (bleCores.get(AppConfig.bleNo).getDeviceTesting() == 1) {
                    testButton.setImageResource(R.drawable.send_btn_false);
                } else {
                    testButton.setImageResource(R.drawable.send_btn_true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // 未选择任何选项
            }
        });
        // The receiver registered here is unregistered in onDestroy; its filter comes from
        // ApiConfig.gattIntentFilter.
        tabGroup = (RadioGroup) findViewById(R.id.content_tab);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, ApiConfig.gattIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, ApiConfig.gattIntentFilter());
        }


        bottomTabs = (RadioGroup) findViewById(R.id.bottom_tabs);
        // The listener is bound before the monitor tab is checked, so this check goes through
        // onCheckedChanged, where no case matches and no activity is started.
        bindTabListener();
        bottomTabs.check(R.id.tab_monitor);

        scrollView = (ScrollView) findViewById(R.id.scrollview);
        expandButton = (LinearLayout) findViewById(R.id.btn_expand);
        expandLayout = (LinearLayout) findViewById(R.id.layout_expand);
        expandArrow = (ImageView) findViewById(R.id.ic_expand);
        // Toggles the expandable section and its arrow. Collapsing scrolls back to the top, and
        // expanding schedules scrollDownRunnable after 100 ms.
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expandLayout.getVisibility() == View.VISIBLE) {

                    expandLayout.setVisibility(View.GONE);
                    expandArrow.setImageResource(R.drawable.arrow_down_float);
                    scrollView.smoothScrollTo(0, 0);
                } else {

                    expandLayout.setVisibility(View.VISIBLE);
                    expandArrow.setImageResource(R.drawable.arrow_up_float);
                    handler.postDelayed(scrollDownRunnable, 100);
                }
            }
        });

        eventListView = (ListView) findViewById(R.id.list_view);
        eventAdapter = new EventListAdapter(DeviceDataActivity.this, events);
        eventListView.setAdapter(eventAdapter);
        // The list is still empty here; updateEventList calls this again after each load so the
        // height follows the rows.
        fitListViewHeight(eventListView);
    }

    /**
     * Sets the list's height to the sum of every row's measured height plus the dividers between
     * rows, so all rows are laid out at full height. For example, three 60 px rows with a 1 px
     * divider give 180 + 1 × 2 = 182 px.
     */
    public void fitListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // A null convertView makes the adapter inflate a fresh row for each item just for
            // measuring, and measure(0, 0) measures it with unspecified width and height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * 显示确认对话框方法，用于显示结束测试
     */
    private void showConfirmDialog(View view,String message){

        // The confirm button calls endTest, and cancel or tapping outside does nothing, so the
        // test keeps running.
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setIcon(R.drawable.alert);
        dialogBuilder.setTitle("温馨提示");
        dialogBuilder.setMessage(message);

        //为按钮添加事件
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                endTest();
            }
        });
        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        dialogBuilder.setCancelable(true);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

    }


    /**
     * 绑定Tab事件
     */
    private void bindTabListener(){
        // The activity itself handles tab changes in onCheckedChanged.
        bottomTabs.setOnCheckedChangeListener(this);
    }

    /**
     * 加载事件列表
     */
    private void loadEventList(){
        // Clears the shown events at once on the calling thread, then fetches the selected
        // device's events on a worker thread and hands the raw reply to the handler as
        // HANDLER_EVENT_LIST_RESULT. The try/catch here only covers the work done before the
        // thread starts.
        try{
            if (AppConfig.bleNo >= BleManager.getInstance().getConnectedDevices().size())
                return;
            events.clear();
            eventAdapter.notifyDataSetChanged();
            new Thread(){
                public void run(){
                    String testid = BleManager.getInstance().getConnectedDevices().get(AppConfig.bleNo).getTestid();
                    // A device without a test id makes no request, so its list stays empty.
                    if (!testid.isEmpty()) {
                        String strJson = requestEventList(testid);
                        Message msg = new Message();
                        msg.obj = strJson;
                        msg.what = HANDLER_EVENT_LIST_RESULT;
                        handler.sendMessage(msg);
                        LogUtils.d("testid",testid+"-开始");
                        LogUtils.d("testid",testid + "123开始" + strJson);
                    }

                }
            }.start();
        }catch (Exception e){

        }
    }

    /**
     * Blocking HTTP request that sends testListId to the event-list endpoint and returns the raw
     * reply string; it is called here only from worker threads.
     */
    private String requestEventList(String testid){
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("testListId",testid);
        String strResult = HttpUtils.request(ApiConfig.baseUrl + "api/eventList/findByTestListId", requestParams, "utf-8");

        LogUtils.d("testid","-数据");
        LogUtils.d("testid","123数据"+strResult);
        return strResult;
    }
    /**
     * 更新事件列表
     */
    private void updateEventList(String strJson) {
        // An empty reply shows a busy-server toast and leaves the current list untouched.
        if (strJson.isEmpty()) {
            CommonUtils.showToast("服务器繁忙", getApplicationContext());
        } else {
            LogUtils.d("testid","JSON"+strJson);
            events.clear();
            eventAdapter.notifyDataSetChanged();
            try {
                // Expects an object whose "data" array holds event objects. A reply without that
                // array falls to the outer catch, and the list stays cleared.
                JSONObject object = new JSONObject(strJson);
                JSONArray infArray = object.getJSONArray("data");
                if (infArray.length() > 0) {
                    for (int i = 0; i < infArray.length(); i++) {
                        try {
                            JSONObject infoObject = infArray.getJSONObject(i);
                            if (infoObject != null) {
                                Event event = new Event();
                                event.setId(infoObject.getString("id"));
                                event.setEventType(infoObject.getString("eventType"));
                                event.setEventTitle(infoObject.getString("eventTitle"));
                                event.setEventContent(infoObject.getString("eventContent"));
                                event.setEventTime(infoObject.getString("eventTime"));
                                event.setEventImgUrl(infoObject.getString("eventImgUrl"));
                                event.setTestListId(infoObject.getString("testListId"));
                                events.add(event);
                                LogUtils.d("testid",event.toString());
                            }
                        } catch (JSONException e) {
                            // getString throws for a missing key, so an event lacking any of the
                            // seven fields is skipped while the rest are kept. For example, three
                            // items where the second lacks eventImgUrl show two events.
                            continue;
                        }
                    }
                    // The adapter is notified and the height refitted only when the array has at
                    // least one item.
                    eventAdapter.notifyDataSetChanged();
                    fitListViewHeight(eventListView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 当前BLE设备的状态广播
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        // Applies GATT broadcasts. The status label changes only for the device on screen, but
        // every connected device with a matching MAC gets its state text and connectionState
        // updated (1 connected, 0 disconnected), which the test button's check reads.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("zg.bluetooth.ACTION_GATT_CONNECTED".equals(action)) {

                String mac = intent.getStringExtra("DEVICE_ADDRESS");
                if (currentMac.equalsIgnoreCase(mac)) {
                    stateText.setText("已连接");

                }

                for (BleCore core_ : BleManager.getInstance().getConnectedDevices()) {
                    if (core_.getMac().equalsIgnoreCase(mac)) {
                        core_.setDevicState("已连接");
                        core_.setConnectionState(1);
                    }
                }
            } else if ("zg.bluetooth.ACTION_GATT_DISCONNECTED".equals(action)) {
                String mac = intent.getStringExtra("DEVICE_ADDRESS");

                if (currentMac.equalsIgnoreCase(mac)) {
                    stateText.setText("断开");
                }

                for (BleCore core_ : BleManager.getInstance().getConnectedDevices()) {
                    if (core_.getMac().equalsIgnoreCase(mac)) {
                        core_.setDevicState("断开");
                        core_.setConnectionState(0);
                    }
                }
            } else if ("zg.bluetooth.Battery".equals(action)) {
                String strMac = intent.getStringExtra("DEVICE_ADDRESS");
                String strBattery = intent.getStringExtra("BATTERY");
                // Only the battery of the device on screen is shown.
                if (currentMac.equalsIgnoreCase(strMac)) {
                    batteryText.setText(strBattery + "%");
                }
            }
        }
    };
    @Override
    protected void onStart() {
        super.onStart();
        // With no connected device the screen cannot show anything, so it goes to MainActivity and
        // finishes.
        if (BleManager.getInstance().getConnectedDevices().size() == 0) {

            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();

        } else {

            // After 1.5 s the handler runs loadEventList, so the event list is reloaded each time
            // the screen starts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.obj = "";
                    msg.what = HANDLER_EVENT_LIST_UPDATE;
                    handler.sendMessage(msg);
                }
            }, 1500);

        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate and drops the pending reconnect message,
        // which stops the 60 s cycle; the ticker thread stops on its own through isDestroyed.
        unregisterReceiver(receiver);
        handler.removeMessages(HANDLER_BREAK_OFF_RECONNECTED);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        // Back moves the whole task to the background instead of finishing, so this activity, its
        // ticker thread and its receiver stay alive.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            moveTaskToBack(true);
            return  true;
        }
        return  super.onKeyDown(keyCode,keyEvent);
    }


    /**
     * Builds the menu from main_popup_dropdown and dims the window; onClick calls show afterwards.
     */
    private   void showPopupMenu(View view){
        popupMenu = new PopupMenu(this, view);
        Menu menu = popupMenu.getMenu();
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_popup_dropdown, menu);
        setWindowAlpha(0.5f);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Picking an item restores full opacity. ShowActivity opens only while
                // AppConfig.bleNo still indexes a connected device. Returning false marks the
                // click as not consumed.
                setWindowAlpha(1.0f);
                if (AppConfig.bleNo >= BleManager.getInstance().getConnectedDevices().size())
                    return false;
                int id = item.getItemId();
                if (id == R.id.action_show_data) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), ShowActivity.class);
                    startActivity(intent);
                }
                return false;
            }
        });
    }



    private void refreshDeviceState() {
    }


    /**
     * 结束测试
     */
    private void endTest() {
        testButton.setImageResource(R.drawable.send_btn_true);
        final BleCore endingDevice = BleManager.getInstance().getConnectedDevices().get(AppConfig.bleNo);

        ApiConfig.bleService.stopTest(BleManager.getInstance().getConnectedDevices().get(AppConfig.bleNo).getMac());
        BleManager.getInstance().getConnectedDevices().get(AppConfig.bleNo).setDeviceTesting(0);
        BleManager.getInstance().getConnectedDevices().get(AppConfig.bleNo).ClearParamList();

        new Thread(){
            public void run() {
                Event event = new Event();
                event.setTestListId(endingDevice.getTestid());
                event.setEventTitle("结束测试");
                event.setEventTime(System.currentTimeMillis()+"");
                event.setEventType("自动事件");
                event.setEventContent("");
                // The end-test event is posted on its own thread, in parallel with the
                // AppConfig.endTest call below. It already holds the test id, which is cleared
                // only after that call.
                new Thread() {
                    public void run(){
                        EventAddActivity.postEvent(event);
                    }
                }.start();


                final String strResult = AppConfig.endTest(endingDevice.getTestid());
                endingDevice.setTestid("");
                // "ok" means a normal end. Any other non-empty reply is shown as the error text,
                // and an empty reply is reported as an end exception.
                if (strResult.equals("ok")) {
                    handler.sendEmptyMessage(HANDLER_END_TEST_NORMAL);

                } else {
                    if(!strResult.isEmpty()) {
                        Message msg = new Message();
                        msg.obj = strResult;
                        msg.what = HANDLER_END_TEST_ERROR;
                        handler.sendMessage(msg);
                    }else{
                        handler.sendEmptyMessage(HANDLER_END_TEST_ECCEPTION);
                    }

                }
            }
        }.start();

    }

    /**
     * Starts the test on a worker thread, then stamps the device with a time tag that the handler
     * uses to find which device the reply belongs to. The tag is minute × 100000 + second × 1000 +
     * millisecond: 12 min 34.567 s gives 1,200,000 + 34,000 + 567 = 1,234,567, and the largest
     * value is 5,959,999.
     */
    private void startTest(final  BleCore bleCore) {
        new Thread() {
            public void run() {
                String strResult = AppConfig.startTest(bleCore);
                Calendar c = Calendar.getInstance();
                int timeTag = c.get(Calendar.MINUTE) * 100000 + c.get(Calendar.SECOND) * 1000
                        + c.get(Calendar.MILLISECOND);
                bleCore.setGuid(timeTag);
                Message msg = new Message();
                msg.obj = strResult;
                msg.arg1 = timeTag;
                msg.what = HANDLER_START_TEST;
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Changes the alpha of the whole window: 0.5 while the popup menu is open, 1.0 to restore it.
     */
    public void setWindowAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 断开重连
     */
    private void refreshConnection(){
        // Re-posts itself: the handler case for this message calls refreshConnection again, so the
        // check repeats every 60 s until onDestroy removes the pending message.
        handler.sendEmptyMessageDelayed(HANDLER_BREAK_OFF_RECONNECTED, 1000 * 60);
        // When ApiConfig.needsReconnect reports the shown device's link as needing it, the link is
        // dropped and reopened on the same MAC.
        if(ApiConfig.needsReconnect(currentMac)) {
            ApiConfig.bleService.disconnect(currentMac);
            ApiConfig.bleService.connect(currentMac);
        }
    }

    /**
     * Message codes for `handler`. Worker threads talk to the UI only by sending these, and each
     * maps to one case of the switch below.
     */
    private static final int HANDLER_START_TEST = 2;                 //开始测试
    private static final int HANDLER_END_TEST_ERROR = 3;                 //结束测试
    private static final int HANDLER_END_TEST_ECCEPTION = 0;             //结束测试异常
    private static final int HANDLER_END_TEST_NORMAL = 1;                //结束测试正常
    private static final int HANDLER_EVENT_LIST_UPDATE = 18;             //事件列表更新
    private static final int HANDLER_BREAK_OFF_RECONNECTED= 10;
    private static final int HANDLER_CHART_UPDATE= 20;
    private static final int HANDLER_EVENT_LIST_RESULT= 4;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views safely for messages sent from worker threads.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_CHART_UPDATE:
                    updateChart();
                    break;
                case HANDLER_EVENT_LIST_UPDATE:
                    loadEventList();
                    break;
                case HANDLER_BREAK_OFF_RECONNECTED:
                    refreshConnection();
                    break;
                case HANDLER_END_TEST_NORMAL:

                    CommonUtils.showToast("此次测试结束", getApplicationContext());

                    break;
                case HANDLER_END_TEST_ERROR:
                    // obj carries the server's non-"ok" reply from endTest, shown as is.
                    final String s = msg.obj.toString();
                    CommonUtils.showToast(s, getApplicationContext());

                    valueText.setText("--.--");
                    break;
                case HANDLER_EVENT_LIST_RESULT:
                    updateEventList(msg.obj.toString());
                    break;
                case HANDLER_END_TEST_ECCEPTION:
                    CommonUtils.showToast("结束异常", getApplicationContext());
                    valueText.setText("--.--");

                    break;
                case HANDLER_START_TEST:
                    final String strJson = msg.obj.toString();
                    // An empty start reply gives the device whose guid matches arg1 a dummy id
                    // from AppConfig.createDummyId instead of a server test id. The button image
                    // is refreshed only if that device is the one on screen.
                    if (strJson.isEmpty()) {
                        for (BleCore core_ : BleManager.getInstance().getConnectedDevices()) {
                            if (core_.getGuid() == msg.arg1) {
                                core_.setDummyId(AppConfig.createDummyId());
                                refreshDeviceState();
                                if(currentMac.equalsIgnoreCase(core_.getMac())) {
                                    if (core_.getDeviceTesting() == 1) {
                                        testButton.setImageResource(R.drawable.send_btn_false);
                                    } else {
                                        testButton.setImageResource(R.drawable.send_btn_true);
                                    }
                                }

                                break;
                            }
                        }

                    }
                    else {

                        try {
                            // A non-empty reply must hold a "data" object whose "id" becomes the
                            // device's test id; parse errors are logged, and no device is changed.
                            JSONObject jsonObject = new JSONObject(strJson);
                            JSONObject item = jsonObject.getJSONObject("data");
                            if (item != null) {

                                for (BleCore core_ : BleManager.getInstance().getConnectedDevices()) {
                                    if (core_.getGuid() == msg.arg1) {
                                        core_.setTestid(item.getString("id"));

                                        // Posts the start-test event, then asks for an event-list
                                        // reload, so the reload comes after the post has returned.
                                        new Thread() {
                                            public void run() {

                                                Event event = new Event();
                                                event.setTestListId(core_.getTestid());
                                                event.setEventTitle("开始测试");
                                                event.setEventTime(System.currentTimeMillis()+"");
                                                event.setEventType("自动事件");
                                                event.setEventContent("");
                                                EventAddActivity.postEvent(event);
                                                handler.sendEmptyMessage(HANDLER_EVENT_LIST_UPDATE);
                                            }
                                        }.start();

                                        refreshDeviceState();
                                        if (currentMac.equalsIgnoreCase(core_.getMac())) {
                                            if (core_.getDeviceTesting() == 1) {
                                                testButton.setImageResource(R.drawable.send_btn_false);
                                            } else {
                                                testButton.setImageResource(R.drawable.send_btn_true);
                                            }
                                        }

                                        // Guids are matched once; the loop stops at the first
                                        // device with the tag.
                                        break;
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };



    /**
     * Called every second from the ticker. It rebuilds the chart from the selected device's
     * selected channel and shows the latest reading to two decimals in valueText.
     */
    private void updateChart() {
        List<BleCore> bleCores = BleManager.getInstance().getConnectedDevices();
        if (bleCores.size() <= 0) {
            return;
        }
        if (bleCores.size() <= AppConfig.bleNo) {
            return;
        }
        bleCores.get(AppConfig.bleNo).getDeviceTesting();

        List<PointValue> values = new ArrayList<PointValue>();
        values.clear();
        // max and min are fixed at "100" and "0", so the numeric check always passes. Two points
        // at x -1 with y 100 and 0 are added ahead of the samples, and the y axis is regenerated
        // from 0 to 100 in steps of 10.
        String max="100",min="0";
        Float _min = 0.0f, _max = 0.0f;
        Log.i(TAG, " max: " +
                AppConfig.channelNo + " " + max + " " + min);

        /*最大值和最小值，判断是否是数字*/
        if ((AuthLevelUtils.isInteger(max) || AuthLevelUtils.isDecimal(max))
                && (AuthLevelUtils.isInteger(min) || AuthLevelUtils.isDecimal(min))) {
            /*最大值和最小值刻度显示*/
            _max = Float.parseFloat(max);
            values.add(new PointValue(-1, _max));
            _min = Float.parseFloat(min);
            values.add(new PointValue(-1, _min));
            Log.i(TAG, "_max: " +
                    AppConfig.channelNo + " " + max + " " + min);
            yAxis = Axis.generateAxisFromRange(_min, _max, (_max - _min) / 10);
        }

        /*没有内容返回*/
        if (bleCores.get(AppConfig.bleNo).getParamChannel()[AppConfig.channelNo].size() == 0) {
            Line line = chartView.getLineChartData().getLines().get(0);
            line.setValues(values);

            List<Line> lines = new ArrayList<Line>();
            lines.add(line);
            LineChartData data = new LineChartData(lines);
            data.setAxisXBottom(xAxis);
            data.setAxisYLeft(yAxis);
            chartView.setLineChartData(data);
            Viewport v = createViewport(1, 50, _max, _min);
            chartView.setCurrentViewport(v);
            return;
        }

        // Each stored reading is converted through toString and Float.parseFloat and plotted at
        // its index. A stored value that is not a number throws NumberFormatException out of this
        // method.
        for (int i = 0; i < bleCores.get(AppConfig.bleNo).getParamChannel()[AppConfig.channelNo].size(); i++) {
            String fstr = bleCores.get(AppConfig.bleNo).getParamChannel()[AppConfig.channelNo].get(i).toString();
            Float _value = Float.parseFloat(fstr);

            values.add(new PointValue(i, _value));
            // Only the last reading is shown. DecimalFormat("0.00") gives two decimals, so 25.5
            // becomes "25.50".
            if (i + 1 == bleCores.get(AppConfig.bleNo).getParamChannel()[AppConfig.channelNo].size()) {

                //取精度后面2位
                DecimalFormat df = new DecimalFormat("0.00");
                fstr = df.format(_value);

                valueText.setText(fstr);
            }

        }

        // Reuses the Line created in initChart, so its colour and style carry over while its
        // values are replaced.
        Line line = chartView.getLineChartData().getLines().get(0);
        line.setValues(values);

        /*计算x轴刻度值*/
        int _count = values.size();

        List<Line> lines = new ArrayList<Line>();
        lines.add(line);
        LineChartData data = new LineChartData(lines);
        data.setAxisXBottom(xAxis);
        data.setAxisYLeft(yAxis);

        chartView.setLineChartData(data);
        Viewport v1 = createXViewport(_count - visibleNum, _count);

        float left = values.get(values.size() - 1).getX();
        chartView.setViewportChangeListener(new ViewportChangeListener() {
            @Override
            public void onViewportChanged(Viewport viewport) {
            }
        });
        Log.i(TAG, "最: " +
                _count + " " + left);
        // A new listener object replaces the previous one on every redraw.
        chartView.setOnValueTouchListener(new ValueTouchListener());

    }
    /**
     * 创建视图窗口
     */
    private Viewport createXViewport(float left, float right) {
        Viewport v = new Viewport();
        v.left = left;
        v.right = right;
        return v;
    }

    /**
     * 创建视图窗口
     */
    private Viewport createViewport(float left, float right, float max, float min) {
        Viewport v = new Viewport();
        v.top = max;
        v.bottom = min;
        v.left = left;
        v.right = right;
        return v;
    }


    /**
     * Tapping any point opens EventAddActivity; the tapped value is only logged and is not passed
     * along.
     */
    private class ValueTouchListener implements LineChartOnValueSelectListener {
        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            Log.i(TAG, "onValueSelected: 选择: " + value);
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), EventAddActivity.class);
            startActivity(intent);
        }

        @Override
        public void onValueDeselected() {
        }
    }

    /**
     * Builds the initial chart: one yellow cubic line with points hidden and labels shown only for
     * the selected value. xAxis is placed at the bottom and on the right, and yAxis on the left.
     * Zoom is horizontal only, and the current viewport starts at x 0.
     */
    private void initChart() {
        Line line = new Line(chartPoints).setColor(Color.parseColor("#FFCD41"));
        List<Line> lines = new ArrayList<>();

        line.setValues(chartPoints);
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setStrokeWidth(1);
        line.setFilled(false);
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(false);
        line.setPointRadius(2);


        lines.add(line);

        LineChartData data = new LineChartData();
        data.setLines(lines);

        xAxis = new Axis();
        xAxis.setName("");
        xAxis.setHasTiltedLabels(true);
        xAxis.setTextColor(Color.parseColor("#D6D6D9"));
        xAxis.setTextSize(11);
        xAxis.setMaxLabelChars(50);

        xAxis.setValues(axisValues);
        data.setAxisXBottom(xAxis);
        data.setAxisYRight(xAxis);
        xAxis.setHasLines(true);
        yAxis = Axis.generateAxisFromRange(-10, 70, 10);
        yAxis = new Axis();
        yAxis.setName("");
        yAxis.setTextSize(11);
        data.setAxisYLeft(yAxis);

        chartView.setZoomEnabled(true);
        chartView.setInteractive(true);
        chartView.setZoomType(ZoomType.HORIZONTAL);
        chartView.setLineChartData(data);
        chartView.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(chartView.getMaximumViewport());
        v.left = 0;
        chartView.setCurrentViewport(v);

    }

    /**
     * Number of samples the horizontal window built in updateChart spans.
     */
    private int visibleNum = 50;
    private void initLabels() {
        for (int i = 0; i < labels.length; i++) {
        }
    }
    /**
     * Maps each sample to a point whose x is its index.
     */
    private void initChartPoints() {
        for (int i = 0; i < sampleValues.length; i++) {
            chartPoints.add(new PointValue(i, sampleValues[i]));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        switch(checkedId){
            case R.id.tab_found: {
                Intent intent = new Intent();
                intent.setClass(this,FoundActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tab_user_info: {
                Intent intent = new Intent();
                intent.setClass(this,ShowActivity.class);
                startActivity(intent);
                break;
            }
        }
        //设置监测为默认启动项
        bottomTabs.check(R.id.tab_monitor);
        ft.commit();

    }

    /**
     * Row adapter over the activity's events list. It holds the same list reference, so callers
     * change that list and then call notifyDataSetChanged on the main thread.
     */
    class EventListAdapter extends BaseAdapter {
        Context context;
        List<Event> events;

        public EventListAdapter(Context context, List<Event> events) {
            this.context = context;
            this.events = events;
        }

        @Override
        public int getCount() {
            return events.size();
        }

        @Override
        public Object getItem(int i) {
            return events.get(i);

        }

        @Override
        public long getItemId(int i) {
            // Rows have no stable ids; the position is used as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            EventViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.event_list_item, null, false);
                holder = new EventViewHolder();
                holder.titleText = (TextView) view.findViewById(R.id.tv_event_title);
                holder.timeText = (TextView) view.findViewById(R.id.tv_event_time);
                holder.contentText = (TextView) view.findViewById(R.id.tv_event_content);

                view.setTag(holder);

            } else {

                holder = (EventViewHolder) view.getTag();


            }
            holder.titleText.setText(events.get(i).getEventTitle());
            holder.timeText.setText(events.get(i).getEventTime());
            holder.timeText.setText(CommonUtils.formatTime(events.get(i).getEventTime()));
            holder.contentText.setText(events.get(i).getEventContent());
            return view;
        }

        /**
         * Caches the row's title, time and content views so recycled rows skip findViewById.
         */
        class EventViewHolder {
            TextView titleText,timeText,contentText;
        }
    }


}
