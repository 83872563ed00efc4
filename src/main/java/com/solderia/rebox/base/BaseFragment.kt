package com.solderia.rebox.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base fragment over a view binding: the subclass inflates its binding, then initView and
 * initListener run once the view exists (in that order).
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    /**
     * This is set in onCreateView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB
        private set
    protected var createTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is reset every time the view is created again, not only on the first creation.
        createTime = System.currentTimeMillis()
        mBinding = inflateBinding(inflater, container)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before initListener, so listeners can use views set up in initView.
        initView()
        initListener()
    }

    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    protected open fun initView() {}
    protected open fun initListener() {}
}
