/*
 * Lets the signed-in user delete their account after confirming in a dialog, then wipes local data
 * and restarts the app. Clicks on the back button and the log-off button both go to onClick. A
 * confirmed dialog calls viewModel.logout. Only its success callback clears the Room tables and
 * the default MMKV store, then relaunches the app. A failed logout leaves all local data in place.
 */
package com.solderia.rebox.main.mine.activity

import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.databinding.LogoffActivityBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.login.viewmodel.LoginViewModel
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.widget.dialog.DialogUtils
import com.tencent.mmkv.MMKV

class LogOffActivity : BaseVmActivity<LogoffActivityBinding, LoginViewModel>(LogoffActivityBinding::inflate, LoginViewModel::class.java),View.OnClickListener {

    override fun onClick(v: View?) {
        // The when matches on view ids read from the binding, so only the two views registered in
        // initView reach a branch. A null view matches nothing.
        when(v?.id){
            binding.ibActivityCommonBack.id->{
                closeNow()
            }
            binding.btLoginOut.id->{
                DialogUtils.showTipDialog(
                    getString(R.string.common_tip),
                    getString(R.string.log_off_dialog_confirm),
                    getString(R.string.confirm),
                    true,
                    object: DialogUtils.DialogClickListener{
                        override fun onYes() {
                            //清除数据库数据和账户信息

                           viewModel.logout({

                               // Both the database tables and the default MMKV store are wiped
                               // before relaunchApp, so the restarted process finds no trace of
                               // the removed account.
                               DataBaseImpl.appDB.clearAllTables()

                               val mmkv = MMKV.defaultMMKV()
                               mmkv.clearAll()

                               AppUtils.relaunchApp()
                           }, {
                               //注销失败
                           })
                        }

                        override fun onNo() {

                        }
                    }
                ).show()
            }
        }
    }

    override fun initView() {
        super.initView()
        // Registers this activity as the listener for both views, which is what makes onClick
        // receive their taps.
        setViewsClickListener(listener = this, binding.ibActivityCommonBack, binding.btLoginOut)
    }

    override fun initData() {
        super.initData()
    }


}
