/*
 * Shows a single image. start() puts the URL in the PREVIEW_IMAGE extra, initData copies it into
 * the imageUrl ObservableField for the layout, and back() just finishes the activity.
 */
package com.solderia.rebox.module.event;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.solderia.rebox.R;
import com.solderia.rebox.base.BaseVBActivity;
import com.solderia.rebox.databinding.ActivityPreviewImageBinding;

public class PreviewImageActivity extends BaseVBActivity<ActivityPreviewImageBinding> {
    public ObservableField<String> imageUrl = new ObservableField<>("");

    public static void start(Context context, String imgUrl) {
        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putExtra("PREVIEW_IMAGE", imgUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_image;
    }

    @Override
    protected void initData() {
        String imgUrl = getIntent().getStringExtra("PREVIEW_IMAGE");
        // A missing or empty extra leaves imageUrl at its initial empty string.
        if (!TextUtils.isEmpty(imgUrl)) {
            imageUrl.set(imgUrl);
        }
    }

    @Override
    public void back(View v) {
        finish();
    }
}
