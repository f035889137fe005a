/*
 * Drives the WebDialog activity under Robolectric and checks how it wires its WebView: loading the
 * "url" extra, toolbar and progress state from page events, history keys and buttons, the
 * four-item menu, address routing by scheme, long-press copying, JS alerts, full-screen video and
 * lifecycle. Each test calls start() first, which builds a fresh resumed activity and repoints the
 * activity and webView fields. The client() and chrome() helpers then fetch the clients WebDialog
 * installed, so tests invoke their callbacks directly instead of loading pages. Assertions read
 * back what the shadow WebView and shadow application recorded.
 */
package com.melvibex.newsbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.dialog.BookmarkDialog;
import app.model.PageInfo;
import db.BookmarkDatabase;

@RunWith(RobolectricTestRunner.class)
public class WebDialogTest {

    /**
     * Passed as the "url" extra; loads, the clipboard, the bookmark and the share and view intents
     * are all compared against it.
     */
    private static final String START = "https://www.chosun.com";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private WebDialog activity;
    private WebView webView;

    /**
     * setup() runs the activity through create, start and resume, so its views and WebView clients
     * exist on return; a second call replaces activity and webView, and the helpers then act only
     * on the newer activity.
     */
    private ActivityController<WebDialog> start(Intent intent) {
        ActivityController<WebDialog> controller = Robolectric.buildActivity(WebDialog.class, intent).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.webPopup);
        return controller;
    }

    private void start() {
        start(new Intent(app, WebDialog.class).putExtra("url", START));
    }

    /**
     * Returns the client WebDialog registered on the current webView, so it must follow start();
     * calling its callbacks stands in for real page events.
     */
    private WebViewClient client() {
        return shadowOf(webView).getWebViewClient();
    }

    private WebChromeClient chrome() {
        return shadowOf(webView).getWebChromeClient();
    }

    /**
     * Compares constant states because each getDrawable call yields a new Drawable object, while
     * drawables from the same resource share one ConstantState.
     */
    private void assertBackground(int drawable, int id) {
        Drawable background = activity.findViewById(id).getBackground();
        assertEquals(activity.getDrawable(drawable).getConstantState(), background.getConstantState());
    }

    /**
     * The home, more and close buttons are found by view tag under the content root; an unknown
     * tag gives null and the click throws.
     */
    private void click(String tag) {
        activity.findViewById(android.R.id.content).findViewWithTag(tag).performClick();
    }

    /**
     * Reads the first item of the primary clip, so it throws if nothing has been copied yet.
     */
    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void loadsTheGivenAddressOrNothingWithoutExtras() {
        start();
        assertEquals(START, shadowOf(webView).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        // A second activity with no extras; the assertion expects WebDialog to have loaded the
        // empty string rather than nothing.
        start(new Intent(app, WebDialog.class));
        assertEquals("", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pageEventsDriveTheToolbarAndProgressBar() {
        start();
        ProgressBar progress = activity.findViewById(R.id.pro);
        // The favicon argument is null; while loading, the pause button shows the cancel selector.
        client().onPageStarted(webView, START, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertBackground(R.drawable.navi_btn_cancel_selector, R.id.btn_webtoolbar_pause);
        chrome().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());

        // With no history on either side, finishing the page disables and unclicks back and
        // forward, and the pause button turns into a reload button.
        client().onPageFinished(webView, START);
        assertEquals(View.GONE, progress.getVisibility());
        assertBackground(R.drawable.navi_btn_back_disabled, R.id.btn_webtoolbar_back);
        assertBackground(R.drawable.navi_btn_next_disabled, R.id.btn_webtoolbar_front);
        assertFalse(activity.findViewById(R.id.btn_webtoolbar_back).isClickable());
        assertFalse(activity.findViewById(R.id.btn_webtoolbar_front).isClickable());
        assertBackground(R.drawable.navi_btn_refresh_selector, R.id.btn_webtoolbar_pause);
        activity.findViewById(R.id.btn_webtoolbar_pause).performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        // Three entries then goBack leave the shadow on b, so both directions are possible; the
        // toolbar updates only on onPageFinished, hence the call after goBack.
        shadowOf(webView).pushEntryToHistory("https://a.example.com");
        shadowOf(webView).pushEntryToHistory("https://b.example.com");
        shadowOf(webView).pushEntryToHistory("https://c.example.com");
        webView.goBack();
        client().onPageFinished(webView, "https://b.example.com");
        assertBackground(R.drawable.navi_btn_back_selector, R.id.btn_webtoolbar_back);
        assertBackground(R.drawable.navi_btn_next_selector, R.id.btn_webtoolbar_front);
        assertTrue(activity.findViewById(R.id.btn_webtoolbar_back).isClickable());
        assertTrue(activity.findViewById(R.id.btn_webtoolbar_front).isClickable());
    }

    @Test
    public void navigatesTheHistoryAndAnswersTheToolbarButtons() {
        start();
        ShadowWebView shadow = shadowOf(webView);
        // The shadow's entries carry their address as the title, so getTitle shows which entry is
        // current: b, then a after back, then b again.
        shadow.pushEntryToHistory("https://a.example.com");
        shadow.pushEntryToHistory("https://b.example.com");
        activity.findViewById(R.id.btn_webtoolbar_back).performClick();
        assertEquals("https://a.example.com", webView.getTitle());
        activity.findViewById(R.id.btn_webtoolbar_front).performClick();
        assertEquals("https://b.example.com", webView.getTitle());

        // With an earlier entry the back key is consumed; the count of 2 is the toolbar click plus
        // this key, and the activity stays.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(2, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // Now on the first entry; both down and up are sent because finishing is asserted only
        // after the whole press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        start();
        // Loading another address first makes the home click's reload of START observable.
        webView.loadUrl("https://elsewhere.example.com");
        click("home");
        assertEquals(START, shadowOf(webView).getLastLoadedUrl());
        click("more");
        // The menu holds four items; menu(index) below uses 0 to 3 as copy, bookmark, share and
        // open elsewhere.
        assertEquals(4, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        click("close");
        assertTrue(activity.isFinishing());
    }

    /**
     * Relies on the dialog just opened by "more" being the latest alert dialog the shadow tracked.
     */
    private void menu(int index) {
        click("more");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    @Test
    public void theMenuCopiesSavesSharesAndOpensThePage() {
        start();
        menu(0);
        assertEquals(START, clipboard());
        assertEquals("주소가 클립보드에 복사되었습니다", ShadowToast.getTextOfLatestToast());

        menu(1);
        // The bookmark dialog is prefilled with the page title; saving dismisses it and writes a
        // row.
        BookmarkDialog dialog = (BookmarkDialog) ShadowDialog.getLatestDialog();
        assertEquals(webView.getTitle(), dialog.getTitle());
        dialog.findViewById(R.id.btn_save).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("북마크에 저장했습니다.", ShadowToast.getTextOfLatestToast());
        // The database starts empty for each test, so the only row is the one just saved.
        PageInfo saved = new BookmarkDatabase(app).getBookmarks(0).get(0);
        assertEquals(webView.getTitle(), saved.getTitle());
        assertEquals(webView.getUrl(), saved.getUrl());
        // The summary is a timestamp: four digits, two slash-separated pairs, a space, then three
        // colon-separated pairs.
        assertTrue(saved.getSummary().matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        menu(2);
        // Sharing starts a chooser whose EXTRA_INTENT holds the SEND intent;
        // getNextStartedActivity removes what it returns, so each menu item's intent is read once.
        Intent send = shadowApp.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(START, send.getStringExtra(Intent.EXTRA_TEXT));

        menu(3);
        Intent view = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(START, view.getDataString());
    }

    /**
     * Asserts the override result, using the address as the failure message, then pops the next
     * started activity, which is null when the address started nothing.
     */
    private Intent route(String url, boolean handled) {
        assertEquals(url, handled, client().shouldOverrideUrlLoading(webView, url));
        return shadowApp.getNextStartedActivity();
    }

    @Test
    public void routesAddressesByScheme() {
        start();
        // http, https and data addresses stay in the WebView, while an unknown scheme such as foo
        // is claimed but starts nothing.
        assertNull(route("http://a.example.com", false));
        assertNull(route("https://a.example.com", false));
        assertNull(route("data:text/html,<p>hi</p>", false));
        assertNull(route("foo:bar", true));

        assertEquals(Intent.ACTION_DIAL, route("tel:0212345678", true).getAction());
        assertEquals(Intent.ACTION_SENDTO, route("sms:01012345678", true).getAction());
        Intent market = route("market://details?id=com.example.app", true);
        assertTrue(market.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("market://details?id=com.example.app", market.getDataString());

        Intent installed = route("intent://open#Intent;scheme=newsbox;package=com.melvibex.newsbox;end", true);
        assertEquals("newsbox://open", installed.getDataString());
        assertEquals("market://details?id=com.example.missing",
                route("intent://open#Intent;scheme=missing;package=com.example.missing;end", true).getDataString());

        assertEquals("kakaolink://send?x=1", route("kakaolink://send?x=1", true).getDataString());
        // With or without the "intent:" prefix, the started intent carries the address after the
        // prefix.
        assertEquals("kakaolink://send?x=1", route("intent:kakaolink://send?x=1", true).getDataString());
        assertEquals("bandapp://create/post", route("intent:bandapp://create/post", true).getDataString());
        // From here Robolectric refuses to start activities nothing resolves; all five addresses
        // are still claimed and start nothing, so the failure does not escape
        // shouldOverrideUrlLoading.
        shadowApp.checkActivities(true);
        for (String missing : new String[] { "market://details?id=x", "tel:0212345678", "kakaolink://send?x=1", "sms:010", "ispmobile://pay" }) {
            assertNull(route(missing, true));
        }
        // Making that store address resolvable turns the unresolvable "intent:kakaolink" address
        // into a visit to it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.kakao.talk")), new android.content.pm.ResolveInfo());
        assertEquals("market://details?id=com.kakao.talk", route("intent:kakaolink://send?x=1", true).getDataString());
    }

    @Test
    public void copiesLongPressedLinksConfirmsAlertsAndShowsFullScreenVideo() {
        start();
        // For a link hit test, the long-click listener copies the hit's address, not the page's.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://linked.example.com"));
        shadowOf(webView).getOnLongClickListener().onLongClick(webView);
        assertEquals("https://linked.example.com", clipboard());

        boolean[] confirmed = new boolean[1];
        // The receiver records the result passed back, so true means WebDialog confirmed the
        // alert.
        JsResult result = new JsResult(r -> confirmed[0] = r.getResult());
        chrome().onJsAlert(webView, START, "hello", result);
        assertTrue(confirmed[0]);

        View video = new View(activity);
        boolean[] hidden = new boolean[1];
        // The video view is wrapped in a container placed directly in the decor view; hiding
        // detaches that container and runs the callback given here.
        chrome().onShowCustomView(video, () -> hidden[0] = true);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View container = (View) video.getParent();
        assertSame(decor, container.getParent());
        chrome().onHideCustomView();
        assertNull(container.getParent());
        assertTrue(hidden[0]);
    }

    @Test
    public void theLifecycleFollowsTheActivity() {
        ActivityController<WebDialog> controller = start(new Intent(app, WebDialog.class).putExtra("url", START));
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        // After pause and stop the lifecycle drops to CREATED, and saving state after stop must
        // not throw.
        controller.pause().stop().saveInstanceState(new Bundle());
        assertEquals(Lifecycle.State.CREATED, activity.getLifecycle().getCurrentState());
    }
}
