/*
 * Maps UserInfo objects to rows of the IMUSER table and back for greenDAO, storing the ext map as
 * a JSON string. bindAll writes the fields at 1-based statement indexes and serializes ext with
 * the shared Gson instance; readEntity reads them from cursor positions offset to offset+5 and
 * parses the JSON back into a HashMap. A null ext is stored as SQL NULL and read back as null, not
 * as an empty map.
 */
package com.database.im;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import e4.UserInfo;

/**
 * DAO for table "IMUSER" holding e4.UserInfo, in the form greenDAO's generator writes. The ext
 * map is kept as JSON.
 */
public class IMUserDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "IMUSER";

    /**
     * One Gson instance serves all reads and writes of ext; Gson instances can be used from
     * several threads at once.
     */
    private static final Gson GSON = new Gson();

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Expired = new Property(4, long.class, "expired", false, "EXPIRED");
        public final static Property Ext = new Property(5, String.class, "ext", false, "EXT");
    }

    public IMUserDao(DaoConfig config) {
        super(config);
    }

    public IMUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * UID is UNIQUE, so a second user row with the same non-null uid fails the insert; EXPIRED is
     * NOT NULL to match the primitive long it holds.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMUSER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"UID\" TEXT UNIQUE ," +
                "\"NICKNAME\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"EXPIRED\" INTEGER NOT NULL ," +
                "\"EXT\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMUSER\"");
    }

    private static void bindString(Object stmt, int index, String value) {
        if (value == null) return;
        if (stmt instanceof DatabaseStatement) ((DatabaseStatement) stmt).bindString(index, value);
        else ((SQLiteStatement) stmt).bindString(index, value);
    }

    private static void bindLong(Object stmt, int index, long value) {
        if (stmt instanceof DatabaseStatement) ((DatabaseStatement) stmt).bindLong(index, value);
        else ((SQLiteStatement) stmt).bindLong(index, value);
    }

    private static void bindAll(Object stmt, UserInfo entity) {
        Long id = entity.getId();
        // A null id is left unbound so the AUTOINCREMENT key picks a new rowid on insert.
        if (id != null) bindLong(stmt, 1, id);
        bindString(stmt, 2, entity.getUid());
        bindString(stmt, 3, entity.getNickname());
        bindString(stmt, 4, entity.getAvatar());
        bindLong(stmt, 5, entity.getExpired());
        // The null check keeps an absent map as SQL NULL instead of the JSON text null that Gson
        // would produce.
        bindString(stmt, 6, entity.getExt() == null ? null : GSON.toJson(entity.getExt()));
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        stmt.clearBindings();
        bindAll(stmt, entity);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();
        bindAll(stmt, entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExpired(cursor.getLong(offset + 4));
        // The anonymous TypeToken subclass carries the full generic type HashMap<String, Object>
        // so Gson builds a HashMap; with Gson's default settings, JSON numbers inside it come back
        // as Double, so a stored 3 reads as 3.0.
        String ext = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.setExt(ext == null ? null : GSON.<HashMap<String, Object>>fromJson(ext,
                new TypeToken<HashMap<String, Object>>() { }.getType()));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Writes the rowid assigned on insert back onto the user, so the instance can be updated
        // or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        // Returns null for a null user, whereas hasKey below needs a non-null one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh an existing UserInfo in place through the
        // three-argument readEntity.
        return true;
    }
}
