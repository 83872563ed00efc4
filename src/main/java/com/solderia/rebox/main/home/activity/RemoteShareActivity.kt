/*
 * Supplies the remote-share screen's view binding to BaseActivity through inflateBinding. Apart
 * from that override, it only declares a TAG constant.
 */
package com.solderia.rebox.main.home.activity

import android.view.LayoutInflater
import com.solderia.rebox.base.BaseActivity
import com.solderia.rebox.databinding.RemoteShareActivityBinding

class RemoteShareActivity : BaseActivity<RemoteShareActivityBinding>() {

    companion object {
        private const val TAG = "RemoteShareActivity_TAG"
    }

    override fun inflateBinding(inflater: LayoutInflater): RemoteShareActivityBinding {
        return RemoteShareActivityBinding.inflate(inflater)
    }
}
