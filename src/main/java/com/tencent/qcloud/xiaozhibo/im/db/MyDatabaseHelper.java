/*
 * Opens the local SQLite database "im.db" through OrmLite and creates one table for
 * ProfileResponse. A single shared helper is handed out, so all callers use the same connection
 * source.
 */
package com.tencent.qcloud.xiaozhibo.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.lanrivo.school.student.my.model.ProfileResponse;

import java.sql.SQLException;

/**
 * 本地数据库：群成员资料表 Profile（ProfileResponse）
 */
public class MyDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "im.db";
    private static final int DATABASE_VERSION = 1;

    private static MyDatabaseHelper instance;

    private MyDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 单例，用 Application 的 Context
     */
    public static synchronized MyDatabaseHelper getHelper(Context context) {
        // The synchronized method and null check create exactly one helper. Keeping the
        // application context means no Activity is held by the static field.
        if (instance == null) {
            instance = new MyDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, ProfileResponse.class);
        } catch (SQLException e) {
            // Table creation failure is rethrown unchecked, because onCreate cannot declare
            // SQLException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Any version change drops the table, with its stored profiles, and recreates it
            // empty. The true flag ignores errors, for example when the table does not exist.
            TableUtils.dropTable(connectionSource, ProfileResponse.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
