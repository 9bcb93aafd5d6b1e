package com.evrera.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrera.connection.AppController;

/**
 * The app's one local database. Screens call its CRUD statically, some before they construct it,
 * so the open database is kept in a static field; constructing it (the application does so at
 * start) opens the database of that context.
 */
public class MyDbSource {

    private static SQLiteDatabase database;

    public MyDbSource(Context context) {
        open(context);
    }

    private static synchronized SQLiteDatabase open(Context context) {
        String path = context.getDatabasePath(SqliteHelper.DATABASE_NAME).getPath();
        if (database == null || !database.isOpen() || !path.equals(database.getPath())) {
            database = new SqliteHelper(context.getApplicationContext()).getWritableDatabase();
        }
        return database;
    }

    private static SQLiteDatabase db() {
        return database != null && database.isOpen() ? database : open(AppController.getInstance());
    }

    public static Cursor getQueryResult(String sql, String... selectionArgs) {
        return db().rawQuery(sql, selectionArgs);
    }

    public static long insert(String table, String nullColumnHack, ContentValues values) {
        return db().insert(table, nullColumnHack, values);
    }

    public static int update(String table, ContentValues values, String whereClause, String... whereArgs) {
        return db().update(table, values, whereClause, whereArgs);
    }

    /** Empties the whole table. */
    public static int delete(String table) {
        return db().delete(table, null, null);
    }

    public static int deleteWithWhere(String table, String where) {
        return db().delete(table, where, null);
    }

    public void executeSQL(String sql) {
        db().execSQL(sql);
    }
}
