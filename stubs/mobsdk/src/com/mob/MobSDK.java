// Stand-in for MobSDK (com.mob.MobSDK), the share / sign-in SDK service: the app reports whether the user
// accepted the privacy policy, which the SDK needs before it may work. No outside service is reached.
package com.mob;

import android.app.ActivityThread;
import android.content.Context;

public final class MobSDK {

    private static volatile boolean policyGranted;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    /** The application the SDK works in (the real SDK keeps it from its start). */
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
