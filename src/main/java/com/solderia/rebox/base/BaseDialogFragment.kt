/*
 * Base dialog fragment that builds its content from the ViewBinding factory passed to the
 * constructor and gets a view model of the given class. onCreateView makes the dialog impossible
 * to dismiss by touch or back, records the creation time, and sets up binding and viewModel.
 * onViewCreated then calls initView and then initData, so both hooks can use binding and
 * viewModel. Coroutines launched in this scope run on the main thread until onDestroy.
 */
package com.solderia.rebox.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ClickUtils
import com.solderia.rebox.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseDialogFragment<VB : ViewBinding, VM : BaseViewModel> constructor(
    var inflater: (LayoutInflater) -> VB,
    val clazz: Class<VM>
) : DialogFragment(), CoroutineScope by MainScope() {

    lateinit var binding: VB
    lateinit var viewModel: VM
    protected var createTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.center_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 点击外部和返回键都不关闭对话框
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // 创建时间
        createTime = System.currentTimeMillis()
        // this.inflater is the constructor factory, not the parameter with the same name.
        binding = this.inflater(getLayoutInflater())
        // The view model is scoped to this fragment, so the same instance is returned while the
        // fragment lives.
        viewModel = ViewModelProvider(this).get(clazz)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    open fun initView() {}
    open fun initData() {}
    /**
     * ClickUtils ignores repeated clicks on these views for 600 ms after an accepted one.
     */
    protected fun setViewsClickListener(listener: View.OnClickListener, vararg v: View) =
        ClickUtils.applySingleDebouncing(v, 600L, listener)

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the MainScope stops every coroutine still running from this fragment.
        cancel()
    }
}
