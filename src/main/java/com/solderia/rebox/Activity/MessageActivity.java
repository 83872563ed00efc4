/*
 * Opens the shared simple layout titled "我的消息" with an empty body and no picture.
 */
package com.solderia.rebox.Activity;

import android.os.Bundle;

/**
 * The account screen's message entry.
 */
public class MessageActivity extends SimpleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen("我的消息", "");
    }
}
