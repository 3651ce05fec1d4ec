/*
 * The three phases run in one call in a fixed order: back up, rebuild through the callback, then
 * restore. Backups are TEMPORARY tables, so they are visible only on this connection and vanish
 * when it closes.
 */
package migration;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the rows of greenDAO tables across a schema upgrade: each listed table is copied to a
 * temporary table, all tables are dropped and created again through the callback, and the columns
 * the old and new tables share are copied back.
 */
public final class DbMigrator {

    public interface MigrationCallback {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private DbMigrator() {
    }

    @SafeVarargs
    public static void migrate(Database db, MigrationCallback callback,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // A table that is new in this schema has no rows to keep.
            if (!tableExists(db, table)) continue;
            String temp = table + "_TEMP";
            // Dropping first keeps CREATE from failing if a backup of that name already exists on
            // this connection.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
            tables.add(table);
        }
        // Drop must run before create, or creating without ifNotExists would clash with tables
        // that are still present.
        callback.onDropAllTables(db, true);
        callback.onCreateAllTables(db, false);
        for (String table : tables) {
            String temp = table + "_TEMP";
            List<String> common = new ArrayList<>(columns(db, temp));
            // Example: old columns A, B, C and new columns A, C, D give the common columns A, C,
            // so the data in B is dropped.
            common.retainAll(columns(db, table));
            // With no shared column, the old rows are not copied at all.
            if (!common.isEmpty()) {
                String cols = "\"" + TextUtils.join("\",\"", common) + "\"";
                StringBuilder extraCols = new StringBuilder();
                StringBuilder extraVals = new StringBuilder();
                try (Cursor info = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
                    while (info.moveToNext()) {
                        String name = info.getString(info.getColumnIndexOrThrow("name"));
                        // What is left is only NOT NULL columns without a default, which the
                        // INSERT must fill itself or each row would be rejected.
                        if (common.contains(name) || info.getInt(info.getColumnIndexOrThrow("notnull")) == 0
                                || !info.isNull(info.getColumnIndexOrThrow("dflt_value"))) continue;
                        String type = info.getString(info.getColumnIndexOrThrow("type"));
                        extraCols.append(",\"").append(name).append('"');
                        // A TEXT column gets an empty string, and any other type gets 0.
                        extraVals.append(',').append("TEXT".equalsIgnoreCase(type) ? "''" : "0");
                    }
                }
                db.execSQL("INSERT INTO \"" + table + "\" (" + cols + extraCols + ") SELECT " + cols + extraVals
                        + " FROM \"" + temp + "\"");
            }
            // The backup is dropped whether or not rows were copied.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 reads no rows but still yields the column names, in table order.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        }
    }
}
