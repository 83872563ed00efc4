package com.solderia.rebox.Activity;

import android.os.Bundle;

import com.solderia.rebox.Bean.Message;

/**
 * Opened from the link in an authorisation message ("MESSAGE_DETAIL"); shows that message.
 */
public class BatchAuthorActivity extends SimpleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This extra is absent when the screen is opened without a message.
        Message message = (Message) getIntent().getSerializableExtra("MESSAGE_DETAIL");
        // A missing message leaves the body empty rather than failing.
        showScreen("批量授权", message == null ? "" : message.getContent());
    }
}
