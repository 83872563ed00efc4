/*
 * Collects a feedback report: the user picks one of six fixed problem types, writes a description,
 * may add a phone number and can attach up to nine photos before submitting through MineViewModel.
 * Each photo goes through a chain: the photo picker result is checked against earlier picks,
 * turned into a file, uploaded, and the returned URL is sent to a content check. Only a URL that
 * passes the check is added to the image row. imageUrlList always begins with an empty-string
 * entry that the adapter draws as the add button, so real pictures start at index 1. One loading
 * dialog covers both the upload chain and the submit request.
 */
package com.solderia.rebox.main.mine.activity

import android.app.Dialog
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.solderia.rebox.R
import com.solderia.rebox.adapter.CommonAdapter
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.bean.viewmodel.FeedbackRequestBean
import com.solderia.rebox.databinding.FeedbackActivityBinding
import com.solderia.rebox.databinding.ItemFeedbackImageBinding
import com.solderia.rebox.databinding.ItemFeedbackTypeBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.extensions.safeDismiss
import com.solderia.rebox.extensions.safeShow
import com.solderia.rebox.main.mine.viewmodel.MineViewModel
import com.solderia.rebox.util.AppUtil
import com.solderia.rebox.widget.dialog.DialogUtils

class FeedbackActivity : BaseVmActivity<FeedbackActivityBinding, MineViewModel>(
    FeedbackActivityBinding::inflate, MineViewModel::class.java
), View.OnClickListener {
    /**
     * Created in initView. It is shown and dismissed across the upload, check and submit steps, so
     * it must exist before any of them run.
     */
    private lateinit var loadingDialog: Dialog

    private val tag = FeedbackActivity::class.simpleName

    /**
     * Both stay empty until a type row is tapped. onSubmitClick rejects the form while the name is
     * empty, and the id is the value that gets sent.
     */
    private var selectedTypeId = ""
    private var selectedTypeName = ""

    /**
     * Filled by initData and drawn by typeAdapter. After a tap, exactly one entry has isSelect set
     * to true.
     */
    private val feedbackTypeList = mutableListOf<FeedbackType>()
    private val imageUrlList = mutableListOf<String>()

    private val typeAdapter =
        object : CommonAdapter<FeedbackType, ItemFeedbackTypeBinding>(feedbackTypeList) {
            override fun createBinding(parent: ViewGroup, viewType: Int) =
                ItemFeedbackTypeBinding.inflate(layoutInflater, parent, false)

            override fun bind(v: ItemFeedbackTypeBinding, t: FeedbackType, position: Int) {
                v.tvFeedbackTitle.text = t.title
                v.tvFeedbackTitle.isChecked = t.isSelect
                // Tapping a row records its id and title, then rewrites every isSelect so only
                // this position is true. It redraws the whole list so the row that was checked
                // before becomes unchecked.
                v.tvFeedbackTitle.setOnClickListener {
                    selectedTypeId = t.type
                    selectedTypeName = t.title
                    feedbackTypeList.forEachIndexed { index, item ->
                        feedbackTypeList[index].isSelect = position.toInt() == index
                    }
                    binding.rvFeedbackType.adapter?.notifyDataSetChanged()
                }
            }
        }

    /**
     * Position 0 is always the add button, and its empty string is never loaded. Every later
     * position loads its URL with Glide.
     */
    private val imageAdapter =
        object : CommonAdapter<String, ItemFeedbackImageBinding>(imageUrlList) {
            override fun createBinding(parent: ViewGroup, viewType: Int) =
                ItemFeedbackImageBinding.inflate(layoutInflater, parent, false)

            override fun bind(v: ItemFeedbackImageBinding, t: String, position: Int) {
                if (position == 0) {
                    // The size check counts the placeholder, so a size of 10 means nine pictures.
                    // For example, with 9 pictures attached the list holds 10 entries, and a tap
                    // shows the limit toast instead of opening the picker.
                    v.root.setOnClickListener {
                        // 检查图片数量限制（第一项为添加按钮）
                        if (imageUrlList.size >= 10) {
                            ToastUtils.showLong("最多可添加9张图片哦")
                            return@setOnClickListener
                        }
                        pickFromAlbums()
                    }
                    v.ivSelect.setImageResource(R.mipmap.ic_feedback_add)
                    v.ivSelect.scaleType = ImageView.ScaleType.CENTER_CROP
                } else {
                    Glide.with(this@FeedbackActivity).load(t).centerCrop().into(v.ivSelect)
                }
            }
        }

    /**
     * Every Uri the picker has returned on this screen, used only to refuse the same picture
     * twice. A Uri is recorded before its upload starts.
     */
    private val uriList = mutableListOf<Uri>()

    /**
     * A null result means the picker closed without a choice, and it is ignored.
     */
    private val photoPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { result ->
            if (result != null) {
                if (uriList.contains(result)) {
                    ToastUtils.showLong("请勿重复添加图片")
                    return@registerForActivityResult
                }
                uriList.add(result)
                uploadImage(result)
            }
        }

    /**
     * Routes clicks for the back button and the submit button, which initView registers with this
     * listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ibActivityCommonBack.id -> {
                closeNow()
            }

            binding.btActivityFeedback.id -> {
                onSubmitClick()
            }
        }
    }

    override fun initView() {
        super.initView()
        // The dialog is built once here, and every later step reuses this instance.
        loadingDialog = DialogUtils.loadingDialog("")
        setViewsClickListener(
            this, binding.ibActivityCommonBack, binding.btActivityFeedback
        )
        binding.rvFeedbackType.layoutManager = LinearLayoutManager(this)
        binding.rvFeedbackType.adapter = typeAdapter

        binding.rvAddPicture.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvAddPicture.adapter = imageAdapter
        // 设置EditText的输入过滤器
        val emojiFilter = AppUtil.inputFilterProhibitEmoji(200)
        // The counter below also uses 200, the limit passed to this filter.
        binding.tvFeedbackRemark.filters = emojiFilter
        binding.tvFeedbackRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit refreshes the counter and re-evaluates whether submit is enabled. For
                // example, 37 characters shows 37/200.
                val length = s?.length ?: 0
                binding.tvContlength.text = "$length/200" // 限制文本长度最多200个字符
                updateSubmitButtonStatus()
            }
        })
    }

    override fun initData() {
        super.initData()
        // Each entry is split on its dash into an id and a title. For example, the first entry
        // becomes type 10, with the text after the dash as its title.
        val feedbackTypes = arrayOf(
            "10-测温误差超出±0.2℃",
            "11-无法连接手机APP",
            "12-APP使用不方便",
            "13-胶贴粘贴不稳",
            "14-缺少配件",
            "15-无法升级"
        )
        // Clearing first means a repeated call rebuilds the type rows instead of appending to
        // them.
        feedbackTypeList.clear()
        for (i in 0 until feedbackTypes.size) {
            val strings = feedbackTypes[i].split("-")
            feedbackTypeList.add(
                FeedbackType(
                    false,
                    strings[0],
                    strings[1]
                )
            )
        }
        // This empty string is the add-button placeholder that imageAdapter draws at position 0.
        imageUrlList.add("")
        binding.rvFeedbackType.adapter?.notifyDataSetChanged()
        binding.rvAddPicture.adapter?.notifyDataSetChanged()
    }

    /**
     * Enables submit once the raw text has 10 or more characters, spaces included; for example, 9
     * characters keeps the button disabled and grey. onSubmitClick still re-checks the trimmed
     * length.
     */
    private fun updateSubmitButtonStatus() {
        val text = binding.tvFeedbackRemark.text
        val len = text?.length ?: 0
        if (len >= 10) {
            binding.btActivityFeedback.isEnabled = true
            binding.btActivityFeedback.setBackgroundResource(R.drawable.shape_submit_corner_blue)
            binding.btActivityFeedback.setTextColor(Color.WHITE)
        } else {
            binding.btActivityFeedback.isEnabled = false
            binding.btActivityFeedback.setBackgroundResource(R.drawable.shape_submit_corner)
            binding.btActivityFeedback.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.personalcenter_feedback_submit_text_color
                )
            )
        }
    }

    /**
     * 点击提交反馈：校验字段 -> 提交反馈
     */
    private fun onSubmitClick() {
        // 校验反馈类型必填
        if (selectedTypeName.isEmpty()) {
            ToastUtils.showLong("请选择意见/反馈类型")
            return
        }
        // The text is trimmed before the length check. A short note padded with spaces up to ten
        // characters therefore fails here, even though the button was enabled.
        val etMessage = binding.tvFeedbackRemark.text?.toString()?.trim() ?: ""
        // 校验内容长度
        if (etMessage.length < 10) {
            ToastUtils.showLong("请填写10个字以上的问题描述")
            return
        }
        // The type id is sent, not its title. The phone field is sent as typed and may be empty.
        val feedBackRequestBean = FeedbackRequestBean().apply {
            type = selectedTypeId
            phone = binding.etFeedbackPhone.text.toString()
            remarks = binding.tvFeedbackRemark.text.toString()
            // Slot 0 of imageUrlList is the add button's empty placeholder, not a picture.
            imageList = imageUrlList.drop(1)
        }
        // 提交反馈
        censorText(feedBackRequestBean)
    }

    /**
     * 提交反馈请求
     */
    private fun censorText(feedbackRequestBean: FeedbackRequestBean) {
        // On success the screen closes straight away. On failure the dialog is dismissed so the
        // form can be submitted again.
        loadingDialog.safeShow()
        viewModel.requestAddFeedBack(
            feedbackRequestBean, onSuccess = {
                ToastUtils.showLong("反馈成功")
                closeNow()
            }, onFailure = {
                loadingDialog.safeDismiss()
                ToastUtils.showLong("反馈失败")
            })
    }

    private fun pickFromAlbums() {
        // ImageOnly limits the picker to still images, and the result arrives in
        // photoPickerLauncher.
        photoPickerLauncher.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    private fun uploadImage(uri: Uri) {
        // A null result or a file that does not exist both stop the chain before any upload, and
        // the dialog is not shown.
        val fileUtilCode = UriUtils.uri2File(uri)
        val imageFile = fileUtilCode
        if (imageFile == null || !imageFile.exists()) {
            ToastUtils.showLong("图片文件不存在")
            return
        }
        // The dialog stays up across the upload and the content check that follows. censorImage or
        // the failure branch dismisses it.
        loadingDialog.safeShow()
        viewModel.uploadImage(imageFile, onSuccess = {
            censorImage(it.fileUrl)
        }, onFailure = {
            loadingDialog.safeDismiss()
            ToastUtils.showLong("上传失败")
        })
    }

    /**
     * Runs only after a successful upload. A null or empty URL ends the chain and dismisses the
     * dialog.
     */
    private fun censorImage(url: String?) {
        if (url.isNullOrEmpty()) {
            loadingDialog.safeDismiss()
            ToastUtils.showLong("图片文件不存在")
            return
        }
        // Only a URL that passes this check is appended, so rejected pictures never reach
        // imageList. The success branch moves to the UI thread before it changes the list and the
        // adapter.
        viewModel.censorUserPhoto(
            "", url, onSuccess = {
                runOnUiThread {
                    loadingDialog.safeDismiss()
                    imageUrlList.add(url)
                    binding.rvAddPicture.adapter?.notifyDataSetChanged()
                }
            }, onFailure = {
                loadingDialog.safeDismiss()
                ToastUtils.showLong("图片不合规")
            }
        )
    }

    /**
     * One row of the type list: type holds the id sent with the request, and title holds the text
     * shown.
     */
    data class FeedbackType(
        var isSelect: Boolean = false, var type: String = "", var title: String = ""
    )
}
