/*
 * Abstract activity base that inflates a view binding in onCreate, sets it as content, colors the
 * navigation bar, then runs initView, initData and initListener in that order. It watches
 * connectivity through a NetworkUtils listener that is registered in onCreate and unregistered in
 * onDestroy. A switch from disconnected to connected calls onNetworkReconnected and then every
 * registered reconnect callback. The loading dialog lives under the fragment tag "loading_dialog":
 * showProgress reuses a dialog already shown under it, and hideProgress dismisses both the held
 * dialog and any fragment under that tag.
 */
package com.solderia.rebox.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.NetworkUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.dialog.AntiShakeUtil
import com.solderia.rebox.base.dialog.LoadingDialogFm
import com.solderia.rebox.widget.WaitDialog

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * Set to this in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var context: Context
    lateinit var binding: VB
        private set
    /**
     * Dialog created by showProgress; set back to null by hideProgress and onDestroy.
     */
    private var myLoading: LoadingDialogFm? = null
    
    // 网络状态监听相关变量
    private var lastNetworkState: Boolean = false
    /**
     * contains and remove compare by equality, so removing a lambda needs the same instance that
     * was added.
     */
    private val networkReconnectListeners = mutableListOf<() -> Unit>()
    private val networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onDisconnected() {
            Log.i("BaseActivity", "BaseActivity网络状态: 网络断开")
            lastNetworkState = false
        }

        // Only a false-to-true change counts as a reconnect: offline at onCreate and then
        // connected fires callbacks, while repeated onConnected calls while already online do
        // nothing.
        override fun onConnected(networkType: NetworkUtils.NetworkType) {
            Log.i("BaseActivity", "BaseActivity网络状态: 网络已连接, 类型: $networkType")

            // 检测网络重新连接
            if (!lastNetworkState) {
                Log.i("BaseActivity", "BaseActivity网络重新连接，触发回调")
                notifyNetworkReconnected()
            }
            lastNetworkState = true
        }
    }

    var loadingDialog: WaitDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        // The binding must exist before setContentView uses its root.
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        window.navigationBarColor =
            ContextCompat.getColor(context, R.color.mainpage_background_color)
        Log.i("BaseActivity", "onCreateView:${System.currentTimeMillis()}")
        
        // 初始化网络状态
        lastNetworkState = NetworkUtils.isConnected()
        
        // 注册网络状态监听器
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
        
        // The hooks run after the binding and the listener are ready, so subclasses can use
        // binding in all three.
        initView()
        initData()
        initListener()
    }
    
    /**
     * 通知网络重连
     */
    private fun notifyNetworkReconnected() {
        // 触发网络重连回调
        onNetworkReconnected()
        
        // 执行注册的网络重连监听器
        networkReconnectListeners.forEach {
            // Each callback is guarded on its own, so one throwing listener does not stop the ones
            // after it.
            try {
                it.invoke()
            } catch (e: Exception) {
                Log.e("BaseActivity", "网络重连回调执行异常", e)
            }
        }
    }
    
    /**
     * 添加网络重连监听器
     */
    fun addNetworkReconnectListener(listener: () -> Unit) {
        if (!networkReconnectListeners.contains(listener)) {
            networkReconnectListeners.add(listener)
        }
    }
    
    /**
     * 移除网络重连监听器
     */
    fun removeNetworkReconnectListener(listener: () -> Unit) {
        networkReconnectListeners.remove(listener)
    }

    /**
     * Runs before the registered listeners on every reconnect.
     */
    protected open fun onNetworkReconnected() {
        Log.i("BaseActivity", "BaseFragment网络重新连接，基类 onNetworkReconnected()")
    }

    protected abstract fun inflateBinding(inflater: LayoutInflater): VB

    protected open fun initView() {}
    protected open fun initData() {}
    protected open fun initListener() {}

    protected open fun isShowLoading(): Boolean {
        return false
    }

    fun showProgress() {
        showProgress(true, "")
    }

    /**
     * flag becomes isCancelable of the new dialog; it has no effect when an existing dialog is
     * only updated.
     */
    fun showProgress(flag: Boolean = true, message: String = "") {
        if (isFinishing || isDestroyed) return
        //如果弹窗已存在则更新文字
        val existing = supportFragmentManager.findFragmentByTag("loading_dialog") as? LoadingDialogFm
        // A dialog already attached under the tag only gets its text changed, so repeated calls
        // never stack dialogs.
        if (existing != null && existing.isAdded) {
            existing.updateMsg(message)
            return
        }
        // When AntiShakeUtil.check() returns true, no new dialog is created.
        if (AntiShakeUtil.check()) return
        myLoading = LoadingDialogFm(message).apply {
            isCancelable = flag
        }
        myLoading?.show(supportFragmentManager, "loading_dialog")
    }

    fun showProgress(message: String) {
        showProgress(true, message)
    }

    fun showProgress(strRes: Int) {
        showProgress(getString(strRes))
    }

    fun hideProgress() {
        // After finishing or destruction nothing is dismissed here; onDestroy handles the held
        // dialog.
        if (isFinishing || isDestroyed) return

        myLoading?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
        myLoading = null

        //顺带处理已经被其他方式show出来的 dialog（避免重复残留）
        val frag = supportFragmentManager.findFragmentByTag("loading_dialog")
        // Also dismisses a DialogFragment under the tag that was not created through myLoading.
        if (frag is DialogFragment) {
            frag.dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        // ✅ 统一清理
        myLoading?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
        myLoading = null
        
        // 清理网络状态监听器
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
        // Dropping the callbacks stops reconnect work from reaching a destroyed activity.
        networkReconnectListeners.clear()
        
        super.onDestroy()
    }
}
