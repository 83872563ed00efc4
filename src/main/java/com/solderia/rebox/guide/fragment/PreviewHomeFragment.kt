/*
 * Shows a preview home screen for a user with no device. The patch card is made visible with a
 * no-device background, and tapping it, or the callback given to the preview chart, opens a dialog
 * that prompts login. That dialog is built in initView and reports the user's choice through its
 * close callback, which starts either registration or login.
 */
package com.solderia.rebox.guide.fragment

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.solderia.rebox.R
import com.solderia.rebox.base.BaseFragment
import com.solderia.rebox.databinding.PreviewFragmentHomeBinding
import com.solderia.rebox.login.activity.LoginActivity
import com.solderia.rebox.login.activity.RegisterActivity
import com.solderia.rebox.widget.PreViewToLoginDialog

class PreviewHomeFragment : BaseFragment<PreviewFragmentHomeBinding>() {
    /**
     * Assigned in initView; the click handlers read it only when they run.
     */
    private lateinit var dialog: PreViewToLoginDialog
    override fun initListener() {
        super.initListener()
        initHomeTopBarListener()
        mBinding.circlePatchCardView.setOnClickListener {
            dialog.showPreViewToLoginDialog()
        }
    }

    private fun initHomeTopBarListener() {
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = PreviewFragmentHomeBinding.inflate(inflater, container, false)

    override fun initView() {
        super.initView()
        // Logs the milliseconds elapsed since createTime, which the base fragment keeps.
        Log.i("PreviewHomeFragment", "initView inflate time :${System.currentTimeMillis() - createTime}")
        dialog = PreViewToLoginDialog(requireActivity())
        dialog.setCloseCallBack(object : PreViewToLoginDialog.CloseCallBack {
            override fun onClose(action: Int) {
                // Action 0 opens registration and 1 opens login; any other action closes without
                // navigating.
                if (action == 0) {
                    val intent = Intent(
                        requireActivity(),
                        RegisterActivity::class.java
                    )
                    ContextCompat.startActivity(requireActivity(), intent, null)
                }
                if (action == 1) {
                    val intent = Intent(
                        requireActivity(),
                        LoginActivity::class.java
                    )
                    ContextCompat.startActivity(requireActivity(), intent, null)
                }

            }

        })
        mBinding.circlePatchCardView.visibility = View.VISIBLE
        mBinding.circlePatchCardView.ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_bg_ic_no_device)
        // The chart is given the same login prompt as the card's click handler.
        mBinding.firstChartView.initPreviewChart {
            dialog.showPreViewToLoginDialog()
        }
    }


}
