/*
 * Builds and immediately shows a rating dialog from its constructor. It holds a title, a subtitle,
 * a star bar preset to 5, a rate button, and a Later button that dismisses the dialog and nulls
 * it. The positive button gets no listener at build time: RateDialogShowListener replaces its
 * click handler once the dialog shows, so RateButtonListener decides whether the dialog closes.
 * The package-private dialog and rating fields are the state those listeners share.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aurelhubert.simpleratingbar.SimpleRatingBar;
import com.melvibex.newsbox.R;

public class RateDialog {

    private TextView subContent;
    AlertDialog dialog;
    int rating;

    public RateDialog(Context context) {
        // Zero means no rating has been chosen yet. RateButtonListener overwrites it from the bar
        // on every click.
        rating = 0;

        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = factory.inflate(R.layout.dialog_rate, null, false);
        ((TextView) v.findViewById(R.id.main_title)).setText(context.getString(R.string.rateRequest));

        subContent = (TextView) v.findViewById(R.id.sub_content);



        SimpleRatingBar simpleRatingBar = (SimpleRatingBar) v.findViewById(R.id.simple_rating_bar);
        simpleRatingBar.setRating(5);

        subContent.setText(context.getString(R.string.rateRequest2));


        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setCancelable(true);
        builder.setView(v);

        // Passed null here because AlertDialog's default button handling would close the dialog
        // after any click. The real handler is attached in onShow.
        builder.setPositiveButton(R.string.rateNow, null);
        builder.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (RateDialog.this.dialog != null) {
                    RateDialog.this.dialog.dismiss();
                    RateDialog.this.dialog = null;
                }
            }
        });

        dialog = builder.create();

        // Replace the confirm button's default behavior so that the dialog stays open until a rating is chosen
        dialog.setOnShowListener(new RateDialogShowListener(this, simpleRatingBar, context));

        // Give the dialog an animated entrance
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        // The entrance animation style is written into the window's attribute object before show
        // is called.
        wmlp.windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }


}
