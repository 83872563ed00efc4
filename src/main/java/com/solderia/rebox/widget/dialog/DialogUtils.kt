/*
 * Builds and manages the app's dialogs: a progress dialog from a layout resource, a generic title,
 * body and button dialog, and several binding-based prompts for battery level, text input,
 * low-temperature settings and tips. Most builders inflate from ActivityUtils.getTopActivity() and
 * return the dialog unshown. The progress and generic builders can instead show it themselves,
 * once getDialogActivity finds that the owning activity is still alive. Button clicks are
 * debounced, dismiss the dialog first and then report to a DialogClickListener or
 * DialogClickResponseListener. The progress path registers a destroy callback on its activity;
 * with the shared disDialog and disDialogTask fields used by dismissDialog, it closes open dialogs
 * and cancels a pending delayed dismissal when that activity goes away.
 */
package com.solderia.rebox.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.solderia.rebox.R
import com.solderia.rebox.base.App
import com.solderia.rebox.databinding.AddTestUserDialogBinding
import com.solderia.rebox.databinding.DialogBaseBinding
import com.solderia.rebox.databinding.DialogKickedBlanketBinding
import com.solderia.rebox.databinding.DialogLowTemperatureSettingBinding
import com.solderia.rebox.databinding.DialogLowTemperatureValueSelectBinding
import com.solderia.rebox.databinding.DialogTipBinding
import com.solderia.rebox.databinding.DialogWaitBinding
import com.solderia.rebox.databinding.TipLowPowerLevelDialogBinding
import com.solderia.rebox.databinding.TipPowerLevelDialogBinding
import com.solderia.rebox.extensions.hide
import com.solderia.rebox.extensions.invisible
import com.solderia.rebox.extensions.mmkvSp
import com.solderia.rebox.extensions.show
import com.solderia.rebox.extensions.toFixed
import com.solderia.rebox.widget.pickers.picker.NumberPicker
import kotlin.jvm.JvmStatic

object DialogUtils {


    /**
     * 显示圈圈动画
     */
    fun dialogShowLoad(context: Context?): Dialog {
        return showLoad(context, true)
    }

    /**
     * Leaves cancelability at the dialog's own defaults. With defaultShow at its default of false,
     * the caller must show the returned dialog.
     */
    @JvmStatic
    fun showLoad(
        context: Context?,
        defaultShow: Boolean = false,
        content: String? = null
    ): Dialog {
        return showBaseDialog(context, defaultShow, content)
    }

    /**
     * The cancel flags are applied after the dialog is built, so with defaultShow true they take
     * effect on a dialog that is already showing.
     */
    @JvmStatic
    fun showLoad(
        context: Context?,
        canCancel: Boolean = true,
        canOutsize: Boolean = true,
        defaultShow: Boolean = false,
        content: String? = null
    ): Dialog {
        val dialog = showBaseDialog(context, defaultShow, content)
        dialog.setCancelable(canCancel)
        dialog.setCanceledOnTouchOutside(canOutsize)
        return dialog
    }

    /**
     * Builds the progress dialog shared by both showLoad overloads and fails fast with
     * NullPointerException on a null context. If the context does not unwrap to a live Activity,
     * the dialog is returned unshown without any error, even when defaultShow is true.
     */
    private fun showBaseDialog(
        context: Context?,
        defaultShow: Boolean = true,
        content: String? = null
    ): Dialog {
        if (null == context) {
            throw NullPointerException("context cannot be NULL")
        }
        val myDialog = MyDialog(context, R.style.dialog)
        myDialog.setContentView(R.layout.dialog_progress)
        val window = myDialog.window!!
        // The transparent window background leaves only the layout's own content visible around
        // the spinner.
        window.setBackgroundDrawableResource(R.color.transparent)
        // Null or empty content leaves tvContent as the layout defines it, so only a real message
        // makes the label visible.
        if (!TextUtils.isEmpty(content)) {
            val tvContent = myDialog.findViewById<AppCompatTextView>(R.id.tvContent)
            // Caps the message at 60% of the screen width, for example 1080 px wide gives (1080 *
            // 0.6).toInt() = 648 px.
            tvContent.setMaxWidth((ScreenUtils.getScreenWidth() * 0.6).toInt())
            tvContent.setVisibility(View.VISIBLE)
            tvContent.setText(content)
        }
        if (defaultShow) {
            val dialogActivity = getDialogActivity(context)
            if (null != dialogActivity) {
                // Showing a dialog for a finishing or destroyed activity would fail, so in that
                // case the dialog is only built.
                if (!dialogActivity.isFinishing && !dialogActivity.isDestroyed) {
                    myDialog.show()
                }
            }
        }
        // Registration happens whether or not the dialog was shown, so a later show() is still
        // covered by the destroy cleanup.
        setActivityLifecycleCallbacks(myDialog)
        return myDialog
    }

