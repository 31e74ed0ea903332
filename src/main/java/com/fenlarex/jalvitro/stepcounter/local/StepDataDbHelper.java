/*
 * Stores timestamped step snapshots in one SQLite table and reads back a single row at a time.
 * insertStepRecord appends rows; each query returns the newest row by datetime, either for one
 * date, for the whole table, or for the window just before a date, and maps it through
 * cursorToStepRecord. queryBeforeDate takes the start of that window from queryStartTime. Every
 * query catches its errors and returns null, so null means either no matching row or a failure.
 */
package com.fenlarex.jalvitro.stepcounter.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Calendar;

import unnamed.DateUtil;
import unnamed.StepRecord;

/**
 * 步数数据DBHelper
 *
 */
public class StepDataDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "step_gat.db";
    private static final int DB_VERSION = 1;

    public StepDataDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sdb) {
        sdb.execSQL("CREATE TABLE IF NOT EXISTS StepData (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, datetime TEXT, step LONG);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored row before recreating an empty table.
        db.execSQL("DROP TABLE IF EXISTS StepData");
        onCreate(db);
    }

    /**
     * Drops without recreating; onCreate runs only when the database file is first created, so
     * later queries fail inside their catch and return null.
     */
    public final void dropTable() {
        getWritableDatabase().execSQL("DROP TABLE IF EXISTS StepData");
    }

    public final String queryStartTime(String date) {
        // Parses midnight of the given day; taking two hours off yields 22:00:00 on the previous
        // day as the window start.
        long time = DateUtil.parseTime(date + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.HOUR_OF_DAY, -2);
        return DateUtil.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    //查询某一天之前最新一条数据(从该天零点前两个小时开始查询)
    public StepRecord queryBeforeDate(String date) {
        Cursor cu = null;
        try {
            String time = queryStartTime(date);
            // The comparison is on text: the latest row from an earlier date whose datetime falls
            // on or after that 22:00:00 start wins, and the ordering holds only if stored
            // datetimes use the yyyy-MM-dd HH:mm:ss layout.
            cu = getReadableDatabase().rawQuery("select * from StepData where datetime >= ? and  date < ?  order by  datetime desc limit 1", new String[]{time, date});
            if (cu.getCount() > 0) {
                cu.moveToFirst();
                StepRecord stepRecord = cursorToStepRecord(cu);
                cu.close();
                return stepRecord;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cu != null) {
                cu.close();
            }
        }
        return null;
    }

    //查询最新一条数据
    public StepRecord queryLatest() {
        Cursor cu = null;
        try {
            cu = getReadableDatabase().rawQuery("select * from StepData order by  datetime desc limit 1", null);
            if (cu.getCount() > 0) {
                cu.moveToFirst();
                StepRecord stepRecord = cursorToStepRecord(cu);
                cu.close();
                return stepRecord;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cu != null) {
                cu.close();
            }
        }
        return null;

    }

    /**
     * Expects the cursor to be already positioned on a row that has date, datetime and step
     * columns, as the select * queries provide.
     */
    public final StepRecord cursorToStepRecord(Cursor cu) {
        String datetime = cu.getString(cu.getColumnIndex("datetime"));
        String date = cu.getString(cu.getColumnIndex("date"));
        int step = cu.getInt(cu.getColumnIndex("step"));
        StepRecord stepRecord = new StepRecord();
        stepRecord.setDate(date);
        stepRecord.setDatetime(datetime);
        stepRecord.setStep(step);
        return stepRecord;
    }

    //查询某天的数据
    public StepRecord queryByDate(String date) {
        Cursor cu = null;
        try {
            cu = getReadableDatabase().rawQuery("select * from StepData where date = ? order by  datetime desc limit 1", new String[]{date});
            if (cu.getCount() > 0) {
                cu.moveToFirst();
                StepRecord stepRecord = cursorToStepRecord(cu);
                cu.close();
                return stepRecord;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cu != null) {
                cu.close();
            }
        }
        return null;
    }

    public void insertStepRecord(StepRecord stepRecord) {
        ContentValues values = new ContentValues();
        values.put("datetime", stepRecord.getDatetime());
        values.put("date", stepRecord.getDate());
        // Each call appends a new row, so one date can hold several snapshots and queryByDate
        // picks the one with the greatest datetime.
        values.put("step", Long.valueOf(stepRecord.getStep()));
        getWritableDatabase().insert("StepData", null, values);
    }
}
