/*
 * Shows a dialog for recording an event about a monitored person: record time, mental state,
 * appetite, symptoms, measures taken, remarks and an optional photo, all sent to the server in one
 * request. The caller assigns addEventInfo before the dialog is shown. initData then resets the
 * per-showing state and builds the state, appetite and test-user menus. Choosing a time or a test
 * user goes through updateDialogView, which has the view model write a fresh temperature into
 * addEventInfo and then redraws it on the main thread. Symptom and measure picks, the uploaded
 * photo value and the selected calendar are collected by addEventRecord into an EventRecordAddReq,
 * and the dialog closes once the request succeeds.
 */
package com.solderia.rebox.main.eventRecord

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.solderia.rebox.R
import com.solderia.rebox.base.BaseDialogFragment
import com.solderia.rebox.bean.eventrecord.EventRecordAddReq
import com.solderia.rebox.bean.viewmodel.EventMenuEntity
import com.solderia.rebox.databinding.DialogAddEventBinding
import com.solderia.rebox.main.eventRecord.activity.PreviewImageActivity
import com.solderia.rebox.main.eventRecord.bean.AddEventDialogEntity
import com.solderia.rebox.main.eventRecord.fragment.MenuDialogFragment
import com.solderia.rebox.main.eventRecord.viewmodel.AddEventViewModel
import com.solderia.rebox.main.eventRecord.viewmodel.EventRecordUtils
import com.solderia.rebox.util.AppUtil
import com.solderia.rebox.util.DateUtil
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.view.EventListPopup
import com.solderia.rebox.widget.MoreListPopup
import com.solderia.rebox.work.ControlCenterClient
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the single click listener for every view registered in initView, dispatching on view id.
 */
