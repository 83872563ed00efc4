/*
 * Parses the bundled province JSON on every getProvinceList call and returns beans that point into
 * the parsed tree. Each province bean carries its own JSON object, which getCityList reads for
 * cities, and each city bean's object feeds getAreaList. Areas have no next level, so their beans
 * carry null.
 */
package com.solderia.rebox.widget.sheet;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The address picker's regions, read from the app's asset province.json: an array of provinces
 * {"name", "city": [{"name", "area": ["..."]}]}. Without that file there are no provinces (null).
 */
public final class AddressManager {

    private static final String FILE = "province.json";

    private AddressManager() {
    }

    public static List<AddressBean> getProvinceList(Context context) {
        // The asset is read fully into memory before parsing, and try-with-resources closes the
        // stream on every path.
        try (InputStream in = context.getAssets().open(FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8, so names in any script come through intact.
            JSONArray provinces = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            List<AddressBean> list = new ArrayList<>(provinces.length());
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                // getString throws when a province has no name, which makes the whole result null
                // instead of skipping that province.
                list.add(new AddressBean(province.getString("name"), province));
            }
            return list;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    public static List<AddressBean> getCityList(JSONObject province) {
        List<AddressBean> list = new ArrayList<>();
        // The city and area lists are lenient: a missing array gives an empty list, non-object
        // cities are skipped, and a missing name becomes an empty string.
        JSONArray cities = province.optJSONArray("city");
        if (cities != null) {
            for (int i = 0; i < cities.length(); i++) {
                JSONObject city = cities.optJSONObject(i);
                if (city != null) {
                    list.add(new AddressBean(city.optString("name"), city));
                }
            }
        }
        return list;
    }

    public static List<AddressBean> getAreaList(JSONObject city) {
        List<AddressBean> list = new ArrayList<>();
        JSONArray areas = city.optJSONArray("area");
        if (areas != null) {
            for (int i = 0; i < areas.length(); i++) {
                // Entries that are not strings are turned into their text form.
                list.add(new AddressBean(areas.optString(i), null));
            }
        }
        return list;
    }
}