    /**
     * Passes a null left label, which hides btNo and leaves a single button. No ninth argument is
     * given, so defaultShow stays true and the dialog is shown immediately.
     */
    fun dialogShowContent(
        context: Context?, content: String,
        rightBtnString: String,
        dialogClickListener: DialogClickListener?
    ): Dialog {
        return showBaseDialog(
            context,
            null,
            content,
            true,
            false,
            null,
            rightBtnString,
            dialogClickListener
        )
    }

    fun dialogShowContentAndTwoBtn(
        context: Context?, content: String,
        leftBtnString: String?,
        rightBtnString: String,
        dialogClickListener: DialogClickListener?
    ): Dialog {
        return showBaseDialog(
            context,
            null,
            content,
            true,
            false,
            leftBtnString,
            rightBtnString,
            dialogClickListener
        )
    }

    /**
     * Same dialog as dialogShowContentAndTwoBtn except defaultShow is false, so the caller must
     * show it, for example through showDialog.
     */
    fun showDialogContentAndTwoBtn(
        context: Context?, content: String,
        leftBtnString: String?,
        rightBtnString: String,
        dialogClickListener: DialogClickListener?
    ): Dialog {
        return showBaseDialog(
            context, null, content, true, false, leftBtnString,
            rightBtnString, dialogClickListener, false
        )
    }

    /**
     * Like showDialogContentAndTwoBtn but with a title; the dialog is returned unshown.
     */
    fun showDialogTwoBtn(
        context: Context?,
        title: String?,
        content: String,
        leftBtnString: String?,
        rightBtnString: String,
        dialogClickListener: DialogClickListener?
    ): Dialog {
        return showBaseDialog(
            context, title, content, true, false, leftBtnString,
            rightBtnString, dialogClickListener, false
        )
    }

    /**
     * Makes exactly the same call as showDialogTwoBtn.
     */
    fun showDialogTitle(
        context: Context?,
        title: String?,
        content: String,
        leftBtnString: String?,
        rightBtnString: String,
        dialogClickListener: DialogClickListener?
    ): Dialog {
        return showBaseDialog(
            context, title, content, true, false, leftBtnString,
            rightBtnString, dialogClickListener, false
        )
    }

    /**
     * Single-button dialog with a title. Because defaultShow keeps its default of true, it is
     * shown at once.
     */
    fun showDialogTitleAndOneButton(
        context: Context?,
        title: String?,
        content: String,
        btYesString: String,
        dialogClickListener: DialogClickListener?
    ): Dialog {
        return showBaseDialog(
            context, title, content, true, false, null,
            btYesString, dialogClickListener
        )
    }

    fun showPowerTipDialog(power: String, dialogClickListener: DialogClickListener?): Dialog {
        // Both the dialog and the inflater use the current top activity, so this must be called
        // while an activity is in front.
        val myDialog = MyDialog(ActivityUtils.getTopActivity(), R.style.dialog)
        val binding = TipPowerLevelDialogBinding.inflate(ActivityUtils.getTopActivity().layoutInflater)

        myDialog.setContentView(binding.root)
        binding.tvPower.text = "当前设备电量：$power%"

        ClickUtils.applySingleDebouncing(binding.btYes) {
            myDialog.dismiss()
            dialogClickListener?.onYes()
        }

        // The dialog cannot be cancelled, so btYes is its only way out. For power "80" the label
        // reads with 80%.
        myDialog.setCancelable(false)
        myDialog.setCanceledOnTouchOutside(false)

        return myDialog
    }

    fun showLowPowerTipDialog(
        mac: String,
        battery: Int, dialogClickListener: DialogClickListener?
    ): Dialog {
        val myDialog = MyDialog(ActivityUtils.getTopActivity(), R.style.dialog)

        val binding = TipLowPowerLevelDialogBinding.inflate(ActivityUtils.getTopActivity().layoutInflater)

        myDialog.setContentView(binding.root)
        binding.tvPower.text = "设备${mac}电量：$battery%"
        // btnDialogCustomNotAlarm reports onYes and btnDialogCustomOk reports onNo; callers rely
        // on this mapping.
        ClickUtils.applySingleDebouncing(binding.btnDialogCustomNotAlarm) {
            myDialog.dismiss()
            dialogClickListener?.onYes()
        }
        ClickUtils.applySingleDebouncing(binding.btnDialogCustomOk) {
            myDialog.dismiss()
            dialogClickListener?.onNo()
        }
        myDialog.setCancelable(false)
        myDialog.setCanceledOnTouchOutside(false)

        return myDialog
    }

