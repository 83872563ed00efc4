/*
 * Displays one image full-screen. It reads the PREVIEW_IMAGE string extra, splits it on commas,
 * and loads the first entry into the view with Glide. The back arrow and the system back gesture
 * both close the screen through closeNow.
 */
package com.solderia.rebox.main.eventRecord.activity

import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import com.bumptech.glide.Glide
import com.solderia.rebox.base.BaseActivity
import com.solderia.rebox.databinding.ActivityPreviewImageBinding
import com.solderia.rebox.extensions.closeNow

class PreviewImageActivity : BaseActivity<ActivityPreviewImageBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): ActivityPreviewImageBinding {
        return ActivityPreviewImageBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        val previewImage = intent.getStringExtra("PREVIEW_IMAGE")
        if (!previewImage.isNullOrEmpty()) {
            // For example, "a.jpg,b.jpg" loads only "a.jpg".
            val split = previewImage.split(",")
            if (split.isNotEmpty()) {
                Glide.with(this).load(split[0]).into(binding.layoutImgPre)
            }
        }
        // The callback is tied to this activity's lifecycle and replaces the default back handling
        // with closeNow.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeNow()
            }
        })
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClickListener {
            closeNow()
        }
    }
}
