/*
 * Translucent full-screen dialog with a title label and copy, share and cancel buttons, whose
 * click behaviour comes entirely from caller listeners. The constructor stores the title and the
 * three listeners. onCreate dims the window, inflates the layout, sets the title without
 * recolouring it and wires the buttons.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.melvibex.newsbox.R;

public class BookmarkShareDialog extends Dialog {

    private View.OnClickListener copyListener;
    private View.OnClickListener shareListener;
    private View.OnClickListener cancelListener;
    private String title;
    private TextView titleView;
    private Button copyButton, shareButton, cancelButton;
    public BookmarkShareDialog(Context context, String title, View.OnClickListener copyListener,
                         View.OnClickListener shareListener, View.OnClickListener cancelListener){
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.title = title;
        this.copyListener = copyListener;
        this.shareListener = shareListener;
        this.cancelListener = cancelListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the dim flag and a 0.8 dim amount are set on a fresh LayoutParams. All other window
        // attributes take its defaults.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.8f;
        getWindow().setAttributes(params);

        setContentView(R.layout.bookmark_share_dialog);

        titleView = (TextView) findViewById(R.id.title);
        copyButton = (Button) findViewById(R.id.btn_copy);
        shareButton = (Button) findViewById(R.id.btn_share);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        titleView.setText(title);

        // attach the supplied listeners to the buttons
        if (copyListener != null && shareListener != null && cancelListener != null) {
            // Every branch of this cascade requires copyListener. With all three listeners, all
            // three buttons are wired; with copy and share, those two; with copy alone, only copy.
            // With copyListener null, no button is wired, whatever else is passed.
            copyButton.setOnClickListener(copyListener);
            shareButton.setOnClickListener(shareListener);
            cancelButton.setOnClickListener(cancelListener);
        } else if (copyListener != null && shareListener != null) {
            copyButton.setOnClickListener(copyListener);
            shareButton.setOnClickListener(shareListener);
        } else if (copyListener != null){
            copyButton.setOnClickListener(copyListener);
        }
    }
}
