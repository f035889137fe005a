/*
 * Drives the bookmark tab (pager page 4) end to end under Robolectric, over two bookmarks inserted
 * before each test. It covers the sort order and row layout chosen by preferences, opening a
 * bookmark in WebDialog or an external app, editing it, sharing it, deleting it, and the reload on
 * resume after WebDialog adds one. Row views come straight from the list's adapter. Dialogs are
 * found through ShadowDialog, and started intents through the shadow application.
 */
package com.melvibex.newsbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.dialog.BookmarkShareDialog;
import app.dialog.BookmarkUpdateDialog;
import app.dialog.ConfirmDialog;
import app.model.PageInfo;
import db.BookmarkDatabase;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTabTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BookmarkDatabase database;
    private ListView list;

    @Before
    public void saveTwoBookmarks() {
        database = new BookmarkDatabase(app);
        database.addBookmark(bookmark("Zeta news", "https://zeta.example.com", "2026/12/01 09:00:00"));
        database.addBookmark(bookmark("Alpha news", "https://alpha.example.com", "2026/12/02 10:00:00"));
    }

    static PageInfo bookmark(String title, String url, String summary) {
        PageInfo info = new PageInfo();
        info.setTitle(title);
        info.setUrl(url);
        info.setSummary(summary);
        return info;
    }

    /**
     * A new activity is built on every call, so preferences written before the call are read when
     * the bookmark tab loads.
     */
    private View startAndGetRow(int position) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = LaunchTest.page(activity, 4).listView;
        return row(position);
    }

    /**
     * Passing a null convertView makes the adapter inflate a fresh row, so the row reflects the
     * adapter's current data.
     */
    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsNewestFirstOrByTitleAndShowsOnlyTheTitleWhenSetSo() {
        View row = startAndGetRow(0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Alpha news", text(row, R.id.title));
        assertEquals("https://alpha.example.com", text(row, R.id.url));
        assertEquals("2026/12/02 10:00:00", text(row, R.id.regTime));
        assertEquals(View.GONE, row.findViewById(R.id.title_2).getVisibility());
        assertEquals("Zeta news", text(row(1), R.id.title));

        // Order 1 sorts by title, giving Alpha then Zeta, so Zeta stays at position 1. The
        // showType flag switches rows to the title_2-only layout.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putInt("bookmark_orderby", 1).putBoolean("setting_bookmark_showType", true).commit();
        row = startAndGetRow(1);
        assertEquals("Zeta news", text(row, R.id.title_2));
        assertEquals(View.VISIBLE, row.findViewById(R.id.title_2).getVisibility());
        for (int id : new int[] { R.id.title, R.id.url, R.id.regTime }) {
            assertEquals(View.GONE, row.findViewById(id).getVisibility());
        }
    }

    @Test
    public void opensTheBookmarkInWebDialogOrAnotherBrowser() {
        View row = startAndGetRow(1);
        // Tapping the row box is expected to open WebDialog with the bookmark's url as the "url"
        // extra.
        row.findViewById(R.id.bookmark_box).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebDialog.class.getName(), started.getComponent().getClassName());
        assertEquals("https://zeta.example.com", started.getStringExtra("url"));

        // The first action button is expected to send an ACTION_VIEW intent for the url to another
        // app.
        row.findViewById(R.id.action_bookmark_01).performClick();
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://zeta.example.com", started.getDataString());

        // When no activity resolves the intent, nothing is recorded as started, and the click is
        // not expected to throw.
        shadowOf(app).checkActivities(true);
        row.findViewById(R.id.action_bookmark_01).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void editsTheBookmarkInPlaceUnderADefaultNameWhenEmptyAndCancelChangesNothing() {
        View row = startAndGetRow(1);
        Dialog dialog = longPress(row);
        assertEquals("Zeta news", ((EditText) dialog.findViewById(R.id.name)).getText().toString());
        assertEquals("https://zeta.example.com", ((EditText) dialog.findViewById(R.id.url)).getText().toString());
        ((EditText) dialog.findViewById(R.id.name)).setText("Zeta weekly");
        ((EditText) dialog.findViewById(R.id.url)).setText("https://zeta.example.org");
        dialog.findViewById(R.id.btn_save).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Zeta weekly", text(row(1), R.id.title));
        PageInfo edited = database.getBookmarks(0).get(1);
        assertEquals("https://zeta.example.org", edited.getUrl());
        assertEquals("2026/12/01 09:00:00", edited.getSummary());

        dialog = longPress(row(1));
        ((EditText) dialog.findViewById(R.id.name)).setText("");
        dialog.findViewById(R.id.btn_save).performClick();
        dialog = longPress(row(1));
        ((EditText) dialog.findViewById(R.id.name)).setText("Ignored");
        // Cancel closes the dialog and discards "Ignored", so the stored title stays the default
        // one from the previous save.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        List<PageInfo> stored = database.getBookmarks(0);
        assertEquals("북마크 이름", stored.get(1).getTitle());
        assertEquals("https://zeta.example.org", stored.get(1).getUrl());
        assertEquals("Alpha news", stored.get(0).getTitle());
    }

    @Test
    public void showsABookmarkSavedInWebDialogWhenMainActivityResumes() {
        // The bookmark tab is built, and then the activity is paused and stopped. This way the
        // bookmark saved in WebDialog cannot reach the list until MainActivity resumes.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        list = LaunchTest.page(main.get(), 4).listView;
        main.pause().stop();

        WebDialog web = Robolectric.buildActivity(WebDialog.class,
                new Intent(app, WebDialog.class).putExtra("url", "https://news.example.com")).setup().get();
        // The "more" view opens the menu, item 1 opens the add dialog, and its save button stores
        // the page's url as a new bookmark.
        web.findViewById(android.R.id.content).findViewWithTag("more").performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        assertEquals(2, list.getAdapter().getCount());

        // onResume fires itemListener, which reloads from the database. The count goes from 2 to
        // 3, and the new bookmark, having the highest id, shows first.
        main.restart().resume();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("https://news.example.com", text(row(0), R.id.url));
    }

    /**
     * Long-presses the row box, asserts the click was handled, and returns the
     * BookmarkUpdateDialog it is expected to open.
     */
    private static Dialog longPress(View row) {
        assertTrue(row.findViewById(R.id.bookmark_box).performLongClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BookmarkUpdateDialog);
        return dialog;
    }

    @Test
    public void sharesTheBookmarkByClipboardOrChooser() {
        // The second action button opens BookmarkShareDialog. Copy puts the url on the clipboard,
        // shows a toast and closes the dialog. Share starts a chooser around a text/plain
        // ACTION_SEND intent carrying the url and the title. Cancel just closes.
        View row = startAndGetRow(0);
        row.findViewById(R.id.action_bookmark_02).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BookmarkShareDialog);
        dialog.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://alpha.example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("주소가 클립보드에 복사되었습니다", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        row.findViewById(R.id.action_bookmark_02).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://alpha.example.com", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Alpha news", send.getStringExtra(Intent.EXTRA_SUBJECT));

        row.findViewById(R.id.action_bookmark_02).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deletesTheBookmarkOnlyWhenConfirmed() {
        View row = startAndGetRow(0);
        row.findViewById(R.id.action_bookmark_03).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog);
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, list.getAdapter().getCount());

        row.findViewById(R.id.action_bookmark_03).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Zeta news", text(row(0), R.id.title));
        assertEquals(1, database.getBookmarks(0).size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
