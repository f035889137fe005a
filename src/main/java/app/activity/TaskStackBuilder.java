package app.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

/**
 * Intents are kept in launch order: index 0 is the bottom of the new task and the last entry ends
 * up on top.
 */
public final class TaskStackBuilder implements Iterable<Intent> {
    /**
     * Implemented by activities that can supply the Intent from which
     * {@link TaskStackBuilder#addParentStackFrom(Activity)} builds the back stack.
     */
    public interface IntentSupplier {
        /**
         * @return the Intent you would like to use to build a TaskStackBuilder from
         */
        Intent getSourceIntent();
    }

    private final ArrayList<Intent> intents = new ArrayList<>();
    private final Context context;

    private TaskStackBuilder(Context context) {
        this.context = context;
    }

    /**
     * Return a new TaskStackBuilder for launching a fresh task stack consisting
     * of a series of activities.
     *
     * @param context The context that will launch the new task stack
     */
    public static TaskStackBuilder create(Context context) {
        return new TaskStackBuilder(context);
    }

    @Override
    @Deprecated
    public Iterator<Intent> iterator() {
        // This is the live list, so removing through the iterator changes the stack.
        return intents.iterator();
    }

    /**
     * Add a new Intent to the task stack. The most recently added Intent will launch
     * first when the task stack is started.
     *
     * @param nextIntent Intent for the next activity in the synthetic task stack
     * @return This TaskStackBuilder for method chaining
     */
    public TaskStackBuilder addIntent(Intent nextIntent) {
        // Appends, so this Intent sits above everything added before it.
        intents.add(nextIntent);
        return this;
    }

    /**
     * Add the activity parent chain as specified by manifest &lt;meta-data&gt;
     * elements to this TaskStackBuilder, followed by the source activity's Intent.
     *
     * @param sourceActivity the source activity whose parent chain should be added
     * @return This TaskStackBuilder for method chaining
     */
    public TaskStackBuilder addParentStackFrom(Activity sourceActivity) {
        Intent sourceIntent = null;
        // An Intent supplied by the activity wins, and the manifest parent is used only when it
        // returns null.
        if (sourceActivity instanceof IntentSupplier) {
            sourceIntent = ((IntentSupplier)sourceActivity).getSourceIntent();
        }
        if (sourceIntent == null) {
            sourceIntent = NavUtils.getParentActivityIntent(sourceActivity);
        }
        // With no Intent from either source, nothing is added.
        if (sourceIntent != null) {
            ComponentName target = sourceIntent.getComponent();
            // An implicit Intent is resolved through the package manager to find the activity
            // whose parents are walked.
            if (target == null) {
                target = sourceIntent.resolveActivity(context.getPackageManager());
            }
            addParentStack(target);
            // The source Intent goes after its parents so it ends on top.
            addIntent(sourceIntent);
        }
        return this;
    }

    /**
     * Add the activity parent chain as specified by manifest &lt;meta-data&gt;
     * elements to the task stack builder. The chain will be inserted at the
     * end of the intents added so far, in front of any parents found later in the chain.
     *
     * @param sourceActivityName the source activity whose parent chain should be added
     * @return This TaskStackBuilder for method chaining
     */
    public TaskStackBuilder addParentStack(ComponentName sourceActivityName) {
        // Every parent is inserted at this same index, so each older ancestor lands below the
        // younger ones. For source A with parent B, B's parent C and two Intents already present,
        // the list becomes x, y, C, B.
        final int insertAt = intents.size();
        try {
            Intent parent = NavUtils.getParentActivityIntent(context, sourceActivityName);
            while (parent != null) {
                intents.add(insertAt, parent);
                parent = NavUtils.getParentActivityIntent(context, parent.getComponent());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /**
     * Start the task stack constructed by this builder.
     * This is equivalent to calling {@link #startActivitiesWith(Bundle)}
     * with a null Bundle input.
     */
    public void startActivities() {
        startActivitiesWith(null);
    }

    /**
     * Start the task stack constructed by this builder, the first Intent
     * in a new task on top of home.
     */
    public void startActivitiesWith(Bundle options) {
        // An empty builder throws instead of silently starting nothing.
        if (intents.isEmpty()) {
            throw new IllegalStateException(
                    "No intents added to TaskStackBuilder; cannot startActivities");
        }

        // The first Intent is copied so the flags are added without touching the stored list.
        Intent[] intentArray = intents.toArray(new Intent[intents.size()]);
        // Only the bottom Intent gets NEW_TASK, CLEAR_TASK and TASK_ON_HOME, so the stack replaces
        // any existing task, and the others open above it in that task.
        intentArray[0] = new Intent(intentArray[0]).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

        if (!ContextCompat.startActivities(context, intentArray, options)) {
            // The whole stack could not be started, so start only the
            // top activity, in a new task.
            Intent topIntent = new Intent(intentArray[intentArray.length - 1]);
            // The copy leaves the stored top Intent without NEW_TASK.
            topIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(topIntent);
        }
    }
}
