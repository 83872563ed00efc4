/*
 * Base activity that inflates a view binding, pads the root by the system-bar insets, styles the
 * status and navigation bars, and creates an activity-scoped view model on first use. onCreate
 * sets all of this up, starts watching connectivity, and then calls initView followed by initData.
 * A change from disconnected to connected calls onNetworkReconnected and then each registered
 * reconnect listener; fragments hook in through these listeners. One loading dialog under the
 * "loading" tag is reused across showProgress calls and removed by hideProgress or onDestroy.
 */
package com.solderia.rebox.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.NetworkUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.dialog.AntiShakeUtil
import com.solderia.rebox.base.dialog.LoadingDialogFm
import com.gyf.barlibrary.ImmersionBar

abstract class BaseVmActivity<VB : ViewBinding, VM : BaseViewModel>(
    private val inflate: (LayoutInflater) -> VB, private val clazz: Class<VM>
) : AppCompatActivity() {
    /**
     * Cached loading dialog. It can be null while a dialog tagged "loading" is still attached, for
     * example after the activity is recreated, so the progress methods also look the dialog up by
     * tag.
     */
    private var myLoading: LoadingDialogFm? = null
    lateinit var immersion: ImmersionBar

    /**
     * Assigned at the start of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    /**
     * Created on first access through ViewModelProvider, so the same instance is returned across
     * configuration changes of this activity.
     */
    val viewModel: VM by lazy {
        ViewModelProvider(this).get(clazz)
    }

    /**
     * 网络重连回调列表
     */
    private val networkReconnectListeners = mutableListOf<() -> Unit>()

    /**
     * 上一次网络连接状态
     */
    private var lastNetworkState = false

    /**
     * 网络变化监听器
     */
    private val networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onDisconnected() {
            Log.i(TAG, "BaseVmActivity网络状态: 网络断开")
            lastNetworkState = false
        }

        override fun onConnected(networkType: NetworkUtils.NetworkType) {
            Log.i(TAG, "BaseVmActivity网络状态: 网络已连接, 类型: $networkType")
            // lastNetworkState starts as the connectivity at onCreate, so being online when the
            // listener is registered is not treated as a reconnect. Only a change from false to
            // true fires the callbacks, and further onConnected calls while already connected are
            // ignored.
            if (!lastNetworkState) {
                // 从断开到连接，触发重连回调
                Log.i(TAG, "BaseVmActivity网络重新连接，触发回调")
                notifyNetworkReconnected()
            }
            lastNetworkState = true
        }
    }

    open fun initData() {}

    open fun initView() {}

    open fun setTitleId(): Int {
        return 0
    }

    /**
     * Subclasses return false to drop the top status-bar padding so content can sit under the
     * status bar; left, right and bottom are padded either way.
     */
    open fun isUpdateInsets() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        // With edge-to-edge drawing the root view has to pad itself, which the insets listener
        // below does.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = if (isUpdateInsets()) systemBars.top else 0,
                right = systemBars.right,
                bottom = systemBars.bottom,
            )
            // The insets are returned unconsumed, so child views also receive them.
            insets
        }
        setContentView(binding.root)

        immersion = (ImmersionBar.with(this)
            .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
            .navigationBarDarkIcon(true) //导航栏图标是深色，不写默认为亮色
            .navigationBarColorInt(ContextCompat.getColor(this, R.color.white)))
        // A non-zero id is passed to ImmersionBar as the title bar; setTitleId is called twice, so
        // it should return the same value each time.
        if (setTitleId() != 0) immersion.titleBar(setTitleId())
        immersion.init()

        // 初始化网络状态
        lastNetworkState = NetworkUtils.isConnected()

        // 注册网络监听
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)

        // Both hooks run after the content view, bar styling and network listener are in place, so
        // subclasses can use binding and viewModel here.
        initView()
        initData()
    }

    /**
     * 通知所有网络重连回调
     */
    private fun notifyNetworkReconnected() {
        // 调用子类重写的方法
        onNetworkReconnected()
        
        // 调用所有注册的回调
        networkReconnectListeners.forEach { listener ->
            try {
                // Each listener is guarded so one that throws does not stop the rest; the
                // onNetworkReconnected call above is not guarded.
                listener()
            } catch (e: Exception) {
                Log.e(TAG, "网络重连回调执行异常", e)
            }
        }
    }

    /**
     * 网络已重连回调，子类可重写此方法
     */
    protected open fun onNetworkReconnected() {
        Log.i(TAG, "BaseVmActivity网络重新连接，基类 onNetworkReconnected()")
    }

    protected fun setViewsClickListener(listener: View.OnClickListener, vararg v: View) {
        // Applies the same listener to every given view with SINGLE_CLICK_INTERVAL (600 ms), so a
        // second tap within that interval is ignored.
        ClickUtils.applySingleDebouncing(v, SINGLE_CLICK_INTERVAL, listener)
    }

    fun showProgress() {
        showProgress(true, "")
    }

    /**
     * Does nothing once the activity is finishing or destroyed. If a loading dialog is already
     * added, its message and cancelability are updated instead of a second one being shown; for
     * example, showProgress("A") followed by showProgress(false, "B") leaves one dialog that shows
     * B and cannot be cancelled.
     */
    fun showProgress(cancel: Boolean = true, message: String) {
        if (isFinishing || isDestroyed) return
        val dialog = (myLoading?.takeIf { it.isAdded } ?: (supportFragmentManager.findFragmentByTag("loading") as? LoadingDialogFm)?.takeIf { it.isAdded })
        if (dialog != null) {
            myLoading = dialog
            dialog.updateMsg(message)
            dialog.isCancelable = cancel
            return
        }
        // When AntiShakeUtil.check() returns true, the call ends without showing a dialog.
        if (AntiShakeUtil.check()) return
        myLoading = LoadingDialogFm(message).apply {
            isCancelable = cancel
            show(supportFragmentManager, "loading")
        }
    }

    fun showProgress(message: String) {
        showProgress(true, message)
    }

    fun showProgress(@StringRes strRes: Int) {
        showProgress(getString(strRes))
    }

    fun hideProgress() {
        if (isFinishing || isDestroyed) return
        myLoading?.dismissAllowingStateLoss()
        myLoading = null
        // Also dismisses a dialog found by tag, which covers one the fragment manager restored but
        // myLoading never referenced; dismissAllowingStateLoss avoids the exception that dismiss
        // throws after the state is saved.
        val dialog = supportFragmentManager.findFragmentByTag("loading") as? LoadingDialogFm
        dialog?.dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        myLoading?.dismissAllowingStateLoss()
        myLoading = null
        immersion.destroy()
        
        // 注销网络监听
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
        // After unregistering and clearing, no reconnect callback can reach this activity or its
        // fragments.
        networkReconnectListeners.clear()
        
        super.onDestroy()
    }

    /**
     * 添加网络重连回调
     */
    fun addNetworkReconnectListener(listener: () -> Unit) {
        // contains relies on equals, which is reference identity for lambdas, so one function
        // object is stored only once.
        if (!networkReconnectListeners.contains(listener)) {
            networkReconnectListeners.add(listener)
        }
    }

    /**
     * 移除网络重连回调
     */
    fun removeNetworkReconnectListener(listener: () -> Unit) {
        // Removing a listener that was never added does nothing.
        networkReconnectListeners.remove(listener)
    }

    companion object {
        private const val LOADING_DIALOG_TAG = "loading"
        private const val TAG = "BaseVmActivity"
    }
}
