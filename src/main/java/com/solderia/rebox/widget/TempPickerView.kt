/*
 * Combines two TempRemindPicker wheels into a temperature with one decimal place. The first wheel
 * gives whole degrees from 30 to 45 and the second gives the tenth from 0 to 9, shown with a dot
 * and a unit label from the layout. The constructor inflates the layout, loads each wheel with its
 * list and starting index, and installs a listener that recomputes the combined value on every
 * change and passes it to the registered NumberPickerValueCallBack. getSelectedTemperature and
 * getSelectedTemperatureWithUnit read the current selection on demand.
 */
package com.solderia.rebox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.solderia.rebox.util.TempValueUtil

class TempPickerView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
	/**
	 * 温度选择器的默认第一列数据 （选择从 30 到 45）
	 */
	private val mFirstColumnContent: MutableList<String> = mutableListOf(
		"30", "31", "32", "33",
		"34", "35", "36", "37", "38", "39",
		"40", "41", "42", "43", "44", "45"
	)

	/**
	 * 温度选择器的默认第二列数据 (选择从 [0 ～ 9])
	 */
	private val mSecondColumnContent: MutableList<String> = mutableListOf(
		"0", "1", "2", "3", "4",
		"5", "6", "7", "8", "9"
	)

	/**
	 * 温度选择器的第一列第一个值的默认值,默认提醒37.5
	 */
	private val defaultFirstIndex = 7

	/**
	 * 温度选择器的第二列第一个值的默认值
	 */
	private val defaultSecondIndex = 5

	// 声明变量
	private lateinit var firstNumberPicker: TempRemindPicker
	private lateinit var secondNumberPicker: TempRemindPicker
	private lateinit var dotTextView: TextView
	private lateinit var unitTextView: TextView

	/**
	 * Stays null until setPickerValueCallBack is called, so wheel changes before that are not
	 * reported.
	 */
	private var pickerValueCallBack: NumberPickerValueCallBack? = null

	init {
		orientation = HORIZONTAL
		// 加载布局
		LayoutInflater.from(context).inflate(R.layout.view_temp_picker, this, true)

		// 查找组件
		firstNumberPicker = findViewById(R.id.firstNumberPicker)
		secondNumberPicker = findViewById(R.id.secondNumberPicker)
		dotTextView = findViewById(R.id.dotTextView)
		unitTextView = findViewById(R.id.unitTextView)

		// 设置第一个选择器
		initNumberPicker(0, firstNumberPicker, mFirstColumnContent, defaultFirstIndex)
		// 设置第二个选择器
		initNumberPicker(1, secondNumberPicker, mSecondColumnContent, defaultSecondIndex)

		// Fixes this view's own height at 250 dp, while initNumberPicker sets each wheel to 240
		// dp.
		val layoutParams = LayoutParams(
			LayoutParams.WRAP_CONTENT, dpToPx(250)
		)
		this.setPadding(0, dpToPx(5), 0, dpToPx(5))
		this.layoutParams = layoutParams
	}

	/**
	 * type is 0 for the degree wheel and 1 for the tenth wheel and is passed back unchanged, so
	 * the callback can tell which wheel moved; the value it receives is always the combined
	 * temperature.
	 */
	private fun initNumberPicker(type: Int,
								 numberPicker: TempRemindPicker, dataList: MutableList<String>,
								 defaultSelectedIndex: Int) {
		numberPicker.setData(dataList)
		numberPicker.setSelectedIndex(defaultSelectedIndex)
		val layoutParams = numberPicker.layoutParams
		layoutParams.height = dpToPx(240)
		numberPicker.layoutParams = layoutParams
		// 设置监听器，更新组合后的温度
		numberPicker.setOnValueChangeListener(object : TempRemindPicker.OnValueChangeListener {
			override fun onValueChange(picker: TempRemindPicker, oldVal: Int, newVal: Int) {
				val temperature = getSelectedTemperature()
				pickerValueCallBack?.callBack(type, temperature)
			}

			// Shows a toast built from the current combined value and
			// TempValueUtil.getTemperatureType.
			override fun onLimit() {
				val temperature = getSelectedTemperature()
				ToastUtils.showLong(
					"默认的" + TempValueUtil.getTemperatureType(temperature) +
							temperature + "℃提醒项不可修改"
				)
			}
		})
	}

	/**
	 * 刷新预设温度值
	 */
	fun refreshNumberPicker(firstIndex: Int, secondIndex: Int) {
		// The indices point into the column lists: (6, 0) selects "36" and "0", which reads as
		// 36.0.
		firstNumberPicker.setSelectedIndex(firstIndex)
		secondNumberPicker.setSelectedIndex(secondIndex)
	}

	/**
	 * A disabled picker keeps its value: touching a wheel then shows the onLimit tip.
	 */
	override fun setEnabled(enabled: Boolean) {
		super.setEnabled(enabled)
		firstNumberPicker.isEnabled = enabled
		secondNumberPicker.isEnabled = enabled
	}

	fun setPickerValueCallBack(pickerValueCallBack: NumberPickerValueCallBack) {
		this.pickerValueCallBack = pickerValueCallBack
	}

	/**
	 * get 提醒预设值
	 */
	fun getSelectedTemperature(): Float {
		val first = firstNumberPicker.getSelectedValue().toFloat()
		val second = secondNumberPicker.getSelectedValue().toFloat()
		// The defaults give "37" and "5", so the result is 37 + 5 / 10 = 37.5; dividing the Float
		// by 10 keeps the decimal.
		return first + second / 10
	}

	/**
	 * get 提醒预设温度值（带℃单位）
	 */
	fun getSelectedTemperatureWithUnit(): String {
		val first = firstNumberPicker.getSelectedValue()
		val second = secondNumberPicker.getSelectedValue()
		// Built from the selected strings, so it shows "37.5℃" with no float rounding.
		return "$first.$second℃"
	}

	// 工具方法：dp转px
	fun dpToPx(dp: Int): Int {
		val scale = context.resources.displayMetrics.density
		// Truncates the result: 250 dp at density 2.75 is 687.5, returned as 687.
		return (dp * scale).toInt()
	}

	interface NumberPickerValueCallBack {
		fun callBack(type: Int, value: Float)
	}
}
