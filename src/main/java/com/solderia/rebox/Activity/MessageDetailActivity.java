/*
 * Shows one message passed in through the intent: its content, sender, formatted update time, an
 * optional remark line and an optional image loaded with Glide into the avatar view. Messages
 * whose send type is 200 get a clickable, underlined, coloured phrase that opens
 * BatchAuthorActivity with the same message; other messages show plain content. showLinkedContent
 * first has ensureLinkSuffix make sure the phrase is in the text, then has findLinkRange locate it
 * for the spans.
 */
package com.solderia.rebox.Activity;

import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.Bean.Message;
import com.solderia.rebox.Image.ImageLoadListener;
import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.R;
import com.solderia.rebox.Utils.LanguageUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.Utils.TimeUtils;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

public class MessageDetailActivity extends BaseActivity {

    /**
     * Set once in onCreate from the MESSAGE_DETAIL extra and later handed on by the link's click
     * handler.
     */
    private Message message;

    private TextView contentText, timeText, nameText, remarkText;
    private ImageView avatarView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427360);

        // The intent must carry a MESSAGE_DETAIL extra, because message is dereferenced below
        // without a null check.
        message = (Message) getIntent().getSerializableExtra("MESSAGE_DETAIL");
        DeviceUser deviceUser = (DeviceUser) getIntent().getSerializableExtra("DEVICE_USER");
        bindViews();


        LogUtils.debug(TAG, "msg -> " + message);
        if (message.getSendType() == 200) {
            showLinkedContent(message.getContent());
        } else {
            contentText.setText(message.getContent());
        }
        nameText.setText(message.getSendName());
        timeText.setText(TimeUtils.formatTime(message.getUpdateTime() + ""));

        // The remark line is only written when a remark exists, so an empty remark leaves the view
        // as the layout defines it.
        if (!TextUtils.isEmpty(message.getRemark())) {
            remarkText.setText(message.getSendName() + " 的留言: " + message.getRemark());
        }
        if (!TextUtils.isEmpty(message.getImgUrl())) {
            // centerCrop scales the image to fill the avatar view and crops the overflow; Glide
            // starts the request when into is called, so that call must come last.
            RequestBuilder<Drawable> request = Glide.with(this).load(message.getImgUrl());
            request.centerCrop();
            request.listener(new ImageLoadListener(this));
            request.into(avatarView);
        }
    }

    private void showLinkedContent(String content) {
        // Must run before findLinkRange: after this call the content contains the link phrase, so
        // loc is not null here.
        content = ensureLinkSuffix(content);
        int[] loc = findLinkRange(content);
        Spannable spannableString = Spannable.Factory.getInstance().newSpannable(content);
        // The clickable, underline and colour spans all cover the same half-open range [loc[0],
        // loc[1]), which is exactly the phrase.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(com.solderia.rebox.Activity.MessageDetailActivity.this, BatchAuthorActivity.class);
                intent.putExtra("MESSAGE_DETAIL", message);
                startActivity(intent);
            }
        }, loc[0], loc[1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, loc[0], loc[1], Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF0080FF);
        spannableString.setSpan(colorSpan, loc[0], loc[1], Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        contentText.setText(spannableString);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan, so the
        // phrase would look like a link but do nothing.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private String ensureLinkSuffix(String content) {
        // Trims first, so trailing whitespace cannot hide a final comma or period. Content that
        // already contains the phrase is returned unchanged. Otherwise one trailing full-width
        // comma or full-width period is dropped and the phrase is appended; for example "Please
        // confirm。" becomes "Please confirm" followed by the phrase.
        content = content.trim();
        if (content.contains(LanguageUtils.getString(2131689536)))
            return content;
        if (content.endsWith("，") || content.endsWith("。"))
            content = content.substring(0, content.length() - 1);
        return content + LanguageUtils.getString(2131689536);
    }

    private int[] findLinkRange(String content) {
        int[] loc = new int[2];

        // Uses the first occurrence. For example, a phrase of length 4 found at index 10 gives the
        // range [10, 14). Returns null when the phrase is absent, which cannot happen after
        // ensureLinkSuffix.
        int startIndex = content.indexOf(LanguageUtils.getString(2131689536));
        int stopIndex = startIndex + LanguageUtils.getString(2131689536).length();

        if (startIndex == -1) {
            return null;
        }

        loc[0] = startIndex;
        loc[1] = stopIndex;

        return loc;
    }

    private void bindViews() {
        contentText = (TextView) findViewById(R.id.tv_content);
        timeText = (TextView) findViewById(R.id.tv_time);
        nameText = (TextView) findViewById(R.id.tv_name);
        remarkText = (TextView) findViewById(R.id.tv_remark);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);

        // The toolbar's navigation view simply closes the screen.
        findViewById(R.id.toolbar_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
