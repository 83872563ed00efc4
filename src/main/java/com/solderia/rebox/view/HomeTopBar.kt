/*
 * Inflates the main toolbar layout into itself and caches its views. Taps on the power icon and
 * the add button are forwarded to listeners that are set later. Because the click lambdas read the
 * nullable listener fields at tap time, taps before a listener is set do nothing, and a later
 * setter replaces the earlier listener. Public setters change the icons, the battery text, the
 * title and visibility.
 */
package com.solderia.rebox.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solderia.rebox.R

/**
 * 首页顶部工具栏 TopBar
 */
class HomeTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // View references
    private lateinit var ivPower: ImageView
    private lateinit var tvBatteryRemaining: AppCompatTextView
    lateinit var ivDeviceAdd: ImageView
    private lateinit var tvTitle: AppCompatTextView

    // Listeners
    private var powerClickListener: OnPowerClickListener? = null
    private var addClickListener: OnAddClickListener? = null

    /**
     * The lookups search the inflated children, so inflation must come before initViews, and both
     * must come before the listeners are wired.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar_main, this, true)
        initViews()
        setupClickListeners()
    }

    private fun initViews() {
        ivPower = findViewById(R.id.ivHomePower)
        tvBatteryRemaining = findViewById(R.id.tv_battery_remaining)
        ivDeviceAdd = findViewById(R.id.iv_home_device_add)
        tvTitle = findViewById(R.id.rv_home_tab)
    }

    private fun setupClickListeners() {
        ivPower.setOnClickListener { powerClickListener?.onPowerClick() }
        ivDeviceAdd.setOnClickListener { addClickListener?.onAddClick() }
    }

    /**
     * 设置顶部电量图标隐藏
     */
    fun setPowerIconGone(isGone: Boolean = false) {
        // GONE frees the icon's space; with the default argument the icon is shown.
        ivPower.visibility = if(isGone) View.GONE else View.VISIBLE
    }

    /**
     * 设置电池图标资源
     */
    fun setPowerIcon(@DrawableRes resId: Int) {
        ivPower.setImageResource(resId)
    }

    /**
     * 设置电池剩余电量文本
     */
    fun setBatteryRemaining(percentage: String) {
        tvBatteryRemaining.text = percentage
    }

    /**
     * 设置电池剩余电量文本是否可见
     */
    fun setBatteryVisible(visible: Boolean) {
        // INVISIBLE keeps the text's space, so the layout does not shift when the text is hidden.
        tvBatteryRemaining.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 设置标题文本
     */
    fun setTitle(text: String) {
        tvTitle.text = text
    }

    /**
     * 设置添加按钮图标
     */
    fun setAddIcon(@DrawableRes resId: Int) {
        ivDeviceAdd.setImageResource(resId)
    }

    /**
     * 设置电池图标点击监听
     */
    fun setOnPowerClickListener(listener: OnPowerClickListener) {
        this.powerClickListener = listener
    }

    /**
     * 设置添加按钮点击监听
     */
    fun setOnAddClickListener(listener: OnAddClickListener) {
        this.addClickListener = listener
    }


    interface OnPowerClickListener {
        fun onPowerClick()
    }

    interface OnAddClickListener {
        fun onAddClick()
    }

    fun setBatteryIcon(battery: Int) {
        // The first match wins. 100 and above, and 76 to 99, use the full icon; for example, 60
        // gives the 75 icon and 20 gives the 25 icon, while 0 and negatives fall to the empty
        // icon.
        val drawRes = when (battery) {
            in 100..Int.MAX_VALUE -> {
                R.mipmap.home_power_100_ic
            }
            in 76..100 -> {
                R.mipmap.home_power_100_ic
            }
            in 51..75 -> {
                R.mipmap.home_power_75_ic
            }
            in 21..50 -> {
                R.mipmap.home_power_50_ic
            }
            in 1..20 -> {
                R.mipmap.home_power_25_ic
            }
            //0
            else -> {
                R.mipmap.home_power_0_ic
            }
        }
        ivPower.setImageResource(drawRes)
    }
}