class AddEventDialogFragment :
    BaseDialogFragment<DialogAddEventBinding, AddEventViewModel>(DialogAddEventBinding::inflate, AddEventViewModel::class.java),
    View.OnClickListener {
    private val tag = "AddEventDialogFragment"
    /**
     * startCalendar and endCalendar bound the time picker's range; both are reset in initData on
     * every showing.
     */
    private var startCalendar: Calendar = Calendar.getInstance()
    private var endCalendar: Calendar = Calendar.getInstance()
    /**
     * Holds the chosen record time; addEventRecord formats this value, not
     * addEventInfo.recordTime, as the request's record time.
     */
    private var selectCalendar: Calendar = Calendar.getInstance()
    /**
     * Index used in both testUsersItems and addEventInfo.deviceTestUsers. This works because
     * testUsersItems is built from deviceTestUsers in the same order.
     */
    private var selectedPosition = 0
    /**
     * Dropdown rows; a row whose imageResId is the tick icon is drawn as selected.
     */
    private var testUsersItems: MutableList<MoreListPopup.ItemBean> = mutableListOf()
    private var popupBuilder: MoreListPopup.Builder? = null
    private var stateMenus:List<EventMenuEntity> =  mutableListOf()//状态菜单项
    private var appetiteMenus:List<EventMenuEntity> =  mutableListOf()//食欲菜单项
    //症状
    private var symptomMenuBeanList: MutableList<EventMenuEntity>?=null
    //采取措施选中项
    private var dealMenuBeanList: MutableList<EventMenuEntity>?=null
    /**
     * Must be set before initData runs. The time picker writes recordTimeDes into it, and
     * viewModel.updateTemperature refreshes its temperature.
     */
    var addEventInfo: AddEventDialogEntity?=null
    //选中的用户id
    var testUserId:Long=0L
    /**
     * Value returned by a successful upload; it stays null until then and is reset on each
     * showing.
     */
    private var photo:String? =null
    /**
     * At most one menu dialog is kept; the reference is cleared on dismiss and in onDestroy.
     */
    private var menuDialogFragment: MenuDialogFragment? = null

    companion object {
        /**
         * One shared instance is reused for every showing. For that reason initData clears the
         * per-showing fields, while addEventInfo and testUserId carry over until they are
         * reassigned.
         */
        val instance: AddEventDialogFragment by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AddEventDialogFragment()
        }
    }

    /**
     * A null view is ignored; ids are compared against the binding's views.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                binding.btnSure.id -> {
                    addEventRecord()
                }

                binding.ivClose.id -> {
                    dialog?.dismiss()
                }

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
                    // Type 2 means symptoms and type 3 means measures. The same codes go to
                    // loadMenuList and come back through MenuDialogFragment's listener.
                    showMenuDialog(2)
                }

                binding.ivMeasures.id -> {
                    showMenuDialog(3)
                }
                binding.ivUploadImage.id ->{
                    startImageSelector()
                }
                binding.ivShowPreviewImg.id ->{
                    // Passes the current photo value under "PREVIEW_IMAGE"; it is null if no
                    // upload has succeeded yet.
                    val intent = Intent()
                    intent.putExtra("PREVIEW_IMAGE",photo)
                    intent.setClass(requireActivity(),PreviewImageActivity::class.java)
                    requireActivity().startActivity(intent)
                }
            }

        }
    }


    override fun initView() {
        // ivTestUser is not registered here; it gets its own listener in setSpinnerClick, and only
        // when test users exist.
        setViewsClickListener(
            this@AddEventDialogFragment,
            binding.ivClose,
            binding.ivRecordTime,
            binding.ivMentalState,
            binding.ivAppetiteState,
            binding.ivSymptoms,
            binding.ivMeasures,
            binding.ivUploadImage,
            binding.ivShowPreviewImg,
            binding.btnSure
        )

    }

    override fun initData() {
        super.initData()
        // These resets matter because the shared instance keeps field values from its previous
        // showing.
        photo = null
        symptomMenuBeanList = null
        dealMenuBeanList = null
        selectedPosition = 0
        startCalendar = Calendar.getInstance()
        selectCalendar = Calendar.getInstance()
        // A null or zero recordTime leaves the selection at the current moment.
        addEventInfo?.recordTime?.let { if (it != 0L) selectCalendar.timeInMillis = it }
        // The upper bound of the picker range is refreshed to now on every showing.
        endCalendar.setTimeInMillis(System.currentTimeMillis())
        binding.tvRecordTime.text=addEventInfo?.recordTimeDes
        // This is the initial text. updateDialogView later replaces it and shows "--" for a zero
        // reading.
        binding.tvTemperature.text = "${addEventInfo?.temperature}${addEventInfo?.temperatureUnit}"
        // initTestUsers depends on selectedPosition already being reset to 0, so the tick lands on
        // the first row.
        initEventMenusData()
        initTestUsers()
    }

    /**
     * 初始化事件菜单数据
     */
    private fun initEventMenusData(){
        // State entries use group 0 with indices 0 to 3, and appetite entries use group 1 with
        // indices 0 to 2. The same group numbers are passed to getStateValueByName in
        // addEventRecord.
        val list: MutableList<EventMenuEntity> = mutableListOf()
        list.add(EventRecordUtils.getEventMenuBean(0, 0))
        list.add(EventRecordUtils.getEventMenuBean(0, 1))
        list.add(EventRecordUtils.getEventMenuBean(0, 2))
        list.add(EventRecordUtils.getEventMenuBean(0, 3))
        stateMenus=list

        val appetiteList: MutableList<EventMenuEntity> = mutableListOf()
        appetiteList.add(EventRecordUtils.getEventMenuBean(1, 0))
        appetiteList.add(EventRecordUtils.getEventMenuBean(1, 1))
        appetiteList.add(EventRecordUtils.getEventMenuBean(1, 2))
        appetiteMenus=appetiteList
    }

    /**
     * 初始化设备下的用户信息
     */
    private fun initTestUsers(){
        val bindingDeviceList = ControlCenterClient.bindingDeviceList
        // The test-user title and row are only visible with more than one bound device, but the
        // user list is still built either way.
        val isVisible = bindingDeviceList.size > 1
        binding.testUserTitle.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.layoutTestUsers.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // With no users, no popup or ivTestUser listener is set up, and testUserId keeps its
        // earlier value.
        if (addEventInfo?.deviceTestUsers.isNullOrEmpty()) return
        testUsersItems = mutableListOf()
        // For example, users A (id 7) and B (id 9) with selectedPosition 0 give the rows [tick,
        // "A", "7"] and [0, "B", "9"]; the label then shows A and testUserId becomes 7.
        for (item in addEventInfo!!.deviceTestUsers!!.withIndex()) {
            testUsersItems.add(
                MoreListPopup.ItemBean(
                    if (selectedPosition == item.index) {
                        R.mipmap.ic_tick
                    } else {
                        0
                    },
                    item.value.testUserName ?: "",
                    item.value.testUserId.toString()
                )
            )
        }
        // The first user is the default selection.
        if (testUsersItems.isNotEmpty()) {
            binding.tvTestUser.text = testUsersItems[0].text
            testUserId=testUsersItems[0].id.toLong()
        }
        popupBuilder = MoreListPopup.Builder(requireActivity())
            .setList(testUsersItems)
            .setListener(object : MoreListPopup.OnListener<MoreListPopup.ItemBean> {
                override fun onSelected(
                    popupWindow: PopupWindow,
                    position: Int,
                    item: MoreListPopup.ItemBean
                ) {
                    // The selection is applied before the popup closes.
                    onItemSelected(item, position)
                    popupWindow.dismiss()
                }
            })
        setSpinnerClick()
    }

    private fun setSpinnerClick() {
        binding.ivTestUser.setOnClickListener {
            // Puts the tick back on the current selection before showing. onItemSelected only
            // clears the other rows, so the newly chosen row gets its tick here.
            testUsersItems[selectedPosition].imageResId=R.mipmap.ic_tick
            popupBuilder?.setList(testUsersItems)
            popupBuilder?.showAsDropDown(
                binding.ivTestUser,
                -SizeUtils.dp2px(55f),
                -SizeUtils.dp2px(20f)
            )
        }
    }

    private fun onItemSelected(item: MoreListPopup.ItemBean, position: Int) {
        binding.tvTestUser.text = item.text
        selectedPosition = position
        // Rows are compared by text, so any row sharing the chosen name keeps its tick.
        for (it in testUsersItems) {
            if (item.text != it.text) {
                it.imageResId = 0
            }
        }
        // Reloads the temperature for the newly selected user.
        updateDialogView()
    }


    /**
     * 记录时间
     */
    fun showSelectTimeDialog(){
        // The two builder branches differ only in the dark-mode colours.
        var pvTime: TimePickerView
        //时间选择器
        if (SpMMKV.onDarkMode) {
            pvTime = TimePickerBuilder(
                context
            ) { date: Date, v: View? ->
                if (date.time > System.currentTimeMillis()) {
                    ToastUtils.showShort("不能大于当前时间")
                    return@TimePickerBuilder
                }
                // Only selectCalendar and recordTimeDes change here; addEventInfo.recordTime is
                // not modified.
                selectCalendar.time = date
                addEventInfo?.recordTimeDes = DateUtil.formatYMDHMDes(date.time)
                binding.tvRecordTime.text = addEventInfo?.recordTimeDes
                updateDialogView()
            }.setType(booleanArrayOf(true, true, true, true, true, false))
                .setCancelText(AppUtil.getString(R.string.cancel))
                .setSubmitText(AppUtil.getString(R.string.common_confirm))
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .isCenterLabel(true)
                .isDialog(false)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTextColorCenter(Color.WHITE)
                .setTitleColor(Color.WHITE)
                .setTitleBgColor(ContextCompat.getColor(requireActivity(),
                    R.color.common_primary_dark_color
                ))
                .setBgColor(ContextCompat.getColor(requireActivity(),
                    R.color.common_primary_dark_color
                ))
                .setRangDate(startCalendar, endCalendar)
                .setDate(selectCalendar)
                .setDecorView(dialog?.window?.decorView as ViewGroup?)
                .setGravity(Gravity.BOTTOM)
                .build()
        } else {
            pvTime = TimePickerBuilder(
                context
            ) { date: Date, v: View? ->
                if (date.time > System.currentTimeMillis()) {
                    ToastUtils.showShort("不能大于当前时间")
                    return@TimePickerBuilder
                }
                selectCalendar.time = date
                addEventInfo?.recordTimeDes = DateUtil.formatYMDHMDes(date.time)
                binding.tvRecordTime.text = addEventInfo?.recordTimeDes
                updateDialogView()
            }.setType(booleanArrayOf(true, true, true, true, true, false))
                .setCancelText(AppUtil.getString(R.string.cancel))
                .setSubmitText(AppUtil.getString(R.string.common_confirm))
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .isCenterLabel(true)
                .isDialog(false)
                .setRangDate(startCalendar, endCalendar)
                .setDate(selectCalendar)
                .setDecorView(dialog?.window?.decorView as ViewGroup?)
                .setGravity(Gravity.BOTTOM)
                .build()
        }
        pvTime.show()
    }

    /**
     * 展示事件状态选项
     */
    fun showStateMenus(){
        // The chosen item's name is written into tvState, which addEventRecord later maps back to
        // a value.
        showMenuPopup(binding.ivMentalState, this.stateMenus, binding.tvState)
    }
    /**
     * 展示食欲状态选项
     */
    fun showAppetiteMenus(){
        showMenuPopup(binding.ivAppetiteState, this.appetiteMenus, binding.tvAppetite)
    }

    /**
     * 显示菜单弹窗
     */
    private fun showMenuDialog(type:Int){
        // 销毁之前的弹窗
        menuDialogFragment?.dismissAllowingStateLoss()
        menuDialogFragment = null
        // Loading inside lifecycleScope ties the work to the fragment's lifecycle, so it is
        // cancelled when that lifecycle ends.
        lifecycleScope.launch {
            val list = when (type) {
                2 -> EventRecordUtils.loadMenuList(2)
                3 -> EventRecordUtils.loadMenuList(3)
                else -> return@launch
            }
            menuDialogFragment = MenuDialogFragment(type, list)
            menuDialogFragment?.setOnMenuSelectListener(object : MenuDialogFragment.OnMenuSelectListener {
                override fun onMenuSelected(selectedType: Int, selectedList: List<EventMenuEntity>) {
                    // A new selection replaces the previous list rather than merging with it.
                    if (selectedType== 2) {//症状
                        symptomMenuBeanList= selectedList.toMutableList()
                        updateSymptomMenuView(selectedList)
                    } else if (selectedType== 3) {//采取措施
                        dealMenuBeanList=selectedList.toMutableList()
                        updateDealMenuView(selectedList)
                    }
                }
            })
            // Clearing the reference on dismiss lets the next call start fresh.
            menuDialogFragment?.setOnDismissListener {
                menuDialogFragment = null
            }
            menuDialogFragment?.show(childFragmentManager, "")
        }
    }
    /**
     * Registering in a property initializer runs during construction, before the fragment is
     * created, as the Activity Result API requires.
     */
    private val photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->

            if (uri == null) return@registerForActivityResult

            uploadImage(uri)

        }

    private fun startImageSelector(){
        photoPickerLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )

    }
    private fun uploadImage(uri:Uri){
        // If the uri cannot be turned into a file, a toast is shown and nothing is previewed or
        // uploaded.
        val file = UriUtils.uri2File(uri) ?: run {
            ToastUtils.showLong("图片验证失败！")
            return
        }
        // The upload is keyed by the last-used id from storage.
        val userId=SpMMKV.getLastUseId().toString()

        ToastUtils.showLong("正在上传，请稍候...")
        // The local file is previewed at once, but photo is only set after the upload reports
        // success.
        Glide.with(requireActivity()).load(file).into(binding.ivShowPreviewImg)
        viewModel.upLoadUserPhoto(file,userId){
            if (it.isSuccess) {
                // If submit is pressed before this runs, the request goes out without an image.
                CoroutineScope(Dispatchers.Main).launch {
                    ToastUtils.showLong("图片上传成功")
                    photo=it.photo
                }
            }else{
                ToastUtils.showLong("图片验证失败！")
            }
        }

    }

    /**
     * 提交事件
     */
    fun addEventRecord(){
        //时间
        val recordDate = addEventInfo?.recordTime
        // Requires a non-zero recordTime on addEventInfo.
        if (recordDate == null || recordDate == 0L) {
            ToastUtils.showLong("请选择记录时间！")
            return
        }
        //体温人员
        val tempEntities = addEventInfo?.deviceTestUsers
        // Requires at least one test user.
        if (tempEntities.isNullOrEmpty()) {
            ToastUtils.showLong("请选择测温人员！")
            return
        }

        val eventRecord=EventRecordAddReq()
        //状态
        val state = EventRecordUtils.getStateValueByName(binding.tvState.text.toString(), 0)
        //食欲
        val appetite = EventRecordUtils.getStateValueByName(binding.tvAppetite.text.toString(), 1)
        eventRecord.eventId=addEventInfo?.eventId
        eventRecord.testMemberId=testUserId.toString()
        eventRecord.remarks=binding.remarksEt.text.toString()
        eventRecord.memberStatus=state
        eventRecord.memberAppetite=appetite.toString()
        eventRecord.userId=SpMMKV.loginUserInfo.userId.toString()
        //症状
        if (!symptomMenuBeanList.isNullOrEmpty()) {
            val result = StringBuilder()
            // Entries are joined with commas: editable entries contribute their id, others their
            // ex1. For example, [{isEdit=false, ex1="a"}, {isEdit=true, id=5}] gives "a,5".
            for (it in symptomMenuBeanList!!.withIndex()) {
                val item = it.value
                if (it.index == symptomMenuBeanList!!.size - 1) {
                    result.append(if (item.isEdit) item.id else item.ex1)
                } else {
                    result.append(if (item.isEdit) item.id else item.ex1).append(",")
                }
            }
            eventRecord.memberSymptom=result.toString()
        }

        //用药措施
        if (!dealMenuBeanList.isNullOrEmpty()) {
            val result = StringBuilder()
            // Same joining rule as for symptoms, applied to the measures list.
            for (it in dealMenuBeanList!!.withIndex()) {
                val item = it.value
                if (it.index == dealMenuBeanList!!.size - 1) {
                    result.append(if (item.isEdit) item.id else item.ex1)
                } else {
                    result.append(if (item.isEdit) item.id else item.ex1).append(",")
                }
            }
            eventRecord.memberCollingDeal=result.toString()
        }

        //图片
        if (!photo.isNullOrEmpty()){
            // The request carries at most one image.
            val imgList=ArrayList<String>()
            imgList.add(photo!!)
            eventRecord.imageList=imgList
        }


        // The record time sent is the selectCalendar value formatted by DateUtil.
        val recordTime = DateUtil.convertLongToYMDHMS(selectCalendar.timeInMillis)
        eventRecord.temp = addEventInfo?.temperature
        eventRecord.recordTime = recordTime
        // The callback switches to the main thread for toasts. On failure the dialog stays open so
        // the user can submit again.
        viewModel.requestAddEventRecord(null, addEventInfo?.isMultiDevice, eventRecord) {
            CoroutineScope(Dispatchers.Main).launch {
                if (it.isSuccess) {
                    ToastUtils.showLong("添加事件记录成功")
                    dialog?.dismiss()
                } else {
                    ToastUtils.showLong("添加失败，请重试！")
                }
            }
        }

    }

    /**
     * 更新界面显示
     */
    private fun updateDialogView(){
        // Returns only when the list exists and is empty.
        if (addEventInfo?.deviceTestUsers?.isEmpty() == true) return

        // selectedPosition indexes deviceTestUsers in the same order as the dropdown rows.
        val eventDeviceItem = addEventInfo?.deviceTestUsers?.get(selectedPosition)
        val mac = eventDeviceItem?.deviceMac
        testUserId= addEventInfo?.deviceTestUsers?.get(selectedPosition)?.testUserId?:0L
        AppLog.i("查看mac$mac")
        lifecycleScope.launch(Dispatchers.IO) {
            // updateTemperature runs on the IO dispatcher and writes into addEventInfo; the text
            // is then read from it on the main thread.
            viewModel.updateTemperature(eventDeviceItem?.deviceMac,testUserId,selectCalendar,addEventInfo!!)
            withContext(Dispatchers.Main){
                // A reading parsing to zero, such as "0" or "0.0", shows "--". A value like "36.5"
                // is shown followed by temperatureUnit.
                if (addEventInfo?.temperature!=null && addEventInfo!!.temperature!!.toDoubleOrNull() == 0.0){
                    binding.tvTemperature.text="--"
                }else{
                    binding.tvTemperature.text="${addEventInfo?.temperature}${addEventInfo?.temperatureUnit}"
                }
            }
        }

    }

    /**
     * 症状菜单显示
     */
    internal fun updateSymptomMenuView(symptomMenuBeanList: List<EventMenuEntity>){
        val result = StringBuilder()
        for (it in symptomMenuBeanList.withIndex()) {
            val item = it.value
            // The icon is set while handling the first item; an empty list leaves the icon as it
            // was and shows the prompt text instead.
            if (it.index == 0) {
                binding.tvSymptom.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_event_menu_symptom,
                    0,
                    0,
                    0
                )
            }
            if (it.index == symptomMenuBeanList.size - 1) {
                result.append(item.name)
            } else {
                result.append(item.name).append(",")
            }
        }
        // An empty selection shows the prompt text again.
        if (symptomMenuBeanList.isEmpty()) {
            binding.tvSymptom.text="请选择症状"
        } else {
            binding.tvSymptom.text = result.toString()
        }

    }
    /**
     *采取措施菜单显示
     */
    internal fun updateDealMenuView(dealMenuBeanList: List<EventMenuEntity>){
        val result = StringBuilder()
        for (it in dealMenuBeanList.withIndex()) {
            val item = it.value
            // Same layout rule as the symptom view: the icon is set on the first item and names
            // are joined with commas.
            if (it.index == 0) {
                binding.tvDeal.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_event_menu_deal,
                    0,
                    0,
                    0
                )
            }
            if (it.index == dealMenuBeanList.size - 1) {
                result.append(item.name)
            } else {
                result.append(item.name).append(",")
            }
        }
        if (dealMenuBeanList.isEmpty()) {
            binding.tvDeal.text="请选择降温措施"
        } else {
            binding.tvDeal.text = result.toString()
        }

    }

    /**
     * 更新关联类型显示
     */
    fun updateMenuView(textView: TextView, item: EventMenuEntity){
        val context = textView.context
        textView.text = item.name
        // resId 0 means no icon, so the text is centred. Otherwise a dp_25-square icon is placed
        // at the start and the text is left-aligned beside it.
        if (item.resId==0){
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            textView.setTextColor(ContextCompat.getColor(context,R.color.event_record_color))
            textView.gravity = (Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        }else{
            val mDrawableSize = context.resources.getDimensionPixelSize(R.dimen.dp_25)
            val drawable=ContextCompat.getDrawable(context, item.resId)
            drawable?.setBounds(0,0,mDrawableSize,mDrawableSize)
            textView.setCompoundDrawablesRelative( drawable, null, null, null)
            textView.setTextColor(ContextCompat.getColor(context,R.color.event_record_color))
            textView.gravity = (Gravity.START or Gravity.CENTER_VERTICAL)
        }
    }

    /**
     * 显示菜单布局
     */
    private fun showMenuPopup(anchor: View, data: List<EventMenuEntity>, targetView: TextView) {
        // 创建 EventListPopup 实例，传入需要的参数
        val menuPopup = EventListPopup(requireActivity(), data) { selectedItem ->
            updateMenuView(targetView, selectedItem)
        }
        menuPopup.show(anchor)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the menu dialog reference so it is not held after this fragment is destroyed.
        menuDialogFragment = null
    }
}
