/*
 * Shows a static guide picture for the anti-kick-blanket feature and closes itself when the back
 * icon is tapped.
 */
package com.solderia.rebox.module.temperaturereminder.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;

public class KickBenGuideActivity extends AppActivity {
    ImageView iv_guide;
    ImageView iv_devicebind_back;

    @Override
    protected void initView() {
        iv_guide = findViewById(R.id.iv_guide);
        iv_devicebind_back = findViewById(R.id.iv_devicebind_back);

        // Loading through Glide ties the request to this activity's lifecycle, so it is cancelled
        // if the activity goes away before the image is set.
        Glide.with(this)
                .load(R.drawable.guide_kick)
                .into(iv_guide);

        iv_devicebind_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to whichever screen opened the guide; no result is sent back.
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kick_ben_guide;
    }

    @Override
    protected void initData() {

    }
}
