package com.solderia.rebox.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.R;

/**
 * Base of the V1 screens that V1 opens and whose own layouts are gone: one plain layout with a back
 * button, a title, a text and an image (hidden until a screen shows one).
 */
public abstract class SimpleScreenActivity extends BaseActivity {

    protected TextView bodyText;
    protected ImageView imageView;

    /**
     * Call this from onCreate after super. It sets the layout, so bodyText and imageView are null
     * until it has run.
     */
    protected void showScreen(CharSequence title, CharSequence body) {
        setContentView(R.layout.v1_activity_simple);
        ((TextView) findViewById(R.id.v1_title)).setText(title);
        bodyText = findViewById(R.id.v1_body);
        bodyText.setText(body);
        // A subclass makes this view visible when it has a picture to show.
        imageView = findViewById(R.id.v1_image);
        // Back only closes this screen.
        findViewById(R.id.v1_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
