/*
 * Activity base that creates its view model before the base onCreate runs, so code run there can
 * already read viewModel. observeData then runs last to bind view model data to the views.
 */
package com.solderia.rebox.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

abstract class BaseMvvmActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity<VB>() {
    protected lateinit var viewModel: VM
        private set

    override fun onCreate(savedInstanceState: Bundle?) {

        /**
         * 先把ViewModel创建出来
         */
        initViewModel()

        super.onCreate(savedInstanceState)


        /**
         * 此处将ViewModel和View的监听绑定在一起
         * 当ViewModel中的数据发生变化，则View进行刷新。
         * 当View端的数据发生变化，则需要调用ViewModel中的Action来处理
         */
        observeData()
    }

    private fun initViewModel() {
        // The view model is scoped to this activity.
        viewModel = ViewModelProvider(this).get(provideViewModelClass())
    }

    /**
     * 子类需要指定哪一个ViewModel用来和View层做绑定
     *
     * @return 指定ViewModel
     */
    protected abstract fun provideViewModelClass(): Class<VM>

    /**
     * 子类需要实现自己的数据绑定逻辑
     */
    protected open fun observeData() {}
}
