/*
 * Lets the user edit one event record passed in through the intent: it fills the screen from the
 * record, loads menu options and temperature details off the main thread, and collects a new
 * record time, state and appetite choices, symptoms, measures, test user, remarks and an image.
 * Submitting builds an EventRecordEditReq from those fields. Deleting asks for confirmation first,
 * then removes the record remotely and locally and closes the screen. The record, selectCalendar,
 * addEventInfo, testUserId and selectedPosition are shared state. Changing the time or the test
 * user both go through updateDialogView, which reloads the temperature for that user and time.
 */
package com.solderia.rebox.main.eventRecord.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.solderia.rebox.R
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.bean.eventrecord.EventRecordDataBean
import com.solderia.rebox.bean.eventrecord.EventRecordEditReq
import com.solderia.rebox.bean.viewmodel.EventMenuEntity
import com.solderia.rebox.databinding.ActivityEditEventBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.main.eventRecord.bean.AddEventDialogEntity
import com.solderia.rebox.main.eventRecord.fragment.MenuDialogFragment
import com.solderia.rebox.main.eventRecord.viewmodel.EditEventViewModel
import com.solderia.rebox.main.eventRecord.viewmodel.EventRecordUtils
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.util.AppUtil
import com.solderia.rebox.util.DateUtil
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.view.EventListPopup
import com.solderia.rebox.widget.CommonTipDialog
import com.solderia.rebox.widget.MoreListPopup
import com.solderia.rebox.widget.MoreListPopup.ItemBean
import com.solderia.rebox.work.ControlCenterClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * 编辑事件记录
 */
