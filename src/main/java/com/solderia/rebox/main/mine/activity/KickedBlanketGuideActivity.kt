/*
 * Guide screen that loads a bundled image into ivGuide with Glide and closes itself when the back
 * view is tapped.
 */
package com.solderia.rebox.main.mine.activity

import com.bumptech.glide.Glide
import com.solderia.rebox.R
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.databinding.ActivityKickedBlanketGuideBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.main.mine.viewmodel.MineViewModel

class KickedBlanketGuideActivity : BaseVmActivity<ActivityKickedBlanketGuideBinding, MineViewModel>(
   ActivityKickedBlanketGuideBinding::inflate,
   MineViewModel::class.java
) {


   override fun initView() {
      super.initView()

      // binding is nullable, so if it is null, neither the image nor the click listener is set up.
      binding?.run {
         Glide.with(this@KickedBlanketGuideActivity)
            .load(R.mipmap.ic_kicked_blanket_guide_)
            .into(ivGuide)


         ivDevicebindBack.setOnClickListener {
           closeNow()
         }
      }

   }
}
