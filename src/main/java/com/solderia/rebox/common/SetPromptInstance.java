/*
 * Builds a consent prompt for a TextView. It loads one string resource, finds two agreement
 * phrases inside it, and turns each phrase into a tappable, recoloured span. Tapping a span runs
 * its optional listener, then starts WebShowActivity with a page address chosen by the current
 * language resource and a fixed title. The Context given to the constructor is used both for
 * resources and for startActivity by both inner span classes.
 */
package com.solderia.rebox.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solderia.rebox.R;
import com.solderia.rebox.login.activity.WebShowActivity;
import com.solderia.rebox.common.utils.StringUtils;

public class SetPromptInstance {

    /**
     * Held for the lifetime of the instance and read by both inner span classes for colors and for
     * launching the web page.
     */
    private Context mContext;
    public SetPromptInstance(Context context) {
        this.mContext = context;
    }

    /**
     * Each phrase is located with indexOf in the full prompt, so it must appear there verbatim; if
     * it is missing, the start is -1 and setSpan throws. Only the first occurrence is linked.
     * Example: with the user phrase at index 10 and length 4, its spans cover [10, 14).
     */
    public void setPrompt(TextView tv_prompt){
        SpannableStringBuilder sb = new SpannableStringBuilder(mContext.getString(R.string.UserPrivacy2));
        int userAgreementStart = mContext.getString(R.string.UserPrivacy2).indexOf(mContext.getString(R.string.user_agreement));
        int privacyAgreementStart = mContext.getString(R.string.UserPrivacy2).indexOf(mContext.getString(R.string.privary_agreement));

        // Each range gets three spans: click handling, a blue foreground and a transparent
        // background. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
        // span.
        sb.setSpan(new ClickableUser(null), userAgreementStart, userAgreementStart + mContext.getString(R.string.user_agreement).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.txtBlue)), userAgreementStart, userAgreementStart + mContext.getString(R.string.user_agreement).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ClickablePrivacy(null), privacyAgreementStart, privacyAgreementStart + mContext.getString(R.string.privary_agreement).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.txtBlue)), privacyAgreementStart, privacyAgreementStart + mContext.getString(R.string.privary_agreement).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), userAgreementStart, userAgreementStart + mContext.getString(R.string.user_agreement).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), privacyAgreementStart, privacyAgreementStart + mContext.getString(R.string.privary_agreement).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_prompt.setText(sb);
        //使文本可点击
        tv_prompt.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Span for the user-agreement phrase. As an inner class it reads mContext from the enclosing
     * instance, so it can only be created through one.
     */
    class ClickableUser extends ClickableSpan {
        private final View.OnClickListener mListener;
        public ClickableUser( View.OnClickListener l) {
            mListener = l;
        }
        @Override
        public void onClick(View widget) {
            if (mListener != null) {
                mListener.onClick(widget);
            }
            // The page address depends on whether the current_lang resource equals en, ignoring
            // case; any other value selects the default page.
            Intent intent =new Intent(mContext, WebShowActivity.class);
            //判断是否为英文
            if(StringUtils.getStringFromResource(R.string.current_lang).equalsIgnoreCase("en")){
                intent.putExtra("WEB_SHOW_URL","http://www.vendor-site.example/FAQ/Protocol-user-agreement-en.html");
            }else{
                intent.putExtra("WEB_SHOW_URL","http://www.vendor-site.example/FAQ/Protocol-user-agreement.html");
            }
            intent.putExtra("TAG_TITLE_NAME","用户协议");
            mContext.startActivity(intent);
        }
        /**
         * Overrides without calling super, so the default link color and underline are not
         * applied; the paint color is set from the white resource instead.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.white));
        }
    }
    /**
     * Follows the same flow as ClickableUser and differs only in the page addresses and the title
     * it passes.
     */
    class ClickablePrivacy extends ClickableSpan {
        private final View.OnClickListener mListener;
        public ClickablePrivacy(View.OnClickListener l) {
            mListener = l;
        }
        @Override
        public void onClick(View widget) {
            if (mListener != null) {
                mListener.onClick(widget);
            }
            Intent intent =new Intent(mContext, WebShowActivity.class);
            //判断是否为英文
            if(StringUtils.getStringFromResource(R.string.current_lang).equalsIgnoreCase("en")){
                intent.putExtra("WEB_SHOW_URL","http://www.vendor-site.example/FAQ/Protocol-privacy-en.html");
            }else{
                intent.putExtra("WEB_SHOW_URL","http://www.vendor-site.example/FAQ/Protocol-privacy.html");
            }

            intent.putExtra("TAG_TITLE_NAME","隐私政策");
            mContext.startActivity(intent);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.white));
        }
    }



}
