/*
 * Keeps a typed reference to the host activity between attach and detach, and hands result
 * callbacks, the loading dialog and finish to it. After the first resume with a view, each resume
 * is split into the activity returning or the fragment alone returning. Like AppActivity, it posts
 * to one shared main handler under its own token, and it answers the activity's key dispatch by
 * asking its resumed child AppFragments.
 */
package com.solderia.rebox.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.solderia.rebox.base.action.BundleAction;
import com.solderia.rebox.base.action.KeyboardAction;
import com.solderia.rebox.base.action.ToastAction;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

/**
 * Base of the V2 fragments, attached to an {@link AppActivity} of type A: inflates getLayoutId()
 * and calls initView() in onCreateView, initData() on the first resume.
 */
public abstract class AppFragment<A extends AppActivity> extends FragmentViews
        implements ToastAction, BundleAction, KeyboardAction, View.OnClickListener, OnHttpListener<Object> {

    /**
     * Shared by every instance; the per-fragment token lets onDestroy remove only this fragment's
     * posts.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final Object mHandlerToken = new Object();
    private A mActivity;
    private boolean mLoading;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast erases to AppActivity, so a host that is not one fails here; a mismatch with A
        // itself shows only later, where A is used.
        mActivity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reset with each new view, so the next resume counts as first and initData runs again for
        // that view.
        mLoading = false;
        // Without a layout id there is no view and initView is not called.
        if (getLayoutId() <= 0) {
            return null;
        }
        // Set before initView so findViewById works there, while getView() would still return
        // null.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // First resume with this view: initData, then onFragmentResume(true), with no activity
        // check.
        if (!mLoading) {
            mLoading = true;
            initData();
            onFragmentResume(true);
            return;
        }
        // An activity still only STARTED has not finished resuming itself, which is taken as the
        // activity coming back; otherwise the fragment alone resumed.
        if (mActivity != null && mActivity.getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
            onActivityResume();
        } else {
            onFragmentResume(false);
        }
    }

    /** The fragment is visible again; first = the first time after its view was made. */
    protected void onFragmentResume(boolean first) {
    }

    /** The activity came back to the front with this fragment in it. */
    protected void onActivityResume() {
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /** A key the activity hands on: first to the shown child fragments; true when one of them, or an override here, uses it. */
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Children are asked depth-first; an override can use a key itself and call super for its
        // children.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof AppFragment && fragment.isResumed()
                    && ((AppFragment<?>) fragment).dispatchKeyEvent(event)) {
                return true;
            }
        }
        return false;
    }

    public A getAttachActivity() {
        return mActivity;
    }

    @Nullable
    @Override
    public Bundle getBundle() {
        return getArguments();
    }

    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    public void startActivityForResult(Intent intent, AppActivity.OnActivityCallback callback) {
        // The result comes back through the activity's callback table; this needs the fragment
        // attached, since mActivity is null after onDetach.
        mActivity.startActivityForResult(intent, callback);
    }

    public void finish() {
        // Does nothing once detached, or when the activity is already finishing or destroyed.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        mActivity.finish();
    }

    public boolean post(Runnable r) {
        return postDelayed(r, 0);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return HANDLER.postAtTime(r, mHandlerToken, SystemClock.uptimeMillis() + Math.max(0, delayMillis));
    }

    public void removeCallbacks(Runnable r) {
        // Without the token this removes r from every post on the shared handler.
        HANDLER.removeCallbacks(r);
    }

    public boolean isShowDialog() {
        // The dialog and its count belong to the activity, shared with sibling fragments; while
        // detached these calls do nothing.
        return mActivity != null && mActivity.isShowDialog();
    }

    public void showDialog() {
        if (mActivity != null) {
            mActivity.showDialog();
        }
    }

    public void hideDialog() {
        if (mActivity != null) {
            mActivity.hideDialog();
        }
    }

    /** A request of this screen started: the loading dialog shows. */
    @Override
    public void onStart(Call call) {
        showDialog();
    }

    @Override
    public void onSucceed(Object result) {
    }

    /** A request of this screen failed: its message is toasted. */
    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        hideDialog();
    }

    @Override
    public void onDestroy() {
        // Drops this fragment's pending posts before it is gone.
        HANDLER.removeCallbacksAndMessages(mHandlerToken);
        super.onDestroy();
    }
}
