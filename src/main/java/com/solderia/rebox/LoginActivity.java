/*
 * Runs the sign-in screen for the Rebox app: it pre-fills saved credentials, posts the typed phone
 * number and password to the server on a worker thread, and finishes the login on the main thread
 * through the handler. On success it fills the shared ApiConfig.currentUser, saves it for offline
 * use, opens MainActivity, then downloads the avatar and syncs the account's device users into the
 * local SQLite table in the background. Without a network, a login that matches the remembered
 * credentials loads the saved user object instead. Credentials are kept in the private "login"
 * preferences through saveLoginPref and getLoginPref.
 */
package com.solderia.rebox;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.Utils.AppConfig;
import com.solderia.rebox.Utils.BleTaskHelper;
import com.solderia.rebox.Utils.CommonUtils;
import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.Utils.ImageUtils;
import com.solderia.rebox.Utils.InputValidator;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.Utils.NetUtils;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.db.DaoManager;

import java.lang.reflect.Field;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that also clears the stored credentials when "remember" is unchecked, so preference state
 * is rewritten on every successful server login.
 */
public class LoginActivity extends AppCompatActivity {

    private ImageView backButton;
    private TextView registerText;
    private ImageView loginButton;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private BleTaskHelper loadingDialog;
    private CheckBox rememberCheck;
    /**
     * Weak reference to the live instance, so the static field lets finishActivity reach the
     * screen without keeping a destroyed activity in memory.
     */
    private static WeakReference<LoginActivity> instanceRef;

