/*
 * Shows event menu entries as a RecyclerView list with a trailing "+" entry that is added only for
 * display. Tapping "+" appends a blank entry whose EditText takes focus, and the shared
 * curcentData field collects the typed text. That pending entry goes to onSaveRequest when it is
 * non-empty and the user presses Done, taps "+" again, or taps an ordinary entry. Tapping an entry
 * toggles isSelect on a copy, rebuilds the list through buildFinalList and reports the list
 * without "+" to onSelectChange. Delete mode hides "+" on the next rebuild and lets only isEdit
 * entries be toggled.
 */
package com.solderia.rebox.main.eventRecord.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.solderia.rebox.bean.viewmodel.EventMenuEntity
import com.solderia.rebox.databinding.ItemEventMenuBinding
import com.solderia.rebox.extensions.hide
import com.solderia.rebox.extensions.setBg
import com.solderia.rebox.extensions.show
import com.solderia.rebox.util.log.AppLog

class EventMenuAdapter(
    private val menuType:Int,
    private val onSelectChange: (List<EventMenuEntity>) -> Unit,
    private val onSaveRequest: (EventMenuEntity) -> Unit
) : ListAdapter<EventMenuEntity, EventMenuAdapter.VH>(DiffCallback()) {
    /**
     * The entry currently being typed into, set only when "+" is tapped; every bound row's
     * TextWatcher writes into this same object, and the Done action and entry clicks reset it to
     * null.
     */
    private var curcentData:EventMenuEntity?=null
    inner class VH(val binding: ItemEventMenuBinding) :
        RecyclerView.ViewHolder(binding.root)

    private var isDeleteMode = false
    @SuppressLint("NotifyDataSetChanged")
    fun setDeleteMode(enable: Boolean) {
        // The flag is read when a row is clicked and in buildFinalList; the list itself, and with
        // it the "+" entry, is only rebuilt on the next submitList.
        isDeleteMode = enable
        // “+” 是否显示随删除模式变化，通知整体刷新
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = VH(
        ItemEventMenuBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        // 回收时移除监听器，避免内存泄漏
        try{
            // The tag holds the watcher added in onBindViewHolder; detaching it stops a reused
            // EditText from writing into curcentData through a stale watcher.
            holder.binding.etName.removeTextChangedListener(holder.binding.etName.tag as? TextWatcher)
            holder.binding.etName.tag = null
        }catch (e:Exception){
            AppLog.e("EventMenuAdapter", "Error recycling view: ${e.message}")
        }

    }
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        // 1. 移除旧的文本监听器
        binding.etName.removeTextChangedListener(binding.etName.tag as? TextWatcher)
        binding.etName.tag = null

        // 2. 设置基本属性
        binding.tvName.text = item.name
        // Text is set before the new watcher is attached, so rebinding does not trigger
        // afterTextChanged or overwrite curcentData.
        binding.etName.setText(item.name ?: "")

        // 3. 控制显示/隐藏逻辑
        if (item.name.isNullOrEmpty()) {
            // item.name 为空时，显示 etName，隐藏 tvName，并自动获取焦点
            binding.tvName.hide()
            binding.etName.show()

            // 使用post确保在布局稳定后获取焦点
            binding.etName.post {
                try {
                    // The posted block runs later, when the row may already be detached or
                    // recycled, so focus and keyboard are only requested while it is still on
                    // screen.
                    if (binding.etName.isAttachedToWindow && binding.root.parent != null) {
                        binding.etName.requestFocus()
                        val imm =
                            binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.showSoftInput(binding.etName, InputMethodManager.SHOW_IMPLICIT)
                    }
                } catch (e: Exception) {
                    AppLog.e("EventMenuAdapter", "Error showing keyboard: ${e.message}")
                }
            }
        } else {
            // item.name 不为空时，显示 tvName，隐藏 etName
            binding.tvName.show()
            binding.etName.hide()
        }

        // 4. 设置选中状态
        binding.layoutRoot.isSelected = item.isSelect
        // Entries created through "+" carry isEdit = true and get the grey background; all others
        // get the white one.
        val bgXml = if (item.isEdit) {
            R.drawable.bg_select_event_menu_grey
        } else {
            R.drawable.bg_select_event_menu_white
        }
        binding.layoutRoot.setBg(bgXml)

        // 5. 创建并设置新的文本监听器
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Writes into the pending entry object, which is the same instance held in the
                // list, so typing "Run" after tapping "+" changes that list entry's name in place.
                curcentData?.name = s?.toString() ?: ""
            }
        }
        // The Done action finishes editing: a non-empty pending entry is saved, and the row
        // switches back to the TextView even when nothing was saved.
        binding.etName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // 1. 检查 curcentData 是否存在且有效
                curcentData?.let { data ->
                    // 2. 确保内容不为空
                    if (data.name?.isNotEmpty() == true) {
                        // 3. 执行原有的保存逻辑
                        onSaveRequest.invoke(data)
                        // 同步更新 TextView（用于展示）
                        binding.tvName.text = data.name
                    }
                }
                // 不管有没有真的保存，都清空引用
                curcentData = null
                // 4. 收起键盘 + 取消焦点
                holder.binding.etName.clearFocus()
                val imm = binding.root.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as? InputMethodManager
                imm?.hideSoftInputFromWindow(binding.root.windowToken, 0)

                // 5. UI 显示始终执行（切换到 tvName 展示）
                binding.tvName.show()
                binding.etName.hide()

                true // 消费事件，阻止系统默认行为（如插入换行）
            } else {
                false
            }
        }


        // Attached only after setText, and kept in the tag so the next bind or onViewRecycled can
        // remove it.
        binding.etName.addTextChangedListener(textWatcher)
        binding.etName.tag = textWatcher

        // 6. 设置点击事件
        binding.layoutRoot.setOnClickListener {
            // 获取当前列表的副本，排除 "+" 项
            val data = currentList.filter { it.name != "+" }.toMutableList()

            if (item.name == "+") {
                // 获取点击的是 “+” 时，创建一个新的空项
                // 检查是否有正在编辑但内容为空的项
                if (data.any { it.isEdit && it.name.isNullOrBlank() }) {
                    ToastUtils.showShort("请先输入内容")
                    return@setOnClickListener
                }
                // The previous pending entry is saved before a new blank one replaces it.
                curcentData?.let { data ->
                    // 确保内容不为空
                    if (data.name?.isNotEmpty() == true) {
                        // 执行原有的保存逻辑
                        onSaveRequest.invoke(data)
                    }
                }
                curcentData = null
                // A blank name makes the new row bind with the EditText shown and focused.
                val newItem = EventMenuEntity(name = "", isEdit = true)
                curcentData = newItem
                data.add(newItem)
                // submitList diffs in the background, and notifyDataSetChanged then rebinds every
                // row.
                submitList(buildFinalList(data))
                notifyDataSetChanged()
            } else {
                // 点击的是普通选项，处理选中/可编辑逻辑
                if(!isDeleteMode){
                    // Entries are matched by id and name together, the same key DiffCallback uses.
                    val itemIndex = data.indexOfFirst { it.id == item.id&&it.name==item.name }
                    if (itemIndex != -1) {
                        // 切换当前项的选中状态
                        data[itemIndex] = item.copy(isSelect = !item.isSelect)
                    }
                    binding.root.findFocus()?.clearFocus()
                    val imm =
                        binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(binding.root.windowToken, 0)
                    // Drops blank entries left by "+" that were never typed into; a null name is
                    // kept because null?.length == 0 is false.
                    data.removeIf {
                       it.name?.length==0
                    }
                    submitList(buildFinalList(data))
                    // 主动通知外界选中项变化了
                    onSelectChange.invoke(data)
                    // The pending entry is saved only after selection has been reported.
                    curcentData?.let { data ->
                        // 确保内容不为空
                        if (data.name?.isNotEmpty() == true) {
                            // 执行原有的保存逻辑
                            onSaveRequest.invoke(data)
                        }
                    }
                    curcentData = null
                    notifyDataSetChanged()
                }else{
                    // >>> 删除模式下点击：只切换选中
                    val idx = data.indexOfFirst { it.id == item.id && it.name == item.name }
                    // Entries without isEdit cannot be toggled here, but the list is still
                    // resubmitted and reported unchanged.
                    if (idx != -1 && item.isEdit) {
                        data[idx] = item.copy(isSelect = !item.isSelect)
                    }
                    submitList(buildFinalList(data))
                    // 也要通知外部选中变化
                    onSelectChange.invoke(data)
                }
            }
        }
    }


    /** 对外提交数据 */
    fun submitData(data: List<EventMenuEntity>) {
        // External data goes through buildFinalList so the "+" entry is appended here too.
        submitList(buildFinalList(data))
    }

    /** 在 UI 列表中插入 +（只影响 UI，不污染真实数据） */
    private fun buildFinalList(data: List<EventMenuEntity>): List<EventMenuEntity> {
        // Any "+" already present is removed first, so repeated rebuilds never stack more than
        // one.
        val result = data.filter { it.name != "+" }.toMutableList()
        // 删除模式或不满足条件就不显示 +
        val showAdd = !isDeleteMode && canShowAdd(result)
        if (showAdd) {
            // A new copy is added each time, so the list never holds the companion instance
            // itself.
            result.add(ADD_ITEM.copy())
        }
        return result
    }


    class DiffCallback : DiffUtil.ItemCallback<EventMenuEntity>() {
        override fun areItemsTheSame(oldItem: EventMenuEntity, newItem: EventMenuEntity): Boolean {
            // Identity includes name, so renaming an entry is diffed as a removal plus an
            // insertion, not as a change.
            return oldItem.id == newItem.id && oldItem.name == newItem.name
        }
        override fun areContentsTheSame(oldItem: EventMenuEntity, newItem: EventMenuEntity): Boolean {
            return oldItem == newItem
        }
    }

    private fun canShowAdd(list: List<EventMenuEntity>): Boolean {
        // 目前始终允许显示 +
         return true
    }


    companion object {
        /**
         * The name "+" is the marker that every filter in this adapter checks, so a real entry
         * named "+" would be treated as this entry and dropped.
         */
        private val ADD_ITEM = EventMenuEntity(
            name = "+",
            type = -1
        )
    }
}
