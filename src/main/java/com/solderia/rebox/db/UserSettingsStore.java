package com.solderia.rebox.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solderia.rebox.Model.UserSettings;
import com.solderia.rebox.Utils.AppContext;

/**
 * The channels' settings, one entry a channel (preferences USER_SETTINGS).
 */
public class UserSettingsStore {

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("USER_SETTINGS", Context.MODE_PRIVATE);
    }

    public static void save(UserSettings settings) {
        // The key is the channel, so saving the same channel again replaces its entry. apply
        // writes the file in the background.
        prefs().edit().putString(settings.getChannel(), new Gson().toJson(settings)).apply();
    }

    /** Replaces the channel's stored settings; nothing if it has none yet. */
    public static void update(UserSettings settings) {
        // Only channels that were saved before are updated.
        if (prefs().contains(settings.getChannel())) {
            save(settings);
        }
    }
}
