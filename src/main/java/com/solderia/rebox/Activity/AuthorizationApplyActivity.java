/*
 * Lets the signed-in user look up another account by mobile number and send that account a request
 * for remote monitoring authorization. A number typed in the search box, or filled in from a
 * picked contact, is sent to a lookup endpoint on a background thread. The reply is handed to
 * messageHandler on the main thread, which rebuilds the authUsers list that AuthUserAdapter shows.
 * Tapping a row's button opens a confirmation popup, and confirming runs sendAuthorizeRequest on
 * TaskExecutor, which closes the screen when the server accepts. Picking a contact first needs
 * READ_CONTACTS, and pendingContactPick carries the user's tap across the permission dialog.
 */
package com.solderia.rebox.Activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solderia.rebox.R;
import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.Bean.CommonResponse;
import com.solderia.rebox.Model.AuthUser;
import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.Utils.DimenUtil;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.Utils.TaskExecutor;
import com.solderia.rebox.Utils.ToastUtils;
import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.config.ApiConfig;
import com.google.android.flexbox.FlexboxLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索已有用户，em远程授权
 */
public class AuthorizationApplyActivity extends BaseActivity {

    private ListView listView;
    /**
     * Backing list shared by reference with userAdapter; messageHandler changes it and then calls
     * notifyDataSetChanged, so it is only changed on the main thread.
     */
    private List<AuthUser> authUsers;
    private AuthUserAdapter userAdapter;
    private EditText phoneInput;
    private ImageView queryButton;
    private ImageView backButton;
    private TextView contactPickButton;
    /**
     * Holds the popup most recently opened by showAuthorizePopup; the cancel button and
     * ConfirmClickListener both dismiss through this field rather than through a local reference.
     */
    PopupWindow popupWindow;
    private FlexboxLayout tagLayout;

