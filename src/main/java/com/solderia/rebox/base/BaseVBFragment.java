/*
 * Inflates a data-binding layout for a fragment, ties it to the fragment's view lifecycle, and
 * drops the binding when the view is destroyed.
 */
package com.solderia.rebox.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppFragment;

public abstract class BaseVBFragment<V extends ViewDataBinding,AC extends AppActivity> extends AppFragment<AC> {
    public V mBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of zero or below yields no view, so mBinding stays null and initView is not
        // called.
        if (getLayoutId()<=0){
            return null;
        }
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Using the view lifecycle rather than the fragment's stops LiveData updates to the layout
        // once the view is destroyed.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        // binding variable id 1 receives this fragment
        mBinding.setVariable(1,this);
        initView();
        return mBinding.getRoot();
    }

    @Override
    protected void initView(){

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBinding!=null){
            mBinding.unbind();
            mBinding = null;
        }
    }

}