    /**
     * Only touch-outside cancel is disabled, so cancelability on back follows the dialog's
     * default. An empty tip hides the message view instead of showing a blank line.
     */
    fun loadingDialog(tip: String): Dialog {
        val myDialog = MyDialog(ActivityUtils.getTopActivity(), R.style.dialog)
        val binding = DialogWaitBinding.inflate(ActivityUtils.getTopActivity().layoutInflater)
        myDialog.setContentView(binding.root)

        if (tip.isNotEmpty()) {
            binding.tvWaitMessage.text = tip
        } else {
            binding.tvWaitMessage.hide()
        }

        myDialog.setCanceledOnTouchOutside(false)
        return myDialog
    }

    fun addUserDialog(
        hint: String = "", text: String = "",
        listener: DialogClickResponseListener?
    ): Dialog {
        val myDialog = MyDialog(ActivityUtils.getTopActivity(), R.style.dialog)
        val binding = AddTestUserDialogBinding.inflate(
            ActivityUtils.getTopActivity().layoutInflater
        )
        myDialog.setContentView(binding.root)

        binding.etInput.hint = hint
        // Prefilled text puts the cursor at its end, for example text "abc" gives selection 3.
        if (text.isNotEmpty()) {
            binding.etInput.setText(text)
            binding.etInput.setSelection(text.length)
        }

        ClickUtils.applySingleDebouncing(binding.btYes) {
            myDialog.dismiss()
            // Reads the field at click time and passes it as the single vararg element.
            listener?.onYes(binding.etInput.text.toString())
        }
        ClickUtils.applySingleDebouncing(binding.btNo) {
            myDialog.dismiss()
            listener?.onNo()
        }

        myDialog.setCancelable(false)
        myDialog.setCanceledOnTouchOutside(false)

        return myDialog
    }

    /**
     * Returns the binding together with the dialog so the caller can hand it to
     * showLowTemperatureValueSelectDialog, which rewrites tvValue after a new pick.
     */
    fun showLowTemperatureSettingDialog(listener: DialogClickListener?): Pair<Dialog, DialogLowTemperatureSettingBinding> {
        val myDialog = MyDialog(ActivityUtils.getTopActivity(), R.style.dialog)
        val binding = DialogLowTemperatureSettingBinding.inflate(ActivityUtils.getTopActivity().layoutInflater)
        myDialog.setContentView(binding.root)

        // This key and its 35.9 default are shared with the value picker; an unset key reads as
        // 35.9.
        val defTempVal = mmkvSp().decodeFloat("sp_float_low_temperature_value", 35.9f)
        binding.tvValue.text = "${defTempVal.toFixed(1)}℃"

        ClickUtils.applySingleDebouncing(binding.tvReset) {

            // Reset persists the default and writes the label text directly rather than
            // reformatting the stored value.
            mmkvSp().encode("sp_float_low_temperature_value", 35.9f)

            binding.tvValue.text = "35.9℃"
        }
        // Does not dismiss, so this dialog stays open while the caller reacts, typically by
        // opening the value picker.
        ClickUtils.applySingleDebouncing(binding.layoutSetting) {

            listener?.onYes()

        }
        ClickUtils.applySingleDebouncing(binding.ivClose) {
            myDialog.dismiss()
            listener?.onNo()
        }

        // Anchors the sheet to the bottom of the window.
        myDialog.window?.setGravity(Gravity.BOTTOM)

        myDialog.setCancelable(false)
        myDialog.setCanceledOnTouchOutside(false)

        return myDialog to binding
    }