class EditEventActivity : BaseVmActivity<ActivityEditEventBinding, EditEventViewModel>(
    EditEventBindingInflater, EditEventViewModel::class.java
), View.OnClickListener {

    /**
     * Log tag used by the AppLog calls in updateDialogView.
     */
    private val tag = EditEventActivity::class.java.simpleName

    /**
     * Record being edited, read from the "EVENT_RECORD" extra; while it is null, submit and delete
     * return without doing anything.
     */
    var eventRecordDataBean: EventRecordDataBean? = null
    /**
     * Lower bound of the time picker; refreshView moves it back one day from the time the activity
     * was created.
     */
    private val startCalendar = Calendar.getInstance()
    /**
     * Upper bound of the time picker, set to the current time in refreshView.
     */
    private val endCalendar = Calendar.getInstance()
    /**
     * Chosen record time, starting at now; it is the picker's default, the time used for the
     * temperature lookup and the recordTime sent on submit.
     */
    var selectCalendar = Calendar.getInstance()

    /**
     * Mental-state options shown in the popup, rebuilt in initEventMenusData with type code 0.
     */
    private var stateMenus: MutableList<EventMenuEntity> = mutableListOf()
    /**
     * Appetite options, rebuilt in initEventMenusData with type code 1.
     */
    private var appetiteMenus: MutableList<EventMenuEntity> = mutableListOf()
    /**
     * Symptom options filled by the loadMenuData(2) callback.
     */
    private var symptoms: MutableList<EventMenuEntity> = mutableListOf()
    /**
     * Measure options filled by the loadMenuData(3) callback.
     */
    private var measures: MutableList<EventMenuEntity> = mutableListOf()
    /**
     * Cleared in onDestroy so the activity does not keep the dialog reference.
     */
    var menuDialogFragment: MenuDialogFragment? = null
    /**
     * Chosen symptoms read by updateEventRecord; null or empty leaves memberSymptom unset in the
     * request.
     */
    var symptomMenuBeanList: List<EventMenuEntity>? = null
    /**
     * Chosen measures read by updateEventRecord; null or empty leaves memberCollingDeal unset.
     */
    var dealMenuBeanList: List<EventMenuEntity>? = null
    var photo: String? = null
    /**
     * Supplies deviceTestUsers, recordTimeDes and temperature to this class; updateDialogView
     * passes it to the view model with !!.
     */
    var addEventInfo: AddEventDialogEntity? = null
    /**
     * Sent as testMemberId on submit; stays 0 until initTestUsers or a popup selection sets it.
     */
    var testUserId: Long = 0L
    /**
     * Popup rows, one per entry in addEventInfo.deviceTestUsers and in the same order, so
     * selectedPosition indexes both lists.
     */
    private var testUsersItems: MutableList<ItemBean> = mutableListOf()
    private var popupBuilder: MoreListPopup.Builder? = null
    /**
     * Index of the current test user in testUsersItems and deviceTestUsers.
     */
    private var selectedPosition = 0

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; a cancelled pick returns a null uri and nothing happens.
     */
    private val photoPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                uploadImage(it)
            }
        }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ivBack.id -> closeNow()

            binding.ivRecordTime.id -> {
                showSelectTimeDialog()
            }

            binding.ivMentalState.id -> {
                showStateMenus()
            }

            binding.ivAppetiteState.id -> {
                showAppetiteMenus()
            }

            binding.ivSymptoms.id -> {
                // showMenuDialog is suspending, so it runs in lifecycleScope; 2 and 3 are the same
                // type codes passed to loadMenuData for symptoms and measures.
                lifecycleScope.launch { showMenuDialog(2) }
            }

            binding.ivMeasures.id -> {
                lifecycleScope.launch { showMenuDialog(3) }
            }

            binding.btnDelete.id -> {
                // Deletion needs the server, so it is refused offline before any dialog appears.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong("没有网络，无法删除事件记录")
                    return
                }
                val eventRecordDataBean = eventRecordDataBean ?: return
                showDeleteConfigTipDialog(eventRecordDataBean)
            }

            binding.ivShowPreviewImg.id -> {
                // Passes the record's images string as it is, which may be null, to the preview
                // screen.
                val intent = Intent()
                intent.putExtra(
                    "PREVIEW_IMAGE",
                    eventRecordDataBean?.images
                )
                intent.setClass(this, PreviewImageActivity::class.java)
                startActivity(intent)
            }

            binding.btnSure.id -> {
                updateEventRecord()
            }

            binding.ivUploadImage.id -> {
                startImageSelector()
            }
        }
    }


    override fun initView() {
        super.initView()
        // Routes taps on these ten views to onClick; a new button must be listed both here and in
        // the when block.
        setViewsClickListener(
            this, binding.ivBack, binding.ivRecordTime, binding.ivMentalState,
            binding.ivAppetiteState, binding.ivSymptoms, binding.ivMeasures, binding.btnDelete,
            binding.ivShowPreviewImg, binding.btnSure, binding.ivUploadImage
        )
    }

    override fun initData() {
        super.initData()
        // The safe cast yields null when the extra is missing or has another type, and refreshView
        // then skips filling the views.
        eventRecordDataBean = intent.getSerializableExtra("EVENT_RECORD") as? EventRecordDataBean
        // Called before the coroutine so the picker range is set even before addEventInfo arrives.
        refreshView(eventRecordDataBean)

        // Order matters: addEventInfo is built on IO and applied on Main first, then the menus are
        // loaded, and restoreEventMenus runs on Main only after initEventMenusData has replaced
        // the lists.
        lifecycleScope.launch(Dispatchers.IO) {
            val initAddEventDialogModel = viewModel.initAddEventDialogModel(eventRecordDataBean)
            withContext(Dispatchers.Main) {
                applyAddEventInfo(initAddEventDialogModel)
            }
            initEventMenusData()
            withContext(Dispatchers.Main) {
                restoreEventMenus()
            }
        }
    }

    /**
     * 初始化温感bean信息
     */
    internal fun initTestUsers() {
        // The test-user row shows only with more than one bound device; with one device it is
        // hidden but the selection below still runs.
        val list = ControlCenterClient.bindingDeviceList
        binding.apply {
            val show = list.size > 1
            testUserTitle.visibility = if (show) View.VISIBLE else View.GONE
            layoutTestUsers.visibility = if (show) View.VISIBLE else View.GONE
        }
        val deviceTestUsers = addEventInfo?.deviceTestUsers
        // Without test users no popup is built, so ivTestUser gets no click listener and
        // testUserId keeps its value.
        if (deviceTestUsers.isNullOrEmpty()) {
            return
        }
        testUsersItems = mutableListOf()
        var select: ItemBean? = null
        // 构建测温用户选择数据
        for (i in 0 until deviceTestUsers.size) {
            val testUserId = deviceTestUsers[i].testUserId.toString()
            // Compared as strings against the record's testMemberId; the row that matches gets the
            // tick icon and becomes the initial selection.
            val isSelect = testUserId == eventRecordDataBean?.testMemberId
            val imageResId =
                if (isSelect) {
                    R.mipmap.ic_tick
                } else {
                    0
                }
            val itemBean = ItemBean(
                imageResId, deviceTestUsers[i].testUserName ?: "", testUserId
            )
            testUsersItems.add(itemBean)
            // 处理当前选中项
            if (isSelect) {
                select = itemBean
                selectedPosition = i
                // Qualified with this because the loop's local testUserId shadows the field.
                this.testUserId = itemBean.id.toLong()
            }
        }
        // 构建测温用户选择弹窗
        popupBuilder = MoreListPopup.Builder(this)
            .setList(testUsersItems).setListener(object : MoreListPopup.OnListener<ItemBean> {
                override fun onSelected(
                    popupWindow: PopupWindow, position: Int, item: ItemBean
                ) {
                    onItemSelected(item, position)
                    popupWindow.dismiss()
                }
            })
        // Attached only after popupBuilder exists, since the click handler reads it and
        // testUsersItems.
        setSpinnerClick()
        // 设置选中项显示
        if (select != null) {
            binding.tvTestUser.text = select.text
            return
        }
        if (testUsersItems.isNotEmpty()) {
            binding.tvTestUser.text = "未知"
            testUserId = eventRecordDataBean?.testMemberId?.toLong() ?: return
        }
    }

    private fun setSpinnerClick() {
        binding.ivTestUser.setOnClickListener {
            // Ticks the current row again before showing, because onItemSelected clears the ticks
            // of the other rows; the popup is offset 55dp left and 20dp up from the icon.
            testUsersItems[selectedPosition].imageResId = R.mipmap.ic_tick
            popupBuilder?.setList(testUsersItems)
            popupBuilder?.showAsDropDown(
                binding.ivTestUser, -SizeUtils.dp2px(55f), -SizeUtils.dp2px(20f)
            )
        }
    }

    private fun onItemSelected(bean: ItemBean, position: Int) {
        binding.tvTestUser.text = bean.text
        selectedPosition = position
        testUserId = bean.id.toLong()
        // Clears the tick on every row whose text differs from the chosen one, so rows that share
        // the chosen name keep their tick.
        for (itemBean in testUsersItems) {
            if (bean.text != itemBean.text) {
                itemBean.imageResId = 0
            }
        }
        // A new test user means another device and user id, so the temperature is fetched again.
        updateDialogView()
    }

    /**
     * 填充View
     */
    internal fun refreshView(eventRecordDataBean: EventRecordDataBean?) {
        // Sets the picker range from one day before the activity was created up to now; each call
        // moves the start back one more day.
        endCalendar.timeInMillis = System.currentTimeMillis()
        startCalendar.add(Calendar.DAY_OF_MONTH, -1)
        lifecycleScope.launch {
            if (eventRecordDataBean == null) {
                return@launch
            }
            refreshEventViews(eventRecordDataBean)
        }
    }

    /**
     * 根据选中的用户刷新温度数据
     */
    private fun updateDialogView() {
        // Returns only for an empty list; a null list goes on with a null deviceMac and user id 0.
        if (addEventInfo?.deviceTestUsers?.isEmpty() == true) {
            return
        }
        val deviceMac = addEventInfo?.deviceTestUsers?.get(selectedPosition)?.deviceMac
        val deviceUserId = addEventInfo?.deviceTestUsers?.get(selectedPosition)?.testUserId ?: 0L
        AppLog.i(tag, "查看mac$deviceMac")
        AppLog.i(tag, "查看testUserId$deviceUserId")
        // updateTemperature runs on IO with the chosen device, user and selectCalendar, then the
        // time label and temperature view are refreshed on Main from the updated addEventInfo.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.updateTemperature(deviceMac, deviceUserId, selectCalendar, addEventInfo!!)
            withContext(Dispatchers.Main) {
                binding.recordTime.text = addEventInfo?.recordTimeDes
                updateTemperatureView()
            }
        }
    }

    /**
     * 选择记录时间
     */
    fun showSelectTimeDialog() {
        // Both branches use the same callback, range and fields (year to minute, no seconds); dark
        // mode only adds white text and the dark primary background.
        val timePickerView = if (SpMMKV.onDarkMode) {
            // 夜间模式
            TimePickerBuilder(this) { date, _ ->
                if (date.time > System.currentTimeMillis()) {
                    ToastUtils.showShort("不能大于当前时间")
                    return@TimePickerBuilder
                }
                // Only a time no later than now reaches here; it updates selectCalendar, the
                // description label and then the temperature for the new time.
                selectCalendar.setTime(date)
                addEventInfo?.recordTimeDes = DateUtil.formatYMDHMDes(date.time)
                binding.recordTime.text = addEventInfo?.recordTimeDes
                updateDialogView()
            }
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .setCancelText(AppUtil.getString(R.string.cancel))
                .setSubmitText(AppUtil.getString(R.string.common_confirm))
                .setTitleSize(20).setOutSideCancelable(true).isCyclic(false)
                .isCenterLabel(true).isDialog(false).setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE).setTextColorCenter(Color.WHITE)
                .setTitleColor(Color.WHITE).setTitleBgColor(
                    ContextCompat.getColor(
                        this, R.color.common_primary_dark_color
                    )
                ).setBgColor(
                    ContextCompat.getColor(
                        this, R.color.common_primary_dark_color
                    )
                )
                .setRangDate(startCalendar, endCalendar).setDate(selectCalendar).setGravity(
                    Gravity.BOTTOM
                ).build()
        } else {
            TimePickerBuilder(this) { date, _ ->
                if (date.time > System.currentTimeMillis()) {
                    ToastUtils.showShort("不能大于当前时间")
                    return@TimePickerBuilder
                }
                selectCalendar.setTime(date)
                addEventInfo?.recordTimeDes = DateUtil.formatYMDHMDes(date.time)
                binding.recordTime.text = addEventInfo?.recordTimeDes
                updateDialogView()
            }
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .setCancelText(AppUtil.getString(R.string.cancel))
                .setSubmitText(AppUtil.getString(R.string.common_confirm))
                .setTitleSize(20).setOutSideCancelable(true).isCyclic(false)
                .isCenterLabel(true).isDialog(false)
                .setRangDate(startCalendar, endCalendar).setDate(selectCalendar).setGravity(
                    Gravity.BOTTOM
                ).build()
        }
        timePickerView.show()
    }

    /**
     * 初始化菜单数据
     * 意识状态
     * 体力状态
     * 症状数据
     * 采取措施数据
     */
    private fun initEventMenusData() {
        // Type code 0 with option indexes 0 to 3; the same code 0 converts the shown name back to
        // a value in updateEventRecord.
        stateMenus = mutableListOf(
            EventRecordUtils.getEventMenuBean(0, 0),
            EventRecordUtils.getEventMenuBean(0, 1),
            EventRecordUtils.getEventMenuBean(0, 2),
            EventRecordUtils.getEventMenuBean(0, 3)
        )
        // Type code 1 with three options, converted back with code 1 on submit.
        appetiteMenus = mutableListOf(
            EventRecordUtils.getEventMenuBean(1, 0),
            EventRecordUtils.getEventMenuBean(1, 1),
            EventRecordUtils.getEventMenuBean(1, 2)
        )
        // The lists are replaced from the callbacks instead of being filled in place.
        viewModel.loadMenuData(2) { symptoms = it }
        viewModel.loadMenuData(3) { measures = it }
    }

    /**
     * 填充症状菜单数据
     */
    internal fun initSymptomMenuView(symptom: String) {
        // split never returns an empty list, so the icon is always set; a blank string ends as
        // empty text through parseMenuNames.
        val split = symptom.split(",")
        if (split.isNotEmpty()) {
            lifecycleScope.launch {
                binding.tvSymptom.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_event_menu_symptom, 0, 0, 0
                )
                val menuNames = parseMenuNames(symptom)
                binding.tvSymptom.text = menuNames
            }
        }
    }

    /**
     * 填充处理方案菜单数据
     */
    internal fun initDealMenuView(measures: String) {
        // Same pattern as the symptom view: the icon is always set and parseMenuNames turns the
        // stored keys into names.
        val split = measures.split(",")
        if (split.isNotEmpty()) {
            lifecycleScope.launch {
                binding.tvDeal.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_event_menu_deal,
                    0,
                    0,
                    0
                )
                val menuNames = parseMenuNames(measures)
                binding.tvDeal.text = menuNames
            }
        }
    }

    /**
     * Turns a comma list of stored keys into display names: for "x, y,,x" the tokens are [x, y];
     * both are looked up in the menu table, where a match on either ex1 or id gives its name. If
     * only x has name N, the result is "N". Unknown keys are dropped, and names are joined with
     * "、" in token order.
     */
    suspend fun parseMenuNames(value: String?): String {
        if (value.isNullOrBlank()) {
            return ""
        }
        val tokens = value
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
        if (tokens.isEmpty()) {
            return ""
        }

        // One query for all tokens; no rows at all gives an empty string.
        val allItems = DataBaseImpl.appDB.eventMenuDao().queryByKeys(tokens)
        if (allItems.isEmpty()) {
            return ""
        }
        // Each row is indexed under both its ex1 and its id because saved records use either key,
        // as updateEventRecord shows; when the same key occurs twice, the last put wins.
        val map = buildMap {
            allItems.forEach { item ->
                item.ex1
                    ?.takeIf { it.isNotBlank() }
                    ?.let { put(it, item.name as String) }
                item.id
                    ?.takeIf { it.isNotBlank() }
                    ?.let { put(it, item.name as String) }
            }
        }
        return tokens.mapNotNull { map[it] }.joinToString("、")
    }

    /**
     * 显示菜单，意识状态
     */
    fun showStateMenus() {
        // The chosen entry only changes tvState; updateEventRecord reads that text back to get the
        // state value.
        showMenuPopup(binding.ivMentalState, stateMenus, binding.tvState)
    }

    /**
     * 显示菜单，体力状态
     */
    fun showAppetiteMenus() {
        showMenuPopup(binding.ivAppetiteState, appetiteMenus, binding.tvAppetite)
    }

    /**
     * 更新
     */
    fun updateMenuView(textView: TextView, item: EventMenuEntity) {
        // The shown name is also the value later read back on submit, so it must match a name
        // known to getStateValueByName.
        val context = textView.context
        textView.text = item.name

        // resId 0 means an entry without an icon, so the text is centred; otherwise a 25dp icon
        // sits at the start and the text is left-aligned.
        if (item.resId == 0) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            textView.setTextColor(ContextCompat.getColor(context, R.color.event_record_color))
            textView.gravity = Gravity.CENTER
        } else {
            // setCompoundDrawablesRelative uses the drawable's own bounds, so they must be set
            // first or the icon is not sized to 25dp.
            val drawableSize = context.resources.getDimensionPixelSize(R.dimen.dp_25)
            val drawable: Drawable? = ContextCompat.getDrawable(context, item.resId)
            drawable?.setBounds(0, 0, drawableSize, drawableSize)
            textView.setCompoundDrawablesRelative(drawable, null, null, null)
            textView.setTextColor(ContextCompat.getColor(context, R.color.event_record_color))
            textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
    }

    /**
     * 弹出菜单点击
     */
    private fun showMenuPopup(anchor: View, data: List<EventMenuEntity>, targetView: TextView) {
        // Each tap builds a new popup; selecting an item only updates targetView.
        EventListPopup(this@EditEventActivity, data) { selectedItem ->
            updateMenuView(targetView, selectedItem)
        }.show(anchor)
    }

    /**
     * 更新症状菜单数据
     */
    internal fun updateSymptomMenuView(symptomMenuBeanList: List<EventMenuEntity>) {
        // Joins names with ",": [A, B] gives "A,B". The icon is set only when there is at least
        // one entry, and an empty list shows the placeholder.
        val stringBuilder = StringBuilder()
        for (i in symptomMenuBeanList.indices) {
            val eventMenuEntity = symptomMenuBeanList[i]
            if (i == 0) {
                binding.tvSymptom.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_event_menu_symptom,
                    0,
                    0,
                    0
                )
            }
            stringBuilder.append(eventMenuEntity.name)
            if (i != symptomMenuBeanList.size - 1) {
                stringBuilder.append(",")
            }
        }
        if (symptomMenuBeanList.isEmpty()) {
            binding.tvSymptom.text = "请选择症状"
            return
        }
        binding.tvSymptom.text = stringBuilder.toString()
    }

    /**
     * 更新处理方案菜单数据
     */
    internal fun updateDealMenuView(dealMenuBeanList: List<EventMenuEntity>) {
        // Same as the symptom view: names joined with ",", the icon set for a non-empty list, and
        // the placeholder shown when it is empty.
        val stringBuilder = StringBuilder()
        for (i in dealMenuBeanList.indices) {
            val eventMenuEntity = dealMenuBeanList[i]
            if (i == 0) {
                binding.tvDeal.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_event_menu_deal,
                    0,
                    0,
                    0
                )
            }
            stringBuilder.append(eventMenuEntity.name)
            if (i != dealMenuBeanList.size - 1) {
                stringBuilder.append(",")
            }
        }
        if (dealMenuBeanList.isEmpty()) {
            binding.tvDeal.text = "请选择降温措施"
            return
        }
        binding.tvDeal.text = stringBuilder.toString()
    }

    /**
     * 选择图片
     */
    private fun startImageSelector() {
        // Restricts the system picker to images; the result arrives in photoPickerLauncher.
        photoPickerLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    /**
     * 上传图片
     */
    private fun uploadImage(uri: Uri) {
        // A uri that cannot be resolved to a file shows the failure toast and stops before any
        // upload.
        val uriPath = UriUtils.uri2File(uri) ?: run {
            ToastUtils.showLong("图片验证失败！")
            return
        }
        val userId: String = SpMMKV.getLastUseId().toString()
        ToastUtils.showLong("正在上传，请稍候...")
        // The local file is shown right away, before the upload result is known.
        Glide.with(this).load(uriPath).into(binding.ivShowPreviewImg)
        // On success the result handling moves to Main through a new scope; a failure only shows a
        // toast.
        viewModel.upLoadUserPhoto(uriPath, userId) {
            if (it.isSuccess) {
                CoroutineScope(Dispatchers.Main).launch {
                    uploadImageResult(this@EditEventActivity, it)
                }
            } else {
                ToastUtils.showLong("图片验证失败！")
            }
        }
    }

    /**
     * 更新实体
     */
    fun updateEventRecord() {
        // Without a loaded record nothing is sent.
        val eventRecord = eventRecordDataBean ?: return
        val recordTime = eventRecord.recordTime
        // Checks the original record's recordTime, while the time sent is taken from
        // selectCalendar below.
        if (recordTime.isNullOrEmpty()) {
            ToastUtils.showLong("请选择记录时间！")
            return
        }
        val state = binding.tvState.text.toString()
        val appetite = binding.tvAppetite.text.toString()
        // Maps the displayed names back to values with type codes 0 and 1; appetite is sent as a
        // string and state as returned.
        val stateNum = EventRecordUtils.getStateValueByName(state, 0)
        val appetiteNum = EventRecordUtils.getStateValueByName(appetite, 1).toString()

        val eventRecordEditReq = EventRecordEditReq()
        // Identifiers and the ex fields are copied unchanged so the server can match the existing
        // record.
        eventRecordEditReq.id = eventRecord.id
        eventRecordEditReq.ex1 = eventRecord.ex1
        eventRecordEditReq.ex2 = eventRecord.ex2
        eventRecordEditReq.ex3 = eventRecord.ex3
        eventRecordEditReq.eventId = eventRecord.eventId
        eventRecordEditReq.testMemberId = testUserId
        eventRecordEditReq.remarks = binding.etRemark.text.toString()
        eventRecordEditReq.memberStatus = stateNum
        eventRecordEditReq.memberAppetite = appetiteNum
        // 症状多选
        val tempSymmptoms = symptomMenuBeanList
        if (!tempSymmptoms.isNullOrEmpty()) {
            val builder = StringBuilder()
            for (i in tempSymmptoms.indices) {
                val item = tempSymmptoms[i]
                if (i == tempSymmptoms.size - 1) {
                    builder.append(if (item.isEdit) item.id else item.ex1)
                } else {
                    builder.append(if (item.isEdit) item.id else item.ex1).append(",")
                }
            }
            eventRecordEditReq.memberSymptom = builder.toString()
        }
        // 降温处理
        val tempCollingDeals = dealMenuBeanList
        if (!tempCollingDeals.isNullOrEmpty()) {
            val builder = StringBuilder()
            for (i in tempCollingDeals.indices) {
                val item = tempCollingDeals[i]
                if (i == tempCollingDeals.size - 1) {
                    builder.append(if (item.isEdit) item.id else item.ex1)
                } else {
                    builder.append(if (item.isEdit) item.id else item.ex1).append(",")
                }
            }
            eventRecordEditReq.memberCollingDeal = builder.toString()
        }
        // 附带图片
        val images = eventRecord.images
        if (!images.isNullOrEmpty()) {
            // The record's images string is sent as a one-element list; null or empty leaves
            // imageList unset.
            eventRecordEditReq.imageList = arrayListOf(images)
        }

        // Record time comes from selectCalendar, so a time chosen in the picker replaces the
        // original.
        val currentTimeFormat = DateUtil.convertLongToYMDHMS(selectCalendar.timeInMillis)
        // A missing temperature is sent as "0", giving 0f after toFloat.
        val temperature = if (addEventInfo?.temperature == null) {
            "0"
        } else {
            addEventInfo?.temperature!!
        }
        eventRecordEditReq.temp = temperature.toFloat()
        eventRecordEditReq.recordTime = currentTimeFormat
        // More than one bound device marks the request as multi-device, the same test that shows
        // the test-user row.
        val multiDevice = ControlCenterClient.bindingDeviceList.size > 1
        // 无网络时标记为本地事件：1 新增，2 修改
        var localEvent: Int? = null
        // Offline edits are flagged for later sync: 1 when the record has no id yet, 2 when it
        // does; online it stays null and state is sent as 0.
        if (!NetworkUtils.isConnected()) {
            localEvent = if (eventRecord.id.isNullOrEmpty()) 1 else 2
        }
        eventRecordEditReq.state = localEvent ?: 0
        eventRecordEditReq.isMultiDevice = multiDevice
        val loginUserBean = SpMMKV.loginUserInfo
        // Sends 0 as the user id when no login info is stored.
        eventRecordEditReq.userId = (loginUserBean?.userId ?: 0L).toString()
        // The result callback moves to Main through a new scope before updateEventRecordResult
        // runs.
        viewModel.requestUpdateEventRecord(
            localEvent,
            multiDevice,
            eventRecordEditReq,
            eventRecord
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                updateEventRecordResult(it, this@EditEventActivity)
            }
        }
    }

    /**
     * 删除记录
     */
    private fun showDeleteConfigTipDialog(eventRecordDataBean: EventRecordDataBean) {
        // Only close action 1 starts the delete; any other action just dismisses the dialog.
        val deviceConfigLogoutDialogTip = CommonTipDialog(this)
        deviceConfigLogoutDialogTip.setCloseCallBack(object : CommonTipDialog.CloseCallBack {
            override fun onClose(action: Int) {
                if (action == 1) {
                    viewModel.requestDeleteEventRecord(eventRecordDataBean) {
                        // After the server confirms, the local copy is removed on IO and the
                        // screen closes at once; on failure only a toast is shown and the screen
                        // stays open.
                        if (it.isSuccess) {
                            ToastUtils.showLong("事件记录删除成功")
                            lifecycleScope.launch {
                                withContext(Dispatchers.IO) {
                                    deleteEventRecord(eventRecordDataBean)
                                }
                            }
                            closeNow()
                        } else {
                            ToastUtils.showLong("事件记录删除失败")
                        }
                    }
                }
            }
        })
        deviceConfigLogoutDialogTip.showCommonTipDialog("确定删除事件？")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the dialog reference after the parent's teardown.
        menuDialogFragment = null
    }
}
