/*
 * Shows the signed-in account's profile from the local cache and lets the user change avatar,
 * nickname, sex and birthday. Edits are held in fields and views until the user leaves. Avatar and
 * nickname changes are first checked by the server through the view model, and only an accepted
 * result is kept. Both the back button and the back arrow go through leave(). leave() closes at
 * once when changed is false; otherwise it can call save(), which sends the whole profile in one
 * update call and closes only on success.
 */
package com.solderia.rebox.main.mine.activity

import android.content.Intent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.solderia.rebox.R
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.databinding.UserInfoActivityBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.login.activity.ResetPassWordActivity
import com.solderia.rebox.main.mine.viewmodel.UserInfoViewModel
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.widget.CommonSelectDialog
import com.solderia.rebox.widget.DatePickerDialog
import com.solderia.rebox.widget.EditUserDialog
import com.solderia.rebox.widget.EditUserInfoDialog

/**
 * 个人信息: avatar, nickname, sex, birthday and region of the signed-in account. Changes are kept
 * on screen and saved to the account when the user leaves and confirms saving.
 */
class UserInfoActivity : BaseVmActivity<UserInfoActivityBinding, UserInfoViewModel>(
    UserInfoActivityBinding::inflate, UserInfoViewModel::class.java
), View.OnClickListener {

    /**
     * photo, nickname and sex are working copies that start from the cache in initView and are
     * what save() sends. Birthday has no field and is read back from its text view.
     */
    private var photo = ""
    private var nickname = ""
    /**
     * 1 stands for 男 and 2 for 女, as the gender label and dialog map them; any other value shows
     * as 男.
     */
    private var sex = 1
    /**
     * Set by each accepted edit, even one that picks the value already shown, and never cleared
     * here.
     */
    private var changed = false

    /**
     * Registered as a field so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val photoPicker = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        val file = uri?.let { UriUtils.uri2File(it) } ?: return@registerForActivityResult
        showProgress()
        // The upload is followed by the image check; only a compliant picture becomes the avatar.
        viewModel.upLoadUserPhoto(file, SpMMKV.loginUserInfo.userId.toString()) { result ->
            runOnUiThread {
                hideProgress()
                // Needs both a successful upload and a check value of exactly 0; a null check
                // value counts as failure.
                if (result.isSuccess && viewModel.checkPhotoResult.value == 0) {
                    photo = result.photo.orEmpty()
                    changed = true
                    showPhoto()
                } else ToastUtils.showLong("图片验证失败！")
            }
        }
    }

    override fun initView() {
        super.initView()
        setViewsClickListener(
            this, binding.ivDevicebindBack, binding.ivUserPhoto, binding.rlUserNickname,
            binding.rlUserGender, binding.rlUserBirthday, binding.btnToRetrievePassword
        )
        // System back gets the same unsaved-changes prompt as the back arrow.
        onBackPressedDispatcher.addCallback(this) { leave() }
        photo = SpMMKV.getMMKVCurrentUserDataPhoto().orEmpty()
        nickname = SpMMKV.getMMKVCurrentUserDataNickname().orEmpty()
        sex = SpMMKV.getMMKVCurrentUserDataSex()
        showPhoto()
        binding.tvNickname.text = nickname
        binding.tvGender.text = if (sex == 2) "女" else "男"
        binding.tvBirthday.text = SpMMKV.getMMKVCurrentUserDataBirth()
        // Province and city are joined by a space and trimmed, so a missing part leaves no stray
        // space: province "A" with an empty city gives "A " and then "A".
        binding.tvCity.text = "${SpMMKV.getMMKVCurrentUserDataProvince().orEmpty()} ${SpMMKV.getMMKVCurrentUserDataCity().orEmpty()}".trim()
        binding.tvPhone.text = SpMMKV.getMMKVCurrentUserDataMobile()
        binding.tvEmail.text = SpMMKV.getMMKVCurrentUserDataEmail()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ivDevicebindBack.id -> leave()
            binding.ivUserPhoto.id -> photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            binding.rlUserNickname.id -> editNickname()
            binding.btnToRetrievePassword.id -> startActivity(Intent(this, ResetPassWordActivity::class.java))
            binding.rlUserGender.id -> CommonSelectDialog(this).apply {
                initDialog(this@UserInfoActivity, binding.tvGender.text.toString())
                setCloseCallBack(object : CommonSelectDialog.CloseCallBack {
                    override fun onClose(sexDes: String) {
                        binding.tvGender.text = sexDes
                        // Any label other than 女 is stored as 1.
                        sex = if (sexDes == "女") 2 else 1
                        changed = true
                    }
                })
            }.showCommonSelectDialog()
            binding.rlUserBirthday.id -> DatePickerDialog(this).apply {
                initDialog(this@UserInfoActivity, binding.tvBirthday.text.toString())
                setCloseCallBack(object : DatePickerDialog.CloseCallBack {
                    override fun onClose(year: Int, month: Int, day: Int) {
                        // Month and day are zero-padded, so 3 and 7 become 03 and 07; this text is
                        // what save() later sends as the birthday.
                        binding.tvBirthday.text = String.format("%d-%02d-%02d", year, month, day)
                        changed = true
                    }
                })
            }.showDatePickerDialog()
        }
    }

    private fun editNickname() {
        val dialog = EditUserDialog(this)
        dialog.setHintText("请输入昵称")
        dialog.setCloseCallBack(object : EditUserDialog.CloseCallBack {
            override fun onClose(text: String) {
                // Blank input, spaces only included, is refused before any server call.
                if (text.isBlank()) {
                    ToastUtils.showLong("请勿输入空值！")
                    return
                }
                // The text check answers "合规" in msgDes for a name that may be used.
                viewModel.checkUserName(text, SpMMKV.loginUserInfo.userId.toString()) { response ->
                    runOnUiThread {
                        // Any other answer, or a failed call, keeps the old nickname.
                        if (response.isSuccess && response.msgDes == "合规") {
                            nickname = text
                            binding.tvNickname.text = text
                            changed = true
                        } else ToastUtils.showLong("昵称不合规！")
                    }
                }
            }
        })
        dialog.showEditUserDialog()
    }

    private fun showPhoto() {
        // The default picture shows while loading and when loading fails; the image is cropped to
        // a circle.
        Glide.with(this).load(photo).placeholder(R.mipmap.user_default_photo_ic).error(R.mipmap.user_default_photo_ic)
            .apply(RequestOptions.bitmapTransform(CircleCrop())).into(binding.ivUserPhoto)
    }

    /** Leaves at once when nothing changed; otherwise asks whether to save the changes first. */
    private fun leave() {
        // closeNow() returns Unit, so returning it ends leave() right after closing.
        if (!changed) return closeNow()
        val dialog = EditUserInfoDialog(this)
        dialog.setCloseCallBack(object : EditUserInfoDialog.CloseCallBack {
            override fun onClose(action: Int) {
                // Action 1 saves; any other action closes and drops the edits.
                if (action == 1) save() else closeNow()
            }
        })
        dialog.showEditUserInfoDialog()
    }

    private fun save() {
        showProgress()
        // Mobile, email, city and province can't be edited here, so their cached values are sent
        // back unchanged; city is passed before province.
        viewModel.upDateUserInfo(
            photo, nickname, sex, binding.tvBirthday.text.toString(),
            SpMMKV.getMMKVCurrentUserDataMobile().orEmpty(), SpMMKV.getMMKVCurrentUserDataEmail().orEmpty(),
            SpMMKV.getMMKVCurrentUserDataCity().orEmpty(), SpMMKV.getMMKVCurrentUserDataProvince().orEmpty()
        ) { response ->
            runOnUiThread {
                hideProgress()
                // On failure the screen stays open with changed still true, so leaving again asks
                // again.
                if (response.isSuccess) {
                    ToastUtils.showLong("保存成功")
                    closeNow()
                } else ToastUtils.showLong("保存失败")
            }
        }
    }
}
