/*
 * Checks that BookmarkDatabase sorts, updates and deletes rows in a database that starts empty for
 * the test. Three pages are added as b, c, a; getBookmarks(0) gives them newest first ("a c b")
 * and getBookmarks(1) by title ("a b c"). save() on a row read back changes its title and address
 * in place, keeping summary and position, and a second BookmarkDatabase sees the change, so it is
 * stored rather than cached.
 */
package db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.model.PageInfo;

@RunWith(RobolectricTestRunner.class)
public class BookmarkDatabaseTest {

    @Test
    public void ordersSavesOntoTheRowOfPagesAndDeletesIt() {
        Application app = RuntimeEnvironment.getApplication();
        BookmarkDatabase database = new BookmarkDatabase(app);
        for (String title : new String[] { "b", "c", "a" }) {
            PageInfo info = new PageInfo();
            info.setTitle(title);
            info.setUrl("https://" + title + ".example.com");
            info.setSummary("time " + title);
            database.addBookmark(info);
        }
        assertEquals("a c b", titles(database.getBookmarks(0)));
        assertEquals("a b c", titles(database.getBookmarks(1)));

        // Index 1 under the newest-first order is the row titled c.
        PageInfo c = database.getBookmarks(0).get(1);
        c.setTitle("d");
        c.setUrl("https://d.example.com");
        database.save(c);
        PageInfo saved = database.getBookmarks(0).get(1);
        assertEquals("d", saved.getTitle());
        assertEquals("https://d.example.com", saved.getUrl());
        assertEquals("time c", saved.getSummary());
        assertEquals("a b d", titles(new BookmarkDatabase(app).getBookmarks(1)));

        database.delete(saved);
        assertEquals("a b", titles(database.getBookmarks(0)));
    }

    /**
     * Joins titles with single spaces, giving an empty string for an empty list.
     */
    private static String titles(List<PageInfo> bookmarks) {
        StringBuilder titles = new StringBuilder();
        for (PageInfo info : bookmarks) {
            titles.append(titles.length() == 0 ? "" : " ").append(info.getTitle());
        }
        return titles.toString();
    }
}