    /**
     * Set when the contact button is tapped before READ_CONTACTS is granted, so
     * onRequestPermissionsResult can open the picker once the grant arrives; it is cleared in
     * onResume and after the picker is launched.
     */
    private boolean pendingContactPick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorizationapply);

        tagLayout = findViewById(R.id.tag_container);

        phoneInput = (EditText) findViewById(R.id.et_search_id);
        phoneInput.clearFocus();

        queryButton = (ImageView) findViewById(R.id.author_query);
        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty box is rejected here; any other text, including spaces or a
                // malformed number, goes to the server, which decides whether a user exists.
                if (!phoneInput.getText().toString().equals("")) {
                    queryUserAsync();
                } else {
                    ToastUtils.show("请输入被申请人手机号");
                }
            }
        });

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("申请远程监测");
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView = (ListView) findViewById(R.id.auth_listView);
        authUsers = new ArrayList<>();
        userAdapter = new AuthUserAdapter(this, authUsers);
        listView.setAdapter(userAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops with the last row on screen, the adapter is only redrawn
                // from authUsers; no further data is fetched.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        userAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("fdsafdsafdsafdsa", "" + position);
            }
        });

        contactPickButton = findViewById(R.id.tv_friend_list);
        contactPickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkContactsPermission also fires the permission request when it returns false,
                // so in that case the picker is opened later from onRequestPermissionsResult
                // instead of here.
                if (checkContactsPermission()) {
                    Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    // Request code 4099 tags the contact picker; its result arrives in
                    // onActivityResult.
                    startActivityForResult(contactIntent, 4099);
                }else {
                    pendingContactPick = true;
                }

            }
        });
        phoneInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false keeps the keyboard's default behavior.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Same empty check as the search icon, so the keyboard's send or done key
                    // starts the same lookup.
                    if (!phoneInput.getText().toString().equals("")) {
                        queryUserAsync();
                    } else {
                        ToastUtils.show("请输入正确的手机号");
                    }
                }
                return false;
            }
        });
    }

    /**
     * Below API 23 permissions are granted at install, so this returns true at once; on newer
     * versions a missing READ_CONTACTS starts a request with code 4098 and returns false, leaving
     * the caller to wait for onRequestPermissionsResult.
     */
    private boolean checkContactsPermission() {
        boolean isPermissionGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                isPermissionGranted = false;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 4098);
            }
        }
        return isPermissionGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A different request code, an empty result array (the dialog was interrupted) or a denial
        // all end in the failure toast; checking the length first keeps grantResults[0] from being
        // read on an empty array.
        if (requestCode != 4098 || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.show("无法获取联系人列表");
        }else{
            if (pendingContactPick){
                Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(contactIntent, 4099);
                // Cleared after launching so a later grant callback does not open the picker a
                // second time.
                pendingContactPick = false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pendingContactPick = false;
        DeviceUser serializableExtra = (DeviceUser) getIntent().getSerializableExtra("AUTHORING_USER");

        addCurrentUserTags();
    }

    /**
     * Adds one label per entry of a fixed two-item list to tagLayout, each built by createTagView
     * with tag value 1; the views are appended, not replaced.
     */
    private void addCurrentUserTags(){
        List<String> currentUsers = new ArrayList<>();
        currentUsers.add("AASSDD");
        currentUsers.add("EESSDD");

        int mSize = currentUsers.size();

        for (int i = 0; i < mSize; i++){

            tagLayout.addView(createTagView(currentUsers.get(i),1));
        }
    }

    /**
     * Builds a centered, styled label for the flex container; the int argument is stored with
     * setTag, and the click listener has an empty body.
     */
    private TextView createTagView(String desc, int tag){

        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(desc);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.getTextSizePx(R.dimen.text_medium));
        textView.setTextColor(getResources().getColor(R.color.deep_blue));
        textView.setBackgroundResource(R.drawable.btn_tag);

        textView.setTag(tag);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        int vertical = (int) DimenUtil.getDimension(R.dimen.spacing_medium);
        int horizontal = (int) DimenUtil.getDimension(R.dimen.spacing_medium);
        // Relative padding: start is zero while top, end and bottom get spacing_medium, so in
        // right-to-left layouts the zero side follows the start edge.
        ViewCompat.setPaddingRelative(textView, 0, vertical, horizontal, vertical);

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);

        int leftAndRightMargin = (int) DimenUtil.getDimension(R.dimen.spacing_medium);
        int topAndBottomMargin = (int) DimenUtil.getDimension(R.dimen.spacing_medium);

        // The same spacing_medium margin on every side means two neighbouring tags in a flex row
        // sit twice that distance apart.
        layoutParams.setMargins(leftAndRightMargin, topAndBottomMargin, leftAndRightMargin, topAndBottomMargin);

        textView.setLayoutParams(layoutParams);

        return textView;
    }

    /**
     * The lookup runs on a new plain thread because Android does not allow network calls on the
     * main thread; the reply reaches the UI only through messageHandler.
     */
    private void queryUserAsync() {

        new Thread() {
            @Override
            public void run() {
                String result = requestUserByMobile();
                Message msg = new Message();
                msg.obj = result;
                // what = 0 selects the single-user branch in messageHandler, which clears the list
                // and parses one data object.
                msg.what = 0;
                messageHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Sends whatever text phoneInput currently holds as the mobile parameter and returns the raw
     * reply string unchanged, after logging it under TAG.
     */
    private String requestUserByMobile() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phoneInput.getText().toString());
        String strResult = HttpUtils.fetch(ApiConfig.baseUrl + "api/authority/findByMobile/", params, "utf-8");

        LogUtils.log(TAG, "api/authority/findByMobile/ -> " + strResult);

        return strResult;
    }

    /**
     * Dims or restores the whole activity window; showAuthorizePopup sets 0.5 while the popup is
     * open and PopupDismissListener puts it back to 1.
     */
    public void setWindowAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);

    }

    protected void showAuthorizePopup(final String userId) {

        View popupWindowView = getLayoutInflater().inflate(R.layout.popup_auth, null);

        // The final true makes the popup focusable, so it receives key and touch input ahead of
        // the activity.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);///设置布局文件

        popupWindow.setAnimationStyle(R.style.AnimationBottomFade);

        ColorDrawable dw = new ColorDrawable(0x00ffffff);
        // PopupWindow needs a background drawable to dismiss on outside touches on older platform
        // versions; the colour's alpha is zero, so nothing shows.
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        setWindowAlpha(0.5f);

        // Every way the popup closes (cancel, confirm or an outside touch) passes through this
        // listener, so the window alpha is restored in one place.
        popupWindow.setOnDismissListener(new PopupDismissListener());

        // Consumes every touch on the popup's own content view.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        final TextView title = (TextView) popupWindowView.findViewById(R.id.title);
        title.setText("向" + phoneInput.getText().toString() + "申请授权");
        TextView tvContent = (TextView) popupWindowView.findViewById(R.id.tv_content);

        TextView txtOk = (TextView) popupWindowView.findViewById(R.id.tv_ok);
        TextView txtCancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);

        // The remark sent with the request is the text tv_content holds when the popup opens, read
        // once and captured in the listener.
        final String msg = tvContent.getText().toString();
        txtOk.setOnClickListener(new ConfirmClickListener(this, userId, msg));
        txtCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }

    }

    /**
     * Created with the no-argument constructor while the activity is being built on the main
     * thread, so messages run on the main Looper and may touch views. what selects the reply type:
     * 0 is a single lookup, 1 is a list of device users, 4097 is an authorization result.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj must not be null here, because toString is called on it before the switch.
            String json = msg.obj.toString();
            String errMsg = "";
            switch (msg.what) {
                case 0:
                    System.out.println(json);
                    try {
                        // The list is emptied and redrawn before parsing, so a failed or empty
                        // lookup leaves an empty list rather than the previous result.
                        authUsers.clear();
                        userAdapter.notifyDataSetChanged();
                        JSONObject obj = new JSONObject(json);
                        // msg is read first so that, if a later field is missing, the catch can
                        // show the server's message; if msg itself is missing, errMsg keeps its
                        // initial value.
                        errMsg = obj.getString("msg");
                        JSONObject data = obj.getJSONObject("data");
                        // getJSONObject throws instead of returning null when data is missing or
                        // not an object, so that case lands in the catch.
                        if (data != null) {
                            AuthUser authUser = new AuthUser();
                            authUser.setUserId(data.getString("id"));
                            authUser.setNickName(data.getString("nickName"));
                            authUser.setUserIcon(data.getString("userIcon"));
                            // An id of "0" means no such user: a toast is shown and the method
                            // returns before adding, so the list stays empty.
                            if(authUser.getUserId().equalsIgnoreCase("0")) {
                                ToastUtils.show("该用户不存在");
                                return;
                            }
                            authUsers.add(authUser);
                            userAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showError(errMsg);
                    }
                    break;
                // Appends one user per element of the data array without clearing the list first;
                // an element that fails to parse is skipped alone and the rest are still added.
                case 1:
                    System.out.println(json);
                    try {
                        JSONObject obj = new JSONObject(json);
                        JSONArray infArray = obj.getJSONArray("data");
                        if (infArray.length() > 0) {
                            for (int i = 0; i < infArray.length(); i++) {
                                try {
                                    JSONObject item = infArray.getJSONObject(i);
                                    if (item != null) {
                                        AuthUser authUser = new AuthUser();
                                        authUser.setUserId(item.getString("deviceUserId"));
                                        authUser.setNickName(item.getString("nickName"));
                                        authUser.setUserIcon(item.getString("imgUrl"));
                                        authUsers.add(authUser);
                                    }
                                } catch (JSONException e) {

                                }
                            }
                            userAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Code 0 shows a success toast; any other code shows the server's msg. The screen
                // closes in both cases, and only a JSON parse failure keeps it open.
                case 4097:
                    try {
                        JSONObject response = new JSONObject(json);
                        int code = response.getInt("code");
                        if (code == 0) {
                            ToastUtils.show("授权成功");
                            finish();
                        } else {
                            String message = response.getString("msg");
                            ToastUtils.show(message);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reads the same list instance as authUsers on every call, so any change becomes visible after
     * notifyDataSetChanged.
     */
    class AuthUserAdapter extends BaseAdapter {

        Context context;
        List<AuthUser> users;


        public AuthUserAdapter(Context context, List<AuthUser> users) {
            this.context = context;
            this.users = users;
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            AuthorizationApplyActivity.AuthUserAdapter.ViewHolder holder;
            // A new row is inflated only when there is no recycled view; its child views are
            // cached in a ViewHolder kept in the view's tag so rebinding skips findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_authuser, null, false);
                holder = new AuthorizationApplyActivity.AuthUserAdapter.ViewHolder();
                holder.nickNameView = (TextView) convertView.findViewById(R.id.tv_nick_name);
                holder.actionButton = (Button) convertView.findViewById(R.id.action_btn);
                convertView.setTag(holder);
            } else {
                holder = (AuthUserAdapter.ViewHolder) convertView.getTag();
            }
            holder.nickNameView.setText(users.get(position).getNickName());

            final String userId = users.get(position).getUserId();
            // The listener is set again on every bind so a recycled row's button targets the user
            // now at this position, whose id is captured in the final local.
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AuthorizationApplyActivity.this.showAuthorizePopup(userId);
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView nickNameView;
            Button actionButton;
        }
    }

    class ConfirmClickListener implements View.OnClickListener {
        final AuthorizationApplyActivity activity;
        final String userId;
        final String msg;

        ConfirmClickListener(AuthorizationApplyActivity activity, String userId, String msg) {
            this.activity = activity;
            this.userId = userId;
            this.msg = msg;
        }

        public void onClick(View v) {
            // The request is queued and the popup is dismissed at once, without waiting for the
            // network; dismissal also restores the window alpha.
            TaskExecutor.getInstance().execute(new AuthorizationApplyActivity.ConfirmClickListener.ConfirmRunnable(this));
            activity.popupWindow.dismiss();
        }

        class ConfirmRunnable implements Runnable {
            final AuthorizationApplyActivity.ConfirmClickListener listener;

            ConfirmRunnable(AuthorizationApplyActivity.ConfirmClickListener listener) {
                this.listener = listener;
            }

            public void run() {
                // sendAuthorizeRequest submits its own task to TaskExecutor, so the network call
                // runs in a second queued task rather than in this one.
                listener.activity.sendAuthorizeRequest(listener.userId, listener.msg);
            }
        }
    }

    /**
     * On a successful result, reads the picked contact's id from the returned contact URI, then
     * queries the phone table for every number stored under that contact id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //联系人选择页返回
        if (resultCode == RESULT_OK) {
            ContentResolver contentResolver = getContentResolver();
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(contactData, null, null, null,
                    null);
            cursor.moveToFirst();
            cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            // The _ID column of the contact row is the contact id, used as the CONTACT_ID filter
            // in the phone query below.
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            //电话信息
            Cursor phone = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{contactId}, null);
            // Each number is written into phoneInput in turn, so a contact with several numbers
            // leaves the last one in the box, and a contact with none leaves the box unchanged.
            while (phone.moveToNext()) {
                String userNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                userNumber = normalizePhoneNumber(userNumber);
                LogUtils.log(TAG, "pNum -> " + userNumber);
                phoneInput.setText(userNumber);
            }
        }

    }

    /**
     * Removes only spaces and hyphens: "12 34-56" becomes "123456", while a leading plus sign or
     * brackets are kept.
     */
    private String normalizePhoneNumber(String userNumber){
        return userNumber.replace(" ", "").replace("-","");
    }

    /**
     * On a TaskExecutor thread, posts the target id, the current user's id (ApiConfig.currentUser
     * must be set) and the remark, with null turned into an empty string. An empty reply returns
     * silently and a non-zero code shows the server's msg, leaving the screen open in both cases.
     * On success finish runs through runOnUiThread, because this code is not on the main thread.
     */
    final void sendAuthorizeRequest(final String targetId, final String msg) {
        TaskExecutor.getInstance().execute(new Runnable() {
            public void run() {
                String appUserID = ApiConfig.currentUser.getId();
                Map<String, Object> params = new HashMap<>();
                params.put("userId", targetId);
                params.put("sendby", appUserID);
                params.put("remark", msg == null ? "" : msg);
                String result = HttpUtils.send(ApiConfig.baseUrl + "api/message/sendMessageToAuthority", params, "utf-8");
                if(TextUtils.isEmpty(result)) {
                    return;
                }

                CommonResponse resp = new Gson().fromJson(result, CommonResponse.class);
                if(resp.getCode() != 0) {
                    ToastUtils.show(resp.getMsg());
                    return;
                }

                ToastUtils.show("申请已发送");
                AuthorizationApplyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AuthorizationApplyActivity.this.finish();
                    }
                });
            }
        });

    }
}
