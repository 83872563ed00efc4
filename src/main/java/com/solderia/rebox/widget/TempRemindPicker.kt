/*
 * Wraps NumberPicker so it shows a list of strings, indexed 0 to size - 1, without wrap-around.
 * The picker's own change events are forwarded along with this typed picker. The same listener
 * also hears onLimit when a touch lands while the picker is disabled.
 */
package com.solderia.rebox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.NumberPicker

/**
 * One wheel of [TempPickerView]: a NumberPicker over a list of strings. While disabled, a touch
 * reports onLimit instead of turning the wheel.
 */
class TempRemindPicker @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {

	interface OnValueChangeListener {
		fun onValueChange(picker: TempRemindPicker, oldVal: Int, newVal: Int)
		fun onLimit()
	}

	private var data: List<String> = emptyList()
	private var listener: OnValueChangeListener? = null

	init {
		// Keeps the inner text field from taking focus, so a tap does not open text entry.
		descendantFocusability = FOCUS_BLOCK_DESCENDANTS
	}

	fun setData(list: List<String>) {
		data = list
		// The old labels are cleared before the range changes, so NumberPicker never pairs the new
		// range with a shorter old label array. An empty list would give a maximum of -1, which
		// NumberPicker rejects.
		displayedValues = null
		minValue = 0
		maxValue = list.size - 1
		displayedValues = list.toTypedArray()
		// Set last, because changing the range lets NumberPicker turn wrapping back on.
		wrapSelectorWheel = false
	}

	fun setSelectedIndex(index: Int) {
		value = index
	}

	/**
	 * Reads the label at the current index; value stays within 0 to size - 1.
	 */
	fun getSelectedValue(): String = data[value]

	fun setOnValueChangeListener(l: OnValueChangeListener) {
		listener = l
		setOnValueChangedListener(NumberPicker.OnValueChangeListener { _, oldVal, newVal ->
			l.onValueChange(this, oldVal, newVal)
		})
	}

	override fun dispatchTouchEvent(event: MotionEvent): Boolean {
		if (isEnabled) return super.dispatchTouchEvent(event)
		// Reports only on the first touch of a gesture and consumes every event, so nothing else
		// reacts.
		if (event.actionMasked == MotionEvent.ACTION_DOWN) listener?.onLimit()
		return true
	}
}
