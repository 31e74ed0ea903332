package com.fenlarex.jalvitro.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base SQLite helper that creates the database from one creation statement supplied by the
 * subclass and hands every version upgrade to the subclass's onUpgradeDatabase.
 */
public abstract class BaseDbOpenHelper extends SQLiteOpenHelper {
    protected String CREATE_TABLE_SQL;

    public BaseDbOpenHelper(Context context, String name, String sql, int version) {
        super(context, name, null, version);
        this.CREATE_TABLE_SQL = sql;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The statement is committed only if execSQL returns without throwing; execSQL runs a
        // single statement, so the passed SQL should hold just one.
        db.beginTransaction();
        try {
            db.execSQL(CREATE_TABLE_SQL);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgradeDatabase(db, oldVersion, newVersion);
    }

    /**
     * 升级数据库
     */
    public abstract void onUpgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion);
}
