/*
 * Runs a screen that watches for a baby kicking off the blanket, shows whether the first bound
 * thermometer is connected and lets the user turn a saved reminder mode on or off. initView sets
 * up click handlers, a notification channel and every dialog, and initData then draws the first
 * device state and the reminder toggle. After that, EventBus events drive the screen: countdown
 * events re-check the connection, and kicked events update the status. When the mode saved under
 * SP_BOOL_KICKED_BLANKET is on, a kicked event also shows a dialog, posts a notification and loops
 * a ringtone. isKick and isBackTemp keep the last reading so checkDeviceState can repaint the
 * status text between events.
 */
package com.solderia.rebox.main.mine.activity

import android.app.Dialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat

import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.databinding.ActivityKickedBlanketNotifyBinding
import com.solderia.rebox.databinding.DialogLowTemperatureSettingBinding
import com.solderia.rebox.eventbus.KickedBlanketEvent
import com.solderia.rebox.eventbus.MessageEvent
import com.solderia.rebox.eventbus.SecondCountDownEvent
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.extensions.hide
import com.solderia.rebox.extensions.mmkvSp
import com.solderia.rebox.extensions.registerEventBus
import com.solderia.rebox.extensions.show
import com.solderia.rebox.extensions.showNow
import com.solderia.rebox.extensions.unregisterEventBus
import com.solderia.rebox.main.highTemp.util.SoundPlayer
import com.solderia.rebox.main.mine.viewmodel.MineViewModel
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.widget.dialog.DialogUtils
import com.solderia.rebox.work.ControlCenterClient
import com.solderia.rebox.work.KickBlanManager
import com.solderia.rebox.work.TemperatureManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KickedBlanketNotifyActivity : BaseVmActivity<ActivityKickedBlanketNotifyBinding, MineViewModel>(ActivityKickedBlanketNotifyBinding::inflate,MineViewModel::class.java), View.OnClickListener {
    /**
     * The last reported kick state, used by checkDeviceState to choose the status text and the
     * cold icon.
     */
    private var isKick = false
    /**
     * Becomes true on the first KickedBlanketEvent and never goes back, so the plain "connected"
     * text only shows before any reading arrives.
     */
    private var isBackTemp = false
    private val disconnectStr = "未连接体温计，请将手机靠近设备"
    private val connectStr = "已连接体温计，正在监测温度"
    private val coldStr = "宝宝已经踢被子了，当心受凉"
    private val warnStr = "宝宝盖好被子"
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.lowAlarmDesc.id -> {
                startActivity(Intent(this@KickedBlanketNotifyActivity, KickedBlanketGuideActivity::class.java))
                overridePendingTransition(0, 0)
            }
            binding.lowAlarmSetting.id -> {
                lowTemperatureSettingDialog.first.showNow()
            }
            binding.ivExit.id -> {
                if (!exitNotifyDialog.isShowing) {
                    exitNotifyDialog.show()
                }
            }
            binding.llRemind.id -> {
                // Flips the stored flag, writes it, then reads it back, so the UI shows what
                // storage actually holds.
                var isSelected = mmkvSp(this@KickedBlanketNotifyActivity).decodeBool("SP_BOOL_KICKED_BLANKET", false)
                isSelected = !isSelected
                mmkvSp(this@KickedBlanketNotifyActivity).encode("SP_BOOL_KICKED_BLANKET", isSelected)
                isSelected = mmkvSp(this@KickedBlanketNotifyActivity).decodeBool("SP_BOOL_KICKED_BLANKET", false)

                binding.llRemind.isSelected = isSelected
                binding.tvRemind.text = if (isSelected) "提醒模式已开启" else "提醒模式已关闭"
                if (!isSelected) {
                    if (!modeClosedDialog.isShowing) {
                        modeClosedDialog.show()
                    }
                    // Hides the "mode closed" notice after 5000 ms, but only if it is still
                    // showing, so an earlier manual dismiss is harmless.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (modeClosedDialog.isShowing) {
                            modeClosedDialog.dismiss()
                        }
                    }, 5000)
                }

                // Sets the same toggle state and text again from storage, using the same path as
                // initData.
                chanceNotifyMode()
            }
        }
    }

    /**
     * super is not called, so Back never closes the screen; the exit dialog behind ivExit is the
     * only way out.
     */
    override fun onBackPressed() {
        ToastUtils.showShort("点击右上角按钮退出防踢被模式")
    }


    override fun initView() {
        registerEventBus()
        // Keeps the display awake for as long as this screen is in front.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        KickBlanManager.getInstance()?.clareMap()

        setViewsClickListener(
            this@KickedBlanketNotifyActivity, binding.ivExit,
            binding.llRemind, binding.lowAlarmDesc, binding.lowAlarmSetting
        )
        // Reading channelId here fixes its lazy value, and notifySend later posts to that same id.
        createNotificationChannel(
            channelId,
            "我的",
            NotificationManager.IMPORTANCE_HIGH
        )

        // Sets an early connect or disconnect icon from the first bound device; initData repaints
        // it fully through checkDeviceState.
        if (ControlCenterClient.bindingDeviceList.isNotEmpty()) {
            val device = ControlCenterClient.bindingDeviceList[0].deviceMac
            binding.ivDeviceState.setImageResource(if (TemperatureManager.deviceTimeOut(device)) R.mipmap.ic_kicked_blanket_disconnect else R.mipmap.ic_kicked_blanket_connect)
        }
        // The setting dialog must be built before the select dialog, because the select dialog
        // takes its binding (second) as an argument.
        lowTemperatureSettingDialog = DialogUtils.showLowTemperatureSettingDialog(object : DialogUtils.DialogClickListener {
            override fun onYes() {
                lowTemperatureSelectDialog.showNow()
            }

            override fun onNo() {

            }

        })
        lowTemperatureSelectDialog = DialogUtils.showLowTemperatureValueSelectDialog(
            lowTemperatureSettingDialog.second, object : DialogUtils.DialogClickResponseListener {
                override fun onYes(vararg v: String) {

                }

                override fun onNo() {}
            })

        // onEvent needs this dialog, and its buttons stop the looping ringtone that a kicked event
        // starts.
        alreadyDialog = DialogUtils.showCommonDialog("提醒", "宝宝已经踢被子了，避免着凉，请及时处理", "我知道了", "", object : DialogUtils.DialogClickListener {
            override fun onYes() {
                SoundPlayer.instance.stopPlayRing()
            }

            override fun onNo() {
                SoundPlayer.instance.stopPlayRing()
            }
        })

        // Has no title, no buttons and no listener; it is closed by the delayed dismiss in
        // onClick.
        modeClosedDialog = DialogUtils.showCommonDialog("", "提醒模式已关闭，App将不再进行踢被的提醒", "", "",null)

        exitNotifyDialog = DialogUtils.showCommonDialog("提醒", "退出后，将无法收到踢被提醒，是否确定要退出？", "退出", "取消", object : DialogUtils.DialogClickListener {
            override fun onYes() {
            }

            // The left button, labelled "退出" (the 3rd argument), reports onNo and closes the
            // screen; the right one, "取消", reports onYes and only closes the dialog.
            override fun onNo() {
                closeNow()
            }
        })

    }

    /**
     * Built from the time of first access, so each activity instance creates and posts to its own
     * channel.
     */
    private val channelId by lazy { System.currentTimeMillis().toString() }

    override fun initData() {

        // Order matters: the device state is drawn first, then the reminder toggle is read from
        // storage.
        checkDeviceState()
        chanceNotifyMode()
    }

    //创建渠道
    private fun createNotificationChannel(id: String, name: String, importance: Int) {
        // Channels exist only from API 26; below that the builder's channel id is ignored and
        // nothing needs creating.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(id, name, importance)
            channel.description = "通知级别"
            channel.setShowBadge(true)
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        // Each countdown tick redraws connection state, which replaces the kicked or covered icon
        // set below with the connect or disconnect icon.
        if (event is SecondCountDownEvent) {
            checkDeviceState()
        } else if (event is KickedBlanketEvent) {
            AppLog.e("KickBlank", "收到事件 " + event.isKicked)

            // Stored before the UI updates so later checkDeviceState calls show the same kick
            // state.
            isKick = event.isKicked
            isBackTemp = true
            if (isKick) {
                binding.icRemindCold.show()

            } else {
                binding.icRemindCold.hide()
            }
            if (isKick) {
                binding.tvState.text = coldStr
                binding.ivDeviceState.setImageResource(R.mipmap.ic_kicked_blanket_no)
                // Reads the same SP_BOOL_KICKED_BLANKET flag that the toggle writes; with the mode
                // off, only the text, icon and cold marker change.
                if (mmkvSp(binding).decodeBool("SP_BOOL_KICKED_BLANKET", false)) {
                    if (!alreadyDialog.isShowing) {
                        alreadyDialog.show()
                    }
                    // Posted on every kicked event while the mode is on; the fixed notify id 1
                    // means each one replaces the last.
                    notifySend()
                    SoundPlayer.instance.playSoundLoop(R.raw.ringstone02)
                }
            } else {
                // A "covered" event closes the alert dialog and stops the ring no matter what the
                // mode is, so an alert from an earlier kick stops here.
                binding.tvState.text = warnStr
                binding.ivDeviceState.setImageResource(R.mipmap.ic_kicked_blanket_yes)
                if (alreadyDialog.isShowing) {
                    alreadyDialog.dismiss()
                }
                SoundPlayer.instance.stopPlayRing()
            }

        }

    }

    /**
     * Does nothing when no device is bound, leaving the views as they were.
     */
    private fun checkDeviceState() {
        if (ControlCenterClient.bindingDeviceList.isNotEmpty()) {
            val device = ControlCenterClient.bindingDeviceList[0].deviceMac
            val isDisconnect = TemperatureManager.deviceTimeOut(device)

            // Hides the cold icon when disconnected; when connected, the check below decides it by
            // isKick instead.
            binding.icRemindCold.setVisibility(if (isDisconnect) View.GONE else View.VISIBLE)
            binding.ivDeviceState.setImageResource(if (isDisconnect) R.mipmap.ic_kicked_blanket_disconnect else R.mipmap.ic_kicked_blanket_connect)
            // Priority is disconnected, then no reading yet, then kicked, then covered; for
            // example, connected with isBackTemp false shows connectStr even if isKick is true.
            binding.tvState.text = if (isDisconnect) disconnectStr else if (!isBackTemp) connectStr else if (isKick) coldStr else warnStr
            if (!isDisconnect) {
                binding.icRemindCold.setVisibility(if (isKick) View.VISIBLE else View.GONE)
            }
        }
    }

    /**
     * Only reads storage and updates the view; the onClick branch is what writes the flag.
     */
    private fun chanceNotifyMode() {
        val isSelected = mmkvSp(this@KickedBlanketNotifyActivity).decodeBool("SP_BOOL_KICKED_BLANKET", false)
        binding.llRemind.isSelected = isSelected
        binding.tvRemind.text = if (isSelected) "提醒模式已开启" else "提醒模式已关闭"
    }


    /**
     * Tapping the notification reopens this activity with CLEAR_TOP, and FLAG_ONE_SHOT lets that
     * PendingIntent fire only once.
     */
    private fun notifySend() {
        val notificationManager = getSystemService(AppCompatActivity.NOTIFICATION_SERVICE) as NotificationManager
        val remoteViews = RemoteViews(packageName, R.layout.layout_kicked_blanket_notify)
        val intent = Intent(this@KickedBlanketNotifyActivity, KickedBlanketNotifyActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // An explicit mutability flag such as FLAG_IMMUTABLE is required by the platform for
        // PendingIntents from Android 12 on.
        val pendingIntent = PendingIntent.getActivity(this@KickedBlanketNotifyActivity, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        // Uses the custom RemoteViews layout as its content; DEFAULT_ALL adds the system's default
        // sound, vibration and lights.
        val notification = NotificationCompat.Builder(this@KickedBlanketNotifyActivity, channelId).setCustomContentView(remoteViews).setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.ic_app_logo).setContentIntent(pendingIntent).setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL).build()
        notificationManager.notify(1, notification)
    }

    /**
     * Holds the dialog together with its binding so the select dialog can be attached to it; all
     * these lateinit dialogs are set in initView before onClick or onEvent use them.
     */
    private lateinit var lowTemperatureSettingDialog: Pair<Dialog, DialogLowTemperatureSettingBinding>
    private lateinit var exitNotifyDialog: Dialog
    private lateinit var modeClosedDialog: Dialog
    private lateinit var lowTemperatureSelectDialog: Dialog
    private lateinit var alreadyDialog: Dialog
}
