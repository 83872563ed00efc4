/*
 * Shows a bottom-anchored dialog that lists event menu entries in a three-column grid, lets the
 * user pick entries and pass them to a listener, and, in a delete mode, remove custom entries. The
 * adapter reports each selection change through a callback that rebuilds selectItemList, and
 * rebuilds deleteItemList only in delete mode. The confirm, delete and edit buttons then act on
 * those lists. An entry saved from inside the adapter goes to the view model, the remote list is
 * reloaded, and the grid is rebuilt from local storage. A delete asks the server first and only
 * then removes rows from the local database and the grid.
 */
package com.solderia.rebox.main.eventRecord.fragment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.base.BaseDialogFragment
import com.solderia.rebox.bean.viewmodel.EventMenuEntity
import com.solderia.rebox.databinding.DialogEventMenuBinding
import com.solderia.rebox.extensions.hide
import com.solderia.rebox.extensions.show
import com.solderia.rebox.main.eventRecord.adapter.EventMenuAdapter
import com.solderia.rebox.main.eventRecord.viewmodel.EventMenuDialogViewModel
import com.solderia.rebox.main.eventRecord.viewmodel.EventRecordUtils
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.util.log.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * displayList is shown as given on the first bind. menuType sets the title, the type string sent
 * to the view model and the list that EventRecordUtils loads.
 */
