/*
 * A vertical card that shows the latest temperature on a circular dial, the device connection
 * state, a measuring duration and the highest temperature over a chosen time window. refreshView
 * takes the newest readings, turns and moves the pointer around the dial with an animated
 * ConstraintSet change, and picks a dial background by temperature band. It then calls
 * refreshHighestTempView, which queries the database on an IO coroutine and posts the formatted
 * maximum back on the main thread. Two MoreListPopup menus are built during init: one switches the
 * max-temperature window between the last hour and all history via popSelectedPosition, the other
 * opens an online consultation or fever information page. deviceTimeOut, set by refreshView,
 * decides whether setDuration shows the real value and which colors the texts use.
 */
package com.solderia.rebox.view

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.SizeUtils
import com.solderia.rebox.R
import com.solderia.rebox.bean.device.AppDeviceEntity
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.util.AppUtil
import com.solderia.rebox.util.DateUtil
import com.solderia.rebox.util.TempValueUtil
import com.solderia.rebox.util.WxKitUtil
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.widget.MoreListPopup
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CirclePatchCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Scratch TypedValue reused by getXmlDef; access is locked so two calls cannot overwrite each
     * other's data mid-read.
     */
    private val mTmpValue = TypedValue()

    /**
     * Starts true, so until the first refreshView the duration shows zeros.
     */
    private var deviceTimeOut = true// 设备

    val clHomeThermometer: ConstraintLayout
    val clHomeTempInfo: ConstraintLayout
    val ivHomeThermometerBg: AppCompatImageView
    val ivHomeThermometerTri: AppCompatImageView
    val tvHomeTemperature: TextView
    val tvHomeUnit: TextView
    val tvHomeNavigationState: TextView

    val btnInfo: AppCompatButton
    val popularScience: AppCompatImageView
    val tvDuration: TextView
    val tvMaxTemperature: TextView
    val tvMaxTempTitle: AppCompatTextView
    private var popupBuilder: MoreListPopup.Builder? = null
    private var sciencePopBuilder: MoreListPopup.Builder? = null

    /**
     * Inflation must come before the lookups, and the lookups before initSelectPop, because that
     * call writes tvMaxTempTitle through onItemSelected.
     */
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_circle_chart, this, true)
        clHomeThermometer = findViewById(R.id.cl_home_thermometer)
        clHomeTempInfo = findViewById(R.id.cl_home_temp_info)
        ivHomeThermometerBg = findViewById(R.id.iv_home_thermometer_bg)
        ivHomeThermometerTri = findViewById(R.id.iv_home_thermometer_tri)
        tvHomeTemperature = findViewById(R.id.tvHomeTemperature)
        tvHomeUnit = findViewById(R.id.tv_home_termometer_unit)
        tvHomeNavigationState = findViewById(R.id.tv_home_navigation_state)
        btnInfo = findViewById(R.id.btn_info)
        popularScience = findViewById(R.id.popularScience)
        tvDuration = findViewById(R.id.tv_duration)
        tvMaxTemperature = findViewById(R.id.tvMaxTemperature)
        tvMaxTempTitle = findViewById(R.id.tvMaxTemperatureTitle)
        initSelectPop()
        initPopularScience()


        popularScience.setOnClickListener {
            // The negative y offset lifts the popup 25 px closer to the icon.
            sciencePopBuilder?.showAsDropDown(popularScience, 0, -25)
        }

    }

    /**
     * Declared below init, so initSelectPop reads the JVM default 0 during init before this
     * initializer runs; a different starting value here would not be reflected in the first title
     * or tick.
     */
    private var popSelectedPosition = 0// 0 1小时内，1全部

    private var userName: String? = null
    private var curAppDeviceEntity: AppDeviceEntity? = null

    /**
     * valueList is read with its last element as the current reading, and valueTimeList only for
     * its newest timestamp; empty lists give a reading of 0 and a timestamp of 0.
     */
    fun refreshView(
        appDeviceEntity: AppDeviceEntity,
        selectPosition: Int = 0,
        valueList: List<Float> = arrayListOf(),
        valueTimeList: List<Long> = arrayListOf()
    ) {
        curAppDeviceEntity = appDeviceEntity
        val maxValueTime = valueTimeList.maxOrNull() ?: 0L
        val curTemp = valueList.lastOrNull() ?: 0f
        tvHomeTemperature.text = TempValueUtil.getTempValue(curTemp)
        // A reading of 0 means no data, so the pointer rests at the 25 °C mark, the same spot
        // resetAnglePosition uses.
        val angle = TempValueUtil.temperatureToAngle(if (curTemp == 0f) 25f else curTemp)
        // 动画显示温度的位置
        ivHomeThermometerTri.rotation = angle
        // Copies the current constraints, pins the pointer on a circle around ll_home_termometer
        // at the given radius and angle, and the delayed transition started just before applyTo
        // animates the move.
        val set = ConstraintSet()
        set.clone(clHomeThermometer)
        set.constrainCircle(
            R.id.iv_home_thermometer_tri,
            R.id.ll_home_termometer,
            AppUtil.dip2px(context, getXmlDef(context, R.dimen.dp_119).toFloat()),
            angle
        )
        TransitionManager.beginDelayedTransition(clHomeThermometer)
        set.applyTo(clHomeThermometer)

        deviceTimeOut = TempValueUtil.deviceTimeOut(maxValueTime)

        // Runs before the band selection below, so the band's background image replaces the one
        // set here; only the state text and colors from this call remain.
        TempValueUtil.deviceTimeOut(maxValueTime).let { changeCardViewStatus(deviceTimeOut) }

        var textSizePx: Int = context.resources.getDimensionPixelSize(R.dimen.sp_50)
        // Bands are disjoint, so order does not matter: 37.8 picks ic_temp_pan_2, 20 picks
        // ic_temp_pan_0, 46 picks ic_temp_pan_5, and 0 or below falls to the gray image.
        when {
            curTemp >= 36f && curTemp < 37.5f -> {
                ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_bg_ic)
                textSizePx = context.resources.getDimensionPixelSize(R.dimen.sp_50)
            }

            curTemp >= 25f && curTemp < 36f -> {
                ivHomeThermometerBg.setImageResource(R.mipmap.ic_temp_pan_0)
                textSizePx = context.resources.getDimensionPixelSize(R.dimen.sp_50)
            }

            curTemp >= 37.5f && curTemp < 38f -> {
                ivHomeThermometerBg.setImageResource(R.mipmap.ic_temp_pan_2)
                textSizePx = context.resources.getDimensionPixelSize(R.dimen.sp_50)
            }

            curTemp >= 38f && curTemp < 39f -> {
                ivHomeThermometerBg.setImageResource(R.mipmap.ic_temp_pan_3)
                textSizePx = context.resources.getDimensionPixelSize(R.dimen.sp_50)
            }

            curTemp >= 39f && curTemp < 41f -> {
                ivHomeThermometerBg.setImageResource(R.mipmap.ic_temp_pan_4)
                textSizePx = context.resources.getDimensionPixelSize(R.dimen.sp_50)
            }

            curTemp >= 41f && curTemp < 45f -> {
                ivHomeThermometerBg.setImageResource(R.mipmap.ic_temp_pan_5)
                textSizePx = context.resources.getDimensionPixelSize(R.dimen.sp_50)
            }

            curTemp < 25f && curTemp > 0 -> {
                ivHomeThermometerBg.setImageResource(R.mipmap.ic_temp_pan_0)
                textSizePx = context.resources.getDimensionPixelSize(R.dimen.sp_32)
            }

            curTemp >= 45 -> {
                ivHomeThermometerBg.setImageResource(R.mipmap.ic_temp_pan_5)
                textSizePx = context.resources.getDimensionPixelSize(R.dimen.sp_32)
            }

            else -> {
                ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_gray_bg_ic)
                textSizePx = context.resources.getDimensionPixelSize(R.dimen.sp_32)
            }
        }

        // Uses the window currently chosen in the popup, so the highest value matches the title
        // text.
        refreshHighestTempView(popSelectedPosition, appDeviceEntity)
    }

    /**
     * Sets the gray or normal dial image, the state text and the text colors of the max
     * temperature and duration together, so these views always agree on connection state.
     */
    fun changeCardViewStatus(isDeviceTimeOut: Boolean = true) {
        if (isDeviceTimeOut) {
            ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_gray_bg_ic)
            tvHomeNavigationState.text = "设备未连接"
            tvHomeNavigationState.setTextColor(context.getColor(R.color.color_measure_duration_content))
        } else {
            ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_bg_ic)
            tvHomeNavigationState.text = "设备已连接"
            tvHomeNavigationState.setTextColor(context.getColor(R.color.temp_measure_device_state))
        }
        setMaxTemperatureColor(isDeviceTimeOut)
        setDurationColor(isDeviceTimeOut)
    }

    /**
     * Moves the pointer back to the 25 °C mark with the same animated circle constraint as
     * refreshView, leaving texts unchanged.
     */
    fun resetAnglePosition() {
        val angle: Float = TempValueUtil.temperatureToAngle(25.0f)
        ivHomeThermometerTri.rotation = angle
        val set = ConstraintSet()
        set.clone(clHomeThermometer)
        set.constrainCircle(
            R.id.iv_home_thermometer_tri,
            R.id.ll_home_termometer,
            AppUtil.dip2px(context, getXmlDef(context, R.dimen.dp_119).toFloat()),
            angle
        )
        TransitionManager.beginDelayedTransition(clHomeThermometer)
        set.applyTo(clHomeThermometer)

    }

    /**
     * Position 0 limits the query to the hour before now; any other value starts at time 0,
     * meaning all stored history.
     */
    fun refreshHighestTempView(selectedPosition: Int, appDeviceEntity: AppDeviceEntity) {
        // Each call launches in a new IO scope, so overlapping calls can finish in any order and
        // the last to finish sets the text.
        CoroutineScope(Dispatchers.IO).launch {
            val currentTimeMillis = System.currentTimeMillis()
            val beforeTimeMillis =
                if (selectedPosition == 0) DateUtil.getBeforeTimeByHour(currentTimeMillis, 1) else 0L
            val loginUserId: Long = SpMMKV.getLoginUserInfo().userId
            // Narrows the query to the newest event id and last test user for this MAC; a null MAC
            // becomes an empty string and missing rows become id 0.
            val eventId = DataBaseImpl.appDB
                .eventIdRepo.getLatestByMac(appDeviceEntity.deviceMac ?: "")
            val testUser = DataBaseImpl.appDB
                .testUserRepo.getLastByDeviceMac(appDeviceEntity.deviceMac ?: "")

            val temperatureValues = DataBaseImpl.appDB.temperatureRepo
                .getAllTemperatureDataByPage(
                    loginUserId,
                    beforeTimeMillis,
                    currentTimeMillis,
                    appDeviceEntity.deviceMac ?: "",
                    eventId?.eventId ?: 0L,
                    testUser?.testUserId ?: 0L
                )
            // Readings under 25 are counted as 25, so any non-empty result gives a maximum of at
            // least 25.00.
            val list = ArrayList<Float>()
            for (temperatureValue in temperatureValues) {
                if (temperatureValue.temperatureVal >= 25f) {
                    list.add(temperatureValue.temperatureVal)
                } else if (temperatureValue.temperatureVal < 25f) {
                    list.add(25f)
                }
            }
            // Pattern keeps at least two integer digits and two decimals: 37.456 becomes 37.46,
            // and an empty result (0) becomes 00.00.
            val decimalFormat = DecimalFormat("##00.00")
            val highest = decimalFormat.format(list.maxOrNull() ?: 0f)
            // The text view may only be changed on the main thread.
            withContext(Dispatchers.Main) {
                setMaxTemperature(highest)
            }
        }
    }


    /**
     * Resolves the resource, following references, and returns its numeric value in its declared
     * unit truncated to Int, so 119.5dp gives 119.
     */
    fun getXmlDef(context: Context, id: Int): Int {
        synchronized(mTmpValue) {
            val value = mTmpValue
            context.resources.getValue(id, value, true)
            return TypedValue.complexToFloat(value.data).toInt()
        }
    }

    fun setDuration(duration: String) {
        // While the device is timed out the passed value is ignored.
        this.tvDuration.text = if (deviceTimeOut) "00:00:00" else duration
    }

    fun setDurationColor(isDeviceTimeOut: Boolean = true) {
        if (isDeviceTimeOut) {
            this.tvDuration.setTextColor(resources.getColor(R.color.color_measure_duration_content))
        } else {
            this.tvDuration.setTextColor(resources.getColor(R.color.temp_measure_device_state))
        }
    }

    fun setMaxTemperature(temp: String) {
        // Expects an already formatted number, as produced by refreshHighestTempView.
        this.tvMaxTemperature.text = "${temp}°C"
    }

    fun setMaxTemperatureColor(isDeviceTimeOut: Boolean = true) {
        if (isDeviceTimeOut) {
            this.tvMaxTemperature.setTextColor(resources.getColor(R.color.color_measure_duration_content))
        } else {
            this.tvMaxTemperature.setTextColor(resources.getColor(R.color.temp_measure_device_state))
        }
    }

    /**
     * Each entry gets a tick icon only when it matches popSelectedPosition; 0 means no icon.
     */
    private fun initSelectPop() {
        val beans = listOf(
            MoreListPopup.ItemBean(
                if (popSelectedPosition == 0) R.mipmap.ic_tick else 0, "近1H最高体温"
            ), MoreListPopup.ItemBean(
                if (popSelectedPosition == 1) R.mipmap.ic_tick else 0, "历史最高体温"
            )
        )
        // Built once; the listener stores the picked position, updates the title, closes the popup
        // and re-queries the maximum if refreshView has supplied a device.
        popupBuilder = MoreListPopup.Builder(context)
            .setList(beans)
            .setListener(object : MoreListPopup.OnListener<MoreListPopup.ItemBean> {
                override fun onSelected(
                    popupWindow: PopupWindow, position: Int, item: MoreListPopup.ItemBean
                ) {
                    popSelectedPosition = position
                    onItemSelected(item)
                    popupWindow.dismiss()
                    curAppDeviceEntity?.let { refreshHighestTempView(popSelectedPosition, it) }
                }
            })

        // Shows the one-hour title at startup, matching popSelectedPosition 0.
        onItemSelected(beans[0])
        setHighestSpinnerClick()
    }

    private fun onItemSelected(selectedItem: MoreListPopup.ItemBean) {
        // Matches on the entry text, so these strings must equal the labels given to the ItemBean
        // entries exactly.
        when (selectedItem.text) {
            "近1H最高体温" -> {
                tvMaxTempTitle.text = "近1H最高体温"
            }

            "历史最高体温" -> {
                tvMaxTempTitle.text = "历史最高体温"
            }
        }
    }

    private fun setHighestSpinnerClick() {
        // Rebuilds the list on each tap so the tick follows the current selection; the popup opens
        // 80 dp left of the title.
        tvMaxTempTitle.setOnClickListener {
            val beans = listOf(
                MoreListPopup.ItemBean(
                    if (popSelectedPosition == 0) R.mipmap.ic_tick else 0, "近1H最高体温"
                ), MoreListPopup.ItemBean(
                    if (popSelectedPosition == 1) R.mipmap.ic_tick else 0, "历史最高体温"
                )
            )
            popupBuilder?.setList(beans)
            popupBuilder?.showAsDropDown(
                tvMaxTempTitle, -SizeUtils.dp2px(80F), SizeUtils.dp2px(0F)
            )
        }
    }

    /**
     * 初始化popular science 菜单
     */
    private fun initPopularScience() {
        // List order must match the positions handled in the listener: 0 opens online
        // consultation, 1 opens fever information.
        val scienceList = listOf(
            MoreListPopup.ItemBean(
                R.mipmap.home_more_add, "在线问诊"
            ), MoreListPopup.ItemBean(
                R.mipmap.ic_popular_science_sub, "发热科普"
            )
        )
        sciencePopBuilder = MoreListPopup.Builder(context)
            .setList(scienceList)
            .setListener(object : MoreListPopup.OnListener<MoreListPopup.ItemBean> {
                override fun onSelected(
                    popupWindow: PopupWindow, position: Int, item: MoreListPopup.ItemBean
                ) {
                    popupWindow.dismiss()
                    when (position) {
                        0 -> {
                            WxKitUtil.gotoPopularScienceOnline()
                        }

                        1 -> {
                            WxKitUtil.gotoPopularScience()
                        }
                    }
                }
            })
    }

}
