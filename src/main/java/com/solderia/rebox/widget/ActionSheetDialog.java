/*
 * Builds a dialog anchored to the bottom of the screen whose content is a vertical list of text
 * rows, with a grey cancel row kept last. builder() must be called first, because it creates the
 * dialog and the list that every other method uses; after that, add items and call show(). Each
 * added row is inserted just above the cancel row, so rows appear in the order they were added.
 */
package com.solderia.rebox.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of choices at the bottom of the screen with a cancel row; a choice closes the sheet and
 * calls its listener with its position (from 1).
 */
public class ActionSheetDialog {

    /**
     * Colour used for a row when addSheetItem gets a null colour.
     */
    public enum SheetColor {
        L_BLCAK(Color.BLACK);

        private final int color;

        SheetColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onItemClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout items;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        dialog = new Dialog(context);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        items.setBackgroundColor(Color.WHITE);
        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(items);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        TextView cancel = row("取消", Color.GRAY);
        // Cancel only closes the sheet; no item listener hears about it.
        cancel.setOnClickListener(v -> dialog.dismiss());
        items.addView(cancel);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetColor color, final OnSheetItemClickListener listener) {
        // The cancel row is already a child, so the first item gets 1 and the second gets 2,
        // because it sees two children when added.
        final int which = items.getChildCount();
        TextView item = row(text, (color == null ? SheetColor.L_BLCAK : color).color);
        item.setOnClickListener(v -> {
            // The sheet is dismissed even when no listener was given.
            dialog.dismiss();
            if (listener != null) {
                listener.onItemClick(which);
            }
        });
        // Inserting at which - 1 places the row before the cancel row: the first item goes to
        // index 0 and the second to index 1, and cancel moves down each time.
        items.addView(item, which - 1);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView row(String text, int color) {
        // 16 dp of padding converted to pixels, for example 48 px at density 3; the text size of
        // 17 is in sp.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(17);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
