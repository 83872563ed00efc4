/*
 * Base fragment that inflates its view binding and creates its view model in onCreateView, then
 * calls initView and initData from onViewCreated. It is a main-thread coroutine scope:
 * onDestroyView cancels the child coroutines but keeps the scope usable for a recreated view, and
 * onDestroy cancels the scope itself. While its view exists, it registers one reconnect callback
 * with a host BaseVmActivity, and that callback forwards to onNetworkReconnected. Progress calls
 * are also forwarded to that activity and are ignored when any other activity hosts the fragment.
 */
package com.solderia.rebox.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ClickUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren

/**
 * Base fragment; its coroutine scope lives from construction until the fragment is destroyed,
 * and its running coroutines are cancelled when the view is destroyed.
 */
abstract class BaseVmFragment<VB : ViewBinding, VM : BaseViewModel>(
    var inflater: (LayoutInflater) -> VB,
    val clazz: Class<VM>,
) : Fragment(), CoroutineScope by MainScope() {
    /**
     * Non-null only between onCreateView and onDestroyView; outside that window, binding throws
     * IllegalStateException.
     */
    private var _binding: VB? = null
    protected var createTime: Long = 0
    /**
     * Assigned in onCreateView, so reading it before the first view is created throws.
     */
    lateinit var viewModel: VM
    val binding: VB
        get() = _binding ?: throw IllegalStateException("binding is null")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        createTime = System.currentTimeMillis()
        // Inflates through the constructor lambda with the fragment's own layoutInflater. The
        // inflater parameter and container are not used.
        _binding = this.inflater(layoutInflater)
        viewModel = ViewModelProvider(this).get(clazz)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseVmActivity<*, *>)?.addNetworkReconnectListener(networkReconnectCallback)
        initView()
        initData()
    }

    fun setViewsClickListener(listener: View.OnClickListener, vararg v: View) {
        ClickUtils.applySingleDebouncing(v, SINGLE_CLICK_INTERVAL, listener)
    }

    fun getColor(@ColorRes resId: Int): Int {
        return ContextCompat.getColor(requireActivity(), resId)
    }

    fun showProgress() {
        (activity as? BaseVmActivity<*, *>)?.showProgress()
    }

    fun showProgress(message: String) {
        (activity as? BaseVmActivity<*, *>)?.showProgress(message)
    }

    fun showProgress(@StringRes strRes: Int) {
        (activity as? BaseVmActivity<*, *>)?.showProgress(strRes)
    }

    fun hideProgress() {
        (activity as? BaseVmActivity<*, *>)?.hideProgress()
    }

    open fun initData() {}

    open fun initView() {}
    
    /**
     * 网络已重连回调，子类可重写此方法
     */
    protected open fun onNetworkReconnected() {}
    
    /**
     * 网络重连回调包装
     */
    private val networkReconnectCallback: () -> Unit = { onNetworkReconnected() }

    /**
     * Removes the same callback instance that onViewCreated added, so the activity's
     * identity-based remove matches it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? BaseVmActivity<*, *>)?.removeNetworkReconnectListener(networkReconnectCallback)
        _binding = null
        // Cancels the running coroutines but keeps the MainScope usable when the view is recreated.
        coroutineContext.cancelChildren()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
