/*
 * Keeps a text view's visibility tied to its text: an empty or null text makes it GONE and any
 * text makes it VISIBLE, checked after construction and after every setText.
 */
package com.solderia.rebox.common.ui.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that hides itself while it has no text and shows itself again when it gets some.
 */
public class SmartTextView extends AppCompatTextView {

    public SmartTextView(@NonNull Context context) {
        this(context, null);
    }

    public SmartTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SmartTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Applies the rule to text set from XML attributes.
        refreshVisibility();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        refreshVisibility();
    }

    private void refreshVisibility() {
        int visibility = TextUtils.isEmpty(getText()) ? View.GONE : View.VISIBLE;
        // setVisibility is called only on an actual change, avoiding repeated visibility updates
        // on each setText.
        if (getVisibility() != visibility) {
            setVisibility(visibility);
        }
    }
}
