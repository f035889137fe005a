/*
 * Translucent full-screen dialog with a title label, name and URL text fields, and save and cancel
 * buttons. The constructor only stores the title and the two listeners. onCreate dims the window,
 * inflates the layout, colours the text near-black and wires the buttons. All button behaviour
 * comes from the caller, and the edit fields stay local to onCreate.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melvibex.newsbox.R;

public class BookmarkAddDialog extends Dialog {

    private View.OnClickListener saveListener;
    private View.OnClickListener cancelListener;
    private String title;
    private TextView titleView;
    private Button cancelButton, saveButton;
    public BookmarkAddDialog(Context context, String title, View.OnClickListener saveListener,
                           View.OnClickListener cancelListener){
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.title = title;
        this.saveListener = saveListener;
        this.cancelListener = cancelListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh LayoutParams goes to setAttributes, so apart from the dim flag at 0.8, every
        // other window attribute takes that object's default.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.8f;
        getWindow().setAttributes(params);

        setContentView(R.layout.bookmark_custom_dialog_add);

        titleView = (TextView) findViewById(R.id.title);
        saveButton = (Button) findViewById(R.id.btn_save);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        EditText editTitle = (EditText) findViewById(R.id.name);
        EditText editURL = (EditText) findViewById(R.id.url);

        editTitle.setTextColor(Color.rgb(15, 15, 15));
        editURL.setTextColor(Color.rgb(15, 15, 15));

        titleView.setText(title);
        titleView.setTextColor(Color.rgb(15, 15, 15));
        // attach the supplied listeners to the buttons
        if (saveListener != null && cancelListener != null) {
            // This runs only when both listeners are set. A null saveListener leaves both buttons
            // without handlers, even if cancelListener is set.
            saveButton.setOnClickListener(saveListener);
            cancelButton.setOnClickListener(cancelListener);
        } else if (saveListener != null && cancelListener == null) {
            saveButton.setOnClickListener(saveListener);
        }
    }
}
