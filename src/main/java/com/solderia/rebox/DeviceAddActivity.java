/*
 * Shows the add-device screen. The search button opens SearchBleActivity and the close button
 * finishes the screen. On creation the activity checks for Bluetooth LE support and, when LE is
 * present and the adapter is off, asks the user to turn Bluetooth on. Both buttons are wired
 * before that check, so they still work on a device without LE, where only a short toast appears.
 */
package com.solderia.rebox;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class DeviceAddActivity extends AppCompatActivity {
    /**
     * Looked up in showEnableBluetoothDialog and kept, so the dialog's confirm button can enable
     * the same adapter later.
     */
    private BluetoothAdapter bluetoothAdapter;
    private ImageView searchButton;
    private ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_add);
        getSupportActionBar().hide();
        searchButton = (ImageView) findViewById(R.id.btn_search);

        // 开始搜索
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                // The explicit class target means the intent always starts SearchBleActivity.
                intent.setClass(getApplicationContext(), SearchBleActivity.class);
                startActivity(intent);
            }
        });

        closeButton=(ImageView)findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //判断是否支持蓝牙
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // The return only skips the Bluetooth dialog; the screen stays open with both buttons
            // usable.
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            return;
        }else {
            // 弹出对话窗
            showEnableBluetoothDialog();
        }
    }

    private void showEnableBluetoothDialog() {
        // Fetched here rather than in onCreate, so the adapter is looked up only after LE support
        // is confirmed.
        bluetoothAdapter= BluetoothAdapter.getDefaultAdapter();
        // If Bluetooth is already on, no dialog is shown and the screen is left as it is.
        boolean blueToothState= bluetoothAdapter.isEnabled();

        // 判断蓝牙是否打开
        if(!blueToothState)

            new AlertDialog.Builder(this)                                 //实例化ADB
                    .setTitle("温馨提示")                                     //设置对话窗的标题
                    .setMessage("打开蓝牙来允许“汗液仪”链接\n到设备！")                       //设置对话窗的内容
                    .setPositiveButton("确定",                             //设置“确定按钮”
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // enable() starts turning the radio on and returns at once, so
                                    // the toast says Bluetooth is being opened, not that it is on.
                                    bluetoothAdapter.enable();
                                    Toast.makeText(getApplicationContext(), "正在打开蓝牙..", Toast.LENGTH_SHORT).show();
                                }
                            })
                    .setNegativeButton("返回",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining closes the whole add-device screen and returns to
                                    // whatever started it.
                                    finish();
                            }
                    }).show();
    }
}
