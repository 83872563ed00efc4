/* Stand-in for the Telink OTA SDK (device-side vendor library): objects stored as files in the app's files dir. */
package com.solderia.lib.dfu.telink.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileSystem {
    public static boolean writeAsObject(Context context, String name, Object obj) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), name)))) {
            out.writeObject(obj);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static Object readAsObject(Context context, String name) {
        File f = new File(context.getFilesDir(), name);
        if (!f.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
