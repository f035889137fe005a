/*
 * Uses Robolectric to check TaskStackBuilder and ActivityTaskUtils against MainActivity and
 * WebDialog. The first test builds parent stacks from a component and from an IntentSupplier
 * activity, starts them, and checks the intent order and flags. The second test checks that a
 * compat recreate replaces the instance MainActivity publishes and that finishAffinityCompat
 * leaves it finishing.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.melvibex.newsbox.MainActivity;
import com.melvibex.newsbox.WebDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivitySupportTest {

    /**
     * This supplies a WebDialog intent with a url extra, so addParentStackFrom stacks WebDialog's
     * parents and then this intent itself.
     */
    public static class SupplierActivity extends Activity implements TaskStackBuilder.IntentSupplier {
        @Override
        public Intent getSourceIntent() {
            return new Intent(this, WebDialog.class).putExtra("url", "https://www.donga.com");
        }
    }

    /**
     * Collects short class names in the builder's iteration order, which is the stack order from
     * bottom to top.
     */
    private static List<String> classes(TaskStackBuilder builder) {
        List<String> classes = new ArrayList<>();
        for (Intent intent : builder) {
            classes.add(intent.getComponent().getShortClassName());
        }
        return classes;
    }

    @Test
    public void taskStackBuilderStacksTheParentsAndStartsTheTask() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Walking WebDialog's declared parents is expected to give only MainActivity, without
        // WebDialog itself.
        TaskStackBuilder builder = TaskStackBuilder.create(main).addParentStack(new ComponentName(main, WebDialog.class));
        assertEquals(List.of(".MainActivity"), classes(builder));

        Activity supplier = Robolectric.buildActivity(SupplierActivity.class).setup().get();
        builder = TaskStackBuilder.create(main).addParentStackFrom(supplier);
        assertEquals(List.of(".MainActivity", ".WebDialog"), classes(builder));

        builder.startActivities();
        ShadowApplication app = shadowOf(main.getApplication());
        int newTaskOnHome = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME;
        // Robolectric hands back the most recently started intent first. So the first read is the
        // top of the stack (WebDialog) and the second is the bottom.
        Intent top = app.getNextStartedActivity();
        Intent bottom = app.getNextStartedActivity();
        assertEquals(".MainActivity", bottom.getComponent().getShortClassName());
        // Only the bottom intent is expected to carry the new-task, clear-task and task-on-home
        // flags, and the top carries none of them.
        assertEquals(newTaskOnHome, bottom.getFlags() & newTaskOnHome);
        assertEquals("https://www.donga.com", top.getStringExtra("url"));
        assertEquals(0, top.getFlags() & newTaskOnHome);
        assertNull(app.getNextStartedActivity());

        // An empty builder is expected to refuse to start with IllegalStateException, and an
        // unknown component to be rejected with IllegalArgumentException.
        try {
            TaskStackBuilder.create(main).startActivities();
            throw new AssertionError("an empty stack started");
        } catch (IllegalStateException expected) {
        }
        try {
            TaskStackBuilder.create(main).addParentStack(new ComponentName(main, "com.melvibex.newsbox.Unknown"));
            throw new AssertionError("an unknown component was walked");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void finishesAndRecreatesTheActivity() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityTaskUtils.recreateCompat(first);
        // Idling the main looper lets the posted recreate run. Afterwards the static mainActivity
        // refers to the new instance.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, MainActivity.mainActivity);

        ActivityTaskUtils.finishAffinityCompat(MainActivity.mainActivity);
        assertTrue(MainActivity.mainActivity.isFinishing());
    }
}
