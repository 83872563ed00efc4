/*
 * Shows the trust list screen, and its only behaviour is closing itself when the back icon is
 * tapped.
 */
package com.solderia.rebox.main.mine.activity

import android.view.LayoutInflater
import com.solderia.rebox.base.BaseActivity
import com.solderia.rebox.databinding.TrustListActivityBinding
import com.solderia.rebox.extensions.closeNow

/**
 * 信任列表
 * */
class TrustListActivity : BaseActivity<TrustListActivityBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): TrustListActivityBinding {
        return TrustListActivityBinding.inflate(inflater)

    }

    override fun initListener() {
        super.initListener()
        // closeNow is the only exit handled here.
        binding.ivBack.setOnClickListener {
            closeNow()
        }
    }
}