    /**
     * A null v still persists the chosen value; only the label update on the setting dialog is
     * skipped.
     */
    fun showLowTemperatureValueSelectDialog(
        v: DialogLowTemperatureSettingBinding?,
        listener: DialogClickResponseListener?
    ): Dialog {
        val defTempVal = mmkvSp().decodeFloat("sp_float_low_temperature_value", 35.9f)
        val myDialog = MyDialog(ActivityUtils.getTopActivity(), R.style.dialog)
        val binding =
            DialogLowTemperatureValueSelectBinding.inflate(ActivityUtils.getTopActivity().layoutInflater)
        myDialog.setContentView(binding.root)

        // The picker starts at the stored temperature, so reopening shows the last saved choice.
        val picker = NumberPicker(ActivityUtils.getTopActivity()).apply {
            setOffset(1)
            setSelectedItem(defTempVal.toDouble())
            setRange(25.0, 36.1, 0.1)
            setOffset(3)
            setLineVisible(false)
            setTextSize(22)
            setWeightEnable(true)
            setCanLoop(false)
            setWheelModeEnable(false)
            setSelectedTextColor(
                ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.remind_text_color3)
            )
            setUnSelectedTextColor(
                ContextCompat.getColor(
                    ActivityUtils.getTopActivity(),
                    R.color.temperature_reminder_setting_temp_pick_unselected_color
                )
            )
            setLineColor(
                ContextCompat.getColor(
                    ActivityUtils.getTopActivity(),
                    R.color.temperature_reminder_setting_temp_pick_line_color
                )
            )
            // tvState marks the default value and is visible only when the scrolled item equals
            // 35.9f exactly as a Float.
            setOnSingleWheelListener { index, item ->
                binding.tvState.setVisibility(
                    if (item.toFloat() == 35.9f) View.VISIBLE else View.INVISIBLE
                )
                (if (item.toFloat() == 35.9f) binding.tvState.show() else binding.tvState.invisible())
            }
        }

        // Sets the initial tvState to match the stored value before any scrolling happens.
        if (defTempVal == 35.9f) {
            binding.tvState.show()
        } else {
            binding.tvState.invisible()
        }

        // The picker's view fills layoutPicker in both directions.
        binding.layoutPicker.addView(picker.contentView, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        // Order on confirm: close, update the setting dialog's label, persist the value, then
        // report the selected item's string form to the listener.
        ClickUtils.applySingleDebouncing(binding.btYes) {
            myDialog.dismiss()
            v?.tvValue?.text = "${picker.selectedItem.toFloat().toFixed(1)}℃"
            mmkvSp().encode("sp_float_low_temperature_value", picker.selectedItem.toFloat())
            listener?.onYes(picker.selectedItem.toString())
        }
        ClickUtils.applySingleDebouncing(binding.btNo) {
            myDialog.dismiss()
            listener?.onNo()
        }

        myDialog.window?.setGravity(Gravity.BOTTOM)

        myDialog.setCancelable(false)
        myDialog.setCanceledOnTouchOutside(false)

        return myDialog
    }

    /**
     * Empty title or body hides that view. When isShowClose is false, btNo is hidden and btYes is
     * the only button.
     */
    fun showTipDialog(
        title: String, body: String, confirmString: String, isShowClose: Boolean = true,
        listener: DialogClickListener?
    ): Dialog {
        val myDialog = MyDialog(ActivityUtils.getTopActivity(), R.style.dialog)
        val binding = DialogTipBinding.inflate(ActivityUtils.getTopActivity().layoutInflater)
        myDialog.setContentView(binding.root)

        binding.tvTitle.text = title
        binding.tvBody.text = body
        binding.btYes.text = confirmString

        if (title.isEmpty()) binding.tvTitle.hide() else binding.tvTitle.show()
        if (body.isEmpty()) binding.tvBody.hide() else binding.tvBody.show()
        if (isShowClose) {
            binding.btNo.show()
        } else {
            binding.btNo.hide()
        }

        ClickUtils.applySingleDebouncing(binding.btNo) {
            myDialog.dismiss()
            listener?.onNo()
        }
        ClickUtils.applySingleDebouncing(binding.btYes) {
            myDialog.dismiss()
            listener?.onYes()
        }

        myDialog.setCanceledOnTouchOutside(false)
        return myDialog
    }

