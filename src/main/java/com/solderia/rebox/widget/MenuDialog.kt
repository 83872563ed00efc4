/*
 * Shows a list of strings as a non-cancelable dialog pinned to the bottom of the screen, with a
 * cancel entry under the list. The constructor builds the Dialog and the MenuAdapter once. After
 * that, setDataList feeds rows to the adapter and showMenuDialog opens the dialog, in either
 * order. Tapping a row or cancel goes through closeDialog, which dismisses the dialog first and
 * then reports one int to the ClickListenerCallBack: the row position, or -1 for cancel.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solderia.rebox.R
import com.solderia.rebox.databinding.MenuDialogBinding
import com.solderia.rebox.databinding.MenuDialogItemBinding

class MenuDialog(context: Context) {

    companion object {
        private const val TAG = "MenuDialog"
    }

    /**
     * Assigned only in init and never reassigned, so it holds the same Dialog for the object's
     * whole life.
     */
    private var dialog: Dialog?
    private var closeCallBackListener: ClickListenerCallBack? = null
    private var mAdapter: MenuAdapter

    init {
        val binding = DataBindingUtil.inflate<MenuDialogBinding>(
            LayoutInflater.from(context),
            R.layout.menu_dialog, null, false
        )
        dialog = Dialog(context, R.style.BaseDialogTheme)
        dialog?.setContentView(binding.root)
        // The window can be null, so size and gravity are applied only when it exists.
        // Wrap-content plus bottom gravity makes the dialog hug its content at the bottom edge.
        if (dialog?.window != null){
            dialog?.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (dialog?.window != null){
            dialog?.window!!.setGravity(Gravity.BOTTOM)
        }

        // Back presses and outside taps do nothing, so the user can close the dialog only through
        // a row or the cancel view, and both go through closeDialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        binding.rvMenuList.layoutManager = LinearLayoutManager(context)
        mAdapter = MenuAdapter(context)
        mAdapter.setOnItemClickListener(object : MenuAdapter.OnItemClickListener{
            override fun onItemClick(position: Int) {
                // The adapter position is passed straight through as the action, so actions 0 to
                // n-1 map to the rows in list order.
                closeDialog(position)
            }
        })
        binding.rvMenuList.adapter = mAdapter
        // -1 cannot collide with a row action, because row positions start at 0.
        binding.tvMenuCancel.setOnClickListener{
            closeDialog(-1)
        }

    }


    fun showMenuDialog() {
        // Calling this while the dialog is open dismisses and re-shows the same dialog instead of
        // stacking a second one.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        dialog?.show()
    }


    /**
     * The dialog is dismissed before the callback runs, so a listener that opens another dialog
     * does so after this one is gone.
     */
    private fun closeDialog(action: Int) {
        dialog?.dismiss()
        closeCallBackListener?.onClose(action)
    }


    fun setCloseCallBack(closeCallBack: ClickListenerCallBack) {
        closeCallBackListener = closeCallBack
    }

    fun setDataList(stringList: List<String>){
        mAdapter.setData(stringList)
    }

    interface ClickListenerCallBack {
        fun onClose(action: Int)
    }


    private class MenuAdapter(private val context: Context, private val selectPosition: Int = -1) : RecyclerView.Adapter<MenuAdapter.ViewHolder>(){

        private var onItemClickListener: OnItemClickListener? = null
        private var dataList:List<String> = emptyList()

        /**
         * Keeps the caller's list reference as it is and redraws every row from it.
         */
        fun setData(data: List<String>) {
            dataList = data
            notifyDataSetChanged()
        }

        fun getItem(position: Int): String {
            return dataList[position]
        }

        fun setOnItemClickListener(listener: OnItemClickListener) {
            onItemClickListener = listener
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = MenuDialogItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            val string = dataList[position]
            holder.bind(string,position,selectPosition)
            // The listener is set again on each bind with the position captured at that moment, so
            // a recycled view reports the row it now shows.
            holder.itemView.setOnClickListener {
                onItemClickListener?.onItemClick(position)
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        interface OnItemClickListener {
            fun onItemClick(position: Int)
        }

        inner class ViewHolder internal constructor(binding: MenuDialogItemBinding) :
            RecyclerView.ViewHolder(
                binding.root
            ) {
            private val mTextView: TextView
            private val mLineView: View

            fun bind(textStr: String, position: Int, selectPosition: Int) {
                mTextView.text = textStr

                // The last item has no divider line below it
                if (position == itemCount - 1) {
                    mLineView.visibility = View.GONE
                } else {
                    mLineView.visibility = View.VISIBLE
                }
            }

            init {
                mTextView = binding.tvMenuText
                mLineView = binding.vMenuLine
            }
        }
    }


}
