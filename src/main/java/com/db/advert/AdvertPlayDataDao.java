/*
 * Maps AdvertPlayData objects to rows of the ADVERT_PLAY_DATA SQLite table for greenDAO.
 * Properties fixes each field's position: that position is its cursor column after the read
 * offset, and one more than that is its statement parameter. createTable declares the same eight
 * columns in that order. Writes go through the two bindValues overloads, reads through readEntity,
 * and updateKeyAfterInsert stores the row id an insert returns.
 */
package com.db.advert;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.cb.advert.db.AdvertPlayData;
import com.cb.advert.db.AdvertType;

/**
 * DAO for table "ADVERT_PLAY_DATA" holding com.cb.advert.db.AdvertPlayData, in the form greenDAO's
 * generator writes. The ad type is stored as its value.
 */
public class AdvertPlayDataDao extends AbstractDao<AdvertPlayData, Long> {

    public static final String TABLENAME = "ADVERT_PLAY_DATA";

    /**
     * Properties of entity AdvertPlayData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 must match the column order in createTable, the cursor offsets in
         * readEntity and, plus one, the bind indexes in bindValues; Id is the only primary-key
         * property and maps to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Advert_platform = new Property(1, String.class, "advert_platform", false, "ADVERT_PLATFORM");
        public final static Property Advert_type = new Property(2, Integer.class, "advert_type", false, "ADVERT_TYPE");
        public final static Property Day_date = new Property(3, String.class, "day_date", false, "DAY_DATE");
        public final static Property Play_time = new Property(4, long.class, "play_time", false, "PLAY_TIME");
        public final static Property Play_count = new Property(5, int.class, "play_count", false, "PLAY_COUNT");
        public final static Property Placement_id = new Property(6, String.class, "placement_id", false, "PLACEMENT_ID");
        public final static Property Advert_ecpm = new Property(7, double.class, "advert_ecpm", false, "ADVERT_ECPM");
    }

    /**
     * One converter per DAO, used by both bindValues overloads to turn an AdvertType into the
     * Integer stored in ADVERT_TYPE and by readEntity to turn it back.
     */
    private final AdvertType.Converter advert_typeConverter = new AdvertType.Converter();

    public AdvertPlayDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used by DaoSession, which passes its own cloned config so the DAO works in that session's
     * identity scope.
     */
    public AdvertPlayDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE fails if the table already exists; DaoMaster's
        // OpenHelper.onCreate passes false, since it runs only when the database file is first
        // made.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The columns for the primitive fields play_time, play_count and advert_ecpm are NOT NULL;
        // _id, ADVERT_TYPE and the text columns accept NULL, and a NULL _id on insert lets SQLite
        // assign the next AUTOINCREMENT id.
        db.execSQL("CREATE TABLE " + constraint + "\"ADVERT_PLAY_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ADVERT_PLATFORM\" TEXT," +
                "\"ADVERT_TYPE\" INTEGER," +
                "\"DAY_DATE\" TEXT," +
                "\"PLAY_TIME\" INTEGER NOT NULL ," +
                "\"PLAY_COUNT\" INTEGER NOT NULL ," +
                "\"PLACEMENT_ID\" TEXT," +
                "\"ADVERT_ECPM\" REAL NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVERT_PLAY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdvertPlayData entity) {
        // Clearing first makes every parameter skipped below for a null field NULL, instead of a
        // value left by an earlier bind of the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // With no id the parameter stays NULL, so an insert gets a new id from SQLite.
            stmt.bindLong(1, id);
        }

        String advert_platform = entity.getAdvert_platform();
        if (advert_platform != null) {
            stmt.bindString(2, advert_platform);
        }

        AdvertType advert_type = entity.getAdvert_type();
        if (advert_type != null) {
            stmt.bindLong(3, advert_typeConverter.convertToDatabaseValue(advert_type));
        }

        String day_date = entity.getDay_date();
        if (day_date != null) {
            stmt.bindString(4, day_date);
        }
        stmt.bindLong(5, entity.getPlay_time());
        stmt.bindLong(6, entity.getPlay_count());

        String placement_id = entity.getPlacement_id();
        if (placement_id != null) {
            stmt.bindString(7, placement_id);
        }
        stmt.bindDouble(8, entity.getAdvert_ecpm());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; a change to the
     * columns has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AdvertPlayData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String advert_platform = entity.getAdvert_platform();
        if (advert_platform != null) {
            stmt.bindString(2, advert_platform);
        }

        AdvertType advert_type = entity.getAdvert_type();
        if (advert_type != null) {
            stmt.bindLong(3, advert_typeConverter.convertToDatabaseValue(advert_type));
        }

        String day_date = entity.getDay_date();
        if (day_date != null) {
            stmt.bindString(4, day_date);
        }
        stmt.bindLong(5, entity.getPlay_time());
        stmt.bindLong(6, entity.getPlay_count());

        String placement_id = entity.getPlacement_id();
        if (placement_id != null) {
            stmt.bindString(7, placement_id);
        }
        stmt.bindDouble(8, entity.getAdvert_ecpm());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AdvertPlayData readEntity(Cursor cursor, int offset) {
        AdvertPlayData entity = new AdvertPlayData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AdvertPlayData entity, int offset) {
        // Columns are read relative to offset, so with offset 0 _id is column 0 and ADVERT_ECPM
        // column 7; a larger offset shifts all eight together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A NULL ADVERT_PLATFORM, like a NULL DAY_DATE below, is set as an empty string, so a null
        // written by bindValues reads back as "", while a NULL PLACEMENT_ID reads back as null.
        entity.setAdvert_platform(cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1));
        // The converter is handed null for a NULL ADVERT_TYPE and decides the resulting value
        // itself.
        entity.setAdvert_type(advert_typeConverter.convertToEntityProperty(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2)));
        entity.setDay_date(cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3));
        entity.setPlay_time(cursor.getLong(offset + 4));
        entity.setPlay_count(cursor.getInt(offset + 5));
        entity.setPlacement_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAdvert_ecpm(cursor.getDouble(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(AdvertPlayData entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, SQLite's row id is the new row's _id; a row id of 42
        // becomes the entity's id 42 and the returned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdvertPlayData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AdvertPlayData entity) {
        // True once the entity carries an id, set by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
