/*
 * Selection screen that inflates its layout, looks up the `lv_select` list view and constructs a
 * `SelectHandler` bound to the activity.
 */
package com.solderia.rebox.Activity;

import android.os.Bundle;
import android.widget.ListView;

import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.Base.WeakActivityHandler;
import com.solderia.rebox.R;

public class AuthorSelectActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_select);
        new SelectHandler(AuthorSelectActivity.this);


        ListView lv = findViewById(R.id.lv_select);

    }

    /**
     * Handler tied to this activity through `WeakActivityHandler`. It declares no message handling
     * of its own.
     */
    private class SelectHandler extends WeakActivityHandler<AuthorSelectActivity> {

        public SelectHandler(AuthorSelectActivity authorSelectActivity) {
            super(authorSelectActivity);
        }
    }


}
