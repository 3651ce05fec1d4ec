/*
 * Maps ChatMessage objects to rows of the IMMESSAGE table and back for greenDAO. bindValues clears
 * a statement and calls bindAll, which writes the id, the text fields, a batch of numeric fields
 * through two parallel arrays and the status enum by name; readEntity reads the same twenty
 * columns by cursor position, turning stored numbers back into booleans and the stored name back
 * into a Status. A field with Properties ordinal n sits at cursor position offset+n and statement
 * index n+1, and createTable, bindAll and readEntity all depend on that order.
 */
package com.database.im;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import chat.ChatMessage;
import com.cb.rtm.im.entity.Status;

/**
 * DAO for table "IMMESSAGE" holding chat.ChatMessage, in the form greenDAO's generator writes.
 * The decoded content is not a column: raw_content keeps it as JSON.
 */
public class IMMessageDao extends AbstractDao<ChatMessage, Long> {

    public static final String TABLENAME = "IMMESSAGE";

    /**
     * Properties of entity ChatMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals fix the column order shared by createTable, bindAll and readEntity, so a new
         * field must be appended with the next ordinal in all of them.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Message_id = new Property(1, String.class, "message_id", false, "MESSAGE_ID");
        public final static Property Channel_id = new Property(2, String.class, "channel_id", false, "CHANNEL_ID");
        public final static Property Sender_id = new Property(3, String.class, "sender_id", false, "SENDER_ID");
        public final static Property Receiver_id = new Property(4, String.class, "receiver_id", false, "RECEIVER_ID");
        public final static Property Sender_name = new Property(5, String.class, "sender_name", false, "SENDER_NAME");
        public final static Property Receiver_name = new Property(6, String.class, "receiver_name", false, "RECEIVER_NAME");
        public final static Property Message_type = new Property(7, int.class, "message_type", false, "MESSAGE_TYPE");
        public final static Property Raw_content = new Property(8, String.class, "raw_content", false, "RAW_CONTENT");
        public final static Property Time_stamp = new Property(9, long.class, "time_stamp", false, "TIME_STAMP");
        public final static Property Status = new Property(10, String.class, "status", false, "STATUS");
        public final static Property IsRead = new Property(11, boolean.class, "isRead", false, "IS_READ");
        public final static Property Sync_flag = new Property(12, String.class, "sync_flag", false, "SYNC_FLAG");
        public final static Property App_id = new Property(13, int.class, "app_id", false, "APP_ID");
        public final static Property Auto = new Property(14, boolean.class, "auto", false, "AUTO");
        public final static Property Extra_id = new Property(15, String.class, "extra_id", false, "EXTRA_ID");
        public final static Property Strategy_type = new Property(16, String.class, "strategy_type", false, "STRATEGY_TYPE");
        public final static Property Strategy_data = new Property(17, String.class, "strategy_data", false, "STRATEGY_DATA");
        public final static Property Scene = new Property(18, String.class, "scene", false, "SCENE");
        public final static Property Role = new Property(19, String.class, "role", false, "ROLE");
    }

    public IMMessageDao(DaoConfig config) {
        super(config);
    }

    public IMMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // MESSAGE_ID is UNIQUE, so storing two messages with the same non-null message id fails
        // the insert; the primitive fields map to NOT NULL columns.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMMESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"MESSAGE_ID\" TEXT UNIQUE ," +
                "\"CHANNEL_ID\" TEXT," +
                "\"SENDER_ID\" TEXT," +
                "\"RECEIVER_ID\" TEXT," +
                "\"SENDER_NAME\" TEXT," +
                "\"RECEIVER_NAME\" TEXT," +
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," +
                "\"RAW_CONTENT\" TEXT," +
                "\"TIME_STAMP\" INTEGER NOT NULL ," +
                "\"STATUS\" TEXT," +
                "\"IS_READ\" INTEGER NOT NULL ," +
                "\"SYNC_FLAG\" TEXT," +
                "\"APP_ID\" INTEGER NOT NULL ," +
                "\"AUTO\" INTEGER NOT NULL ," +
                "\"EXTRA_ID\" TEXT," +
                "\"STRATEGY_TYPE\" TEXT," +
                "\"STRATEGY_DATA\" TEXT," +
                "\"SCENE\" TEXT," +
                "\"ROLE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMMESSAGE\"";
        db.execSQL(sql);
    }

    /**
     * Unlike the other DAOs, the arguments come in index, value, statement order. A null value is
     * skipped and, after clearBindings, ends up as SQL NULL.
     */
    private static void bindString(int index, String value, Object stmt) {
        if (stmt instanceof DatabaseStatement) {
            if (value != null) ((DatabaseStatement) stmt).bindString(index, value);
        } else {
            if (value != null) ((SQLiteStatement) stmt).bindString(index, value);
        }
    }

