/*
 * Lists the users of a device in a RecyclerView with a sticky section header. On each resume a
 * background thread fetches the user list for ApiConfig.currentUser and posts the response to
 * messageHandler. The handler parses the JSON on the main thread, sorts users into owners and
 * members by access level, fills allUsers and notifies the adapters. The add button opens
 * DeviceUserEditActivity with a new DeviceUser. The scroll listener keeps the header's text and
 * vertical offset in line with the rows under it.
 */
package com.solderia.rebox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.Utils.AuthLevelUtils;
import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.config.ApiConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUserActivity extends BaseActivity {

    private ImageView backButton;
    private Button addButton;
    private RecyclerView userRecyclerView;
    private UserSectionAdapter ownerAdapter;
    private UserSectionAdapter memberAdapter;
    private DeviceUserListAdapter listAdapter;
    private List<DeviceUser> ownerUsers;
    private List<DeviceUser> memberUsers;
    private List<DeviceUser> allUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_user);

        backButton=(ImageView)findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        addButton=(Button)findViewById(R.id.btnAddDeviceUser);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(getApplicationContext(), DeviceUserEditActivity.class);
                DeviceUser newDeviceUser = new DeviceUser();
                intent.putExtra("DEVICE_USER", newDeviceUser);
                startActivity(intent);
            }
        });

        userRecyclerView = (RecyclerView) findViewById(R.id.rv_deviceUser_list);

        // ownerUsers is the shared ApiConfig.deviceUsers list itself, so clearing and refilling it
        // in messageHandler changes that list for every other reader too.
        ownerUsers= ApiConfig.deviceUsers;
        memberUsers= new ArrayList<>();
        // The owner section hides the per-row authorize action and the member section shows it,
        // through the isMine flag.
        ownerAdapter = new UserSectionAdapter(this, ownerUsers, false);
        memberAdapter = new UserSectionAdapter(this, memberUsers, true);
        allUsers=new ArrayList<DeviceUser>();
        // The RecyclerView's adapter is built over allUsers, which messageHandler fills in server
        // order with owners and members mixed.
        listAdapter=new DeviceUserListAdapter(this, allUsers);

        userRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        userRecyclerView.setAdapter(listAdapter);
        TextView tvStickyHeaderView = (TextView) findViewById(R.id.tv_sticky_header_view);
        userRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Looks at the row just below the top of the list, at half the header's width and
                // 5px down. When that row has a content description, it becomes the header text.
                View stickyInfoView = recyclerView.findChildViewUnder(
                        tvStickyHeaderView.getMeasuredWidth() / 2, 5);

                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    tvStickyHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));
                }

                // The row just below the header, one pixel past its height, sets the header's
                // offset. A tag of 2 moves the header by top minus header height while the row's
                // top is above 0; for example, top 30 with a header height of 48 gives a
                // translationY of -18. Once that top reaches 0 or less, the offset snaps back to
                // 0.
                View transInfoView = recyclerView.findChildViewUnder(
                        tvStickyHeaderView.getMeasuredWidth() / 2, tvStickyHeaderView.getMeasuredHeight() + 1);

                if (transInfoView != null && transInfoView.getTag() != null) {
                    // The int cast needs the tag to be an Integer; any other tag type throws
                    // ClassCastException.
                    int transViewStatus = (int) transInfoView.getTag();
                    int dealtY = transInfoView.getTop() - tvStickyHeaderView.getMeasuredHeight();
                    if (transViewStatus == 2) {
                        if (transInfoView.getTop() > 0) {
                            tvStickyHeaderView.setTranslationY(dealtY);
                        } else {
                            tvStickyHeaderView.setTranslationY(0);
                        }
                    } else if (transViewStatus == 3) {
                        // Tag 3 resets the offset. Other tag values leave the header where it is.
                        tvStickyHeaderView.setTranslationY(0);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The network call runs off the main thread, and its result returns through messageHandler
        // with what = 1. A new request starts on every resume, so coming back from the edit or
        // auth screen reloads the list.
        new Thread() {
            @Override
            public void run() {
                String temp=requestUserList();
                Message msg=new Message();
                msg.obj=temp;
                msg.what=1;
                messageHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Sends the current user's userId to the device-user list endpoint with utf-8 encoding and
     * returns the raw response text. The handler ignores a null or empty result.
     */
    private String requestUserList() {
        Map<String, Object> prams = new HashMap<String, Object>();
        prams.put("userId", ApiConfig.currentUser.getUserID());
        LogUtils.log(tag,"user ---- String "+ApiConfig.currentUser+" -> "+ApiConfig.currentUser.getUserID());
        return HttpUtils.request(ApiConfig.baseUrl+"api/deviceuser/deviceUserListUsing/", prams, "utf-8");
    }

    /**
     * Created with the no-arg constructor while the activity is built, so it runs on the main
     * thread's looper. That lets it touch the lists and adapters directly.
     */
    private Handler messageHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Object obj = msg.obj;
                if (obj == null) {
                    return;
                }
                String temp=obj.toString();
                System.out.println(temp);
                if (TextUtils.isEmpty(temp)){
                    return;
                }
                try {
                    JSONObject mJsonObject = new JSONObject(temp);
                    // A missing "data" object or "deviceUserList" array throws JSONException,
                    // which the outer catch logs, leaving the lists as they were.
                    mJsonObject = mJsonObject.getJSONObject("data");
                    JSONArray resultList = mJsonObject.getJSONArray("deviceUserList");
                    // An empty array keeps the previous lists instead of clearing them, so the
                    // last users loaded stay on screen.
                    if (resultList.length()>0) {
                        ownerUsers.clear();
                        memberUsers.clear();
                        allUsers.clear();
                        for (int i=0;i<resultList.length();i++) {
                            // Each entry is parsed in its own try. org.json's getString and getInt
                            // throw on an absent key, so an entry with a missing field is dropped
                            // while the other entries still load.
                            try {
                                JSONObject userJson = resultList.getJSONObject(i);
                                if (userJson != null){
                                    DeviceUser user=new DeviceUser();
                                    user.setBirthday(userJson.getString("birthday"));
                                    user.setHeight(userJson.getString("height"));
                                    user.setWeight(userJson.getString("weight"));
                                    user.setMobile(userJson.getString("mobile"));
                                    user.setId(userJson.getString("id"));
                                    user.setGender(userJson.getString("gender"));
                                    user.setNickName(userJson.getString("nickName"));
                                    user.setRelation(userJson.getString("userRelationship"));
                                    user.setImg(userJson.getString("imgUrl"));
                                    user.setaId(userJson.getString("aId"));
                                    user.setAlevel(userJson.getString("alevel"));
                                    user.setIsOnLine(userJson.getInt("online"));

                                    LogUtils.log(tag,"user -> "+user.toString());

                                    // isOwner on alevel chooses the section. sticky holds that
                                    // section's title string for the header.
                                    if(AuthLevelUtils.isOwner(user.getAlevel())){
                                        user.sticky=getResources().getString(R.string.as_owner);
                                        ownerUsers.add(user);
                                    }else{
                                        user.sticky=getResources().getString(R.string.as_member);
                                        memberUsers.add(user);
                                    }
                                    // Every parsed user also goes into allUsers, whichever section
                                    // it joined.
                                    allUsers.add(user);
                                }
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        ownerAdapter.notifyDataSetChanged();
                        memberAdapter.notifyDataSetChanged();
                        listAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };



    //设备用户列表适配器，isMine 为 true 时显示授权按钮
    class UserSectionAdapter extends BaseAdapter{
        Context context;
        List<DeviceUser> users;
        boolean isMine;

        /**
         * users is held by reference, so changes made to the lists in messageHandler show up after
         * notifyDataSetChanged.
         */
        public UserSectionAdapter(Context context, List<DeviceUser> users, boolean isMine){
            this.context=context;
            this.users=users;
            this.isMine=isMine;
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
            // The position doubles as the id, so ids move when the list is refilled in a new
            // order.
            return i;
        }

        @Override
        public View getView(final int pos, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are inflated once and then reused. The ViewHolder kept in the view's tag avoids
            // repeated findViewById calls.
            if (view == null) {
                view= LayoutInflater.from(context).inflate(R.layout.device_user_item_child, null, false);

                holder=new ViewHolder();
                holder.titleView=(TextView)view.findViewById(R.id.title);
                holder.stateView=(TextView)view.findViewById(R.id.tv_user_state);
                holder.actionView=(TextView)view.findViewById(R.id.edit_user);
                view.setTag(holder);
            }else{
                holder =(ViewHolder)view.getTag();
            }
            // Visibility is set in both branches on every bind, because a reused row keeps
            // whatever state it had for its previous user.
            if(isMine){
                holder.actionView.setVisibility(View.VISIBLE);
            }else{
                holder.actionView.setVisibility(View.GONE);
            }
            // A new listener is attached on each bind and captures pos, so a tap opens
            // AuthActivity for the user now shown, passed as AUTHORING_USER.
            holder.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DeviceUserActivity.this, AuthActivity.class);
                    intent.putExtra("AUTHORING_USER", users.get(pos));
                    startActivity(intent);
                }
            });
            holder.titleView.setText(users.get(pos).getNickName());
            String onlineState="离线";
            // Only an online value of exactly 1 shows "在线". Every other value, 0 included, shows
            // "离线".
            if(users.get(pos).getIsOnLine()==1){
                onlineState="在线";
            }
            holder.stateView.setText(onlineState);
            return view;
        }

        class ViewHolder{
            TextView titleView;
            TextView stateView;
            TextView actionView;
        }
    }


}
