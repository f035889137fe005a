/*
 * Runs when the rate dialog appears and swaps the positive button's click handler for a
 * RateButtonListener. It keeps the dialog, its rating bar and the context as the state that
 * listener reads.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.aurelhubert.simpleratingbar.SimpleRatingBar;

class RateDialogShowListener implements DialogInterface.OnShowListener {
    final RateDialog rateDialog;
    final SimpleRatingBar ratingBar;
    final Context context;

    RateDialogShowListener(RateDialog rateDialog, SimpleRatingBar ratingBar, Context context) {
        this.rateDialog = rateDialog;
        this.ratingBar = ratingBar;
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        rateDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new RateButtonListener(this));
    }
}
