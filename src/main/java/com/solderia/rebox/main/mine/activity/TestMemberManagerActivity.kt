/*
 * Shows the signed-in user's temperature-measuring members in a list, and lets the user add,
 * rename, re-photo, re-sex, re-date and delete them. initData collects four ViewModel flows once;
 * onResume then either loads members from the local database (offline) or calls refreshList, whose
 * server result arrives through testUserListFlow and replaces the contents of dataList. The
 * adapter is built on that same list. Row edits go through a dialog or the photo picker, then
 * through updateMemberInfo, and each updateTestUserFlow emission triggers another refreshList. The
 * photo picker hands its target row across the activity-result boundary through the two pending
 * fields.
 */
package com.solderia.rebox.main.mine.activity

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.solderia.rebox.R
import com.solderia.rebox.adapter.CommonAdapter
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.bean.testuser.TestMemberUpDateReq
import com.solderia.rebox.databinding.ActivityTestMemberManagerBinding
import com.solderia.rebox.databinding.ItemTestMemberBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.extensions.putExtraSmart
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.main.mine.bean.TestMemberBeanData
import com.solderia.rebox.main.mine.viewmodel.TestUserViewModel
import com.solderia.rebox.main.report.activity.ReportActivity
import com.solderia.rebox.util.StringUtils
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.widget.CommonSelectDialog
import com.solderia.rebox.widget.CommonTipDialog
import com.solderia.rebox.widget.DatePickerDialog
import com.solderia.rebox.widget.EditUserDialog

