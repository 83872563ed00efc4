/*
 * Hosts the main tab screen after sign-in: a radio group whose device tab shows FragmentDevice in
 * a container, while the other tabs launch separate activities and then switch the selection back
 * to the device tab. On creation it asks for coarse location on Android M and later, offers to
 * upload pending offline data on a worker thread whose completion reaches uploadHandler, and wires
 * a side menu popup that dims the window while it is shown. Whenever the screen starts while
 * BleManager already holds devices, it jumps to MeasuringActivity and closes itself. The back key
 * sends the task to the background instead of finishing.
 */
package com.solderia.rebox;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.solderia.rebox.Activity.MeasuringActivity;
import com.solderia.rebox.Utils.AppConfig;
import com.solderia.rebox.Utils.BleTaskHelper;
import com.solderia.rebox.Utils.CommonUtils;
import com.solderia.rebox.db.OfflineDataHelper;
import com.solderia.rebox.devices.BleManager;

public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Tab contents by index; only index 0 is ever displayed, and the last slot is null.
     */
    private Fragment[] fragments;
    private RadioGroup tabGroup;
    /**
     * Rebuilt on every menu open; the item handlers dismiss this instance.
     */
    private PopupWindow menuPopup;


    ImageView   menuButton;
    private BleTaskHelper loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Order matters: initViews sets tabGroup, which initFragments needs, and the listener is
        // bound last, so the initial check of the device tab does not start a second fragment
        // transaction.
        initViews();
        initFragments();
        bindTabListener();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int PERMISSION_REQUEST_COARSE_LOCATION = 1;

            // On versions before M the permission is granted at install, so the check runs only
            // from M on; the request code 1 is not handled in this class.
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        PERMISSION_REQUEST_COARSE_LOCATION);
            }
        }

        menuButton = (ImageView) findViewById(R.id.menuButton);
        menuButton.setOnClickListener(menuClickListener);

        SharedPreferences sharedPreferences = getSharedPreferences("share",MODE_PRIVATE);
        String name = sharedPreferences.getString("username","");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (!name.isEmpty()){

        }
        Log.d("日期：",""+CommonUtils.formatDate("2017-08-09"));
        loadingDialog = new BleTaskHelper(this);
        // The prompt appears only when OfflineDataHelper reports pending records; upload runs off
        // the main thread and ends by sending message 0 to dismiss the loading dialog.
        if(OfflineDataHelper.getPendingCount() >0){
            AlertDialog.Builder builder =new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.attention);
            builder.setTitle("温馨提示");
            builder.setMessage("您有未上传的数据，是否现在上传");
            builder.setPositiveButton("立即上传", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    loadingDialog.show();
                    new Thread(){
                        @Override
                        public void run() {
                            AppConfig.uploadOfflineData();
                            Message msg = new Message();
                            // obj is set to an empty string because uploadHandler calls toString
                            // on it for every message.
                            msg.obj = "";
                            msg.what = 0;
                            uploadHandler.sendMessage(msg);
                        }
                    }.start();
                }
            });
            builder.setNegativeButton("暂不上传", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(true);
            AlertDialog dialog=builder.create();
            dialog.show();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so returning to this screen with any device
        // held by BleManager redirects to MeasuringActivity.
        if(BleManager.getInstance().getDevices().size()>0 ){

                Intent intent=new Intent();
                intent.setClass(getApplicationContext(),MeasuringActivity.class);
                startActivity(intent);
                finish();
            }
        }



    View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showMenuPopup();
        }
    };

    public void onResume(){
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning true consumes the back key, so the activity stays alive in the background rather
     * than being destroyed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截back事件,使后退时进入后台
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void bindTabListener() {
        tabGroup.setOnCheckedChangeListener(this);
    }

    protected void showMenuPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.pop_menuview, null);
        // Full height and focusable, so a touch outside or the back key dismisses it, which
        // restores the window alpha through PopupDismissListener.
        menuPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        menuPopup.setAnimationStyle(R.style.popwin_anim_style);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        menuPopup.setBackgroundDrawable(dw);
        // The negative y offset equals the header height, so the popup's top lines up with the
        // header's top instead of sitting below it; the header must already be laid out for
        // getHeight to be non-zero.
        menuPopup.showAsDropDown((RelativeLayout) findViewById(R.id.header), 0, -((RelativeLayout) findViewById(R.id.header)).getHeight());
        //设置背景半透明
        setWindowAlpha(0.5f);
        menuPopup.setOnDismissListener(new PopupDismissListener());

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed so it still reaches the menu items.
                return false;
            }
        });
        LinearLayout BtnUpdatePassWord = (LinearLayout) contentView.findViewById(R.id.BtnUpdatePassWord);
        BtnUpdatePassWord.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), UpdatePassWordActivity.class);
                startActivity(intent);
                menuPopup.dismiss();
            }
        });

        LinearLayout BtnSetting = (LinearLayout) contentView.findViewById(R.id.BtnSetting);
        BtnSetting.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), SettingActivity.class);
                startActivity(intent);
                menuPopup.dismiss();
            }
        });

        LinearLayout BtnDeviceUser = (LinearLayout) contentView.findViewById(R.id.BtnDeviceUser);
        BtnDeviceUser.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), DeviceUserActivity.class);
                startActivity(intent);
                menuPopup.dismiss();
            }
        });

        LinearLayout BtnAuth = (LinearLayout) contentView.findViewById(R.id.BtnAuth);
        BtnAuth.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), AuthActivity.class);
                startActivity(intent);
                menuPopup.dismiss();
            }
        });
    }

    /**
     * Changes the alpha of this activity's entire window, where 0 is fully transparent and 1
     * opaque.
     */
    public void setWindowAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void initFragments() {

        fragments = new Fragment[]{
                new FragmentDevice(),
                new FragmentFound(),
                new FragmentShow(),
                null
        };

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.replace(R.id.fragment_container, fragments[0]);
        ft.commit();
        // Runs before bindTabListener in onCreate, so this check does not trigger
        // onCheckedChanged.
        tabGroup.check(R.id.button_device);
    }


    private void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        FrameLayout fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);

    }

    /**
     * The found and show tabs act as launch buttons: they open their activities and the selection
     * is forced back to the device tab.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        switch (checkedId) {
            case R.id.button_device:
                ft.replace(R.id.fragment_container, fragments[0]);
                break;
            case R.id.button_found:
                Intent intent=new Intent();
                intent.setClass(this,FoundActivity.class);
                startActivity(intent);
                break;
            case R.id.button_show:
                Intent showIntent = new Intent();
                showIntent.setClass(this, ShowActivity.class);
                startActivity(showIntent);
                break;
            default:
                break;
        }
        // When another tab was picked, this re-check fires the listener again with the device tab,
        // which commits its own replace with fragments[0] before this transaction commits.
        tabGroup.check(R.id.button_device);
        ft.commit();
    }

    /**
     * Puts the window back to full opacity whenever the menu popup closes, however it was
     * dismissed.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }

    /**
     * Runs on the main thread after the offline upload thread finishes; message 0 closes the
     * loading dialog shown when upload was chosen.
     */
    private Handler uploadHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json = msg.obj.toString();
            switch (msg.what) {
                case 0:
                    loadingDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
}