class MenuDialogFragment(private val menuType: Int = 0, private val displayList: MutableList<EventMenuEntity>) :
    BaseDialogFragment<DialogEventMenuBinding, EventMenuDialogViewModel>(
        DialogEventMenuBinding::inflate, EventMenuDialogViewModel::class.java
    ), View.OnClickListener {

    companion object {
        /**
         * Only these two types get a title. Any other menuType leaves the title empty and is
         * treated like TYPE_MEASURE wherever a type string is chosen.
         */
        private const val TYPE_SYMPTOM = 2
        private const val TYPE_MEASURE = 3
    }

    private val tag = "MenuDialogFragment"

    private lateinit var menuAdapter: EventMenuAdapter
    private val selectItemList = mutableListOf<EventMenuEntity>()       // 选择项列表
    private val deleteItemList = mutableListOf<EventMenuEntity>()       // 删除项列表

    /**
     * Cleared in onDestroyView, so a selection can only be delivered while the view exists.
     */
    private var selectListener: OnMenuSelectListener? = null
    /**
     * Called once from onDestroy rather than from the dialog's own dismiss callback, then cleared.
     */
    private var onDismissListener: (() -> Unit)? = null
    private var isDeleteMode: Boolean = false   // 是否处于删除模式


    fun setOnDismissListener(listener: () -> Unit) {
        this.onDismissListener = listener
    }

    interface OnMenuSelectListener {
        fun onMenuSelected(type: Int, selectedList: List<EventMenuEntity>)
    }

    fun setOnMenuSelectListener(listener: OnMenuSelectListener) {
        this.selectListener = listener
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        // Back presses and outside taps are both blocked, so this class closes the dialog only
        // from the cancel button or from a confirm with a non-empty selection.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView() {
        super.initView()
        setViewsClickListener(this, binding.btnCancel, binding.btnSure, binding.tvDelete, binding.tvEdit)

        // 非删除模式时显示编辑按钮
        if (!isDeleteMode) {
            binding.tvEdit.show()
            binding.tvEdit.text = "编辑"
        } else {
            binding.tvEdit.hide()
        }

        binding.tvTitle.text = when (menuType) {
            TYPE_SYMPTOM -> "症状"
            TYPE_MEASURE -> "降温措施"
            else -> ""
        }

    }

    override fun initData() {
        super.initData()
        initAdapter()

        binding.rvMenu.apply {
            layoutManager = GridLayoutManager(requireActivity(), 3)
            // With no item animator, the list swaps made by switchEditMode and refreshLocalList
            // redraw cells without change animations.
            itemAnimator = null
            adapter = menuAdapter
        }
        menuAdapter.submitData(displayList)
    }

    private fun initAdapter() {
        menuAdapter = EventMenuAdapter(
            menuType = menuType,
            onSelectChange = { list ->
                selectItemList.clear()
                selectItemList.addAll(list.filter { it.isSelect })
                if (isDeleteMode) {
                    // The adapter passes its full list on each change. Delete candidates are
                    // entries that are both selected and flagged isEdit. Entries selected outside
                    // delete mode never reach this list, and switchEditMode empties it on each
                    // toggle.
                    deleteItemList.clear()
                    deleteItemList.addAll(list.filter { it.isSelect && it.isEdit })
                }
            },
            onSaveRequest = { item ->
                saveItemFromAdapter(item)
            }
        )
    }

    // 处理从 Adapter 传过来的保存操作
    private fun saveItemFromAdapter(item: EventMenuEntity) {
        // Runs in the view lifecycle scope, so the request is cancelled if the view is destroyed
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // For example, menuType 2 (TYPE_SYMPTOM) sends "1", while 3 or any other value
                // sends "2".
                val typeStr: String = if (menuType == TYPE_SYMPTOM) "1" else "2"
                val response = viewModel.requestAddCustomData(typeStr, eventMenuEntity = item)

                if (response.isSuccess) {
                    withContext(Dispatchers.IO) {
                        if (menuType == TYPE_SYMPTOM) {
                            viewModel.requestCustomListDataBean("1")
                        } else {
                            viewModel.requestCustomListDataBean("2")
                        }
                    }
                    
                    // refreshLocalList starts only after the reload call has returned and a
                    // further 100 ms pause has passed.
                    delay(100)
                    refreshLocalList()

                } else {
                    ToastUtils.showShort("保存失败: ${response.msg}")
                    // On failure the entry is put back into edit state and its cell is redrawn, so
                    // the user can retry.
                    item.isEdit = true
                    menuAdapter.notifyItemChanged(menuAdapter.currentList.indexOf(item))
                }
            } catch (e: Exception) {
                AppLog.e(tag, "saveItemFromAdapter error: ${e.message}")
            }
        }
    }

    private fun refreshLocalList() {
        // Unlike saveItemFromAdapter, this uses the fragment's lifecycleScope rather than the
        // view's.
        lifecycleScope.launch {
            val freshList = withContext(Dispatchers.IO) {
                EventRecordUtils.loadMenuList(menuType)
            }

            // A blank entry still being edited is not stored, so it is appended to keep the input
            // cell visible. For example, four stored entries plus one blank edit cell give five
            // cells.
            val unsavedItem = menuAdapter.currentList.find { it.isEdit && it.name.isNullOrBlank() }
            unsavedItem?.let { freshList.add(it) }

            menuAdapter.submitData(freshList)
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            binding.btnCancel.id -> {
                dialog?.dismiss()
            }

            binding.btnSure.id -> {
                saveCustomData()
            }

            binding.tvDelete.id -> {
                deleteSelectData()
            }

            binding.tvEdit.id -> {
                switchEditMode()
            }
        }
    }

    private fun switchEditMode() {
        isDeleteMode = !isDeleteMode
        // The adapter is told the new mode before the list is resubmitted below, so the rebound
        // cells use it.
        menuAdapter.setDeleteMode(isDeleteMode)

        if (isDeleteMode) {
            binding.tvEdit.text = "取消"
            binding.tvTips.show()
            binding.layoutDelete.show()
            binding.layoutCancelConfirm.hide()
        } else {
            binding.tvEdit.text = "编辑"
            binding.tvTips.hide()
            binding.layoutDelete.hide()
            binding.layoutCancelConfirm.show()
        }

        if (menuType == TYPE_SYMPTOM) {
            binding.tvTips.text = "选择你要删除的自定义症状"
        } else {
            binding.tvTips.text = "选择你要删除的自定义降温措施"
        }

        // Each entry is copied so the adapter gets new objects and rebinds every cell. Both
        // selection lists are then emptied, so a confirm or delete right after switching sees no
        // selection until the adapter reports one.
        val newList = menuAdapter.currentList.map { it.copy() }.toMutableList()
        menuAdapter.submitData(newList)
        selectItemList.clear()
        deleteItemList.clear()
    }

    private fun deleteSelectData() {
        if (deleteItemList.isEmpty()) {
            ToastUtils.showShort("请选择删除项，仅支持删除自定义选项。")
            return
        }

        // A snapshot is taken so that later selection callbacks, which clear deleteItemList,
        // cannot change what is sent. Entries with a null id are left out of deleteIds, so they
        // stay in the grid after success.
        val deleteItems = deleteItemList.toMutableList()
        val deleteIds = deleteItems.mapNotNull { it.id }.toSet()
        
        lifecycleScope.launch {
            val response = viewModel.requestDeleteCustomData(deleteItems)
            if (response.isSuccess) {
                // Local rows are removed only after the server reports success. On failure nothing
                // changes locally and the selection is kept.
                withContext(Dispatchers.IO) {
                    deleteItems.forEach { item ->
                        item.id?.let { id ->
                            DataBaseImpl.appDB.eventMenuRepository.deleteById(id)
                        }
                    }
                }

                val newList = menuAdapter.currentList.filter { it.id !in deleteIds }.toMutableList()
                menuAdapter.submitData(newList)
                
                deleteItemList.clear()
                ToastUtils.showShort("删除成功")

                // A symptom menu requests list "1", any other type requests "2", matching
                // saveItemFromAdapter.
                if (menuType != TYPE_SYMPTOM) {
                    viewModel.requestCustomListDataBean("2")
                } else {
                    viewModel.requestCustomListDataBean("1")
                }

            } else {
                ToastUtils.showShort(response.msg ?: "删除失败")
            }
        }
    }

    private fun saveCustomData() {
        lifecycleScope.launch {
            // selectItemList holds whatever was selected at the adapter's last report. This holds
            // in delete mode as well, since the callback rebuilds it in both modes.
            if (selectItemList.isEmpty()) {
                ToastUtils.showShort("未选择症状")
                return@launch
            }
            // The listener gets the fragment's own list object rather than a copy.
            selectListener?.onMenuSelected(menuType, selectItemList)
            dialog?.dismiss()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Detaching the adapter lets the RecyclerView let go of it as the view is torn down.
            binding.rvMenu.adapter = null
            selectListener = null
        } catch (e: Exception) {
            AppLog.e(tag, "Error cleaning up view: ${e.message}")
        }
    }

    /**
     * Tells the caller the dialog is gone, then drops its callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        onDismissListener?.invoke()
        onDismissListener = null
        dialog?.setOnCancelListener(null)
        dialog?.setOnDismissListener(null)
    }
}
