package com.solderia.rebox.Utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Network state, and what the app keeps for when it is offline (the signed-in user).
 */
public class NetUtils {

    /**
     * Extends the network package's NetworkUtil and adds object storage to it.
     */
    public static class NetworkUtil extends com.solderia.rebox.Utils.network.NetworkUtil {

        /** Keeps the object in the app's files under the key. */
        public static void saveObject(Context context, Serializable object, String key) {
            // MODE_PRIVATE replaces any object stored earlier under the key.
            try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE))) {
                out.writeObject(object);
            } catch (IOException e) {
                LogUtils.e("NetUtils", "save " + key + ": " + e.getMessage());
            }
        }

        /** The object kept under the key; null if there is none. */
        @SuppressWarnings("unchecked")
        public static <T> T loadObject(Context context, String key) {
            try (FileInputStream file = context.openFileInput(key); ObjectInputStream in = new ObjectInputStream(file)) {
                // The cast is unchecked. A stored object of another type fails only where the
                // caller uses it.
                return (T) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                // A missing file, a broken one or a changed class all give null.
                return null;
            }
        }
    }
}
