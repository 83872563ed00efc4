/*
 * Queues TestDetails batches as JSON lines in a file under the app's files directory. save appends
 * one batch, loadAll parses every non-empty line back, and replaceAll rewrites the file with the
 * given list. save, loadAll and replaceAll lock on the class, so an append cannot interleave with
 * a rewrite.
 */
package com.solderia.rebox.db;

import com.google.gson.Gson;
import com.solderia.rebox.Model.TestDetails;
import com.solderia.rebox.Utils.AppContext;
import com.solderia.rebox.Utils.LogUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Readings taken while offline, kept until they are uploaded: one batch (TestDetails) a line of
 * the file offline_data.
 */
public class OfflineDataHelper {

    private static File file() {
        return new File(AppContext.getContext().getFilesDir(), "offline_data");
    }

    public static synchronized void save(TestDetails details) {
        try (FileWriter writer = new FileWriter(file(), true)) {
            // Gson writes each object on a single line, which is what lets loadAll split the file
            // by line.
            writer.write(new Gson().toJson(details) + "\n");
        } catch (IOException e) {
            LogUtils.e("OfflineDataHelper", "save: " + e.getMessage());
        }
    }

    public static synchronized List<TestDetails> loadAll() {
        List<TestDetails> all = new ArrayList<>();
        if (!file().exists()) {
            // No file yet means nothing is pending: an empty list, not an error.
            return all;
        }
        try {
            for (String line : Files.readAllLines(file().toPath(), StandardCharsets.UTF_8)) {
                if (!line.isEmpty()) {
                    all.add(new Gson().fromJson(line, TestDetails.class));
                }
            }
        } catch (IOException e) {
            LogUtils.e("OfflineDataHelper", "load: " + e.getMessage());
        }
        return all;
    }

    public static int getPendingCount() {
        return loadAll().size();
    }

    /** Keeps only the given batches (those not uploaded). */
    public static synchronized void replaceAll(List<TestDetails> remaining) {
        // Deleting first and then appending each batch leaves the file holding exactly the given
        // list; an empty list leaves no file.
        file().delete();
        for (TestDetails details : remaining) {
            save(details);
        }
    }
}
