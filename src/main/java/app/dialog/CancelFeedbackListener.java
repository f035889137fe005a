/*
 * Dialog button handler that just dismisses the dialog it was clicked in.
 */
package app.dialog;

import android.content.DialogInterface;

class CancelFeedbackListener implements DialogInterface.OnClickListener {
    CancelFeedbackListener(RateButtonListener buttonListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
