/*
 * Stores bookmarks in a single SQLite table created on first open. Each public method opens the
 * database, runs one query or statement, and closes it through try-with-resources, so no
 * connection outlives a call. Rows are mapped to and from PageInfo by the shared values helper and
 * by getBookmarks.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.model.PageInfo;

/**
 * Saved bookmarks. A PageInfo's pages carries the bookmark's row id, and its summary the
 * registration time.
 */
public class BookmarkDatabase extends SQLiteOpenHelper {

    public BookmarkDatabase(Context context) {
        super(context, "bookmark.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the file does not yet exist. With AUTOINCREMENT, ids grow in
        // insertion order, which is what the newest-first sort relies on.
        db.execSQL("CREATE TABLE bookmark (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, summary TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @param order 1 sorts by title; any other value puts the newest bookmark first
     */
    public List<PageInfo> getBookmarks(int order) {
        List<PageInfo> bookmarks = new ArrayList<>();
        // The cursor is closed before the database, in reverse declaration order. The column
        // indexes read below follow this projection's order.
        try (SQLiteDatabase db = getReadableDatabase(); Cursor cursor = db.query("bookmark", new String[] { "_id", "title", "url", "summary" },
                null, null, null, null, order == 1 ? "title" : "_id DESC")) {
            while (cursor.moveToNext()) {
                PageInfo info = new PageInfo();
                // A bookmark's row id travels in pages, so save and delete can later address the
                // same row through getPages.
                info.setPages(cursor.getInt(0));
                info.setTitle(cursor.getString(1));
                info.setUrl(cursor.getString(2));
                info.setSummary(cursor.getString(3));
                bookmarks.add(info);
            }
        }
        return bookmarks;
    }

    public void addBookmark(PageInfo info) {
        ContentValues values = values(info);
        // The summary is written only on insert. save omits it, so the registration time survives
        // edits, as BookmarkTabTest checks.
        values.put("summary", info.getSummary());
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.insert("bookmark", null, values);
        }
    }

    /**
     * Writes the title and URL onto the row whose id is the info's pages.
     */
    public void save(PageInfo info) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // If no row has this id, no row changes and no error is raised.
            db.update("bookmark", values(info), "_id = ?", new String[] { String.valueOf(info.getPages()) });
        }
    }

    public void delete(PageInfo info) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete("bookmark", "_id = ?", new String[] { String.valueOf(info.getPages()) });
        }
    }

    /**
     * add and save share this helper, so both always write the same two columns, title and url.
     */
    private static ContentValues values(PageInfo info) {
        ContentValues values = new ContentValues();
        values.put("title", info.getTitle());
        values.put("url", info.getUrl());
        return values;
    }
}
