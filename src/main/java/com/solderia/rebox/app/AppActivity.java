/*
 * Builds each screen in onCreate in a fixed order: layout, initView, initData. Activity results
 * are routed to callbacks keyed by random request codes, and key events go first to resumed
 * AppFragments. Runnables are posted to one shared main-thread handler under a per-activity token,
 * so destroy drops them all. A counted loading dialog is shown on a request's start and hidden on
 * its end.
 */
package com.solderia.rebox.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.solderia.rebox.R;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.base.action.BundleAction;
import com.solderia.rebox.base.action.KeyboardAction;
import com.solderia.rebox.base.action.ToastAction;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import java.util.Random;

/**
 * Base of the V2 screens: lays out getLayoutId(), then initView() and initData(); click, handler,
 * toast and loading-dialog helpers; startActivityForResult with a callback.
 */
public abstract class AppActivity extends AppCompatActivity
        implements ToastAction, BundleAction, KeyboardAction, View.OnClickListener, OnHttpListener<Object> {

    /** Gets the result of an activity started by {@link #startActivityForResult(Intent, OnActivityCallback)}. */
    public interface OnActivityCallback {
        void onActivityResult(int resultCode, @Nullable Intent data);
    }

    /**
     * One handler serves every instance; each activity's posts carry mHandlerToken, so onDestroy
     * removes only its own.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final Object mHandlerToken = new Object();
    /**
     * Pending request codes mapped to callbacks; an entry lives from startActivityForResult until
     * its result arrives.
     */
    private final SparseArray<OnActivityCallback> mActivityCallbacks = new SparseArray<>(1);
    private BaseDialog mDialog;
    /**
     * showDialog calls not yet matched by hideDialog; the dialog is dismissed only when this falls
     * to zero.
     */
    private int mDialogCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initView();
        initData();
    }

    /**
     * A layout id of 0 or less leaves the content view unset.
     */
    protected void initLayout() {
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    @Nullable
    @Override
    public Bundle getBundle() {
        return getIntent().getExtras();
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        // a request code of 16 bits that no callback holds yet
        int requestCode;
        do {
            // nextInt(65536) gives 0 to 65535, keeping the code within the 16 bits the framework
            // accepts; the loop draws again while that code still waits on a callback.
            requestCode = new Random().nextInt((int) Math.pow(2, 16));
        } while (mActivityCallbacks.get(requestCode) != null);
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A code with a callback goes only to that callback, removed first so the code is free
        // again; other results take the normal route.
        OnActivityCallback callback = mActivityCallbacks.get(requestCode);
        if (callback != null) {
            mActivityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** A key goes first to the shown V2 fragments; the first that uses it ends its way. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Fragments are asked in the manager's order, skipping any that is not resumed.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppFragment && fragment.isResumed()
                    && ((AppFragment<?>) fragment).dispatchKeyEvent(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public <V extends View> V findViewById(@IdRes int id) {
        return super.findViewById(id);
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

    public boolean post(Runnable r) {
        return postDelayed(r, 0);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        // The token lets onDestroy remove these posts together; a negative delay counts as zero.
        return HANDLER.postAtTime(r, mHandlerToken, android.os.SystemClock.uptimeMillis() + Math.max(0, delayMillis));
    }

    public void removeCallbacks(Runnable r) {
        // Without the token this removes r from every post on the shared handler, including other
        // screens' posts of the same runnable.
        HANDLER.removeCallbacks(r);
    }

    /** Whether the loading dialog is showing. */
    public boolean isShowDialog() {
        return mDialog != null && mDialog.isShowing();
    }

    /** Shows the loading dialog; calls are counted, each {@link #hideDialog()} takes one back. */
    public void showDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mDialogCount++;
        // The count rises at once but the dialog appears 300 ms later, and only if the count is
        // still above zero then, so a request that ends sooner never shows it.
        postDelayed(() -> {
            if (mDialogCount <= 0 || isFinishing() || isDestroyed()) {
                return;
            }
            // Built on first show and reused until onDestroy clears it.
            if (mDialog == null) {
                mDialog = new BaseDialog.Builder<>(this)
                        .setContentView(R.layout.common_wait_dialog)
                        .setAnimStyle(android.R.style.Animation_Toast)
                        .setCancelable(false)
                        .create();
            }
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }, 300);
    }

    public void hideDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Extra hide calls leave the count at zero rather than below.
        if (mDialogCount > 0) {
            mDialogCount--;
        }
        // Only the last outstanding hide dismisses; a dialog still waiting its 300 ms is stopped
        // by the count check in the delayed runnable instead.
        if (mDialogCount != 0 || mDialog == null || !mDialog.isShowing()) {
            return;
        }
        mDialog.dismiss();
    }

    @Override
    public void finish() {
        hideKeyboard(getCurrentFocus());
        super.finish();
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
        // Each request's onEnd matches its onStart, so overlapping requests keep the count
        // balanced.
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        // Dismissing and clearing this activity's posts here stops a pending delayed show from
        // running after destroy.
        if (isShowDialog()) {
            mDialog.dismiss();
        }
        mDialog = null;
        HANDLER.removeCallbacksAndMessages(mHandlerToken);
        super.onDestroy();
    }
}
