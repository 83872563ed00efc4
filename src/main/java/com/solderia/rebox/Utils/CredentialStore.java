/*
 * Keeps two strings in one private preferences file, written by saveLoginInfo and read back by
 * loadLoginInfo; load and save only forward to those two.
 */
package com.solderia.rebox.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account and password the sign-in screen remembers; a null password is stored as none.
 */
public class CredentialStore {

    private static final String PREFS = "LOGIN_INFO";

    public static String[] loadLoginInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Index 0 is the account and index 1 the password; either is "" when nothing has been
        // stored yet.
        return new String[]{prefs.getString("ACCOUNT", ""), prefs.getString("PASSWORD", "")};
    }

    public static void saveLoginInfo(Context context, String account, String password) {
        // apply() returns before the write reaches storage; only the password gets the null-to-""
        // substitution, the account is passed to putString unchanged.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("ACCOUNT", account)
                .putString("PASSWORD", password == null ? "" : password)
                .apply();
    }

    public static String[] load(Context context) {
        return loadLoginInfo(context);
    }

    public static void save(Context context, String account, String password) {
        saveLoginInfo(context, account, password);
    }
}
