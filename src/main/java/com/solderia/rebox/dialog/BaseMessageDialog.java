package com.solderia.rebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The layout V1's message dialogs share, built in code: an optional title, a message and a row of
 * buttons; each button closes the dialog after its action.
 */
abstract class BaseMessageDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final LinearLayout buttonRow;
    /**
     * Subclasses insert views by index: the title is at 0, the message at 1 and the buttons at 2.
     */
    protected final LinearLayout content;

    BaseMessageDialog(Context context) {
        super(context);
        // 16 dp in pixels; for example, density 2.0 gives 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(18);
        // Hidden until a non-empty title is set.
        titleView.setVisibility(TextView.GONE);
        messageView = new TextView(context);
        messageView.setTextSize(16);
        // Half the padding above the message, the full padding below it.
        messageView.setPadding(0, pad / 2, 0, pad);
        buttonRow = new LinearLayout(context);
        buttonRow.setGravity(Gravity.END);
        content.addView(titleView);
        content.addView(messageView);
        content.addView(buttonRow);
        setContentView(content);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? TextView.GONE : TextView.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /** Adds a button; its action (may be null) runs after the dialog closes. */
    protected void addButton(String text, final Runnable action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            // The dialog closes before the action runs, so an action that opens another dialog
            // leaves only that one showing.
            dismiss();
            if (action != null) {
                action.run();
            }
        });
        // Buttons appear in the order they are added, aligned to the end.
        buttonRow.addView(button);
    }
}
