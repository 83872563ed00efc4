package com.solderia.rebox.base;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.app.AppActivity;

/**
 * A V2 screen laid out through a data-binding layout: the binding is set up with this activity as
 * its variable 1 (the layouts' "data") before initView() and initData().
 */
public abstract class BaseVBActivity<V extends ViewDataBinding> extends AppActivity {
    public V mBinding;

    @Override
    protected void initLayout() {
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // This lets LiveData used in the layout update it while the activity is alive.
        mBinding.setLifecycleOwner(this);
        // Id 1 must stay the layouts' variable for this activity. setVariable returns false and
        // binds nothing when a layout has no variable with that id.
        mBinding.setVariable(1, this);
    }

    @Override
    protected void initView() {
    }

    /** The layouts' back button. */
    public void back(View v) {
        // This is public with a View parameter so that layout click handlers can call it.
        finish();
    }
}
