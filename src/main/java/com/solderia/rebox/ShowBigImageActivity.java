/*
 * Decodes the "bitmap" extra from Base64 into bytes, turns the bytes into a bitmap and shows it in
 * the base screen's image view.
 */
package com.solderia.rebox;

import android.os.Bundle;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import com.solderia.rebox.Activity.SimpleScreenActivity;

/**
 * An event picture full size; the picture comes Base64-encoded in "bitmap".
 */
public class ShowBigImageActivity extends SimpleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen("图片", "");
        byte[] bytes = Base64.decode(getIntent().getStringExtra("bitmap"), Base64.DEFAULT);
        // decodeByteArray gives null for bytes that are not an image, which leaves the view with
        // no picture.
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        imageView.setVisibility(View.VISIBLE);
    }
}
