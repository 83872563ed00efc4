/*
 * Builds a consent dialog whose message names a user agreement and a privacy policy, in English or
 * Chinese depending on AppUtil.isEnLanguage. The constructor inflates the layout and wires the two
 * buttons to closeDialog with codes 0 and 1. It then calls setContent, which turns the text into a
 * SpannableString: each line break gets an ImageSpan spacer, and the last mention of each document
 * name becomes an underlined link that opens WebShowActivity. The owner registers a CloseCallBack
 * to learn which button closed the dialog, and calls showPrivacyAuthorDialog to display it.
 */
package com.solderia.rebox.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.solderia.rebox.R
import com.solderia.rebox.databinding.LayoutDialogPrivacyAuthorBinding
import com.solderia.rebox.login.activity.WebShowActivity
import com.solderia.rebox.util.AppUtil

class PrivacyAuthorDialog(context: Context) : BaseDialog() {
	/**
	 * Stays null until setCloseCallBack is called; until then closeDialog dismisses without
	 * notifying anyone.
	 */
	private var closeCallBackListener: CloseCallBack? = null

	init {
		val binding: LayoutDialogPrivacyAuthorBinding = DataBindingUtil.inflate(
			LayoutInflater.from(context),
			R.layout.layout_dialog_privacy_author, null, false
		)
		// Assigns the dialog held by BaseDialog, which every other method reaches through that
		// field.
		dialog = Dialog(context, R.style.BaseDialogTheme)
		dialog!!.setContentView(binding.root)
		dialog!!.window?.setLayout(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
		)
		dialog!!.window?.setGravity(Gravity.CENTER)
		// With both flags off, back presses and outside taps do nothing, so only the two buttons
		// or a link tap close the dialog.
		dialog!!.setCancelable(false)
		dialog!!.setCanceledOnTouchOutside(false)
		val noBtn: TextView = binding.no
		// The refuse button reports 0 and the agree button reports 1 to CloseCallBack.onClose.
		noBtn.setOnClickListener { closeDialog(0) }
		val yesBtn: TextView = binding.yes
		yesBtn.setOnClickListener { closeDialog(1) }
		setContent(context, binding)
	}

	/**
	 * Dismisses first if the dialog is already showing, then shows it, so repeated calls leave one
	 * visible dialog.
	 */
	fun showPrivacyAuthorDialog() {
		if (null != dialog && dialog!!.isShowing) {
			dialog?.dismiss()
		}
		dialog?.show()
	}