    /** Closes the open login screen, if any; the sign-in screen calls it once the user is signed in. */
    public static void finishActivity() {
        LoginActivity activity = instanceRef == null ? null : instanceRef.get();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registered before any early exit, so finishActivity can close this screen as soon as
        // onCreate has run.
        instanceRef = new WeakReference<>(this);

        Float ff=Float.intBitsToFloat(1100763599);

        // Math.round on the float returns an int that is stored as a double, so dividing by 100.0
        // keeps two decimals, e.g. 12.345 becomes 1234.5, rounds to 1235 and yields 12.35.
        double b = Math.round(ff * 100.0F);
        ff = (float) (b / 100.0);
        LogUtils.log("电量", "" + ff);

        // An already signed-in user is sent straight to MainActivity; finish only marks the
        // activity, so the rest of onCreate still runs and binds the views.
        if (!ApiConfig.currentUser.getId().isEmpty()){
            Intent intent=new Intent();
            intent.setClass(getApplicationContext(),MainActivity.class);
            startActivity(intent);
            finish();
        }
        // One loading dialog is shared by the online path, the offline path and the handler, and
        // each path is responsible for dismissing it.
        loadingDialog = new BleTaskHelper(this);
        rememberCheck = (CheckBox) findViewById(R.id.checkbox) ;
        String username = getLoginPref("username");
        String password = getLoginPref("password");

        // The box is ticked only when both values were saved, because getLoginPref returns an
        // empty string for a missing key.
        if (!username.isEmpty()&&!password.isEmpty()){
            rememberCheck.setChecked(true);
        }
        phoneEdit = (EditText)findViewById(R.id.et_account);
        passwordEdit = (EditText)findViewById(R.id.et_password);

        phoneEdit.setText(username);
        passwordEdit.setText(password);
        backButton = (ImageView)findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        loginButton = (ImageView)findViewById(R.id.image_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The texts are read once into final locals so the worker thread uses the values
                // typed at click time.
                final String phone = phoneEdit.getText().toString();
                final String password = passwordEdit.getText().toString();
                loadingDialog.show();

                // The loading dialog is shown before validation, so the invalid-phone branch below
                // has to dismiss it again.
                if (InputValidator.isValidPhone(phone)) {

                    if (NetUtils.NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                        // The network call runs off the main thread; its raw response, possibly
                        // null, goes to the handler as message 1.
                        new Thread() {
                            @Override
                            public void run() {
                                String result = requestLogin(phone, password);
                                Message msg = new Message();
                                msg.obj = result;
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }
                        }.start();
                    }else{
                        // The offline branch can only sign in with the exact phone number and
                        // password that were last remembered.
                        String username_save = getLoginPref("username");
                        String passwordsave_save = getLoginPref("password");
                        if (username_save!=null&&passwordsave_save!=null) {
                            if (username_save.equals(phone) && passwordsave_save.equals(password)) {
                                CommonUtils.showLongToast("目前无可用网络，将使用离线数据",getApplicationContext());
                                    // Loads the user object that the handler stored under the
                                    // "userinfo" key after the last successful online login; this
                                    // screen is not finished here, unlike the online path.
                                    ApiConfig.currentUser = NetUtils.NetworkUtil.loadObject(getApplicationContext(),"userinfo");
                                    Intent intent = new Intent();
                                    intent.setClass(getApplicationContext(), MainActivity.class);
                                    startActivity(intent);

                            }else{
                                CommonUtils.showLongToast("用户名密码不正确",getApplicationContext());
                            }
                        }else{
                            CommonUtils.showLongToast("目前无可用网络，您没有保存用户信息，将无法使用APP",getApplicationContext());
                        }
                        // Runs on every offline attempt, including a failed match, so it logs
                        // whatever user is currently held in ApiConfig.
                        LogUtils.log("userinfo", ApiConfig.currentUser.toString());
                        loadingDialog.dismiss();
                    }

                } else {
                    showToast("请填写正确的手机号码");
                    loadingDialog.dismiss();
                }
            }
        });

        registerText = (TextView)findViewById(R.id.text_register);
        registerText.setOnClickListener(new TextView.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(),RegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Receives results on the main thread: 1 is the login response, 2 carries a response whose
     * data id becomes AppConfig.testId, and 3 closes this screen after the background work that
     * follows a login.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    try{
                        // A null response becomes an empty string, which makes the JSONObject
                        // constructor throw; the catch below absorbs it and the dialog is still
                        // dismissed at the end of the case.
                        String json = msg.obj == null ? "" : msg.obj.toString();
                        JSONObject jsonObject = new JSONObject(json);
                        // A "code" of "0" means success; any other code shows the server's "msg"
                        // text as a toast.
                        if (jsonObject.getString("code").equals("0")) {

                            String phone = phoneEdit.getText().toString();
                            String password = passwordEdit.getText().toString();
                            // Credentials are saved or blanked only after the server accepts them,
                            // so a failed login never changes what was remembered.
                            if (rememberCheck.isChecked()){
                                Log.d("记住","选择了");
                                saveLoginPref("username",phone);
                                saveLoginPref("password",password);
                            }else {
                                Log.d("记住","没选择");
                                saveLoginPref("username","");
                                saveLoginPref("password","");
                            }

                            // Every field is read with getString, so a missing key throws
                            // JSONException and skips everything after it, including the save and
                            // the move to MainActivity.
                            ApiConfig.currentUser.setId(jsonObject.getJSONObject("data").getString("id"));
                            ApiConfig.currentUser.setUserID(jsonObject.getJSONObject("data").getString("userId"));
                            ApiConfig.currentUser.setUserName(jsonObject.getJSONObject("data").getString("userName"));
                            ApiConfig.currentUser.setNickName(jsonObject.getJSONObject("data").getString("nickName"));
                            ApiConfig.currentUser.setMobile(jsonObject.getJSONObject("data").getString("userMobile"));
                            ApiConfig.currentUser.setBirthday(jsonObject.getJSONObject("data").getString("birthday"));
                            ApiConfig.currentUser.setHeight(jsonObject.getJSONObject("data").getString("height"));
                            ApiConfig.currentUser.setWeight(jsonObject.getJSONObject("data").getString("weight"));
                            ApiConfig.currentUser.setPersonalSign(jsonObject.getJSONObject("data").getString("personalSign"));
                            ApiConfig.currentUser.setUserIcon(jsonObject.getJSONObject("data").getString("userIcon"));
                            ApiConfig.currentUser.setToken(jsonObject.getJSONObject("data").getString("token"));
                            // This saved copy is the one the offline branch reloads under the same
                            // "userinfo" key.
                            NetUtils.NetworkUtil.saveObject(getApplicationContext(),ApiConfig.currentUser,"userinfo");

                            //使用反射输出
                            Class c = ApiConfig.currentUser.getClass();
                            // Prints every declared field of the current user, private ones too,
                            // through reflection and setAccessible.
                            Field[] fs = c.getDeclaredFields();
                            for (int i=0;i<fs.length;i++){
                                Field f = fs[i];
                                f.setAccessible(true);
                                try {
                                    System.out.println("属性名:"+f.getName()+" "+"属性值:"+f.get(ApiConfig.currentUser));
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }

                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(),MainActivity.class);
                            // After MainActivity starts, the worker thread below downloads the
                            // avatar, syncs device users and sends message 3 to finish this
                            // screen, so it stays open until that work completes.
                            startActivity(intent);
                                                                   //处理头像
                            new Thread(){
                                public void run() {
                                    String url = ApiConfig.currentUser.getUserIcon();
                                    Bitmap avatar = ImageUtils.download(url);
                                    ImageUtils.saveBitmap(avatar,getApplicationContext());
                                    syncDeviceUsers();
                                    Message msg = new Message();
                                    msg.what = 3;
                                    handler.sendMessage(msg);
                                    loadingDialog.dismiss();
                                }
                            }.start();


                        }else{
                            showToast(jsonObject.getString("msg"));
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    // Runs right after the worker thread is started, so the dialog closes without
                    // waiting for the avatar download and device sync.
                    loadingDialog.dismiss();
                    break;
                case 2:
                    String json = msg.obj.toString();
                    try{
                        JSONObject jsonObject = new JSONObject(json);
                        // getJSONObject throws rather than returning null when "data" is missing,
                        // so that case lands in the catch below.
                        JSONObject jsonObjectDetail = jsonObject.getJSONObject("data");
                        if(jsonObjectDetail != null){
                            String testId = jsonObjectDetail.getString("id");
                            AppConfig.testId = testId;
                            Log.d("TestID",testId);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fetches the device users of the current account and mirrors them into ApiConfig.deviceUsers
     * and the device_user table; it blocks on HTTP and the database, so it is called from a worker
     * thread.
     */
    public static void syncDeviceUsers() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", ApiConfig.currentUser.getUserID());
        // The request carries only the userId, so ApiConfig.currentUser must already be filled
        // before this runs.
        String strResult = HttpUtils.postForm(ApiConfig.baseUrl + "/api/deviceuser/deviceUserList", params, "utf-8");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(ApiConfig.dbName, null);
        // An empty or null response ends the sync before any list or table is touched.
        if (TextUtils.isEmpty(strResult)) {
            return;
        }

        try {
            JSONObject result = new JSONObject(strResult).getJSONObject("data");
            DeviceUser deviceuser;
            Cursor cursor;
            int i, count = 0;
            LogUtils.logFile("rebox.db2","deviceUserList -> " + strResult + ", >>> " + ApiConfig.currentUser.getUserID());
            // Expects the JSON shape data.deviceUserList; a missing key throws and is caught by
            // the outer handler.
            JSONArray infArray = result.getJSONArray("deviceUserList");
            Log.d("rebox.db2", "deviceUserList -> " + infArray.length());

            // An empty list leaves both the in-memory list and the table unchanged, so users
            // removed on the server stay in the table.
            if (infArray.length() > 0) {
                // The in-memory list is rebuilt from scratch, while table rows are only inserted
                // or updated and never deleted.
                ApiConfig.deviceUsers.clear();

                //更新本地数据库
                for (i = 0; i < infArray.length(); ++i) {
                    try {
                        JSONObject item = infArray.getJSONObject(i);
                        if (item != null) {
                            deviceuser = new DeviceUser();
                            deviceuser.setId(item.getString("id"));
                            deviceuser.setBirthday(item.getString("birthday"));
                            deviceuser.setHeight(item.getString("height"));
                            deviceuser.setWeight(item.getString("weight"));
                            deviceuser.setNickName(item.getString("nickName"));
                            deviceuser.setRelation(item.getString("userRelationship"));
                            deviceuser.setImg(item.getString("imgUrl"));
                            deviceuser.setaId(item.getString("aId"));
                            deviceuser.setAlevel(item.getString("alevel"));
                            deviceuser.setGender(item.getString("gender"));

                            ApiConfig.deviceUsers.add(deviceuser);

                            // Called once for each item, before that item's row is looked up.
                            DaoManager.getInstance().clearCache();
                            //查询本地数据库中是否已存在数据
                            cursor = db.rawQuery("select * from device_user where id= ?", new String[]{String.valueOf(deviceuser.getId())});
                            // Upsert keyed on id: a count of 0 inserts a new row, otherwise the
                            // existing row is overwritten; values go through String.valueOf, so
                            // null fields are stored as the text "null".
                            cursor.moveToFirst();
                            count = cursor.getCount();
                            if (count == 0) {
                                //不存在则插入
                                db.execSQL("insert into device_user (id,img,nick,nickname,relation,alevel,aId,height,weight,gender,birthday) values(?,?,?,?,?,?,?,?,?,?,?)",
                                        new Object[]{String.valueOf(deviceuser.getId()), String.valueOf(deviceuser.getImg()), String.valueOf(deviceuser.getNick()), String.valueOf(deviceuser.getNickName()),
                                        String.valueOf(deviceuser.getRelation()), String.valueOf(deviceuser.getAlevel()), String.valueOf(deviceuser.getaId()), String.valueOf(deviceuser.getHeight()),
                                        String.valueOf(deviceuser.getWeight()), String.valueOf(deviceuser.getGender()), String.valueOf(deviceuser.getBirthday())});
                                Log.d("rebox.db", deviceuser.getId() + "','" + deviceuser.getImg()
                                        + "','" + deviceuser.getNick() + "','" + deviceuser.getMobile());
                            } else {
                                //存在则更新
                                db.execSQL("update device_user set img= ? ,nick=?,nickname=?,relation=?,alevel=?,aId=?,height=?,weight=?,gender=?,birthday=? where id=?",
                                        new Object[]{String.valueOf(deviceuser.getImg()), String.valueOf(deviceuser.getNick()), String.valueOf(deviceuser.getNickName()), String.valueOf(deviceuser.getRelation()),
                                        String.valueOf(deviceuser.getAlevel()), String.valueOf(deviceuser.getaId()), String.valueOf(deviceuser.getHeight()), String.valueOf(deviceuser.getWeight()),
                                        String.valueOf(deviceuser.getGender()), String.valueOf(deviceuser.getBirthday()), String.valueOf(deviceuser.getId())});
                                Log.d("rebox.db2", deviceuser.getId() + "','"
                                        + deviceuser.getImg() + "','" + deviceuser.getNick() + "','" + deviceuser.getMobile());
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed item is logged and skipped; it was not added to the list
                        // because getString threw before the add.
                        e.printStackTrace();
                        LogUtils.log("rebox.db2","ERROR -> " + e.getMessage());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        db.close();
    }

    //登录
    private String requestLogin(String account,String password) {
        // Sends the phone number as "account" and the password as "loginPwd" and returns the raw
        // body unparsed; the handler does the parsing.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("account", account);
        params.put("loginPwd",password);
        String strResult = HttpUtils.postForm(ApiConfig.baseUrl + "appuser/login/",params,"utf-8");
        // Logs only the response length, 0 when the body is null.
        Log.i("HTTP_REQUEST", "NewDeviceType -> "+(strResult == null ? 0 : strResult.length()));
        return strResult;
    }

    private void showToast(String strMsg) {
        Toast.makeText(LoginActivity.this, strMsg, Toast.LENGTH_LONG).show();
    }

    /**
     * Writes to the private "login" preferences file; commit writes synchronously before
     * returning.
     */
    public void saveLoginPref(String key, String value)
    {
        SharedPreferences sharedPref = this.getSharedPreferences("login", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefeditor = sharedPref.edit();
        sharedPrefeditor.putString(key, value);
        sharedPrefeditor.commit();
    }

    /**
     * Returns an empty string for a missing key, which callers treat as "nothing saved".
     */
    public String getLoginPref(String key)
    {
        SharedPreferences sharedPref = this.getSharedPreferences("login", android.content.Context.MODE_PRIVATE);
        return sharedPref.getString(key, "");
    }
}