import java.text.SimpleDateFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//测温人员管理
class TestMemberManagerActivity :
    BaseVmActivity<ActivityTestMemberManagerBinding, TestUserViewModel>(
        ActivityTestMemberManagerBinding::inflate,
        TestUserViewModel::class.java
    ), View.OnClickListener {
    /**
     * Used as the log tag and also passed to ReportActivity as the "jump-form-type" extra, so it
     * identifies this screen to that activity.
     */
    val tag = "TestMemberManagerActivity"

    /**
     * The adapter is constructed with this exact list instance, and the code only changes it in
     * place with clear and addAll before notifying. Assigning a new list here would leave the
     * adapter with the old one.
     */
    private var dataList = mutableListOf<TestMemberBeanData>()
    /**
     * The row tapped in openGallery, kept until the picker result arrives. The picker callback
     * cannot take extra arguments, so the target row is carried through these two fields.
     */
    private var pendingMemberBean: TestMemberBeanData? = null
    private var pendingMemberBinding: ItemTestMemberBinding? = null
    /**
     * Registered in a property initializer so the launcher exists at construction time, before the
     * activity reaches STARTED, as registerForActivityResult requires. A null uri means no image
     * was chosen; the pending fields are then left as they are and replaced by the next
     * openGallery call.
     */
    private val photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri == null) return@registerForActivityResult
            val memberBean = pendingMemberBean
            val memberBinding = pendingMemberBinding
            // The pending fields are cleared before uploading, so a later picker result cannot
            // reuse this row.
            pendingMemberBean = null
            pendingMemberBinding = null
            if (memberBean != null && memberBinding != null) {
                uploadMemberPhoto(memberBean, memberBinding, uri)
            }
        }
    private val managerAdapter = object :
        CommonAdapter<TestMemberBeanData, ItemTestMemberBinding>(dataList) {
        override fun createBinding(
            parent: ViewGroup, viewType: Int
        ): ItemTestMemberBinding {
            // attachToParent is false because the RecyclerView attaches the item view itself.
            return ItemTestMemberBinding.inflate(
                layoutInflater, parent, false
            )
        }

        override fun bind(
            v: ItemTestMemberBinding, t: TestMemberBeanData, position: Int
        ) {
            // Every bind reassigns all click listeners, so each listener captures the member and
            // binding of the row's current position. Each editing action first checks connectivity
            // and shows a toast when offline, because every edit is sent to the server.
            v.tvUsername.text = t.name
            v.tvUsername.setOnClickListener {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong("当前无网络，不允许该操作")
                    return@setOnClickListener
                }
                showEditNameDialog(t, v)
            }
            //图片
            v.ivUserPhoto.setOnClickListener {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong("当前无网络，不允许该操作")
                    return@setOnClickListener
                }
                openGallery(t, v)
            }
            // When photo is empty or fails to load, the default avatar is shown; either way the
            // image is cropped to a circle.
            Glide.with(this@TestMemberManagerActivity).load(t.photo)
                .placeholder(R.mipmap.user_default_photo_ic)
                .error(R.mipmap.user_default_photo_ic)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(v.ivUserPhoto)
            //性别
            v.tvGender.text = when (t.sex) {
                // Only sex value 2 shows female; 1 and any other value show male.
                2 -> "女"
                else -> "男"
            }
            v.rlUserGender.setOnClickListener {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong("当前无网络，不允许该操作")
                    return@setOnClickListener
                }
                showSelectDialog(t, v)
            }
            //生日
            v.tvBirthday.text = t.birth
            v.rlUserBirthday.setOnClickListener {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong("当前无网络，不允许该操作")
                    return@setOnClickListener
                }
                showBirthDayDialog(t, v)
            }
            //创建时间
            t.createTime.toLongOrNull()?.let { createTime ->
                val sdf = SimpleDateFormat("yyyy.MM.dd")
                // createTime is treated as epoch milliseconds and shown as yyyy.MM.dd followed by
                // 添加. A value that does not parse as a Long skips this step, so the text is not
                // set.
                v.tvCreateTime.text = "${sdf.format(createTime)}添加"
            }
            //去查看数据报告
            v.rlToDatareport.setOnClickListener {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong("当前无网络，不允许该操作")
                    return@setOnClickListener
                }
                startActivity(
                    Intent(
                        this@TestMemberManagerActivity, ReportActivity::class.java
                    ).apply { putExtraSmart("jump-form-type", tag) }
                )
                // Passing 0 for both animations switches to the report screen with no transition.
                overridePendingTransition(0,0)
            }
            //删除测温人员
            v.rlDelTestmember.setOnClickListener {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong("当前无网络，不允许该操作")
                    return@setOnClickListener
                }
                // Looks up local test-user records for this member id. The confirmation dialogs
                // open only when none exist; otherwise the member counts as in use and deletion is
                // refused. t.id must parse as a Long here.
                CoroutineScope(Dispatchers.Main).launch {
                    val listDel =
                        DataBaseImpl.appDB.testUserRepo.getTestUserId(t.id.toLong())
                    if (listDel.isNullOrEmpty()) {
                        showDeleteTipDialog(t, v)
                    } else {
                        ToastUtils.showLong(
                            "该测温正在使用，不可以删除"
                        )
                    }
                }
            }
        }
    }

    /**
     * Registered in initView for the back button and the add button only.
     */
    override fun onClick(v: View?) {
        val vId = v?.id
        when (vId) {
            binding.ivBack.id -> closeNow()
            binding.ivAddTestmember.id -> {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong(
                        "当前无网络，不允许该操作"
                    )
                    return
                }
                // The no-argument overload creates a new member, unlike the row overload, which
                // renames an existing one.
                showEditNameDialog()
            }
        }
    }

    override fun initView() {
        super.initView()
        setViewsClickListener(
            this, binding.ivBack, binding.ivAddTestmember
        )
        //列表
        binding.rvTestMemberManagerList.apply {
            // Item count does not change the RecyclerView's own size, so it can skip re-measuring
            // on adapter changes.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@TestMemberManagerActivity)
            adapter = managerAdapter
        }
    }

    override fun initData() {
        super.initData()
        // All four collectors start once here and stay active for the lifecycleScope. Null
        // emissions are skipped, so they act as "no value yet".
        lifecycleScope.launch {
            viewModel.testUserListFlow.collect { response ->
                if (null == response) return@collect
                if (response.isSuccess()) {
                    Log.i(tag, "testUserListFlow size:${response.data.size}")
                    //自己添加的测温列表
                    if (response.data.isNotEmpty()) {
                        // The server list is first written to the local database so the offline
                        // path in onResume can read it later; an empty response skips this and
                        // only clears the displayed list.
                        viewModel.viewModelScope.launch{
                            // The database write finishes before the display list is rebuilt. Only
                            // id, name, photo, sex, birth and createTime are copied into the
                            // display beans.
                            DataBaseImpl.parseTestMember(response.data)
                            val tempList = response.data.map { member ->
                                TestMemberBeanData().apply {
                                    id = member.id
                                    name = member.name
                                    photo = member.photo
                                    sex = member.sex
                                    birth = member.birth
                                    createTime = member.createTime
                                }
                            }
                            // Cleared and refilled in place so the adapter's list reference stays
                            // valid; the notify call is then posted through runOnUiThread.
                            dataList.clear()
                            dataList.addAll(tempList)
                            runOnUiThread { managerAdapter.notifyDataSetChanged() }
                        }
                    } else {
                        dataList.clear()
                        managerAdapter.notifyDataSetChanged()
                    }
                } else {
                    // On failure the list is left unchanged, and the message is only logged.
                    AppLog.i(tag, "msg:${response.msg}")
                }
            }
        }
        lifecycleScope.launch {
            viewModel.addTestUserFlow.collect { response ->
                if (null == response) return@collect
                if (response.isSuccess()) {
                    ToastUtils.showLong("添加成功！")
                    // Reloads from the server; passing true only adds a log line in refreshList.
                    refreshList(true)
                    AppLog.i(
                        tag, "refreshList isAdd true"
                    )
                } else {
                    ToastUtils.showLong(response.msg)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.deleteTestUserFlow.collect { response ->
                if (null == response) return@collect
                if (response.isSuccess()) {
                    ToastUtils.showLong("删除成功！")
                    // A successful delete reloads the list, so the removed row disappears only
                    // when the new server list arrives.
                    refreshList(false)
                } else {
                    ToastUtils.showLong("请求失败,请稍后重试!")
                }
            }
        }
        lifecycleScope.launch {
            // The emitted value is not inspected, so every emission, successful or not, triggers a
            // reload.
            viewModel.updateTestUserFlow.collect {
                refreshList(false)
            }
        }
    }

    /**
     * Runs on every resume, including the return from the photo picker or ReportActivity, so the
     * list is reloaded each time. Offline it reads only the local table that parseTestMember
     * fills; online it asks the server.
     */
    override fun onResume() {
        super.onResume()
        if (!NetworkUtils.isConnected()) {
            // 离线直接读本地，不发请求
            viewModel.viewModelScope.launch {
                // The database read runs on the IO dispatcher; clearing and refilling the list
                // happens after it returns.
                val localMembers = withContext(Dispatchers.IO) {
                    DataBaseImpl.appDB.testMemberRepo.getAllMembers()
                }
                dataList.clear()
                dataList.addAll(localMembers.map { member ->
                    TestMemberBeanData().apply {
                        // The local id is converted to the String form the display bean uses,
                        // which the delete path later parses back with toLong.
                        id = member.id.toString()
                        name = member.name
                        photo = member.photo
                        sex = member.sex
                        birth = member.birth
                        createTime = member.createTime
                    }
                })
                runOnUiThread { managerAdapter.notifyDataSetChanged() }
            }
            return
        }
        refreshList(false)
    }

    private fun showBirthDayDialog(
        testMemberBean: TestMemberBeanData, binding: ItemTestMemberBinding
    ) {
        val pickerDialog = DatePickerDialog(this)
        // The dialog is seeded with the birthday currently shown in the row.
        pickerDialog.initDialog(this, binding.tvBirthday.text.toString())
        pickerDialog.setCloseCallBack(object : DatePickerDialog.CloseCallBack {
            override fun onClose(year: Int, month: Int, day: Int) {
                // Only year and zero-padded month are stored; day is ignored. For example, month 3
                // becomes "03", joined to the year with a hyphen. The text must be set before
                // updateMemberInfo, because type 0 reads the birthday back from this TextView.
                binding.tvBirthday.text = "${year}-${
                    String.format(
                        "%02d", month
                    )
                }"
                updateMemberInfo(0, testMemberBean, binding)
            }
        })
        pickerDialog.showDatePickerDialog()
    }

    private fun showSelectDialog(
        testMemberBean: TestMemberBeanData, binding: ItemTestMemberBinding
    ) {
        // Seeded with the gender text currently shown in the row.
        val commomDialog = CommonSelectDialog(this)
        commomDialog.initDialog(
            this, binding.tvGender.text.toString()
        )
        commomDialog.setCloseCallBack(object : CommonSelectDialog.CloseCallBack {
            override fun onClose(sexDes: String) {
                // The chosen label is written first because updateMemberInfo type 1 maps the
                // TextView text, not the callback value, to a sex code.
                binding.tvGender.text = sexDes
                updateMemberInfo(1, testMemberBean, binding)
            }
        })
        commomDialog.showCommonSelectDialog()
    }

    private fun showEditNameDialog(
        testMemberBean: TestMemberBeanData, binding: ItemTestMemberBinding
    ) {
        val dialog = EditUserDialog(this@TestMemberManagerActivity)
        dialog.setCloseCallBack(object : EditUserDialog.CloseCallBack {
            override fun onClose(text: String) {
                // Rename checks run in order: empty, special characters or emoji, longer than 4
                // characters (String.length counts UTF-16 units), then a name clash among local
                // members of the logged-in user. The first failing check shows a toast and stops.
                CoroutineScope(Dispatchers.Main).launch {
                    if (text.isEmpty()) {
                        ToastUtils.showLong("请勿输入空值！")
                        return@launch
                    }
                    if (StringUtils.isSpecialChar(text) || StringUtils.containsEmoji(text)) {
                        ToastUtils.showLong("禁止输入特殊字符！")
                        return@launch
                    }
                    if (text.length > 4) {
                        ToastUtils.showLong("请输入4个字符内的昵称！")
                        return@launch
                    }
                    // With no logged-in user info, 0 is used as the user id for both the local
                    // lookup and the server check.
                    val currentUserId = SpMMKV.getLoginUserInfo()?.userId ?: 0L
                    val listDb = DataBaseImpl.appDB.testMemberRepo.getTestMembers(currentUserId)
                    binding.tvUsername.text = text
                    val dataExisted = listDb.find { it.name == text }
                    if (null != dataExisted) {
                        ToastUtils.showLong("昵称已被占用")
                        return@launch
                    }

                    // Only after the server accepts the name is it written into the bean and sent
                    // as an update of type 3, which reads the name from the bean.
                    viewModel.upLoadUserName(
                        text, currentUserId.toString()
                    ) { response ->
                        if (response.isSuccess) {
                            binding.tvUsername.text = text
                            testMemberBean.name = text
                            updateMemberInfo(3, testMemberBean, binding)
                        } else {
                            ToastUtils.showLong("昵称验证失败！")
                        }
                    }
                }
            }
        })
        dialog.showEditUserDialog()
    }

    private fun openGallery(
        testMemberBean: TestMemberBeanData, binding: ItemTestMemberBinding
    ) {
        // Both fields are set before launch, because the picker result is handled by the launcher
        // callback rather than here.
        pendingMemberBean = testMemberBean
        pendingMemberBinding = binding
        // The request limits the picker to images.
        photoPickerLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    /**
     * Converts the picked uri to a file, uploads it, and on success stores the returned photo
     * value in the bean and sends an update of type 2.
     */
    private fun uploadMemberPhoto(
        testMemberBean: TestMemberBeanData, binding: ItemTestMemberBinding, uri: Uri
    ) {
        lifecycleScope.launch {
            // When the uri cannot be turned into a file, a toast is shown and nothing is uploaded.
            val file = UriUtils.uri2File(uri) ?: run {
                ToastUtils.showLong("图片验证失败！")
                return@launch
            }
            // The upload is keyed by SpMMKV.getLastUseId(), not by the member id.
            viewModel.upLoadUserPhoto(
                file, SpMMKV.getLastUseId().toString()
            ) { response ->
                if (response.isSuccess) {
                    lifecycleScope.launch {
                        // The upload callback may arrive after the screen has closed, so views and
                        // Glide are touched only while the activity is still alive.
                        if (isFinishing || isDestroyed) return@launch
                        testMemberBean.photo = response.photo.toString()
                        // The local file is shown right away instead of the uploaded URL; the URL
                        // goes into the bean for the update request.
                        Glide.with(this@TestMemberManagerActivity).load(file)
                            .placeholder(R.mipmap.user_default_photo_ic)
                            .error(R.mipmap.user_default_photo_ic)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(binding.ivUserPhoto)
                        updateMemberInfo(2, testMemberBean, binding)
                    }
                } else {
                    ToastUtils.showLong("图片验证失败！")
                }
            }

        }
    }

    /**
     * Adds a member. Unlike the rename overload, it has no length or local duplicate check; the
     * name must pass the server check, and only a msgDes of "合规" leads to requestAddMember. The
     * result comes back through addTestUserFlow.
     */
    private fun showEditNameDialog() {
        val dialog = EditUserDialog(this)
        dialog.setCloseCallBack(object : EditUserDialog.CloseCallBack {
            override fun onClose(text: String) {
                if (text.isEmpty()) {
                    ToastUtils.showLong("请勿输入空值！")
                    return
                }
                if (StringUtils.isSpecialChar(text) || StringUtils.containsEmoji(text)) {
                    ToastUtils.showLong("禁止输入特殊字符！")
                    return
                }
                val userId = SpMMKV.getLoginUserInfo().userId.toString()
                viewModel.checkUserName(text, userId) { response ->
                    if (response.isSuccess) {
                        if (response.msgDes == "合规") {
                            viewModel.requestAddMember(text)
                        } else {
                            ToastUtils.showLong("昵称不合规！")
                        }
                    } else {
                        ToastUtils.showLong("昵称验证失败！")
                    }
                }

            }
        })
        dialog.showEditUserDialog()
    }

    /**
     * The first of two confirmations. Only callback type 1 moves on to the second dialog; any
     * other type does nothing.
     */
    private fun showDeleteTipDialog(
        testMemberBean: TestMemberBeanData, binding: ItemTestMemberBinding
    ) {
        val content = "确定删除测温成员${testMemberBean.name}"
        val commomDialog = CommonTipDialog(this)
        commomDialog.setCloseCallBack(object : CommonTipDialog.CloseCallBack {
            override fun onClose(type: Int) {
                if (type == 1) {
                    showDeleteConfigTipDialog(testMemberBean, binding)
                }
            }
        })
        commomDialog.showCommonTipDialog(content)
    }

    private fun showDeleteConfigTipDialog(
        testMemberBean: TestMemberBeanData, binding: ItemTestMemberBinding
    ) {
        // The second dialog warns that the member's reports are deleted too. Only type 1 sends the
        // delete request, and its result is handled by the deleteTestUserFlow collector.
        val content = String.format(
            "删除测温成员 %s后，他（她）的所有数据报告会被相应删除，是否继续删除该成员？",
            testMemberBean.name
        )
        val commomDialog = CommonTipDialog(this)
        commomDialog.setCloseCallBack(object : CommonTipDialog.CloseCallBack {
            override fun onClose(type: Int) {
                if (type == 1) {
                    viewModel.requestDeleteMember(testMemberBean)
                }
            }
        })
        commomDialog.showCommonTipDialog(content)
    }

    /**
     * Only starts the request; the new list arrives later through the testUserListFlow collector
     * set up in initData.
     */
    private fun refreshList(isAdd: Boolean) {
        viewModel.requestTestMemberList()
        if (isAdd) {
            Log.i(tag, "post MemberCountMessageEvent")
        }
    }

    /**
     * Sends a request holding the member id plus one field chosen by updateType: 0 birthday, 1
     * sex, 2 photo, 3 name. Any other type sends only the id. Types 0 and 1 read the row's
     * TextViews, and types 2 and 3 read the bean, so callers must update the matching source
     * first.
     */
    private fun updateMemberInfo(
        updateType: Int, testMemberBean: TestMemberBeanData, binding: ItemTestMemberBinding
    ) {
        val bean = TestMemberUpDateReq().apply {
            id = testMemberBean.id
        }
        when (updateType) {
            0 -> {
                bean.birth = binding.tvBirthday.text.toString()
            }

            1 -> {
                // Any gender text other than 男 or 女 leaves sex unset in the request.
                if (binding.tvGender.text == "男") {
                    bean.sex = 1
                } else if (binding.tvGender.text == "女") {
                    bean.sex = 2
                }
            }

            2 -> {
                bean.photo = testMemberBean.photo
            }

            3 -> {
                bean.name = testMemberBean.name
            }
        }
        viewModel.requestUpdateMember(testMemberUpReq = bean)
    }
}
