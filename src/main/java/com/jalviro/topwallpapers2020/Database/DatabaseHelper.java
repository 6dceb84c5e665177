/*
 * Keeps favourite wallpapers in one SQLite table of medium and large image URLs with an
 * auto-increment Id. Callers insert a pair, delete by large URL and read every row through a
 * cursor. Each call opens the database through SQLiteOpenHelper, which creates the table on first
 * use.
 */
package com.jalviro.topwallpapers2020.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites: one row per stored image, keyed in practice by its large image URL.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "TopWallpapers.db";
    private static final String TABLE_FAVOURITES = "Favourites";

    public DatabaseHelper(Context context) {
        // Version 1: onCreate runs only when the database file does not exist yet.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITES + " (Id INTEGER PRIMARY KEY AUTOINCREMENT, MediumImageUrl TEXT, LargeImageUrl TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Answers false when no row was stored.
     */
    public boolean Insert_ImageUrls(String MediumImageUrl, String LargeImageUrl) {
        ContentValues values = new ContentValues();
        values.put("MediumImageUrl", MediumImageUrl);
        values.put("LargeImageUrl", LargeImageUrl);
        // SQLiteDatabase.insert answers the new row id, or -1 on error, which becomes false here.
        return getWritableDatabase().insert(TABLE_FAVOURITES, null, values) != -1;
    }

    public void DeleteUrlFromFavourite(String LargeImageUrl) {
        // Removes every row with this large URL, so a favourite stored twice goes in one call.
        getWritableDatabase().delete(TABLE_FAVOURITES, "LargeImageUrl = ?", new String[]{LargeImageUrl});
    }

    public Cursor GetAllUrls() {
        // Null arguments select all columns and all rows; the caller owns the returned cursor and
        // must close it.
        return getReadableDatabase().query(TABLE_FAVOURITES, null, null, null, null, null, null);
    }
}
