/*
 * Maps ProfileAlbum objects to rows of the PROFILE_ALBUM SQLite table for greenDAO. Each field's
 * position in Properties is its cursor column after the read offset, and that position plus one is
 * its statement parameter. The bindValues overloads write an entity, readEntity fills one from a
 * cursor, and updateKeyAfterInsert copies back the id SQLite assigns. Every nullable column reads
 * back as null when NULL, and isVideo is stored as 1, 0 or NULL.
 */
package com.greenrobot.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.db.database.entity.ProfileAlbum;

/**
 * DAO for table "PROFILE_ALBUM" holding com.db.database.entity.ProfileAlbum, in the form
 * greenDAO's generator writes.
 */
public class ProfileAlbumDao extends AbstractDao<ProfileAlbum, Long> {

    public static final String TABLENAME = "PROFILE_ALBUM";

    /**
     * Properties of entity ProfileAlbum.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must match the column order in createTable, the offsets in readEntity
         * and, minus one, the bind indexes in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property ImageId = new Property(2, long.class, "imageId", false, "IMAGE_ID");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property IsVideo = new Property(5, Boolean.class, "isVideo", false, "IS_VIDEO");
    }

    public ProfileAlbumDao(DaoConfig config) {
        super(config);
    }

    public ProfileAlbumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IMAGE_ID is NOT NULL because imageId is a primitive long that is always bound; IS_VIDEO
        // is a nullable INTEGER holding 1, 0 or NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_ALBUM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"UID\" TEXT," +
                "\"IMAGE_ID\" INTEGER NOT NULL ," +
                "\"PATH\" TEXT," +
                "\"URL\" TEXT," +
                "\"IS_VIDEO\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_ALBUM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileAlbum entity) {
        // Clearing first leaves each parameter skipped for a null field as NULL rather than a
        // value bound earlier on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A missing id leaves the parameter NULL, so SQLite assigns the next AUTOINCREMENT id
            // on insert.
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        stmt.bindLong(3, entity.getImageId());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        Boolean isVideo = entity.isVideo();
        if (isVideo != null) {
            // true is stored as 1 and false as 0; a null isVideo stays NULL, so the column keeps
            // three states.
            stmt.bindLong(6, isVideo ? 1L : 0L);
        }
    }

    /**
     * Same binding for a raw SQLiteStatement; both overloads must change together when columns
     * change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileAlbum entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        stmt.bindLong(3, entity.getImageId());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        Boolean isVideo = entity.isVideo();
        if (isVideo != null) {
            stmt.bindLong(6, isVideo ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProfileAlbum readEntity(Cursor cursor, int offset) {
        ProfileAlbum entity = new ProfileAlbum();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProfileAlbum entity, int offset) {
        // Reads relative to offset, so with offset 0 _id is column 0 and IS_VIDEO column 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageId(cursor.getLong(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any non-zero value reads as true, 0 as false and NULL as null, so values written by
        // bindValues round-trip unchanged.
        entity.setVideo(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ProfileAlbum entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the insert's row id is the new _id; a row id of 7
        // becomes both the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProfileAlbum entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProfileAlbum entity) {
        // True once an id is present, whether set by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
