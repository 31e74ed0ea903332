/*
 * Contract for one database's schema script: create the tables, upgrade from an older version, and
 * report the current version and database file name.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库升级SQL脚本
 */
public interface DbSchema {
    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion);

    int getVersion();

    /**
     * 当前升级脚本对应的数据库文件名
     */
    String getName();
}
