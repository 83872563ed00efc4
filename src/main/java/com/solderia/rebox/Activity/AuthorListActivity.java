/*
 * Screen with two lists of device users. Each time it resumes, it fetches the current user's
 * device-user list on a background executor and posts the raw response to a handler. The handler
 * parses the JSON and sorts each entry into either the self-managed list or the authorized list,
 * using `AuthLevelUtils.isAuthorized` on its `alevel` field. Both lists are the same objects the
 * adapters hold, so refilling them and calling `notifyDataSetChanged` redraws the views. Tapping a
 * row opens remote monitoring for that user.
 */
package com.solderia.rebox.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.Base.WeakActivityHandler;
import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.R;
import com.solderia.rebox.Utils.AuthLevelUtils;
import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.Utils.TaskExecutor;
import com.solderia.rebox.config.ApiConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthorListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView deviceUserListView;
    private ListView authoredListView;
    /**
     * These list instances are handed to the adapters by reference. They must be cleared and
     * refilled in place, never reassigned, or the adapters would keep showing the old lists.
     */
    private List<DeviceUser> deviceUsers = new ArrayList<>();
    private List<DeviceUser> authoredUsers = new ArrayList<>();
    private BaseAdapter deviceUserAdapter;
    private BaseAdapter authoredAdapter;
    /**
     * Set in `onCreate`, before any `onResume` can post to it.
     */
    private static Handler responseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_list);
        initViews();
        // Created after `initViews`, so the adapters exist before any response can arrive.
        responseHandler = new ResponseHandler(AuthorListActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取用户列表
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The network call runs off the main thread. Only the handler touches the lists
                // and adapters.
                String result = fetchDeviceUsers(ApiConfig.currentUser.getUserID());
                Message msg = new Message();
                msg.obj = result;
                // 4098 equals 0x1002, the only case the handler processes.
                msg.what = 4098;
                responseHandler.sendMessage(msg);
            }
        });
    }

    private void initViews() {
        deviceUserListView = findViewById(R.id.lv_self_device_user);
        authoredListView = findViewById(R.id.lv_authored_device_user);
        // Tag 1 marks the self-managed list and tag 2 the authorized list. Both click handling and
        // row rendering branch on the tag.
        deviceUserAdapter = new UserListAdapter(1, deviceUsers);
        authoredAdapter = new UserListAdapter(2, authoredUsers);
        deviceUserListView.setAdapter(deviceUserAdapter);
        authoredListView.setAdapter(authoredAdapter);

        deviceUserListView.setOnItemClickListener(this);
        authoredListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.debug("LV_CLICK", "isClick -> " + position);
        String userId = null;
        DeviceUser clickedUser;
        // The clicked list's adapter tag picks which backing list the position indexes into.
        UserListAdapter adapter = (UserListAdapter) parent.getAdapter();
        if (adapter.getTag() == 1) {
            clickedUser = deviceUsers.get(position);
        } else {
            clickedUser = authoredUsers.get(position);
        }
        userId = clickedUser.getId();
        Intent intent = new Intent(this, RemoteMonitorActivity.class);
        intent.putExtra("USER_ID", userId);
        // Passes both the user id and the whole `DeviceUser` to the monitor screen.
        intent.putExtra("DEVICE_USER", clickedUser);
        startActivity(intent);
    }


    /**
     * 获取设备用户列表
     */
    private String fetchDeviceUsers(String userID) {
        // The request body holds just `userId`, taken from the logged-in user.
        Map<String, Object> info = new HashMap<>();
        info.put("userId", ApiConfig.currentUser.getUserID());
        String url = ApiConfig.BASE_URL + "api/deviceuser/deviceUserListUsing/";

        // Returns the raw response string. Parsing happens later, on the handler.
        String strResult = HttpUtils.request(url, info, "utf-8");
        LogUtils.debug(TAG, "auth list -> " + strResult);
        LogUtils.debug(TAG, "auth list -> userId " + ApiConfig.currentUser.getUserID());

        return strResult;
    }


    public void clickBack(View view) {
        finish();
    }

    /**
     * Parses the list response on the handler's thread and refills both user lists.
     */
    private class ResponseHandler extends WeakActivityHandler<AuthorListActivity> {

        public ResponseHandler(AuthorListActivity authorListActivity) {
            super(authorListActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // 处理返回的信息
            switch (msg.what) {
                // Uses the same value as the 4098 posted from `onResume`.
                case 0x1002: {
                    // 更新Message为列表
                    String json = msg.obj.toString();
                    System.out.println(json);
                    // An empty response returns before the lists are cleared, so the previous
                    // contents stay on screen.
                    if (TextUtils.isEmpty(json)) return;

                    // Both lists are emptied before parsing, so repeated resumes replace entries
                    // rather than append duplicates.
                    deviceUsers.clear();
                    authoredUsers.clear();
                    try {
                        // Expected shape: an object whose `data` object holds a `deviceUserList`
                        // array of user objects.
                        JSONObject object = new JSONObject(json);
                        JSONObject jData = object.getJSONObject("data");
                        JSONArray jaLevel = jData.getJSONArray("deviceUserList");
                        int count = jaLevel.length();
                        for (int i = 0; i < count; i++) {
                            JSONObject jUser = jaLevel.getJSONObject(i);
                            if (jUser == null) continue;
                            DeviceUser user = new DeviceUser();
                            user.setId(jUser.getString("id"));
                            user.setNickName(jUser.getString("nickName"));
                            user.setRelation(jUser.getString("userRelationship"));
                            user.setImg(jUser.getString("imgUrl"));
                            user.setaId(jUser.getString("aId"));
                            user.setAlevel(jUser.getString("alevel"));
                            // `online` is read as an int. The adapter treats only 1 as online.
                            int isOnLine = jUser.getInt("online");
                            user.setIsOnLine(isOnLine);
                            LogUtils.debug(TAG, "jaLevel -> " + jUser.getString("alevel") + ", uAlevel -> " + user.getAlevel());
                            // The user's `alevel` decides which list the user goes into.
                            if (AuthLevelUtils.isAuthorized(user.getAlevel())) {
                                // 被授权的用户
                                LogUtils.debug(TAG, "mAuthoredUsers add -> ");
                                authoredUsers.add(user);
                            } else {
                                // 自用的用户
                                LogUtils.debug(TAG, "mDeviceUsers add -> ");
                                deviceUsers.add(user);
                            }
                        }
                    } catch (JSONException jsonException) {
                        // A missing field ends parsing at that entry. Entries added before it stay
                        // in the lists, and both adapters are still notified below.
                        jsonException.printStackTrace();
                    }
                    // Both adapters are refreshed together because one response fills both lists.
                    deviceUserAdapter.notifyDataSetChanged();
                    authoredAdapter.notifyDataSetChanged();

                }
            }
        }
    }


    /**
     * One adapter class serves both lists with the same row layout. The tag only changes whether
     * the action button and icon are shown.
     */
    private class UserListAdapter<T extends DeviceUser> extends BaseAdapter {
        private List<T> users = new ArrayList<>();
        // 因为他们的样式是一样的、只是在点击的时候跳转的逻辑不一样、因此用这个来区分是管理的还是被管理的列表
        // 1 -> 管理的 | 2 -> 被管理的
        private int tag = -1;

        /**
         * A null list leaves the adapter's own empty list in place. Otherwise the given list
         * itself is used, not a copy.
         */
        public UserListAdapter(int tag, List<T> list) {
            this.tag = tag;
            if (list != null) {
                this.users = list;
            }
        }

        public int getTag() {
            return this.tag;
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int i) {
            return users.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View-holder pattern: the row views are looked up once when inflated, stored in the
            // view's tag and reused when the row is recycled.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(AuthorListActivity.this).inflate(R.layout.list_user_info, parent, false);
                holder = new ViewHolder();
                holder.nickView = convertView.findViewById(R.id.user_nick);
                holder.actionButton = convertView.findViewById(R.id.authorize_remove);
                holder.actionIcon = convertView.findViewById(R.id.imageView4);
                holder.onlineView = convertView.findViewById(R.id.tv_on_line_desc);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // set data
            if (this.tag == 2) {
                // The authorized list (tag 2) hides the remove action, while the self-managed list
                // (tag 1) shows it.
                holder.actionButton.setVisibility(View.GONE);
                holder.actionIcon.setVisibility(View.GONE);
            } else if (this.tag == 1) {
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionIcon.setVisibility(View.VISIBLE);
            }

            // The online label is set only when `online` equals 1.
            if (users.get(position).getIsOnLine() == 1) {
                holder.onlineView.setText("在线");
            }
            holder.nickView.setText(users.get(position).getNick());


            return convertView;
        }


        private class ViewHolder {
            TextView nickView;
            TextView onlineView;
            Button actionButton;
            ImageView actionIcon;
        }
    }
}
