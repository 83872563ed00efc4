/*
 * Shows a non-cancelable, centered Dialog holding a RecyclerView of choices with one checkbox
 * each, and reports the chosen string when confirm is tapped. initDialog builds the private
 * MenuAdapter with the starting value and must run before showCommonSelectDialog, or the list has
 * no adapter and shows no rows. Row taps flow from the adapter's listener into currentSexDes,
 * which the confirm button passes to CloseCallBack.onClose after dismissing, while cancel
 * dismisses without any callback.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solderia.rebox.R
import com.solderia.rebox.databinding.CommonSelectDialogBinding
import com.solderia.rebox.databinding.CommonSelectItemBinding

class CommonSelectDialog(context: Context) : BaseDialog() {

    private var closeCallBackListener: CloseCallBack? = null
    private val mBinding: CommonSelectDialogBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.common_select_dialog,
        null, false)
    /**
     * Value sent on confirm: the sexDes given to initDialog until a row is tapped, then the text
     * of the last tapped row.
     */
    private var currentSexDes: String = ""
    private lateinit var mAdapter: MenuAdapter

    init {
        val dialog = Dialog(context, R.style.BaseDialogTheme)
        dialog.setContentView(mBinding.root)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        setDialog(dialog)
        // Cancel closes the window without calling the callback, so the listener hears nothing.
        mBinding.tvUiCancel.setOnClickListener {
            this@CommonSelectDialog.dialog?.dismiss()
        }

        mBinding.tvUiConfirm.setOnClickListener {
            closeDialog(currentSexDes)
        }
    }

    fun showCommonSelectDialog() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        dialog?.show()
    }

    /**
     * Each call makes a fresh adapter, so any earlier tap is dropped and both the checked row and
     * currentSexDes go back to sexDes.
     */
    fun initDialog(context: Context, sexDes: String) {
        currentSexDes = sexDes
        mAdapter = MenuAdapter(context, sexDes)
        mAdapter.setOnItemClickListener(object : MenuAdapter.OnItemClickListener {
            override fun onItemClick(sexDes: String) {
                currentSexDes = sexDes
            }
        })
        mBinding.rvSelectList.layoutManager = LinearLayoutManager(context)
        mBinding.rvSelectList.adapter = mAdapter
    }

    private fun closeDialog(sexDes: String) {
        dialog?.dismiss()
        closeCallBackListener?.onClose(sexDes)
    }

    /**
     * 设置点击事件回调
     */
    fun setCloseCallBack(closeCallBack: CloseCallBack) {
        this.closeCallBackListener = closeCallBack
    }

    /**
     * 回调接口
     */
    interface CloseCallBack {
        fun onClose(sexDes: String)
    }

    /**
     * Lists two fixed entries unless setData replaces them; a row is checked when its text equals
     * userSexDes, so a starting value matching no entry leaves every box unchecked.
     */
    private class MenuAdapter(
        private val context: Context,
        userSexDes: String
    ) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

        private var dataList: MutableList<String> = mutableListOf("男","女")
        private var onItemClickListener: MenuAdapter.OnItemClickListener? = null
        private var userSexDes = userSexDes
        /**
         * Replacing the list keeps userSexDes, so the checked row becomes whichever new entry
         * equals it.
         */
        fun setData(data: MutableList<String>) {
            dataList = data
            notifyDataSetChanged()
        }

        fun getItem(position: Int): String {
            return dataList[position]
        }

        fun setOnItemClickListener(listener: MenuAdapter.OnItemClickListener) {
            onItemClickListener = listener
        }

        inner class ViewHolder(binding: CommonSelectItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            private val mTextView: TextView
            private val mAppCompatCheckBox: AppCompatCheckBox

            fun bind(bean: String, position: Int, userSexDes: String) {
                mTextView.text = bean
                mAppCompatCheckBox.isChecked = userSexDes == bean
            }

            init {
                mTextView = binding.tvSelectText
                mAppCompatCheckBox = binding.tvSelectCheckbox
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemBinding = CommonSelectItemBinding.inflate(
                LayoutInflater.from(context),
                parent, false)
            return ViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val view = holder.itemView.findViewById<TextView>(R.id.tv_select_text)
            val box = holder.itemView.findViewById<AppCompatCheckBox>(R.id.tv_select_checkbox)
            holder.bind(dataList[position], position, userSexDes)
            // A tap takes the row's displayed text as the new selection, checks its box at once,
            // tells the dialog, then rebinds every row so the previously checked one is cleared;
            // e.g. tapping the second row sets userSexDes to dataList[1] and only that row stays
            // checked.
            holder.itemView.setOnClickListener {
                userSexDes = view.text.toString()
                box.isChecked = true
                onItemClickListener?.onItemClick(userSexDes)
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        interface OnItemClickListener {
            fun onItemClick(sexDes: String)
        }


    }
}
