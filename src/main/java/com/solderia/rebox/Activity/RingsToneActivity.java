/*
 * Lets the user pick the alarm ring tone from the names known to AlarmConfig. Tapping a row marks
 * it selected, redraws the list to move the highlight, and sends that tone's ID to the device as a
 * preview. The confirm view then stores the chosen name in AlarmConfig and sends -1 through
 * CommandSender before closing. The adapter and the click listener share the activity's
 * selectedTone, and each row's view tag carries its tone name so the click handler can look it up.
 */
package com.solderia.rebox.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solderia.rebox.R;
import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.Utils.AppContext;
import com.solderia.rebox.Utils.LanguageUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.Utils.ToastUtils;
import com.solderia.rebox.Utils.command.CommandSender;
import com.solderia.rebox.firmware.AlarmConfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RingsToneActivity extends BaseActivity implements View.OnClickListener {

	private ListView listView;
	private RingToneAdapter adapter;
	private TextView confirmView;
	/**
	 * Maps tone name to tone ID; onCreate replaces it with AlarmConfig's table before the list is
	 * built.
	 */
	public Map<String, Integer> toneIds = new Hashtable<>();
	/**
	 * Starts as the currently saved tone, so that row is highlighted first and confirming does
	 * nothing until a different tone is tapped.
	 */
	private String selectedTone = AlarmConfig.getRingToneName();

	public RingsToneActivity() {
		new RingToneItemClickListener();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rings_tone);

		toneIds = AlarmConfig.getInstance().getRingTones();

		findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		confirmView = (TextView) findViewById(R.id.confirmView);

		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(new RingToneItemClickListener());

		adapter = new RingToneAdapter();
		listView.setAdapter(adapter);
		listView.setDividerHeight(1);
		confirmView.setOnClickListener(this);
		List<String> names = loadToneNames();
		adapter.setNames(names);
	}

	/**
	 * List order follows the map's entry iteration order; no sorting is applied.
	 */
	private List<String> loadToneNames() {
		List<String> result = new ArrayList<>();
		Set<Map.Entry<String, Integer>> set = toneIds.entrySet();
		LogUtils.debug(TAG, "set size -> " + set.size());
		for (Map.Entry<String, Integer> entry : set) {
			result.add(entry.getKey());
			LogUtils.debug(TAG, "set size add -> " + entry.getKey());
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirmView:
			// Case-insensitive compare: confirming the already saved tone neither saves, sends nor
			// closes the screen.
			if (!selectedTone.equalsIgnoreCase(AlarmConfig.getRingToneName())) {
				AlarmConfig.getInstance().setRingToneName(selectedTone);
				// Sends -1 instead of a tone ID, after the new name has been stored.
				CommandSender.sendRingTone(-1, AppContext.getContext());
				ToastUtils.show(LanguageUtils.getText("\u94c3\u58f0\u8bbe\u7f6e\u6210\u529f", "Ring tone set successful"));
				finish();
			}
			break;

		default:
			break;
		}
	}

	private class RingToneItemClickListener implements android.widget.AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The tag is the tone name set in getView, so the lookup does not depend on the row
			// position.
			String itemName = (String) view.getTag();
			if (!TextUtils.isEmpty(itemName)) {
				if (!itemName.equalsIgnoreCase(selectedTone)) {
					selectedTone = itemName;
					((RingToneAdapter) listView.getAdapter()).refresh();
				}

				// The preview is sent on every tap, including a tap on the tone that is already
				// selected.
				int toneId = toneIds.get(itemName).intValue();
				CommandSender.sendRingTone(toneId, AppContext.getContext());
			}
		}
	}

	private class RingToneAdapter extends BaseAdapter {
		private List<String> names = new ArrayList<>();

		@Override
		public int getCount() {
			return names.size();
		}

		@Override
		public Object getItem(int position) {
			return names.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(RingsToneActivity.this).inflate(R.layout.rings_item, null, false);
			}

			ImageView ivArrow = (ImageView) convertView.findViewById(R.id.right_arr);
			TextView tvName = (TextView) convertView.findViewById(R.id.device_name);
			final String itemName = names.get(position);
			tvName.setText(itemName);
			LogUtils.debug(TAG, "set size show -> " + itemName);
			// The selected row shows the arrow and the highlight colour; every other row hides the
			// arrow and uses grey text.
			if (itemName.equalsIgnoreCase(selectedTone)) {
				ivArrow.setVisibility(View.VISIBLE);
				tvName.setTextColor(0xFF298FDF);
			} else {
				ivArrow.setVisibility(View.GONE);
				tvName.setTextColor(0xFF5E5E5E);
			}

			// Set on every bind, because a recycled row would otherwise keep the previous tone's
			// name as its tag.
			convertView.setTag(itemName);
			return convertView;
		}

		public void setNames(List<String> names) {
			// Keeps the caller's list reference rather than a copy.
			this.names = names;
			notifyDataSetChanged();
		}

		public void refresh() {
			notifyDataSetChanged();
		}
	}

}
