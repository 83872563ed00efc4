/*
 * Shows the device users linked to the signed-in account in a sectioned list with a sticky section
 * header. Each onResume first updates the BLE-dependent controls, then loads the list on a
 * TaskExecutor worker. There, fetchDeviceUsers posts the account's user ID, splits the JSON reply
 * into authorized and other users, and hands the merged list to the UI thread. On the UI thread
 * the shared deviceUsers list that the adapter holds is refilled in place. The scroll listener
 * reads the content descriptions and tags of the adapter's item views to set and slide the header.
 */
package com.solderia.rebox.Activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.rebox.AuthActivity;
import com.solderia.rebox.R;
import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.Utils.AppUtils;
import com.solderia.rebox.Utils.AuthLevelUtils;
import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.Utils.TaskExecutor;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.devices.BleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteMonitorListActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private Button authButton, actionButton;
	private TextView emptyHintView;
	private RecyclerView userRecyclerView;
	private RemoteDeviceUserListAdapter adapter;
	/**
	 * Shared with the adapter by reference, so it is only cleared and refilled, on the UI thread,
	 * and never replaced once the adapter holds it.
	 */
	private List<DeviceUser> deviceUsers = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remote_monitor);
		initViews();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.backButton);
		authButton = (Button) findViewById(R.id.authButton);
		actionButton = (Button) findViewById(R.id.actionButton);
		emptyHintView = (TextView) findViewById(R.id.emptyHintView);
		userRecyclerView = (RecyclerView) findViewById(R.id.userRecyclerView);

		backButton.setOnClickListener(this);
		emptyHintView.setOnClickListener(this);
		authButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);

		// Created before the adapter so both point at the same list instance.
		deviceUsers = new ArrayList<>();
		adapter = new RemoteDeviceUserListAdapter(this, deviceUsers);

		userRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		userRecyclerView.setAdapter(adapter);

		final TextView tvStickyHeaderView = (TextView) findViewById(R.id.tv_sticky_header_view);
		// Keeps the sticky header text in sync with the top item and pushes it up when the next section arrives
		userRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Probes the child just below the list's top edge, centred under the header; its
				// content description carries the section title to show.
				View stickyInfoView = recyclerView.findChildViewUnder(
						tvStickyHeaderView.getMeasuredWidth() / 2, 5);

				if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
					tvStickyHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));
				}

				// The second probe sits one pixel below the header's bottom edge, to find the item
				// the header is about to overlap.
				View transInfoView = recyclerView.findChildViewUnder(
						tvStickyHeaderView.getMeasuredWidth() / 2, tvStickyHeaderView.getMeasuredHeight() + 1);

				if (transInfoView != null && transInfoView.getTag() != null) {
					// status tag set on the item views by the adapter
					int transViewStatus = (int) transInfoView.getTag();
					// Negative while that item overlaps the header: with header height 40 and item
					// top 30 this gives -10, so the header shifts up 10 px and the incoming item
					// pushes it off.
					int dealtY = transInfoView.getTop() - tvStickyHeaderView.getMeasuredHeight();

					// A status 2 item slides the header only while its top is below the list top;
					// a status 3 item, or a status 2 item scrolled past the top, puts the header
					// back at rest.
					if (transViewStatus == 2) {
						if (transInfoView.getTop() > 0) {
							tvStickyHeaderView.setTranslationY(dealtY);
						} else {
							tvStickyHeaderView.setTranslationY(0);
						}
					} else if (transViewStatus == 3) {
						tvStickyHeaderView.setTranslationY(0);
					}
				}
			}
		});
		AppUtils.init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the BLE-dependent panel reflects devices that connected or went
		// away while another screen was open.
		refreshVisibility();
		loadUserList();
	}

	private void loadUserList() {
		// The HTTP call blocks, so it runs off the UI thread; fetchDeviceUsers posts its result
		// back itself with runOnUiThread.
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				List<DeviceUser>[] deviceUserLists = fetchDeviceUsers(ApiConfig.currentUser.getUserID());
				int length = deviceUserLists.length;
			}
		});
	}

	private void refreshVisibility() {
		List<?> bleCores = BleManager.getInstance().getBleCores();
		// The linContain panel is shown only when at least one BLE core exists; the action button
		// is hidden in either case.
		if (bleCores.size() > 0) {
			findViewById(R.id.linContain).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.linContain).setVisibility(View.GONE);
		}
		actionButton.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backButton:
				finish();
				break;

			case R.id.moreView:
				AppUtils.handleClick();
				break;

			case R.id.authButton:
				Intent intent = new Intent(RemoteMonitorListActivity.this, AuthActivity.class);
				// Passes the first BLE core's device user to the auth screen, so at least one core
				// must be present when this runs.
				intent.putExtra("AUTHORING_USER", BleManager.getInstance().getBleCores().get(0).getDeviceUser());
				startActivity(intent);
				break;

			default:
				break;
		}
	}

	/**
	 * Returns {authorized, others}, while the list sent to the UI puts the other users first and
	 * the authorized users after them.
	 */
	private List<DeviceUser>[] fetchDeviceUsers(String userID) {
		Map<String, Object> params = new HashMap<>();
		params.put("userId", ApiConfig.currentUser.getUserID());

		final String result = HttpUtils.request(ApiConfig.baseUrl + "api/deviceuser/deviceUserListUsing/", params, "utf-8");
		LogUtils.info(TAG, "auth list -> " + result);
		LogUtils.debug(TAG, "auth list -> " + ApiConfig.currentUser.getUserID());

		System.out.println(result);
		final List<DeviceUser> displayedUsers = new ArrayList<>();
		List<DeviceUser> authorizedUsers = new ArrayList<>();
		List<DeviceUser> mAuthoredUsers = new ArrayList<>();
		List<DeviceUser> mDeviceUsers = new ArrayList<>();
		// If the reply is not valid JSON, every list stays empty and the on-screen list is
		// cleared.
		if (HttpUtils.isValidJson(result)) {
			try {
				JSONObject jObject = new JSONObject(result).getJSONObject("data");
				JSONArray ja = jObject.getJSONArray("deviceUserList");
				DeviceUser deviceuser = null;
				int length = ja.length();

				for (int i = 0; i < length; i++) {

					JSONObject j = ja.getJSONObject(i);
					if (j != null) {
						deviceuser = new DeviceUser();

						deviceuser.setId(j.getString("id"));
						deviceuser.setNickName(j.getString("nickName"));
						deviceuser.setRelation(j.getString("userRelationship"));
						deviceuser.setImg(j.getString("imgUrl"));
						deviceuser.setaId(j.getString("aId"));
						deviceuser.setAlevel(j.getString("alevel"));
						deviceuser.setIsOnLine(j.getInt("online"));

						LogUtils.debug(TAG, "jaLevel -> " + j.getString("alevel")
								+ ", uAlevel -> " + deviceuser.getAlevel());

						// Within each group, online users are inserted at the front and offline
						// ones appended: a reply of A offline, B online, C online gives C, B, A.
						if (AuthLevelUtils.isAuthorizedLevel(deviceuser.getAlevel())) {
							LogUtils.debug(TAG, "mAuthoredUsers add -> " + deviceuser);
							if (deviceuser.getIsOnLine() == 1) {
								authorizedUsers.add(0, deviceuser);
							} else {
								authorizedUsers.add(deviceuser);
							}
							deviceuser.sticky = getResources().getString(R.string.sticky_auth_list);
						} else {
							LogUtils.debug(TAG, "mDeviceUsers add -> " + deviceuser);
							deviceuser.sticky = getResources().getString(R.string.sticky_user_list);
							if (deviceuser.getIsOnLine() == 1) {
								mDeviceUsers.add(0, deviceuser);
							} else {
								mDeviceUsers.add(deviceuser);
							}
						}
						displayedUsers.add(deviceuser);
					}
				}

			} catch (JSONException e) {
				// A parse error keeps the users parsed so far; under org.json a missing field or a
				// non-numeric online value ends the loop at that entry.
				e.printStackTrace();
			}

		}
		// Rebuilds the display list from the two grouped lists, so group order and online-first
		// order replace the order of the response.
		displayedUsers.clear();
		displayedUsers.addAll(mDeviceUsers);
		displayedUsers.addAll(authorizedUsers);
		// deviceUsers and the adapter are only touched here, on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				deviceUsers.clear();
				deviceUsers.addAll(displayedUsers);
				adapter.notifyDataSetChanged();
			}
		});
		return new List[]{authorizedUsers, mDeviceUsers};
	}
}
