/*
 * Shows a centered, non-cancelable dialog with three scrolling pickers for year, month and day,
 * and reports the confirmed choice as 1-based numbers through CloseCallBack. initDialog must run
 * before the dialog is shown or confirmed, because it creates the lateinit adapters and the layout
 * managers that the confirm button and run() read. Picking a year or month calls onPicked, which
 * posts this object as a Runnable. run() then rebuilds the day list to the length of the picked
 * month. Each column's value is its layout manager's picked position, offset from mStartYear or
 * from 1.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solderia.rebox.R
import com.solderia.rebox.databinding.CommonDateDialogBinding
import com.solderia.rebox.databinding.CommonPickerItemBinding
import java.util.Calendar
import java.util.Locale

class DatePickerDialog(mContext: Context) : BaseDialog(), Runnable, PickerTimeLayoutManger.OnPickerListener {
    private var currentDateDes: String = ""
    /**
     * First selectable year, 100 years before the current one; with mEndStartYear the year list
     * holds 101 entries, and year position 0 maps to this value.
     */
    private val mStartYear: Int = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR) - 100
    private val mEndStartYear: Int = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR)
    private lateinit var mYearAdapter: PickerAdapter
    private lateinit var mMonthAdapter: PickerAdapter
    private lateinit var mDayAdapter: PickerAdapter
    private var mYearManager: PickerTimeLayoutManger? = null
    private var mMonthManager: PickerTimeLayoutManger? = null
    private var mDayManager: PickerTimeLayoutManger? = null
    private val mBinding: CommonDateDialogBinding

    private var closeCallBackListener: CloseCallBack? = null

    init {
        // 初始化布局
        val mLayoutInflater = LayoutInflater.from(mContext)
        mBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.common_date_dialog, null,false)
        val mDialog = Dialog(mContext, R.style.BaseDialogTheme)
        mDialog.setContentView(mBinding.root)
        mDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mDialog.window?.setGravity(Gravity.CENTER)
        // Back presses and outside touches cannot close the dialog, so only the cancel button (no
        // callback) and the confirm button (with callback) dismiss it.
        mDialog.setCancelable(false)
        mDialog.setCanceledOnTouchOutside(false)
        setDialog(mDialog)
        mBinding.apply {
            //取消按钮点击事件
            tvUiCancel.setOnClickListener {
                getDialog()?.dismiss()
            }
            //完成按钮点击事件
            tvUiConfirm.setOnClickListener {
                // Year position p gives mStartYear + p; month and day positions are 0-based, so
                // position 0 means month or day 1. Before initDialog the managers are null and
                // each value falls back to position 0.
                val selectedYear = mStartYear + (mYearManager?.getPickedPosition() ?: 0)
                val selectedMonth = (mMonthManager?.getPickedPosition() ?: 0) + 1
                val selectedDay = (mDayManager?.getPickedPosition() ?: 0) + 1
                closeDialog(selectedYear, selectedMonth, selectedDay)
            }
        }
    }

    /**
     * 展示dialog
     */
    fun showDatePickerDialog(){
        if (null!=getDialog()&&getDialog()!!.isShowing){
            getDialog()?.dismiss()
        }
        getDialog()?.show()
    }

    /**
     * Fills the three columns and scrolls each one to today's date.
     */
    fun initDialog(context:Context, dateDes: String){
        // 初始化列表数据
        // 年
        val mYearDatas = ArrayList<String>(10)
        for (year in mStartYear..mEndStartYear) {
            mYearDatas.add("$year 年")
        }

        // 月
        val mMonthDatas = ArrayList<String>(12)
        for (month in 1..12) {
            mMonthDatas.add("$month 月")
        }

        // 当前月天数
        val mCurrentDate = Calendar.getInstance(Locale.CHINA)
        // The day list starts at the length of the current month; run() replaces it once the year
        // and month pickers settle.
        val mCurrentActualMaximum = mCurrentDate.getActualMaximum(Calendar.DAY_OF_MONTH)
        val mDayDatas = ArrayList<String>(mCurrentActualMaximum)
        for (day in 1..mCurrentActualMaximum) {
            mDayDatas.add("$day 日")
        }

        currentDateDes = dateDes

        //创建年、月、日的列表
        mYearAdapter = PickerAdapter(context)
        mYearManager = PickerTimeLayoutManger.Builder(context).build()
        mBinding.rvDateYear.layoutManager = mYearManager
        mBinding.rvDateYear.adapter = mYearAdapter
        mYearAdapter.setData(mYearDatas)
        mYearManager?.setOnPickerListener(this)

        mMonthAdapter = PickerAdapter(context)
        mMonthManager = PickerTimeLayoutManger.Builder(context).build()
        mBinding.rvDateMonth.layoutManager = mMonthManager
        mBinding.rvDateMonth.adapter = mMonthAdapter
        mMonthAdapter.setData(mMonthDatas)
        mMonthManager?.setOnPickerListener(this)

        mDayAdapter = PickerAdapter(context)
        mDayManager = PickerTimeLayoutManger.Builder(context).build()
        mBinding.rvDateDay.layoutManager = mDayManager
        mBinding.rvDateDay.adapter = mDayAdapter
        // The day manager gets no picker listener, because moving the day never changes how many
        // days the list needs.
        mDayAdapter.setData(mDayDatas)



        // 设置当前时间
        setYear(mCurrentDate.get(Calendar.YEAR))
        setMonth(mCurrentDate.get(Calendar.MONTH) + 1)
        setDay(mCurrentDate.get(Calendar.DAY_OF_MONTH))


    }

    /**
     * 设置当前年
     */
    private fun setYear(year: Int) {
        // Clamps to the list: a year before mStartYear picks position 0, and one past the last
        // entry picks the last position.
        var indexYear = year - mStartYear
        if (indexYear < 0) {
            indexYear = 0
        } else if (indexYear > mYearAdapter.itemCount - 1) {
            indexYear = mYearAdapter.itemCount - 1
        }
        mBinding.rvDateYear.scrollToPosition(indexYear)
        // scrollToPosition takes effect on a later layout pass, so the day count is refreshed
        // through a posted task rather than here.
        refreshMonthMaximumDay()
    }

    /**
     * 设置当前月
     */
    private fun setMonth(month: Int) {
        var indexMonth = month - 1
        if (indexMonth < 0) {
            indexMonth = 0
        } else if (indexMonth > mMonthAdapter.itemCount - 1) {
            indexMonth = mMonthAdapter.itemCount - 1
        }
        mBinding.rvDateMonth.scrollToPosition(indexMonth)
        refreshMonthMaximumDay()
    }

    /**
     * 设置当前日
     */
    private fun setDay(day: Int) {
        var indexDay = day - 1
        if (indexDay < 0) {
            indexDay = 0
        } else if (indexDay > mDayAdapter.itemCount - 1) {
            indexDay = mDayAdapter.itemCount - 1
        }
        mBinding.rvDateDay.scrollToPosition(indexDay)
    }

    /**
     * 刷新最大天数
     */
    private fun refreshMonthMaximumDay(){
        // 移除之前的
        mBinding.rvDateYear.removeCallbacks(this)
        // 延迟更新
        mBinding.rvDateYear.post(this)
    }
    override fun onPicked(recyclerView: RecyclerView?, position: Int) {
        refreshMonthMaximumDay()
    }

    /**
     * Posted on rvDateYear after any pending copy is removed, so several picks in a row lead to
     * one rebuild. It builds a calendar on day 1 of the picked month and replaces the day list
     * only when its length differs.
     */
    override fun run() {
        // 获取选中年月，更新该月的天数
        val instance = Calendar.getInstance(Locale.CHINA)
        val year = mStartYear + (mYearManager?.pickedPosition?:0)
        // Calendar months are 0-based, so the position is used as is: position 1 is February,
        // which gives 29 days in a leap year and 28 otherwise.
        val month = mMonthManager?.pickedPosition?:0
        // Sets the day of month to 1 as well. Otherwise, on the 31st, picking a 30-day month would
        // roll into the next month and take that month's maximum.
        instance[year, month] = 1
        val actualMaximum = instance.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Equal lengths leave the day list and its scroll position untouched.
        if (mDayAdapter.itemCount != actualMaximum) {
            val mData = ArrayList<String>(actualMaximum)
            for (day in 1..actualMaximum) {
                mData.add("$day 日")
            }
            mDayAdapter.setData(mData)
        }
    }

    /**
     * 关闭dialog
     */
    private fun closeDialog(year: Int,month:Int,day:Int){
        // Dismisses before notifying, so the listener runs with the dialog already closed.
        getDialog()?.dismiss()
        closeCallBackListener?.onClose(year,month,day)
    }

    /**
     * 定义回调：关闭时间选择框的回调
     */
    interface CloseCallBack{
        fun onClose(year: Int,month:Int,day:Int)
    }

    fun setCloseCallBack(closeCallBack: CloseCallBack){
        closeCallBackListener = closeCallBack
    }

    private class PickerAdapter(private val context: Context) :
        RecyclerView.Adapter<PickerAdapter.ViewHolder>() {
        private var dataList: List<String> = emptyList()

        /**
         * Keeps the given list reference and redraws every row.
         */
        fun setData(data: List<String>) {
            dataList = data
            notifyDataSetChanged()
        }

        fun getItem(position: Int): String {
            return dataList[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(CommonPickerItemBinding.inflate(LayoutInflater.from(context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(dataList[position], position)
        }

        override fun getItemCount(): Int = dataList.size

        inner class ViewHolder(binding: CommonPickerItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            private val mTextView: TextView = binding.tvPickerName
            fun bind(bean: String, position: Int) {
                mTextView.text = bean
            }
        }
    }
}
