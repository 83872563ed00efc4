/*
 * Runs a five-step, full-screen guide inside a single dialog whose content is a FrameLayout. Each
 * step inflates its own layout, replaces everything in rootLayout with it, and wires its next
 * button to build the following step. The last step's button clears SpMMKV.isV3FirstUseHomePage,
 * closes the dialog and calls onClose. That button is the only exit, because back and outside taps
 * are disabled.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.solderia.rebox.R
import com.solderia.rebox.util.mkkv.SpMMKV

class HomeGuideDialog(context: Context) : BaseDialog() {
    private var closeCallBackListener: CloseCallBack? = null
    private val mContext: Context
    /**
     * Tracks whether step 2's notice panel is open. The field is shared across the dialog's
     * lifetime rather than reset when step 2 is built.
     */
    private var isExpanded = false
    /**
     * Single container for all steps. Swapping its children is what moves the guide forward.
     */
    private val rootLayout: FrameLayout = FrameLayout(context)

    init {
        rootLayout.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        mContext = context
        with(Dialog(context, R.style.BaseDialogTheme)) {
            setContentView(rootLayout)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window?.setGravity(Gravity.BOTTOM)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setDialog(this)
        }
        // Builds step 1 right away, so the first show displays it.
        initTopMenuView(context)
    }

    fun showGuide() {
        // Does not rebuild any step, so it shows whatever step rootLayout currently holds.
        getDialog()?.show()
    }

    private fun initTopMenuView(context: Context) {
        // The throwaway FrameLayout parent only lets the XML root's layout params be resolved.
        // With attachToRoot false, the view is added to rootLayout below instead.
        LayoutInflater.from(context).inflate(
            R.layout.dialog_home_page_guide_1,
            FrameLayout(context),
            false
        ).apply {
            //下一步
            findViewById<TextView>(R.id.tv_next).setOnClickListener {
                initTemperatureView(mContext)
            }
            findViewById<TextView>(R.id.tv_tips).apply {
                val ss = SpannableString("添加设备：最多可以添加3台体温计同时测温。\n删除设备：可以任意删除体温计。\n远程监测：通过微信将实时体温数据分享给亲友。\n事件记录：查看当次测温周期内的事件清单。")
                // Span offsets are character indices into this literal, with the end excluded. For
                // example, 0 to 5 covers the first five characters. Editing the text shifts which
                // characters are shown at 1.2 times size.
                ss.setSpan(RelativeSizeSpan(1.2f), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ss.setSpan(RelativeSizeSpan(1.2f), 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ss.setSpan(RelativeSizeSpan(1.2f), 37, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ss.setSpan(RelativeSizeSpan(1.2f), 61, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = ss
            }
            // Clearing first keeps exactly one step view in the container.
            rootLayout.removeAllViews()
            rootLayout.addView(this)
            Log.i("HomeGuideDialog", "size: ${rootLayout.width}  ${rootLayout.height}")
        }
    }

    private fun initTemperatureView(context: Context) {
        LayoutInflater.from(context).inflate(
            R.layout.dialog_home_page_guide_2,
            FrameLayout(context),
            false
        ).apply {
            val arrow = findViewById<ImageView>(R.id.iv_arrow)
            val layoutNotice = findViewById<LinearLayout>(R.id.layout_notice)
            arrow.setOnClickListener {
                // Flips the state, then drives both the arrow image and the panel visibility from
                // it, so the two cannot disagree.
                isExpanded = !isExpanded
                arrow.setImageResource(if (isExpanded) R.mipmap.ic_guide_arrow_up else R.mipmap.ic_guide_arrow_down)
                // GONE rather than INVISIBLE, so the collapsed panel takes up no layout space.
                layoutNotice.visibility = if (isExpanded) View.VISIBLE else View.GONE
            }

            //下一步
            findViewById<TextView>(R.id.tv_next).setOnClickListener {
                initDurationView(mContext)
            }
            rootLayout.removeAllViews()
            rootLayout.addView(this)
        }
    }

    private fun initDurationView(context: Context) {
        LayoutInflater.from(context).inflate(
            R.layout.dialog_home_page_guide_3,
            FrameLayout(context),
            false
        ).apply {
            // This step adds its view before wiring the button. The order does not matter because
            // the listener is set on the same view either way.
            rootLayout.removeAllViews()
            rootLayout.addView(this)
            //下一步
            findViewById<TextView>(R.id.tv_next).setOnClickListener {
                initMaxTemperatureView(context)
            }
        }

    }

    //历史最高体温
    private fun initMaxTemperatureView(context: Context) {
        LayoutInflater.from(context).inflate(
            R.layout.dialog_home_page_guide_4,
            FrameLayout(context),
            false
        ).apply {
            rootLayout.removeAllViews()
            rootLayout.addView(this)
            //下一步
            findViewById<TextView>(R.id.tv_next).setOnClickListener {
                initAddEventView(context)
            }
            findViewById<TextView>(R.id.tv_tips).apply {
                val ss =
                    SpannableString("历史最高体温：测温时长范围内的历史最高体温值，测温时长若被重置，最高体温值会伴随一起重置")
                // Enlarges characters 0 to 5 of this text. The indices must be updated if the
                // wording changes.
                ss.setSpan(RelativeSizeSpan(1.2f), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = ss
            }
            findViewById<TextView>(R.id.tv_tips_1).apply {
                val ss =
                    SpannableString("近1H最高体温：最近1小时内的最高体温，有助于识别体温趋势")
                // Enlarges characters 0 to 6 of this second tip on the same step.
                ss.setSpan(RelativeSizeSpan(1.2f), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = ss
            }
        }

    }

    //添加事件
    private fun initAddEventView(context: Context) {
        LayoutInflater.from(context).inflate(
            R.layout.dialog_home_page_guide_5,
            FrameLayout(context),
            false
        ).apply {
            rootLayout.removeAllViews()
            rootLayout.addView(this)
            findViewById<TextView>(R.id.tv_next).setOnClickListener {
                // Writes the flag before closing, so it is stored even if the listener does
                // something else afterwards.
                SpMMKV.isV3FirstUseHomePage = false
                closeDialog()
            }
            findViewById<TextView>(R.id.tv_tips).apply {
                val ss =
                    SpannableString("添加事件：记录发烧过程中的精神状态、进食情况、症状和降温措施")
                ss.setSpan(RelativeSizeSpan(1.2f), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = ss
            }
        }
    }


    private fun closeDialog() {
        // Dismisses first, then notifies the optional listener.
        getDialog()?.dismiss()
        closeCallBackListener?.onClose()
    }

    interface CloseCallBack {
        fun onClose()
    }

    fun setCloseCallBack(closeCallBack: CloseCallBack) {
        closeCallBackListener = closeCallBack
    }
}
