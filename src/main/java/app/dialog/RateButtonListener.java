/*
 * Handles the rate dialog's positive button by copying the star rating into RateDialog.rating and
 * branching on it. A rating of zero keeps the dialog open, shows a toast and shakes the bar. Four
 * or more dismisses the dialog and opens this package's store page. One to three dismisses it and
 * shows a non-cancelable prompt whose buttons either send feedback by email or just close it.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.melvibex.newsbox.R;

class RateButtonListener implements View.OnClickListener {
    final RateDialogShowListener showListener;

    RateButtonListener(RateDialogShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void onClick(View view) {
        showListener.rateDialog.rating = showListener.ratingBar.getRating();


        if(showListener.rateDialog.rating == 0){
            Toast.makeText(showListener.context, R.string.askagain, Toast.LENGTH_SHORT).show();
            Animation shakeAnimation = AnimationUtils.loadAnimation(showListener.context, R.anim.shake2);
            showListener.ratingBar.startAnimation(shakeAnimation);
        } else {

            showListener.rateDialog.dialog.dismiss();
            final String appPackageName = showListener.context.getPackageName();

            if (showListener.rateDialog.rating >= 4) {

                // Built from this package's name. If no activity can open it, the exception is
                // caught and a toast shown instead.
                String url = "market://details?id=" + appPackageName;
                try {
                    showListener.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception ex) {
                    Toast.makeText(showListener.context, "Failed to open the market", Toast.LENGTH_SHORT).show();
                }

            } else if (showListener.rateDialog.rating > 0) {
                String message = null;
                // rating is an int between 1 and 3 here, so one of the three cases always sets
                // message.
                switch (showListener.rateDialog.rating) {
                    case 1:
                        message = showListener.context.getString(R.string.feedback_request);
                        break;
                    case 2:
                        message = showListener.context.getString(R.string.feedback_request);
                        break;
                    case 3:
                        message = showListener.context.getString(R.string.feedback_request);
                        break;
                }

                AlertDialog.Builder dialog = new AlertDialog.Builder(showListener.context);


                dialog.setMessage("\n" + message + "\n");
                dialog.setCancelable(false);
                // SendFeedbackListener reaches the context through this listener's showListener.
                dialog.setPositiveButton(showListener.context.getString(R.string.send_email), new SendFeedbackListener(this));

                dialog.setNegativeButton(showListener.context.getString(R.string.later), new CancelFeedbackListener(this));
                dialog.create().show();
            }

            // Clearing the field marks the rate dialog as gone. RateDialog's Later button checks
            // it for null before dismissing.
            showListener.rateDialog.dialog = null;

        }
    }
}
