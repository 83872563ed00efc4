/*
 * Shows a picture on the shared simple layout. The screen is built first, then its image view is
 * made visible and Glide loads the extra's address into it.
 */
package com.solderia.rebox.Activity;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Shows an event's attached picture, whose address comes in "SHOW_IMAGE_FLE_PATH".
 */
public class ImageAttachActivity extends SimpleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen("图片", "");
        // showScreen leaves the image view hidden, so this must come after that call.
        imageView.setVisibility(View.VISIBLE);
        Glide.with(this).load(getIntent().getStringExtra("SHOW_IMAGE_FLE_PATH")).into(imageView);
    }
}
