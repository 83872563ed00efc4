package com.solderia.rebox.Utils;

import java.io.File;

/**
 * Files the app keeps in its own files folder.
 */
public class FileUtils {

    public static String getFilePath(String name) {
        // Only the path is built. The file need not exist, and none is created.
        return new File(AppContext.getContext().getFilesDir(), name).getAbsolutePath();
    }
}
