package com.solderia.rebox.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The alarm notifications the app has put up: their keys and the one shown now; cancelling an
 * alarm resets them.
 */
public class ShareUtils {

    private static final String PREFS = "NOTIFICATION_ITEMS";

    public static void addItem(Context context, String item) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The set from getStringSet must not be changed in place, so a copy is changed and written
        // back.
        Set<String> items = new HashSet<>(prefs.getStringSet("ITEMS", new HashSet<>()));
        items.add(item);
        prefs.edit().putStringSet("ITEMS", items).apply();
    }

    public static void setItem(Context context, String item) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("CURRENT", item).apply();
    }

    /**
     * Clears both the keys and the current item.
     */
    public static void reset() {
        AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