    /**
     * Every text defaults to empty, and an empty string hides its view, so callers pass only the
     * parts they need. btLeft reports onNo and btRight reports onYes.
     */
    fun showCommonDialog(
        title: String = "",
        body: String = "",
        leftBtString: String = "",
        rightBtString: String = "",
        listener: DialogClickListener?
    ): Dialog {
        val myDialog = MyDialog(ActivityUtils.getTopActivity(), R.style.dialog)
        val binding = DialogKickedBlanketBinding.inflate(ActivityUtils.getTopActivity().layoutInflater)
        myDialog.setContentView(binding.root)

        binding.dialogTitle.text = title
        binding.dialogBody.text = body
        binding.btLeft.text = leftBtString
        binding.btRight.text = rightBtString

        if (title.isEmpty()) binding.dialogTitle.hide() else binding.dialogTitle.show()
        if (body.isEmpty()) binding.dialogBody.hide() else binding.dialogBody.show()
        if (leftBtString.isEmpty()) binding.btLeft.hide() else binding.btLeft.show()
        if (rightBtString.isEmpty()) binding.btRight.hide() else binding.btRight.show()

        ClickUtils.applySingleDebouncing(binding.btLeft) {
            myDialog.dismiss()
            listener?.onNo()
        }

        ClickUtils.applySingleDebouncing(binding.btRight) {
            myDialog.dismiss()
            listener?.onYes()
        }

        myDialog.setCanceledOnTouchOutside(false)
        return myDialog
    }

    /**
     * Generic dialog used by all the content wrappers above, each of which passes isShowBottomBtn
     * true and isShowCenterImg false.
     */
    fun showBaseDialog(
        context: Context?,
        title: String?,
        content: String?,
        isShowBottomBtn: Boolean,
        isShowCenterImg: Boolean,
        leftBtnString: String?,
        rightBtnString: String?,
        dialogClickListener: DialogClickListener?,
        defaultShow: Boolean = true
    ): Dialog {
        if (null == context) {
            throw NullPointerException("context cannot be NULL")
        }
        val myDialog = MyDialog(context, R.style.dialog)
        val rootView: View
        // The dialog is built on the given context, but the layout is inflated with the top
        // activity's inflater.
        val binding: DialogBaseBinding =
            DialogBaseBinding.inflate(ActivityUtils.getTopActivity().layoutInflater).also {
                rootView = it.root
                myDialog.setContentView(rootView)
                myDialog.window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                myDialog.window?.setGravity(Gravity.CENTER)
                // INVISIBLE rather than GONE keeps the button row's space in the layout.
                if (!isShowBottomBtn) {
                    it.lyTwoBtn.visibility = View.INVISIBLE
                }
                // A null left label removes btNo entirely, while a null right label keeps btYes
                // with the text from the layout.
                if (leftBtnString != null) {
                    it.btNo.text = leftBtnString
                } else {
                    it.btNo.visibility = View.GONE
                }
                if (rightBtnString != null) {
                    it.btYes.text = rightBtnString
                }
                // A null or empty title collapses the title view.
                if (!TextUtils.isEmpty(title)) {
                    it.tvDialogTitle.visibility = View.VISIBLE
                    it.tvDialogTitle.text = title
                } else{
                    it.tvDialogTitle.visibility = View.GONE
                }
                if (content != null) {
                    it.tvDialogCenter.text = content
                }
                // When the image is requested, the view's background must be an AnimationDrawable
                // or the cast throws ClassCastException.
                if (!isShowCenterImg) {
                    it.ivDialogCenter.visibility = View.GONE
                } else {
                    (it.ivDialogCenter.background as AnimationDrawable).start()
                }
                ClickUtils.applySingleDebouncing(it.btNo) {
                    myDialog.dismiss()
                    dialogClickListener?.onNo()
                }
                ClickUtils.applySingleDebouncing(it.btYes) {
                    myDialog.dismiss()
                    dialogClickListener?.onYes()
                }
            }
        // Same liveness check as the progress dialog. When defaultShow is false, or no live
        // Activity is found, the dialog is returned unshown.
        if (defaultShow) {
            val dialogActivity = getDialogActivity(context)
            if (null != dialogActivity) {
                if (!dialogActivity.isFinishing && !dialogActivity.isDestroyed) {
                    myDialog.show()
                }
            }
        }
        return myDialog
    }

    /**
     * The dialog passed to the latest dismissDialog call; it is cleared when that delayed
     * dismissal finishes or when a registered activity is destroyed.
     */
    var disDialog: Dialog? = null
    /**
     * Pending delayed-dismiss task, shared between dismissDialog and the destroy callback so
     * either can cancel or clear it.
     */
    var disDialogTask: ThreadUtils.Task<Long>? = null

