package com.solderia.rebox.firmware;

import android.content.Context;
import android.content.SharedPreferences;

import com.solderia.rebox.Utils.AppContext;

/**
 * The server's test id of a test that started with a local dummy id; 0 while none is known.
 */
public class TestIdRepository {

    private static final TestIdRepository INSTANCE = new TestIdRepository();

    public static TestIdRepository getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("TEST_IDS", Context.MODE_PRIVATE);
    }

    public long getTestId(int dummyId) {
        // The key is the dummy id as a decimal string, e.g. 7 becomes "7". The default 0 means no
        // server id is known.
        return prefs().getLong(String.valueOf(dummyId), 0);
    }

    public void putTestId(int dummyId, long testId) {
        // apply() updates the in-memory prefs at once and writes the file in the background.
        prefs().edit().putLong(String.valueOf(dummyId), testId).apply();
    }
}
