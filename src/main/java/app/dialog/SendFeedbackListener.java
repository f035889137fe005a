/*
 * Feedback button handler that builds an email send intent to the address in the email string
 * resource. The subject carries the app name, the version name, the SDK level and the device
 * product name. It then opens a chooser and dismisses the prompt.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.melvibex.newsbox.R;

class SendFeedbackListener implements DialogInterface.OnClickListener {
    final RateButtonListener buttonListener;

    SendFeedbackListener(RateButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If the package lookup fails, version stays empty and the subject shows only the SDK and
        // product part.
        String version = "";
        try {
            PackageInfo pInfo = buttonListener.showListener.context.getPackageManager().getPackageInfo(buttonListener.showListener.context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final String email = buttonListener.showListener.context.getString(R.string.email);


        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(
                Intent.EXTRA_SUBJECT
                , "Feedback on " + buttonListener.showListener.context.getString(R.string.app_name) +
                        " (" + version + "/" + Build.VERSION.SDK_INT
                        + "_" + Build.PRODUCT + ")");
        // The message/rfc822 type steers the chooser toward email apps.
        emailIntent.setType("message/rfc822");
        buttonListener.showListener.context.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
        dialog.dismiss();
    }
}
