/*
 * Fragment base that creates the view model before the base onViewCreated runs, so the hooks
 * called there can read viewModel. observeData then runs last.
 */
package com.solderia.rebox.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

abstract class BaseMvvmFragment<VB: ViewBinding, VM: BaseViewModel> : BaseFragment<VB>() {
    protected lateinit var viewModel: VM
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /**
         * 先把ViewModel创建出来
         */
        initViewModel()
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered only after the base setup has finished.
        observeData()
    }

    private fun initViewModel() {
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