	private fun setContent(context: Context, binding: LayoutDialogPrivacyAuthorBinding) {
		val longContent: String
		val privacyName: String
		val userAgreementName: String
		// The name strings must appear verbatim in longContent, because setContent finds the link
		// ranges by searching for them.
		if (AppUtil.isEnLanguage(context)) {
			privacyName = "<<Privacy Policy>>"
			userAgreementName = "<<User Agreement>>"
			longContent = "Thank you for trusting and using the Thermly  APP.\n " +
					"Before you use this APP, please read the <<User Agreement>> and " +
					"<<Privacy Policy>> carefully to understand our rules on the use of your " +
					"personal information and the purpose of applying permissions, please " +
					"read the bold content carefully. \n " +
					"We understand the importance of personal privacy. The personal information " +
					"provided when you use our products and services will only be used for the " +
					"purposes specified in this Examplecorp User Agreement and Privacy Policy. " +
					" To use this APP properly, please read carefully and confirm that you have " +
					"fully understood the contents of this <<User Agreement>> and <<Privacy Policy>> " +
					"before using it.\n " +
					"If you agree <<User Agreement>>and<<Privacy Policy>> please click " +
					"\"Agree and Continue \" to enjoy our products and service."
		} else {
			userAgreementName = "《用户协议》"
			privacyName = "《隐私政策》"
			longContent =
				"感谢您信任并使用温宝APP。\n" +
						"当您使用本APP前，请仔细阅读《用户协议》和《隐私政策》,了解我们对您个人信息的处理规则及申请权限的目的，尤其是加粗部分，请重点阅读。\n" +
						"我们深知个人隐私的重要性，在您使用我们的产品和服务时所提供的个人信息将只用于本《用户协议》和《隐私政策》中规定的用途。为了您更好的使用本APP，请您在使用前仔细阅读并确认您已经充分理解本《用户协议》和《隐私政策》的内容。\n" +
						"如您同意《用户协议》和《隐私政策》请点击\"继续使用\"开始使用我们的产品和服务。"
		}
		// Each newline becomes a newline followed by a carriage return, so every paragraph break
		// has a spare character that an ImageSpan can replace with a spacer.
		val contentText = SpannableString(longContent.replace("\n", "\n\r"))
		// lastIndexOf links only the final mention of each name, and earlier mentions stay plain
		// text; the end index is exclusive, one past the closing bracket.
		val privacyIndex = contentText.lastIndexOf(privacyName)
		val privacyLastIndex = privacyName.length + privacyIndex
		val userAgreementIndex = contentText.lastIndexOf(userAgreementName)
		val userAgreementLastIndex = userAgreementName.length + userAgreementIndex
		val handledText = contentText.toString()
		val list = ArrayList<Int>()
		// Collects the start of every newline and carriage-return pair, and each next search
		// begins at index + 2 to step past the pair just found. For "ab", newline, return, "cd"
		// the list is [2].
		var index = handledText.indexOf("\n\r")
		if (index != -1) {
			list.add(index)
			while (true) {
				index = handledText.indexOf("\n\r", index + 2)
				if (index != -1) {
					list.add(index)
				} else {
					break
				}
			}
		}

		// 获取 TextView 的 LineHeight
		val lineHeight = binding.message.lineHeight

		// 调整行间距和段间距，使得行间距缩小1.5镑，段间距增大2.5镑
		val imageSpan = ContextCompat.getDrawable(context, R.drawable.paragraph_space)
		// Spacer height in pixels comes from the line height and density. With lineHeight 60 and
		// density 3 it is (60 - 4.5) / 1.2 + 7.5 = 53.75, truncated to 53.
		val scale = context.getResources().getDisplayMetrics().density
		if (imageSpan != null) {
			imageSpan.setBounds(
				binding.message.left, 0, binding.message.right,
				((lineHeight - scale * 1.5) / 1.2 + scale * 2.5).toInt()
			);
		}
		for (i in list) {
			if (imageSpan != null) {
				// One ImageSpan is made per break, all drawing the same Drawable, so they share
				// the bounds set above. The span covers i+1 to i+2, which is the carriage return,
				// leaving the newline to end the line.
				val span = ImageSpan(imageSpan)
				// 实现段间距设置
				contentText.setSpan(span, i + 1, i + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			}
		}
		// Tapping the privacy name dismisses the dialog without calling CloseCallBack, then opens
		// WebShowActivity with a URL chosen by language.
		contentText.setSpan(object : ClickableSpan() {
			override fun onClick(widget: View) {
				dialog?.dismiss()
				val intent = Intent(context, WebShowActivity::class.java)
				if (AppUtil.isEnLanguage(context)) {
					intent.putExtra(
						"WEB_SHOW_URL",
						"http://www.examplecorp.example/FAQ/Protocol-privacy-en.html"
					)
				} else {
					intent.putExtra(
						"WEB_SHOW_URL",
						"http://www.examplecorp.example/FAQ/Protocol-privacy.html"
					)
				}
				// The title extra is the Chinese name in both languages.
				intent.putExtra("TAG_TITLE_NAME", "隐私政策")
				ContextCompat.startActivity(context, intent, null)
			}
		}, privacyIndex, privacyLastIndex, Spanned.SPAN_MARK_MARK)

		// Works like the privacy link, but for the user agreement name.
		contentText.setSpan(object : ClickableSpan() {
			override fun onClick(widget: View) {
				dialog?.dismiss()
				val intent = Intent(context, WebShowActivity::class.java)
				if (AppUtil.isEnLanguage(context)) {
					intent.putExtra(
						"WEB_SHOW_URL",
						"http://www.examplecorp.example/FAQ/Protocol-user-agreement-en.html"
					)
				} else {
					intent.putExtra(
						"WEB_SHOW_URL",
						"http://www.examplecorp.example/FAQ/Protocol-user-agreement.html"
					)
				}
				intent.putExtra("TAG_TITLE_NAME", "用户协议")
				ContextCompat.startActivity(context, intent, null)
			}
		}, userAgreementIndex, userAgreementLastIndex, Spanned.SPAN_MARK_MARK)
		// 设置下划线
		contentText.setSpan(
			UnderlineSpan(),
			privacyIndex,
			privacyLastIndex,
			Spanned.SPAN_INCLUSIVE_INCLUSIVE
		)
		// 设置文字颜色
		contentText.setSpan(
			ForegroundColorSpan(-0xff7f01),
			privacyIndex,
			privacyLastIndex,
			Spanned.SPAN_INCLUSIVE_INCLUSIVE
		)
		// 设置背景颜色
		contentText.setSpan(
			BackgroundColorSpan(-0x1),
			privacyIndex,
			privacyLastIndex,
			Spanned.SPAN_INCLUSIVE_INCLUSIVE
		)

		//用户协议
		// 设置下划线
		contentText.setSpan(
			UnderlineSpan(),
			userAgreementIndex,
			userAgreementLastIndex,
			Spanned.SPAN_INCLUSIVE_INCLUSIVE
		)
		// 设置文字颜色
		contentText.setSpan(
			ForegroundColorSpan(-0xff7f01),
			userAgreementIndex,
			userAgreementLastIndex,
			Spanned.SPAN_INCLUSIVE_INCLUSIVE
		)
		// 设置背景颜色
		contentText.setSpan(
			BackgroundColorSpan(-0x1),
			userAgreementIndex,
			userAgreementLastIndex,
			Spanned.SPAN_INCLUSIVE_INCLUSIVE
		)
		binding.message.text = contentText
		// LinkMovementMethod routes taps to the ClickableSpans; without it the links are drawn but
		// do nothing.
		binding.message.movementMethod = LinkMovementMethod.getInstance()
	}

	/**
	 * Dismisses before notifying, so the callback sees a closed dialog and may open another.
	 */
	private fun closeDialog(opt: Int) {
		dialog?.dismiss()
		closeCallBackListener?.onClose(opt)
	}


	fun setCloseCallBack(closeCallBack: CloseCallBack) {
		closeCallBackListener = closeCallBack
	}

	/**
	 * The action is 0 or 1, as passed from the button listeners.
	 */
	interface CloseCallBack {
		fun onClose(action: Int)
	}

	companion object {
		private const val TAG = "PermissionSettingTipDialog"
	}
}
