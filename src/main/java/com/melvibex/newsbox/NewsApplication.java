/*
 * Holds the data the tabs display, shared through public fields. Link rows for one of four types
 * are parsed on demand from the raw links resource into that type's list and into currentList. The
 * bookmark list is refreshed by an observer that re-reads BookmarkDatabase in the stored sort
 * order. Whatever builds the bookmark tab must set searchResults and searchAdapter before
 * itemListener is notified, because onChanged uses both without null checks.
 */
package com.melvibex.newsbox;

import android.app.Application;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.widget.ArrayAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.model.LinkItem;
import app.model.PageInfo;
import db.BookmarkDatabase;
import prefs.Preferences;

/**
 * Holds the lists the tabs show: the bookmarks, and the four types of links from res/raw/links.json.
 */
public class NewsApplication extends Application {

    public List<PageInfo> searchResults;
    public ArrayAdapter<PageInfo> searchAdapter;

    /**
     * This always points at the list from the most recent loadXxxType call. Each call builds a new
     * list, so older adapters keep their own list objects.
     */
    public ArrayList<LinkItem> currentList;
    public ArrayList<LinkItem> firstList;
    public ArrayList<LinkItem> secondList;
    public ArrayList<LinkItem> thirdList;
    public ArrayList<LinkItem> fourthList;

    public ArrayAdapter<LinkItem> firstAdapter;
    public ArrayAdapter<LinkItem> secondAdapter;
    public ArrayAdapter<LinkItem> thirdAdapter;
    public ArrayAdapter<LinkItem> fourthAdapter;

    /**
     * Notified when a bookmark is edited or deleted: the bookmark tab's list is reloaded.
     */
    public DataSetObservable itemListener = new DataSetObservable();

    @Override
    public void onCreate() {
        super.onCreate();
        itemListener.registerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // An unset preference reads as -1 and is mapped to 0, which getBookmarks treats as
                // newest first. A stored 1 sorts by title.
                int order = Preferences.getInt("bookmark_orderby", NewsApplication.this);
                List<PageInfo> bookmarks = new BookmarkDatabase(NewsApplication.this).getBookmarks(order == -1 ? 0 : order);
                // The list is refilled in place rather than replaced, so searchAdapter keeps
                // reading the same list object and only needs the notify call below.
                searchResults.clear();
                searchResults.addAll(bookmarks);
                searchAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * start is the index of the first JSON row kept. For example, start 1 skips row 0. A start at
     * or past the end yields an empty list.
     */
    public void loadFirstType(int start) {
        firstList = currentList = loadType(0, start);
    }

    public void loadSecondType(int start) {
        secondList = currentList = loadType(1, start);
    }

    public void loadThirdType(int start) {
        thirdList = currentList = loadType(2, start);
    }

    public void loadFourthType(int start) {
        fourthList = currentList = loadType(3, start);
    }

    private ArrayList<LinkItem> loadType(int type, int start) {
        ArrayList<LinkItem> list = new ArrayList<>();
        // The whole resource is read and parsed again on every call, and nothing is cached between
        // the four types.
        try (InputStream in = getResources().openRawResource(R.raw.links)) {
            // The top-level array is indexed by type (0 to 3). An index outside that range raises
            // JSONException, which is rethrown below.
            JSONArray rows = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray(type);
            for (int i = start; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // Every row must carry all five keys, because getString throws JSONException for a
                // missing one.
                list.add(new LinkItem(row.getString("name"), row.getString("link"), row.getString("iconKey"),
                        row.getString("type"), row.getString("kind")));
            }
        } catch (IOException | JSONException e) {
            // I/O and parse failures become an unchecked exception, so callers have no catch to
            // write and a broken resource stops the app.
            throw new IllegalStateException("res/raw/links.json is unreadable", e);
        }
        return list;
    }
}
