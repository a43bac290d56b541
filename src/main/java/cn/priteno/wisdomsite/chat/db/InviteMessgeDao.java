/*
 * Stores invitation and request messages in a SQLite table, opened through a single process-wide
 * helper. Every DAO instance takes the same DbOpenHelper, built from the application context, so
 * all instances share one database. The table is created on first open, with an auto-increment id
 * and columns for sender, group id, reason, status and time. deleteMessage removes rows by
 * conversation id.
 */
package cn.priteno.wisdomsite.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 邀请/申请消息（好友申请、群邀请）
 * Rows are kept per conversation (the inviter, or the group for group invitations) in a small
 * SQLite table.
 */
public class InviteMessgeDao {

    /**
     * The names are package-visible constants, so the schema in onCreate and the queries use the
     * same strings.
     */
    static final String TABLE_NAME = "new_friends_msgs";
    static final String COLUMN_NAME_ID = "id";
    static final String COLUMN_NAME_FROM = "username";
    static final String COLUMN_NAME_GROUP_ID = "groupid";
    static final String COLUMN_NAME_REASON = "reason";
    static final String COLUMN_NAME_STATUS = "status";
    static final String COLUMN_NAME_TIME = "time";

    /**
     * Shared helper. getWritableDatabase opens the file and runs onCreate the first time it is
     * used.
     */
    private final DbOpenHelper mHelper;

    public InviteMessgeDao(Context context) {
        mHelper = DbOpenHelper.getInstance(context);
    }

    /**
     * 删除某个会话的邀请消息
     *
     * @param from 会话id（邀请人或群组id）
     */
    public void deleteMessage(String from) {
        // SQLiteOpenHelper caches the open database, so calling this on every delete reuses one
        // connection.
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Matches either column, so one id clears a user's friend requests as well as every
        // invitation stored for a group with that id. The id is passed as bound arguments and is
        // not concatenated into the SQL.
        db.delete(TABLE_NAME, COLUMN_NAME_FROM + " = ? OR " + COLUMN_NAME_GROUP_ID + " = ?",
                new String[]{from, from});
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {

        private static final String DATABASE_NAME = "invite_messages.db";
        /**
         * onUpgrade runs when this number is raised above the version stored in the database file.
         */
        private static final int DATABASE_VERSION = 1;
        /**
         * Created lazily in getInstance, under the class lock.
         */
        private static DbOpenHelper instance;

        private DbOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        static synchronized DbOpenHelper getInstance(Context context) {
            if (instance == null) {
                // Uses the application context, so the singleton does not keep the first caller's
                // activity alive.
                instance = new DbOpenHelper(context.getApplicationContext());
            }
            return instance;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                    + COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_NAME_FROM + " TEXT, "
                    + COLUMN_NAME_GROUP_ID + " TEXT, "
                    + COLUMN_NAME_REASON + " TEXT, "
                    + COLUMN_NAME_STATUS + " INTEGER, "
                    + COLUMN_NAME_TIME + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
