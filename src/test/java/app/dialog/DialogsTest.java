/*
 * Uses Robolectric to drive RateDialog through each star rating and the screens that follow it. It
 * then checks that each bookmark-related dialog wires its buttons according to which listeners are
 * non-null. rateWithStar and press are the shared steps: open or act on the dialog, then idle the
 * main looper so posted work and layout complete before asserting.
 */
package app.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aurelhubert.simpleratingbar.SimpleRatingBar;
import com.melvibex.newsbox.MainActivity;
import com.melvibex.newsbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private MainActivity activity;
    private ShadowApplication app;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = shadowOf(activity.getApplication());
    }

    /**
     * Opens a new RateDialog, lets layout give the bar a width, and checks the default rating of
     * 5. It then sets the requested rating and presses the positive button, returning the rating
     * dialog.
     */
    private AlertDialog rateWithStar(int star) {
        new RateDialog(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleRatingBar bar = dialog.findViewById(R.id.simple_rating_bar);
        assertEquals(5, bar.getRating());
        // Zero is set directly, because the touch path below always aims at the middle of a star
        // from 1 to 5.
        if (star == 0) {
            bar.setRating(0);
        } else {
            // This aims at the centre of the chosen star. For example, star 4 on a 500-pixel bar
            // gives x = 3.5 × 500 / 5 = 350, the middle of the fourth fifth.
            float x = (star - 0.5f) * bar.getWidth() / 5;
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
            assertEquals(star, bar.getRating());
        }
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateDialogAsksAgainOpensTheMarketOrAsksForFeedback() {
        // With rating 0 the dialog is expected to stay open and switch to the re-ask texts. It
        // also shows the ask-again toast and starts one animation on the bar, and the negative
        // button then closes it.
        AlertDialog dialog = rateWithStar(0);
        assertEquals(activity.getString(R.string.rateRequest), ((TextView) dialog.findViewById(R.id.main_title)).getText());
        assertEquals(activity.getString(R.string.rateRequest2), ((TextView) dialog.findViewById(R.id.sub_content)).getText());
        assertEquals(activity.getString(R.string.askagain), ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf((View) dialog.findViewById(R.id.simple_rating_bar)).getAnimations().size());
        assertTrue(dialog.isShowing());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());

        // Rating 4 is expected to close the dialog and start an ACTION_VIEW market intent for the
        // app's package.
        dialog = rateWithStar(4);
        assertFalse(dialog.isShowing());
        Intent market = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.melvibex.newsbox", market.getDataString());

        // With checkActivities(true), Robolectric throws when no activity resolves an intent. This
        // forces the market launch at rating 5 to fail and show the failure toast.
        app.checkActivities(true);
        rateWithStar(5);
        assertEquals("Failed to open the market", ShadowToast.getTextOfLatestToast());
        app.checkActivities(false);

        // Rating 2 is expected to replace the rating dialog with a feedback dialog. Its positive
        // button starts a chooser that wraps an email intent.
        dialog = rateWithStar(2);
        assertFalse(dialog.isShowing());
        AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        press(feedback, DialogInterface.BUTTON_POSITIVE);
        assertFalse(feedback.isShowing());
        Intent email = app.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] { activity.getString(R.string.email) }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The subject is expected to name the app followed by "(1.0/35_" and further text, so only
        // this prefix is pinned.
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).matches("Feedback on " + activity.getString(R.string.app_name) + " \\(1\\.0/35_.+\\)"));

        // Rating 3 also leads to the feedback dialog, and its negative button closes it without
        // starting anything.
        rateWithStar(3);
        feedback = (AlertDialog) ShadowDialog.getLatestDialog();
        press(feedback, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(feedback.isShowing());
        assertNull(app.getNextStartedActivity());
    }

    /**
     * A common factory shape, so the five two-button dialogs can share one loop of assertions.
     */
    interface TwoButtonDialog {
        Dialog create(String title, View.OnClickListener save, View.OnClickListener cancel);
    }

    /**
     * Shows the dialog, checks the title view's text, and then compares each button's
     * hasOnClickListeners with the expected flag at the same index.
     */
    private static void assertWired(Dialog dialog, String title, int[] ids, boolean... wired) {
        dialog.show();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(title + " button " + i, wired[i], dialog.findViewById(ids[i]).hasOnClickListeners());
        }
    }

    @Test
    public void dialogsWireTheirButtonsByTheGivenListeners() {
        TwoButtonDialog[] dialogs = {
                (title, save, cancel) -> new BookmarkDialog(activity, title, save, cancel),
                (title, save, cancel) -> new BookmarkAddDialog(activity, title, save, cancel),
                (title, save, cancel) -> new BookmarkMoveDialog(activity, title, save, cancel),
                (title, save, cancel) -> new BookmarkUpdateDialog(activity, title, save, cancel),
                (title, save, cancel) -> new ConfirmDialog(activity, title, save, cancel) };
        int[] saveAndCancel = { R.id.btn_save, R.id.btn_cancel };
        View.OnClickListener listener = v -> { };
        for (TwoButtonDialog dialog : dialogs) {
            assertWired(dialog.create("both", listener, listener), "both", saveAndCancel, true, true);
            // A null cancel listener leaves only save wired.
            assertWired(dialog.create("save", listener, null), "save", saveAndCancel, true, false);
            // A null save listener is expected to leave cancel unwired too, even though a cancel
            // listener was given.
            assertWired(dialog.create("cancel", null, listener), "cancel", saveAndCancel, false, false);
        }

        int[] share = { R.id.btn_copy, R.id.btn_share, R.id.btn_cancel };
        // Buttons are checked in copy, share, cancel order. A null listener is expected to leave
        // its own button and every later one unwired.
        assertWired(new BookmarkShareDialog(activity, "all", listener, listener, listener), "all", share, true, true, true);
        assertWired(new BookmarkShareDialog(activity, "no cancel", listener, listener, null), "no cancel", share, true, true, false);
        assertWired(new BookmarkShareDialog(activity, "no share", listener, null, listener), "no share", share, true, false, false);
        assertWired(new BookmarkShareDialog(activity, "no copy", null, listener, listener), "no copy", share, false, false, false);

        BookmarkDialog bookmark = new BookmarkDialog(activity, "page title", listener, listener);
        bookmark.show();
        // assertSame checks that getTitle returns the very String instance passed in, not just an
        // equal one.
        assertSame("page title", bookmark.getTitle());
    }
}