    private void bindAll(Object stmt, ChatMessage entity) {
        Long id = entity.getId();
        // A null id stays unbound so the AUTOINCREMENT key assigns a fresh rowid on insert.
        if (id != null) {
            if (stmt instanceof DatabaseStatement) ((DatabaseStatement) stmt).bindLong(1, id);
            else ((SQLiteStatement) stmt).bindLong(1, id);
        }
        bindString(2, entity.getMessage_id(), stmt);
        bindString(3, entity.getChannel_id(), stmt);
        bindString(4, entity.getSender_id(), stmt);
        bindString(5, entity.getReceiver_id(), stmt);
        bindString(6, entity.getSender_name(), stmt);
        bindString(7, entity.getReceiver_name(), stmt);
        // Both arrays must stay the same length and in step: numbers[i] goes to statement index
        // numberIndexes[i]. For example, i=2 binds isRead as 1 or 0 at index 12, the IS_READ
        // column with ordinal 11, and i=4 binds auto at index 15.
        long[] numbers = {entity.getMessage_type(), entity.getTime_stamp(), entity.isRead() ? 1L : 0L,
                entity.getApp_id(), entity.getAuto() ? 1L : 0L};
        int[] numberIndexes = {8, 10, 12, 14, 15};
        for (int i = 0; i < numbers.length; i++) {
            if (stmt instanceof DatabaseStatement) ((DatabaseStatement) stmt).bindLong(numberIndexes[i], numbers[i]);
            else ((SQLiteStatement) stmt).bindLong(numberIndexes[i], numbers[i]);
        }
        bindString(9, entity.getRaw_content(), stmt);
        // The status is stored by its enum constant name, and calling name() requires the message
        // to carry a non-null status; renaming or removing a constant leaves rows holding the old
        // name unreadable by readEntity.
        bindString(11, entity.getStatus().name(), stmt);
        bindString(13, entity.getSync_flag(), stmt);
        bindString(16, entity.getExtra_id(), stmt);
        bindString(17, entity.getStrategy_type(), stmt);
        bindString(18, entity.getStrategy_data(), stmt);
        bindString(19, entity.getScene(), stmt);
        bindString(20, entity.getRole(), stmt);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessage entity) {
        // Clearing first keeps values from an earlier use of the statement out of columns this
        // message leaves null.
        stmt.clearBindings();
        bindAll(stmt, entity);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessage entity) {
        stmt.clearBindings();
        bindAll(stmt, entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns; a NULL key is returned as null rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    private static String str(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public ChatMessage readEntity(Cursor cursor, int offset) {
        // Builds an empty message and fills it through the three-argument overload, which is the
        // same path used to refresh an existing instance.
        ChatMessage entity = new ChatMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessage_id(str(cursor, offset + 1));
        entity.setChannel_id(str(cursor, offset + 2));
        entity.setSender_id(str(cursor, offset + 3));
        entity.setReceiver_id(str(cursor, offset + 4));
        entity.setSender_name(str(cursor, offset + 5));
        entity.setReceiver_name(str(cursor, offset + 6));
        // NOT NULL numeric columns are read directly; booleans were stored as 1 or 0, so any
        // nonzero short reads as true.
        entity.setMessage_type(cursor.getInt(offset + 7));
        entity.setRaw_content(str(cursor, offset + 8));
        entity.setTime_stamp(cursor.getLong(offset + 9));
        String status = str(cursor, offset + 10);
        // A NULL status reads as Status.SENDING; any other text must be the exact name of a Status
        // constant, because valueOf throws IllegalArgumentException otherwise.
        entity.setStatus(status == null ? Status.SENDING : Status.valueOf(status));
        entity.setRead(cursor.getShort(offset + 11) != 0);
        entity.setSync_flag(str(cursor, offset + 12));
        entity.setApp_id(cursor.getInt(offset + 13));
        entity.setAuto(cursor.getShort(offset + 14) != 0);
        entity.setExtra_id(str(cursor, offset + 15));
        entity.setStrategy_type(str(cursor, offset + 16));
        entity.setStrategy_data(str(cursor, offset + 17));
        entity.setScene(str(cursor, offset + 18));
        entity.setRole(str(cursor, offset + 19));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatMessage entity, long rowId) {
        // Puts the rowid assigned on insert onto the message, so later updates of this instance
        // address the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatMessage entity) {
        // Accepts a null message and returns null, whereas hasKey below needs a non-null one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChatMessage entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh an existing ChatMessage instance in place through
        // the three-argument readEntity.
        return true;
    }
}
