/*
 * Shows a rotating one-line tip next to an icon. startPlayText sets the text, then waits for the
 * container's next global layout to measure the tip with a StaticLayout and shift the container
 * vertically. startMarqueeLoop then runs a main-thread coroutine that slides the container with a
 * TranslateAnimation, holds, moves to the next tip and repeats. isPlayModel gates both the start
 * and the loop, currentTipIndex survives restarts, and marqueeScope holds the running loop.
 * Detaching from the window cancels that scope and marks the loop paused; reattaching starts it
 * again from the current tip.
 */
package com.solderia.rebox.view

import android.content.Context
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solderia.rebox.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MarqueeTipWithIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var container: ConstraintLayout
    private var tvTip: TextView
    private var ivIcon: ImageView

    /**
     * Shown in list order; the index wraps with modulo tips.size, so the list must not be empty
     * (init already reads entry 0).
     */
    private val tips = listOf(
        "腋窝是宝宝最佳贴合位置，尽量被手臂和身体肉肉包裹",
        "测温人员苏醒，手臂摆动，翻身，抱着均可能造成测量体温短暂向下波动",
        "长时间测量可能导致设备发热，建议每小时取下休息5分钟",
    )

    /**
     * Index of the tip on screen; kept across loop restarts, so a reattach resumes on the same
     * entry.
     */
    private var currentTipIndex = 0
    private val animationDuration = 2000L  // 向上滚动动画时长（毫秒）
    private val stayDuration = 5000L       // 每条文案停留时间（毫秒）
    private val interpolator: Interpolator = LinearInterpolator()  // 线性插值器，匀速
    /**
     * Once true it stays true, because every path that assigns it first returns early when it is
     * already true.
     */
    private var isPlayModel = false;
    private var marqueeScope: CoroutineScope? = null
    /**
     * Set only when a detach cancels a running scope; onAttachedToWindow uses it to decide whether
     * to restart.
     */
    private var loopPaused = false

    init {
        orientation = VERTICAL
        // attachToRoot true adds the inflated views as children of this view, so the findViewById
        // calls below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_marquee_tip, this, true)
        container = findViewById(R.id.ll_container)
        tvTip = findViewById(R.id.tv_tip)
        ivIcon = findViewById(R.id.iv_icon)

        tvTip.text = tips[currentTipIndex]
        // Runs before any layout pass, so the logged height is 0 here.
        Log.i("MarqueeTipWithIconView", "offsetY ${container.height.toFloat()}")
    }

    fun startPlayText(textDes: String?=null,isPlay:Boolean=true){
        // The text is replaced even when a loop is already running; the loop's next tip switch
        // overwrites it with a list entry.
        tvTip.text = textDes?:tips[currentTipIndex]
        if(isPlayModel){
            Log.i("MarqueeTipWithIconView", "text playing")
            return;
        }

        // With isPlay false the listener still positions the container, but startMarqueeLoop
        // returns at once and the text stays static; later calls are not blocked.
        isPlayModel = isPlay;
        //文本控制居中
        container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Already set before the listener was added, so a second call made before the first
                // layout finishes stops at the check above.
                isPlayModel = isPlay;
                Log.i("MarqueeTipWithIconView", "offsetY1 ${container.height.toFloat()}")
                // Measures the list entry at currentTipIndex, not a textDes passed in, so a custom
                // text is positioned by the height of the current tip.
                val textHeight = calculateTextHeightFromTextView(tvTip, tips[currentTipIndex])
                // Integer math before conversion: a 100px container and 30px of text give 50 - 30
                // = 20px down.
                val offsetY =  ((container.height / 2)-textHeight).toFloat()

                container.translationY = offsetY

                // 移除监听器（避免重复回调）
                tvTip.viewTreeObserver.removeOnGlobalLayoutListener(this)
                startMarqueeLoop()  // 开始首次滚动循环
            }
        })
    }

    // 启动循环动画（文案1→2→3→文案1...）
    private fun startMarqueeLoop() {
        // Also guards the restart from onAttachedToWindow when playback never began.
        if(!isPlayModel) return
        Log.i("MarqueeTipWithIconView", "startMarqueeLoop")
        // Offsets are measured once per loop start and reused for every later tip, even if another
        // tip wraps to more lines.
        val textHeight = calculateTextHeightFromTextView(tvTip, tips[currentTipIndex])
        val startOffset =  ((container.height / 2)-textHeight).toFloat()
        // Same example: (100 - 30) / 2 = 35.
        val endOffset =  ((container.height-textHeight) /2).toFloat()
        Log.i("MarqueeTipWithIconView", "startOffset offsetY ${startOffset}}")
        Log.i("MarqueeTipWithIconView", "endOffset offsetY ${endOffset}}")
        // A new Main scope per call, cancelled when the view leaves the window and started again
        // when it returns.
        marqueeScope?.cancel()
        val scope = CoroutineScope(Dispatchers.Main)
        marqueeScope = scope
        // delay starts as soon as startAnimation returns, so the 5000 ms stay includes the 2000 ms
        // slide, leaving about 3000 ms at rest.
        scope.launch {
            // 启动第一次滚动（从底部到顶部）
            startSlideInAnimation(startOffset,endOffset)
            // 等待停留时间后，开始循环滚动
            delay(stayDuration)

            while (true) {
                // fillAfter left the previous animation's end delta applied; the position is set
                // back before the text changes and the next slide starts.
                container.translationY = startOffset  // 重置位置到底部
                currentTipIndex = (currentTipIndex + 1) % tips.size  // 切换文案
                updateTipText()  // 更新文本
                startSlideInAnimation(startOffset,endOffset)
                // 等待停留时间后，开始下一次滚动
                delay(stayDuration)
            }
        }
    }


    // 更新文案（根据当前索引）
    private fun updateTipText() {
        tvTip.text = tips[currentTipIndex]
    }

    // 启动滚动入场动画（从容器外底部到顶部）
    private fun startSlideInAnimation(startOffset:Float,endOffset:Float) {
        // The Y delta runs from +startOffset to -startOffset and is drawn on top of translationY;
        // with both at 20 the text moves from 40px below its layout position to 0.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.ABSOLUTE,
            startOffset,  // 从容器下方入场
            Animation.ABSOLUTE,
            -startOffset  // 滚动到顶部
        ).apply {
            duration = animationDuration
            this.interpolator = this@MarqueeTipWithIconView.interpolator
            // Keeps the final -startOffset delta applied until the next startAnimation replaces
            // it.
            fillAfter = true  // 动画结束后保持位置
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                }
            })
        }
        // Each call replaces any animation still running on the container.
        container.startAnimation(animation)
    }


    /**
     * 从TextView获取文本布局所用的文本内容、尺寸、间距等关键信息
     * @param tvTip 目标TextView（已加载文本和样式）
     * @param text 待测量的文本（通常为TextView的当前文本）
     * @return 精确文本高度（px），与TextView实际渲染一致
     */
    fun calculateTextHeightFromTextView(tvTip: TextView, text: String): Int {
        // 1. 从TextView获取文本尺寸（px→sp）
        val textSizeSp = tvTip.textSize / tvTip.resources.displayMetrics.scaledDensity
        // 2. 计算最大可用宽度（复用TextView的内边距逻辑）
        val availableWidth = tvTip.width - tvTip.paddingLeft - tvTip.paddingRight
        // 3. 调用核心方法（使用TextView的上下文获取屏幕密度）
        return calculateTextHeightByPaint(text, textSizeSp, availableWidth, tvTip.context)
    }

    /**
     * 通过TextPaint + StaticLayout精确计算文本布局后的高度（匹配TextView实际渲染）
     * 核心原理：复刻TextView的文本渲染逻辑，用StaticLayout模拟布局过程，确保样式一致性
     *
     * @param text 待测量的文本内容
     * @param textSizeSp 文本字号（单位：sp，与TextView的android:textSize单位一致）
     * @param maxWidth 文本可用最大宽度（px，需扣除TextView的左右内边距：maxWidth = TextView宽度 - paddingLeft - paddingRight）
     * @param context 上下文（用于获取屏幕密度，确保sp→px转换准确）
     * @return 文本布局后的总高度（px，与TextView中文本实际占用的高度完全一致）
     */
    fun calculateTextHeightByPaint(
        text: String,
        textSizeSp: Float,
        maxWidth: Int,
        context: Context
    ): Int {
        // 边界处理：空文本或无效宽度，返回0
        if (text.isEmpty() || maxWidth <= 0) {
            // Occurs when the TextView has not been laid out (width 0) or padding takes the whole
            // width; callers then offset by the full half container height.
            return 0
        }

        // 1. 初始化TextPaint（配置文本样式，与TextView保持一致）
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            // 字号转换：sp→px（适配不同屏幕密度，与TextView的显示效果匹配）
            textSize = spToPx(textSizeSp, context)
        }

        // 2. 用StaticLayout模拟文本布局过程
        val staticLayout = StaticLayout.Builder.obtain(
            text,
            0,  // 文本起始索引
            text.length,  // 文本结束索引
            textPaint,  // 已配置样式的TextPaint（核心一致性保障）
            maxWidth  // 最大可用宽度（与TextView的约束宽度一致）
        )
            // 对齐方式：与TextView的gravity一致（默认左对齐，居中对齐需用ALIGN_CENTER）
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)  // 左对齐（TextView默认）
            // 行间距：添加与TextView匹配的行间距（默认1.0倍行高，可按需调整）
            .setLineSpacing(0f, 1.0f)  // 参数：额外行间距（px）、行间距系数
            // 不包含额外的字体内边距
            .setIncludePad(false)
            .build()

        // 3. 返回布局后的总高度（StaticLayout已自动处理多行文本的高度累加）
        return staticLayout.height
    }

    /**
     * sp转px工具方法（确保字号转换准确，适配不同屏幕密度）
     */
    private fun spToPx(sp: Float, context: Context): Float {
        // calculateTextHeightFromTextView divides by this same scaledDensity, so the round trip
        // returns the TextView's pixel size, e.g. 42px / 3.0 = 14sp, then 14 × 3.0 = 42px.
        return sp * context.resources.displayMetrics.scaledDensity
    }

    fun setIcon(resId: Int){
        ivIcon.setImageResource(resId)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // True only if a loop was running when the view was detached.
        if (loopPaused) {
            loopPaused = false
            // Measures offsets again from the current sizes, then animates the current tip before
            // advancing.
            startMarqueeLoop()
        }
    }

    override fun onDetachedFromWindow() {
        // Only a running loop is cancelled and marked paused; a view detached before playback
        // starts is left as is.
        marqueeScope?.let {
            it.cancel()
            marqueeScope = null
            loopPaused = true
        }
        super.onDetachedFromWindow()
    }


}
