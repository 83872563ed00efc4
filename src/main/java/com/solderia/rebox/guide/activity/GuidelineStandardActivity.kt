/*
 * Shows one guide image at the full screen width, with its height scaled to keep the bitmap's
 * aspect ratio, and calls closeNow when the back control is tapped. initView starts an
 * asynchronous Glide load, and its callback sizes the image view before it sets the bitmap.
 */
package com.solderia.rebox.guide.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solderia.rebox.R
import com.solderia.rebox.base.BaseActivity
import com.solderia.rebox.databinding.GuidelineStandardActivityBinding
import com.solderia.rebox.extensions.closeNow

class GuidelineStandardActivity : BaseActivity<GuidelineStandardActivityBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): GuidelineStandardActivityBinding {
        return GuidelineStandardActivityBinding.inflate(inflater)
    }
    override fun initView() {
        super.initView()
        Glide.with(this)
            .asBitmap()
            .load(R.mipmap.file1)
            .into(object : CustomTarget<Bitmap>(){
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val originalWidth = resource.width
                    val originalHeight = resource.height
                    // Multiplying before dividing keeps integer precision. For example, a 750×1500
                    // bitmap on a 1080-pixel-wide screen gives 1080 * 1500 / 750 = 2160.
                    val height = ScreenUtils.getScreenWidth() * originalHeight / originalWidth
                    val layoutParams = binding.imgvTipInfo.layoutParams
                    layoutParams.run {
                        this.height = height
                        width = ScreenUtils.getScreenWidth()
                    }
                    binding.imgvTipInfo.setImageBitmap(resource)
                }

                // Glide calls this when the load is cleared, so the view drops the bitmap instead
                // of keeping a resource that Glide may reuse.
                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.imgvTipInfo.setImageDrawable(null)
                }
            })
    }

    override fun initListener() {
        super.initListener()
        binding.ivDevicebindBack.setOnClickListener {
            closeNow()
        }
    }
}