    /**
     * Attaches destroy cleanup to the activity behind the dialog's context. A null dialog or a
     * non-activity context registers nothing.
     */
    private fun setActivityLifecycleCallbacks(dialog: Dialog?) {
        getDialogActivity(dialog?.context)?.apply {
            // Removes the activity's earlier callbacks first, so repeated progress dialogs in one
            // activity leave only one callback, which holds the dialog from the most recent call.
            ActivityUtils.removeActivityLifecycleCallbacks(this)
            ActivityUtils.addActivityLifecycleCallbacks(
                this,
                object : Utils.ActivityLifecycleCallbacks() {
                    override fun onActivityDestroyed(activity: Activity) {
                        if (dialog != null && dialog.isShowing) {
                            LogUtils.d("onDestroyed() ---> dialog关闭")
                            dialog.dismiss()
                        }
                        // Cancels any pending delayed dismissal, whichever activity it belongs to,
                        // before closing disDialog.
                        disDialogTask?.let { task ->
                            ThreadUtils.cancel(task)
                            disDialogTask = null
                        }
                        if (DialogUtils.disDialog != null && DialogUtils.disDialog!!.isShowing) {
                            LogUtils.d("onDestroyed() ---> dialog关闭")
                            DialogUtils.disDialog!!.dismiss()
                        }
                        DialogUtils.disDialog = null
                        // Unregisters itself so the destroyed activity is no longer referenced.
                        ActivityUtils.removeActivityLifecycleCallbacks(this@apply)
                        super.onActivityDestroyed(activity)
                    }
                })
        }
    }


    /*
 * 取消dialog
 * */
    @JvmStatic
    fun dismissDialog(
        dialog: Dialog?,
        time: Long = 500L
    ) {

        // Cancels the pending task only when it was started for this same dialog. Calling twice
        // with one dialog within 500 ms restarts the timer, so it closes 500 ms after the second
        // call. A pending task for a different dialog is left running.
        disDialogTask?.let {
            if (disDialog == dialog) {
                ThreadUtils.cancel(it)
            }
        }
        // doInBackground sleeps time ms on a cached pool thread. ThreadUtils then runs onSuccess
        // on the main thread, where touching the dialog is allowed. A negative time makes
        // Thread.sleep throw, which ends in onFail.
        disDialogTask = object : ThreadUtils.Task<Long>() {
            override fun doInBackground(): Long? {
                Thread.sleep(time)
                return 0L
            }

            override fun onSuccess(result: Long?) {
                // Dismisses only a dialog that is still showing and whose activity is alive, so a
                // dialog already closed by the user or by the destroy callback is left alone.
                dialog?.let {
                    if (it.isShowing) {
                        val dialogActivity = getDialogActivity(dialog.context)
                        if (null != dialogActivity) {
                            if (!dialogActivity.isFinishing && !dialogActivity.isDestroyed) {
                                LogUtils.d("计时完成 ---> dialog关闭")
                                dialog.dismiss()
                            }
                        }
                    }
                }

                disDialogTask = null
                disDialog = null
            }

            // Cancellation only logs; the shared fields are overwritten by the task that replaced
            // this one.
            override fun onCancel() {
                LogUtils.d("dialog关闭被取消")
            }

            override fun onFail(t: Throwable?) {
                t?.printStackTrace()
            }
        }
        ThreadUtils.executeByCached(disDialogTask)
        // disDialog is set right after the task is submitted, so the next call can compare it
        // against its own dialog.
        disDialog = dialog
    }

    /**
     * Does nothing for a destroyed activity, a null dialog or one already showing, so calling it
     * again cannot stack a second show().
     */
    fun showDialog(activity: Activity, dialog: Dialog?) {
        if (activity.isDestroyed || dialog == null || dialog.isShowing) {
            return
        }
        dialog.show()
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found. For example, a
     * ContextThemeWrapper around an Activity returns that Activity, while an application context
     * ends at a non-wrapper base and returns null.
     */
    fun getDialogActivity(context: Context?): Activity? {
        if (null == context) {
            return null
        }
        if (context is Activity) {
            return context
        }
        if (context is ContextWrapper) {
            return getDialogActivity(context.baseContext)
        }
        return null
    }

    /**
     * Treats the value as dip and scales it by the application's display density, then truncates.
     * For example, at density 1.5, an input of 5f gives 7.5, which becomes 7.
     */
    fun dp2px(spValue: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spValue, App.instance.resources.displayMetrics)
            .toInt()
    }

    /**
     * Plain yes/no callback, invoked after the dialog has already been dismissed.
     */
    interface DialogClickListener {
        fun onYes()
        fun onNo()
    }

    /**
     * Yes/no callback whose onYes carries string results, such as the input text or the picked
     * temperature.
     */
    interface DialogClickResponseListener {
        fun onYes(vararg params: String)
        fun onNo()
    }
}
