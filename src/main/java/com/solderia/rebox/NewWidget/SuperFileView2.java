package com.solderia.rebox.NewWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

/**
 * A document pane: show() asks its listener for the file, displayFile names the file and its size
 * (the app has no renderer for office documents), or tells that it is missing.
 */
public class SuperFileView2 extends FrameLayout {

    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileView2 view);
    }

    private final TextView textView;
    private OnGetFilePathListener listener;

    public SuperFileView2(Context context) {
        this(context, null);
    }

    public SuperFileView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView);
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is expected to call displayFile on this view. With no listener nothing changes.
     */
    public void show() {
        if (listener != null) {
            listener.onGetFilePath(this);
        }
    }

    public void displayFile(File file) {
        // A null file, a missing path and a directory all show the missing-file text.
        if (file == null || !file.isFile()) {
            textView.setText("文件不存在");
        } else {
            // Integer division rounds down: 1023 bytes shows 0 KB, and 2560 bytes shows 2 KB.
            textView.setText(file.getName() + "（" + file.length() / 1024 + " KB）");
        }
    }

    /**
     * Clears the listener so the view keeps no reference to its host.
     */
    public void release() {
        listener = null;
        textView.setText("");
    }
}
