/*
 * Shows a modal privacy-consent dialog. Unless a message is supplied with setMessage, setContent
 * builds the body as styled text in which the user-agreement and privacy-policy labels are
 * tappable links that open WebShowActivity. Callers must set the title, message, button labels and
 * listeners before the dialog is first shown, because onCreate copies these fields into the views
 * only once, through initView, initData and initEvent in that order. A static reference keeps the
 * most recently constructed instance, and constructing a new one dismisses the previous one if it
 * is still on screen.
 */
package com.solderia.rebox.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.solderia.rebox.R;
import com.solderia.rebox.login.activity.WebShowActivity;
import com.solderia.rebox.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PromptRequestPrivacyAuthorDialog extends Dialog{
    private Button continueCheck;
    private Button confirm,cancel;
    private TextView titleTv;
    private TextView messageTv;
    private onCancelOnclickListener cancelOnclickListener;
    private onConfirmOnclickListener confirmOnclickListener;
    /**
     * cancelStr and confirmStr stay null until a setter is given non-null text, and while they are
     * null initData keeps the layout's own button labels.
     */
    private String cancelStr;
    private String confirmStr;
    private String macExtra;
    /**
     * titleStr and messageStr are read only in initData, and a null messageStr makes initData
     * build the linked default text instead.
     */
    private String titleStr;
    private String messageStr;
    /**
     * Because it is static, this holds the latest dialog, and through it that dialog's Context,
     * until another dialog is constructed.
     */
    private static Dialog sDialog;
    private Context cxt;

    public interface onCancelOnclickListener {
        public void onCancelClick();
    }

    public interface onConfirmOnclickListener {
        public void onConfirmClick();
    }

    public interface onContinueOnclickListener{
        public void onContinueClick();
    }

    /**
     * 设置取消按钮的显示内容和监听
     */
    public void setCancelOnclickListener(String str, onCancelOnclickListener onCancelOnclickListener) {
        // A null label keeps any earlier label, but the listener is always replaced, so passing a
        // null listener removes the previous one.
        if (str != null) {
            cancelStr = str;
        }
        this.cancelOnclickListener = onCancelOnclickListener;
    }

    /**
     * 设置确定按钮的显示内容和监听
     */
    public void setConfirmOnclickListener(String str, onConfirmOnclickListener onConfirmOnclickListener) {
        // Same rule as the cancel setter: null text is ignored, and the listener is overwritten
        // even when it is null.
        if (str != null) {
            confirmStr = str;
        }
        this.confirmOnclickListener = onConfirmOnclickListener;
    }



    public PromptRequestPrivacyAuthorDialog(Context context) {
        super(context, R.style.MyPrivacyDialog);
        this.cxt = context;
        // The check runs before the new instance takes the static slot, so at most one dialog
        // built here stays showing.
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_privacy_author);
        // Touches outside the window do not close the dialog, but the back key does; closing it
        // that way skips the cancel listener, which only the cancel button calls.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        // initView must come first, because initData and initEvent dereference the views it looks
        // up and would throw without them.
        initView();// 初始化界面控件
        initData();// 初始化界面数据
        initEvent();// 初始化界面控件的事件
    }

    /**
     * 初始化界面的确定和取消监听器
     */
    private void initEvent() {
        // Confirm does not dismiss the dialog, so the listener must close it if that is wanted.
        confirm .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmOnclickListener != null) {
                    confirmOnclickListener.onConfirmClick();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed.
                dismiss();
                if (cancelOnclickListener != null) {
                    cancelOnclickListener.onCancelClick();

                }
            }
        });

    }

    /**
     * 初始化界面控件的显示数据
     */
    private void initData() {
        //如果用户自定了title和message
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        // A caller-supplied message is shown as plain text with no links; only the null case gets
        // the styled default.
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }else{
            setContent();
        }

        //如果设置按钮的文字
        if (confirmStr != null) {
            confirm.setText(confirmStr);
        }
        if (cancelStr != null) {
            cancel.setText(cancelStr);
        }

    }

    //初始化Ui
    private void initView() {
        confirm = (Button) findViewById(R.id.yes);
        cancel = (Button) findViewById(R.id.no);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
    }

    /**
     * Only stores the text, so calling this after the dialog has first been shown has no visible
     * effect.
     */
    public void setTitle(String title){
        this.titleStr = title;
    }

    public void setMessage(String message){
        this.messageStr = message;
    }

    /**
     * Builds the default body in the current language, adds space between paragraphs with image
     * spans, and turns one occurrence of each policy label into a coloured, underlined link.
     */
    private void setContent(){

        String contentMessageEn = "Thank you for trusting and using the Vitalink  APP.\n" +
                " Before you use this APP, please read the <<User Agreement>> and <<Privacy Policy>> carefully to understand our rules on the use of your personal information and the purpose of applying permissions, please read the bold content carefully. \n" +
                " We understand the importance of personal privacy. The personal information provided when you use our products and services will only be used for the purposes specified in this Brightco User Agreement and Privacy Policy.  To use this APP properly, please read carefully and confirm that you have fully understood the contents of this <<User Agreement>> and <<Privacy Policy>> before using it.\n" +
                " If you agree <<User Agreement>>and<<Privacy Policy>> please click \"Agree and Continue \" to enjoy our products and service.";
        String contentMessageCN = "感谢您信任并使用Brightco测温APP。\n当您使用本APP前，请仔细阅读《用户协议》和《隐私政策》,了解我们对您个人信息的处理规则及申请权限的目的，尤其是加粗部分，请重点阅读。\n我们深知个人隐私的重要性，在您使用我们的产品和服务时所提供的个人信息将只用于本《用户协议》和《隐私政策》中规定的用途。为了您更好的使用本APP，请您在使用前仔细阅读并确认您已经充分理解本《用户协议》和《隐私政策》的内容。\n如您同意《用户协议》和《隐私政策》请点击\"继续使用\"开始使用我们的产品和服务。";
        String privacyPolicyEn = "<<Privacy Policy>>";
        String userAgreementEn = "<<User Agreement>>";
        String privacyPolicyCN = "《隐私政策》";
        String userAgreementCN = "《用户协议》";

        String privacyPolicy;
        String userAgreement;
        String contentMessage;
        // The body and both link labels are chosen together, so the labels searched for below
        // always come from the same language as the body.
        if (StringUtils.isEnLang()) {
            privacyPolicy = privacyPolicyEn;
            userAgreement = userAgreementEn;
            contentMessage = contentMessageEn;
        }else {
            privacyPolicy = privacyPolicyCN;
            userAgreement = userAgreementCN;
            contentMessage = contentMessageCN;
        }
        // Each newline becomes a newline plus a carriage return, giving every paragraph a
        // one-character placeholder that the image-span loop covers to add space between
        // paragraphs.
        contentMessage = contentMessage.replace("\n", "\n\r");
        // lastIndexOf picks the final occurrence of each label, so only that occurrence becomes a
        // link and earlier mentions stay plain text.
        int startPrivacy  = contentMessage.lastIndexOf(privacyPolicy);
        int endPrivacy = startPrivacy + privacyPolicy.length();
        int startUser = contentMessage.lastIndexOf(userAgreement);
        int endUser = startUser + userAgreement.length();
        List<Integer> paragraphIndexList = new ArrayList<>();
        // 查找"\n\r"出现的所有位置
        int index = contentMessage.indexOf("\n\r");
        paragraphIndexList.add(index);
        while (index != -1) {
            // The search resumes two characters on, past the current newline and carriage-return
            // pair, so no pair is found twice.
            index = contentMessage.indexOf("\n\r", index + 2);
            if (index != -1) {
                paragraphIndexList.add(index);
            }
        }
        float textHeight = messageTv.getLineHeight();
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(contentMessage);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.paragraph_space);
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Example: with a line height of 48 px and density 3, the height is (48 - 4.5) / 1.2 + 7.5
        // = 43.75, truncated to 43 px; the width spans the message view's left to right edges.
        drawable.setBounds(messageTv.getLeft(), 0, messageTv.getRight(), (int) ((textHeight - 1.5 * scale) / 1.2 + 2.5 * scale));
        // 用段间距图片替换每段开头的"\r"
        for (int i : paragraphIndexList){
            // i is the newline's index, so the range i+1 to i+2 covers exactly the carriage return
            // after it.
            spannable.setSpan(new ImageSpan(drawable),i+1,i+2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Both link handlers open WebShowActivity with a page chosen by the current_lang
                // resource and a title from string resources, passed under the WEB_SHOW_URL and
                // SHOW_TITLE extras.
                Intent webIntent = new Intent(getContext(), WebShowActivity.class);//打开网页页面
                // The language is taken here from the current_lang resource, compared with en
                // ignoring case, which is a separate check from the StringUtils.isEnLang call that
                // chose the text.
                if (StringUtils.getStringFromResource(R.string.current_lang).equalsIgnoreCase("en")) {
                    webIntent.putExtra("WEB_SHOW_URL","http://www.brightco.example/FAQ/Protocol-privacy-en.html");
                }else{
                    webIntent.putExtra("WEB_SHOW_URL","http://www.brightco.example/FAQ/Protocol-privacy.html");
                }

                webIntent.putExtra("SHOW_TITLE",StringUtils.getStringFromResource(R.string.privacy_policy));
                getContext().startActivity(webIntent);
            }
        };


        ClickableSpan ClickableUserPolicy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent WebIntent = new Intent(getContext(), WebShowActivity.class);//打开网页页面
                if (StringUtils.getStringFromResource(R.string.current_lang).equalsIgnoreCase("en")) {
                    WebIntent.putExtra("WEB_SHOW_URL","http://www.brightco.example/FAQ/Protocol-user-agreement-en.html");
                }else{
                    WebIntent.putExtra("WEB_SHOW_URL","http://www.brightco.example/FAQ/Protocol-user-agreement.html");
                }

                WebIntent.putExtra("SHOW_TITLE",StringUtils.getStringFromResource(R.string.user_agreement));
                getContext().startActivity(WebIntent);
            }
        };



        UnderlineSpan privacy_underline = new UnderlineSpan(); // 创建下划线对象
        UnderlineSpan ClickableUserProtocol_underline = new UnderlineSpan(); // 创建下划线对象

        // Both links use the same opaque ARGB colours: 0xFF0080FF for the text, with an opaque
        // white background.
        ForegroundColorSpan ClickableUserProtocol_FC = new ForegroundColorSpan(0xFF00_80FF);
        ForegroundColorSpan privacy_FC = new ForegroundColorSpan(0xFF00_80FF);

        BackgroundColorSpan ClickableUserProtocol_BC = new BackgroundColorSpan(0xFFFF_FFFF);
        BackgroundColorSpan privacy_BC = new BackgroundColorSpan(0xFFFF_FFFF);

        // The inclusive and exclusive flags only control how spans grow when text is inserted at
        // their edges, and this spannable is not edited after it is set.
        spannable.setSpan(privacy, startPrivacy, endPrivacy, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacy_underline, startPrivacy, endPrivacy, Spannable.SPAN_INCLUSIVE_INCLUSIVE); // 设置下划线
        spannable.setSpan(privacy_FC, startPrivacy, endPrivacy, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(privacy_BC, startPrivacy, endPrivacy, Spannable.SPAN_INCLUSIVE_INCLUSIVE);// 设置字体底色

        spannable.setSpan(ClickableUserPolicy, startUser, endUser, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(ClickableUserProtocol_underline,  startUser, endUser, Spannable.SPAN_INCLUSIVE_INCLUSIVE); // 设置下划线
        spannable.setSpan(ClickableUserProtocol_FC,  startUser, endUser, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(ClickableUserProtocol_BC,  startUser, endUser, Spannable.SPAN_INCLUSIVE_INCLUSIVE);// 设置字体底色

        messageTv.setText(spannable);
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // would not respond.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
