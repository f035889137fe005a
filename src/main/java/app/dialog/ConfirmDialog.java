/*
 * Translucent full-screen dialog with a title label and save and cancel buttons, whose actions
 * come entirely from caller listeners. The constructor stores the title and listeners. onCreate
 * dims the window, inflates the layout, sets and colours the title and wires the buttons.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.melvibex.newsbox.R;

public class ConfirmDialog extends Dialog {

    private View.OnClickListener saveListener;
    private View.OnClickListener cancelListener;
    private String title;
    private TextView titleView;
    private Button cancelButton, saveButton;
    public ConfirmDialog(Context context, String title, View.OnClickListener saveListener,
                           View.OnClickListener cancelListener){
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.title = title;
        this.saveListener = saveListener;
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

        setContentView(R.layout.confirm_dialog);

        titleView = (TextView) findViewById(R.id.title);
        saveButton = (Button) findViewById(R.id.btn_save);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        titleView.setText(title);
        titleView.setTextColor(Color.rgb(15, 15, 15));

        // attach the supplied listeners to the buttons
        if (saveListener != null && cancelListener != null) {
            // Wired only when both listeners are non-null. A null saveListener leaves both buttons
            // without handlers.
            saveButton.setOnClickListener(saveListener);
            cancelButton.setOnClickListener(cancelListener);
        } else if (saveListener != null && cancelListener == null) {
            saveButton.setOnClickListener(saveListener);
        }
    }
}
