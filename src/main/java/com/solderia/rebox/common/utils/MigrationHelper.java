/*
 * Works in three passes over the given DAO classes: save, recreate through the listener, restore.
 * Rows keep only the columns whose names exist in both the old and the new schema.
 */
package com.solderia.rebox.common.utils;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Upgrades the greenDAO tables keeping their rows: each table's rows are copied aside, all tables
 * are dropped and made anew (the listener, from the DAOs), and the rows come back in the columns
 * the old and the new table share.
 */
public class MigrationHelper {

    /**
     * Appended to a table name to name its copy, e.g. BINDING_DEVICE becomes BINDING_DEVICE_TEMP.
     */
    private static final String TEMP = "_TEMP";

    /**
     * Drops and makes all the tables.
     */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> c : daoClasses) {
            // DaoConfig reads the table name and the column list from the DAO class.
            configs.add(new DaoConfig(db, c));
        }
        List<String> saved = new ArrayList<>();
        for (DaoConfig config : configs) {
            // A table named twice is copied once, and a table absent from the old database has
            // nothing to save.
            if (saved.contains(config.tablename) || !tableExists(db, config.tablename)) {
                continue;
            }
            db.execSQL("DROP TABLE IF EXISTS \"" + config.tablename + TEMP + "\"");
            // A temporary table is dropped when the connection closes, so a copy never outlives
            // it.
            db.execSQL("CREATE TEMPORARY TABLE \"" + config.tablename + TEMP + "\" AS SELECT * FROM \"" + config.tablename + "\"");
            saved.add(config.tablename);
        }
        // Tables are dropped before they are created; IF EXISTS tolerates missing tables, and the
        // plain CREATE runs after all of them are gone.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : configs) {
            // remove succeeds only for a saved table, so each copy is restored once even if its
            // DAO is listed twice.
            if (!saved.remove(config.tablename)) {
                continue;
            }
            List<String> oldColumns = columns(db, config.tablename + TEMP);
            List<String> shared = new ArrayList<>();
            for (String column : config.allColumns) {
                // With old columns A, B, C and new A, C, D, only A and C are copied; B is lost and
                // D takes its default.
                if (oldColumns.contains(column)) {
                    shared.add("\"" + column + "\"");
                }
            }
            if (!shared.isEmpty()) {
                String list = String.join(",", shared);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + list + ") SELECT " + list + " FROM \"" + config.tablename + TEMP + "\"");
            }
            db.execSQL("DROP TABLE \"" + config.tablename + TEMP + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    private static List<String> columns(Database db, String table) {
        try (Cursor c = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return Arrays.asList(c.getColumnNames());
        }
    }
}
