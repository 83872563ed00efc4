/*
 * Shows a tip screen before use. Its only action is the continue button, which launches
 * GuidanceManualActivity and then calls closeNow on this screen.
 */
package com.solderia.rebox.guide.activity

import android.content.Intent
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.solderia.rebox.base.BaseActivity
import com.solderia.rebox.databinding.PreUseTipActivityBinding
import com.solderia.rebox.extensions.closeNow

class PreUseTipActivity : BaseActivity<PreUseTipActivityBinding>() {
    override fun initView() {
        super.initView()

    }

    override fun initListener() {
        super.initListener()
        binding.btnDevicebindContinue.setOnClickListener {
            val intent = Intent(context, GuidanceManualActivity::class.java)
            // A null options bundle means the launch uses default options with no custom
            // transition.
            ContextCompat.startActivity(context, intent, null)
            closeNow()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): PreUseTipActivityBinding {
        return PreUseTipActivityBinding.inflate(inflater)
    }
}
