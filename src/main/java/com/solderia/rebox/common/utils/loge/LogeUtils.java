/*
 * Keeps one timestamped text log in the app's external Downloads files directory, and every method
 * shares the static saveFile and outStream. The log's path is stored through MMKVManager, so after
 * a restart writefile reopens that same file in append mode and does not start a new one.
 * createfile builds a new file from a name plus the current time, records its path and opens a
 * truncating stream. After each write, writefile checks the file size: above 8 MB it uploads the
 * log for the first bound device, and above 20 MB it deletes the file and starts a new one.
 */
package com.solderia.rebox.common.utils.loge;

import android.os.Environment;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.http.utils.EasyHttpUtils;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.managers.MMKVManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogeUtils {

    /**
     * Current log file; getSaveFile and countLinesInFile replace it with the stored path whenever
     * one is saved.
     */
    static File saveFile;
    /**
     * Open stream to saveFile; null until createfile runs or writefile reopens the stored path.
     */
    static FileOutputStream outStream;

    /**
     * A stored path wins over the field, so a new file is created only when no path is stored and
     * saveFile is still null.
     */
    public static File getSaveFile() {
        if (MMKVManager.getInstance().getfilepath() != null && !MMKVManager.getInstance().getfilepath().isEmpty()) {
            saveFile = new File(MMKVManager.getInstance().getfilepath());
        }

        if (saveFile == null) {
            createfile("体温");
        }
        return saveFile;
    }

    public static void setSaveFile(File saveFile) {
        LogeUtils.saveFile = saveFile;
    }

    /**
     * A null or empty name returns early and leaves saveFile, outStream and the stored path
     * unchanged.
     */
    public static void createfile(String name) {
        if (name == null) {
            return;
        }
        if (name.isEmpty()) {
            return;
        }

        String dir = AppApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        saveFile = new File(dir, name + "_" + new SimpleDateFormat("yyyy_MM_ddHH:mm:ss").format(new Date()) + ".txt");
        // The path is stored before the file exists, so later writefile and countLinesInFile calls
        // reach this file even after the stream is gone.
        MMKVManager.getInstance().setFilepath(saveFile.getPath());
        if (!saveFile.exists()) {
            try {
                saveFile.createNewFile();
            } catch (IOException e) {
                CrashReport.postCatchedException(e);
            }
        }
        try {
            // The stream is opened without append, so any content already in the file is
            // truncated.
            outStream = new FileOutputStream(saveFile);
        } catch (FileNotFoundException e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Requires saveFile to be set; the replacement file uses the same default prefix as
     * getSaveFile.
     */
    public static void delete() {
        saveFile.delete();
        createfile("体温");
    }

    public static void writefile(String content) {
        // After a restart the stream is not open yet, so the stored path is reopened in append
        // mode to keep earlier lines.
        if (saveFile == null || outStream == null) {
            // With no stored path there is nowhere to write, so the line is dropped.
            if (MMKVManager.getInstance().getfilepath() == null || MMKVManager.getInstance().getfilepath().isEmpty()) {
                return;
            }
            saveFile = new File(MMKVManager.getInstance().getfilepath());
            try {
                outStream = new FileOutputStream(MMKVManager.getInstance().getfilepath(), true);
                // Each line is the formatted time, four spaces, the content and a newline.
                outStream.write((DateUtils.formatDate2(System.currentTimeMillis()) + "    " + content + "\n").getBytes());
            } catch (FileNotFoundException e) {
                CrashReport.postCatchedException(e);
            } catch (IOException e) {
                CrashReport.postCatchedException(e);
            }
        } else {
            try {
                // Here outStream is already open, so the line is appended to it.
                if (outStream != null) {
                    outStream.write((DateUtils.formatDate2(System.currentTimeMillis()) + "    " + content + "\n").getBytes());
                }
            } catch (IOException e) {
                CrashReport.postCatchedException(e);
            }
        }
        // 8 * 1024 * 1024 = 8,388,608 bytes; from here up to 20 MB, every write triggers an upload
        // when a device is bound.
        if (saveFile.length() > 8 * 1024 * 1024) {
            if (saveFile.length() > 20 * 1024 * 1024) {  //大于20m 重新生成一个log
                delete();
            } else {
                if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
                    EasyHttpUtils.uploatLoge(AppApplication.getAppApplication().getBindingDevices().get(0));
                }
            }
        }
    }

    /**
     * Counts the lines of the stored file and returns 0 when no file is known; on a read error it
     * returns the lines counted so far, such as 0 for a missing file.
     */
    public static int countLinesInFile() {
        if (MMKVManager.getInstance().getfilepath() != null && !MMKVManager.getInstance().getfilepath().isEmpty()) {
            saveFile = new File(MMKVManager.getInstance().getfilepath());
        }
        if (saveFile == null) {
            return 0;
        }
        int lineCount = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader(saveFile))) {
            while (reader.readLine() != null) {
                lineCount++;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lineCount;
    }


}
