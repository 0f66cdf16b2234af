/*
 * Stores log events in the local SQLite table and reads them back for upload. saveLogs writes one
 * row per event and copies the batch's shared fields onto each row. loadLogs reads every row into
 * one batch and records the ID of the last row read, deleteLoadedLogs then removes rows up to that
 * ID, and clearLogs empties the table. Because lastLoadedId lives in the instance, the LogDao that
 * ran loadLogs must also run the following deleteLoadedLogs. DbOpenHelper's CREATE TABLE statement
 * uses the same column constants.
 */
package com.zq.common.count;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class LogDao {
    public static final String TABLE_NAME = "zqlog";

    public static final String COLUMN_SYS_ID = "SysId";

    public static final String COLUMN_USER_ID = "UserId";

    public static final String COLUMN_OS_TYPE = "OSType";

    public static final String COLUMN_CLIENT_TYPE = "ClientType";

    public static final String COLUMN_MACHINE_TYPE = "MachineType";

    public static final String COLUMN_OS_VERSION = "OSVersion";

    public static final String COLUMN_SOFT_VERSION = "SoftVersion";

    public static final String COLUMN_EVENT_TYPE = "EventType";

    public static final String COLUMN_EVENT_VALUE = "EventValue";

    public static final String COLUMN_EVENT_STR = "EventStr";

    public static final String COLUMN_EVENT_NAME = "EventName";

    public static final String COLUMN_TIME = "Time";

    /**
     * Comes from DbOpenHelper.getInstance, so every LogDao shares one database.
     */
    private DbOpenHelper dbHelper;

    // ID of the last row loadLogs read; deleteLoadedLogs deletes the rows up to it.
    private long lastLoadedId;

    public LogDao(Context context) {
        dbHelper = DbOpenHelper.getInstance(context);
    }

    /**
     * 保存多条日志信息
     */
    public void saveLogs(LogBatch logBatch) {
        // If the database is not open, nothing is written and no error is reported.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {

            String sysId = logBatch.getSysId();
            String userId = logBatch.getUserId();
            String osType = logBatch.getOsType();
            String clienttype = logBatch.getClientType();
            String machinetype = logBatch.getMachineType();
            String osversion = logBatch.getOsVersion();
            String softversion = logBatch.getSoftwareVersion();
            List<LogEvent> events = logBatch.getEvents();
            // Each event becomes its own row, so a batch of 3 events inserts 3 rows that repeat
            // the same seven shared fields. A null event list throws NullPointerException here.
            for (LogEvent logEvent : events) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_SYS_ID, sysId);
                values.put(COLUMN_USER_ID, userId);
                values.put(COLUMN_OS_TYPE, osType);
                values.put(COLUMN_CLIENT_TYPE, clienttype);
                values.put(COLUMN_MACHINE_TYPE, machinetype);
                values.put(COLUMN_OS_VERSION, osversion);
                values.put(COLUMN_SOFT_VERSION, softversion);
                values.put(COLUMN_EVENT_TYPE, logEvent.getEventType());
                values.put(COLUMN_EVENT_VALUE, logEvent.getEventValue());
                values.put(COLUMN_EVENT_STR, logEvent.getEventStr());
                values.put(COLUMN_EVENT_NAME, logEvent.getEventName());
                values.put(COLUMN_TIME, logEvent.getTime());
                db.insert(TABLE_NAME, null, values);
            }
        }
    }

    /**
     * 读取数据库里面存储的日志信息
     */
    public LogBatch loadLogs() {
        LogBatch batch = new LogBatch();
        List<LogEvent> logEvents = new ArrayList<LogEvent>();
        // If the database is not open, the new batch is returned with every field, including
        // events, still null.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            boolean isRecord = false;
            // There is no WHERE or ORDER BY, so lastLoadedId ends as the ID of whichever row the
            // cursor returns last.
            String sql = "select * from " + TABLE_NAME;
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                isRecord = true;
                lastLoadedId = cursor.getLong(cursor.getColumnIndex("ID"));
                // Each shared field takes the first non-null, non-empty value found. If row 1 has
                // UserId "" and row 2 has "7", the batch gets "7", and later rows cannot change
                // it. Rows with differing shared values still all land in this one batch.
                if (batch.getSysId() == null || batch.getSysId().equalsIgnoreCase("")) {
                    batch.setSysId(cursor.getString(cursor.getColumnIndex(COLUMN_SYS_ID)));
                }

                if (batch.getUserId() == null || batch.getUserId().equalsIgnoreCase("")) {
                    batch.setUserId(cursor.getString(cursor.getColumnIndex(COLUMN_USER_ID)));
                }

                if (batch.getOsType() == null || batch.getOsType().equalsIgnoreCase("")) {
                    batch.setOsType(cursor.getString(cursor.getColumnIndex(COLUMN_OS_TYPE)));
                }

                if (batch.getClientType() == null || batch.getClientType().equalsIgnoreCase("")) {
                    batch.setClientType(cursor.getString(cursor.getColumnIndex(COLUMN_CLIENT_TYPE)));
                }

                if (batch.getMachineType() == null || batch.getMachineType().equalsIgnoreCase("")) {
                    batch.setMachineType(cursor.getString(cursor.getColumnIndex(COLUMN_MACHINE_TYPE)));
                }

                if (batch.getOsVersion() == null || batch.getOsVersion().equalsIgnoreCase("")) {
                    batch.setOsVersion(cursor.getString(cursor.getColumnIndex(COLUMN_OS_VERSION)));
                }

                if (batch.getSoftwareVersion() == null || batch.getSoftwareVersion().equalsIgnoreCase("")) {
                    batch.setSoftwareVersion(cursor.getString(cursor.getColumnIndex(COLUMN_SOFT_VERSION)));
                }
                // Every row yields one event, whatever its shared fields hold.
                LogEvent logEvent = new LogEvent();
                logEvent.setEventType(cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_TYPE)));
                logEvent.setEventValue(cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_VALUE)));
                logEvent.setEventName(cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_NAME)));
                logEvent.setEventStr(cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_STR)));
                logEvent.setTime(cursor.getString(cursor.getColumnIndex(COLUMN_TIME)));
                logEvents.add(logEvent);
            }
            batch.setEvents(logEvents);
            cursor.close();

            // Reading keeps the rows; deleteLoadedLogs deletes them once the batch has been sent.
            // An empty table returns null rather than an empty batch.
            if (!isRecord) {
                return null;
            }
        }
        return batch;
    }

    /**
     * Deletes the rows that the last loadLogs read, keeping any stored since.
     */
    public void deleteLoadedLogs() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Before any loadLogs on this instance, lastLoadedId is 0, and AUTOINCREMENT IDs start
            // at 1, so nothing is deleted. Example: after reading IDs 1 to 5, with row 6 added
            // later, rows 1 to 5 are removed and 6 stays.
            db.delete(TABLE_NAME, "ID <= ?", new String[]{String.valueOf(lastLoadedId)});
        }
    }

    /**
     * 清空日志数据库里面的数据。
     */
    public void clearLogs() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            // A null where clause deletes every row; lastLoadedId is left as it was.
            db.delete(TABLE_NAME, null, null);
        }
    }
}
