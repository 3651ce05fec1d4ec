/*
 * Maps Conversation objects to rows of the CONVERSATION table and back for greenDAO. Writes go
 * through bindValues, which clears the statement and lets bindAll place each field at its 1-based
 * statement index; reads go through readEntity, which takes the same fields from 0-based cursor
 * positions starting at offset. The Properties ordinals, the column order in createTable, bindAll
 * and readEntity must stay aligned: a field with ordinal n sits at cursor position offset+n and
 * statement index n+1. After an insert, greenDAO calls updateKeyAfterInsert so the object carries
 * its new row id.
 */
package com.database.im;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import e4.Conversation;

/**
 * DAO for table "CONVERSATION" holding e4.Conversation, in the form greenDAO's generator writes.
 */
public class ConversationDao extends AbstractDao<Conversation, Long> {

    public static final String TABLENAME = "CONVERSATION";

    /**
     * Ordinals here double as cursor positions and fix the column order; for example Timestamp,
     * ordinal 5, is bound at statement index 6 and read from offset+5, so a new field must be
     * appended with the next ordinal everywhere.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConversationId = new Property(1, String.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property User_id = new Property(2, String.class, "user_id", false, "USER_ID");
        public final static Property Peer_id = new Property(3, String.class, "peer_id", false, "PEER_ID");
        public final static Property LastMessage = new Property(4, String.class, "lastMessage", false, "LAST_MESSAGE");
        public final static Property Timestamp = new Property(5, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property UnreadCount = new Property(7, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property Hidden = new Property(8, boolean.class, "hidden", false, "HIDDEN");
        public final static Property ShowProfile = new Property(9, boolean.class, "showProfile", false, "SHOW_PROFILE");
        public final static Property IsBlocked = new Property(10, boolean.class, "isBlocked", false, "IS_BLOCKED");
        public final static Property IsStranger = new Property(11, boolean.class, "isStranger", false, "IS_STRANGER");
        public final static Property Muted = new Property(12, boolean.class, "muted", false, "MUTED");
        public final static Property PushType = new Property(13, String.class, "pushType", false, "PUSH_TYPE");
        public final static Property MediaType = new Property(14, String.class, "mediaType", false, "MEDIA_TYPE");
    }

    public ConversationDao(DaoConfig config) {
        super(config);
    }

    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * CONVERSATION_ID is UNIQUE, so inserting a second row with the same non-null conversation id
     * fails the constraint, while SQLite lets several rows hold NULL there; the primitive fields
     * map to NOT NULL columns because their Java types cannot hold null.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CONVERSATION_ID\" TEXT UNIQUE ," +
                "\"USER_ID\" TEXT," +
                "\"PEER_ID\" TEXT," +
                "\"LAST_MESSAGE\" TEXT," +
                "\"TIMESTAMP\" INTEGER NOT NULL ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," +
                "\"HIDDEN\" INTEGER NOT NULL ," +
                "\"SHOW_PROFILE\" INTEGER NOT NULL ," +
                "\"IS_BLOCKED\" INTEGER NOT NULL ," +
                "\"IS_STRANGER\" INTEGER NOT NULL ," +
                "\"MUTED\" INTEGER NOT NULL ," +
                "\"PUSH_TYPE\" TEXT," +
                "\"MEDIA_TYPE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"");
    }

    /**
     * A null value is left unbound; since bindValues clears the statement first, that column is
     * written as SQL NULL.
     */
    private static void bindString(Object stmt, int index, String value) {
        if (value == null) return;
        if (stmt instanceof DatabaseStatement) ((DatabaseStatement) stmt).bindString(index, value);
        else ((SQLiteStatement) stmt).bindString(index, value);
    }

    private static void bindLong(Object stmt, int index, long value) {
        if (stmt instanceof DatabaseStatement) ((DatabaseStatement) stmt).bindLong(index, value);
        else ((SQLiteStatement) stmt).bindLong(index, value);
    }

    /**
     * Leaving index 1 unbound when the id is null lets the AUTOINCREMENT key assign a new rowid on
     * insert. Booleans are stored as 1 or 0, so hidden=true writes 1 at index 9.
     */
    private static void bindAll(Object stmt, Conversation entity) {
        Long id = entity.getId();
        if (id != null) bindLong(stmt, 1, id);
        bindString(stmt, 2, entity.getConversationId());
        bindString(stmt, 3, entity.getUser_id());
        bindString(stmt, 4, entity.getPeer_id());
        bindString(stmt, 5, entity.getLastMessage());
        bindLong(stmt, 6, entity.getTimestamp());
        bindLong(stmt, 7, entity.getType());
        bindLong(stmt, 8, entity.getUnreadCount());
        bindLong(stmt, 9, entity.getHidden() ? 1L : 0L);
        bindLong(stmt, 10, entity.getShowProfile() ? 1L : 0L);
        bindLong(stmt, 11, entity.isBlocked() ? 1L : 0L);
        bindLong(stmt, 12, entity.isStranger() ? 1L : 0L);
        bindLong(stmt, 13, entity.getMuted() ? 1L : 0L);
        bindString(stmt, 14, entity.getPushType());
        bindString(stmt, 15, entity.getMediaType());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // Clearing first matters because prepared statements can be reused; without it a null
        // field would keep the value bound for the previous entity.
        stmt.clearBindings();
        bindAll(stmt, entity);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
        bindAll(stmt, entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, so offset alone locates it; a NULL key
        // reads as null rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    private static String str(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        Conversation entity = new Conversation();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // Nullable text columns go through str, which checks isNull before reading, while NOT NULL
        // numeric columns are read directly. Example: with offset 0, UNREAD_COUNT is read from
        // position 7 and HIDDEN from 8, where any nonzero short means true.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setConversationId(str(cursor, offset + 1));
        entity.setUser_id(str(cursor, offset + 2));
        entity.setPeer_id(str(cursor, offset + 3));
        entity.setLastMessage(str(cursor, offset + 4));
        entity.setTimestamp(cursor.getLong(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setUnreadCount(cursor.getInt(offset + 7));
        entity.setHidden(cursor.getShort(offset + 8) != 0);
        entity.setShowProfile(cursor.getShort(offset + 9) != 0);
        entity.setBlocked(cursor.getShort(offset + 10) != 0);
        entity.setStranger(cursor.getShort(offset + 11) != 0);
        entity.setMuted(cursor.getShort(offset + 12) != 0);
        entity.setPushType(str(cursor, offset + 13));
        entity.setMediaType(str(cursor, offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // Copies the rowid SQLite assigned back onto the object, so a later update or delete of
        // the same instance finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Conversation entity) {
        // Tolerates a null entity by returning null, whereas hasKey below expects a non-null
        // entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Conversation entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write a row's values into an existing Conversation instance
        // when refreshing it, through the three-argument readEntity.
        return true;
    }
}
