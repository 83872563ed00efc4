/*
 * Builds an update offer in which callers set the version name, the change log, a forced flag and
 * the download URL. The update button is driven by two flags: the first click downloads the APK
 * with EasyHttp into an app files folder, showing progress, and a finished download opens the
 * system installer. While downloading, the dialog cannot be closed, and afterwards it becomes
 * closable again only if the update is not forced.
 */
package com.solderia.rebox.common.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;

import com.solderia.rebox.R;
import com.solderia.rebox.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.hjq.toast.ToastUtils;

import java.io.File;

/**
 * Offers a new app version (layout update_dialog): name and changes; "update" downloads the APK
 * with progress and then opens the system installer. A forced update cannot be closed.
 */
public final class UpdateDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> implements View.OnClickListener {

        private final TextView mNameView;
        private final TextView mContentView;
        private final ProgressBar mProgressView;
        private final TextView mUpdateView;
        private final TextView mCloseView;
        private String mDownloadUrl;
        private boolean mForceUpdate;
        private File mApkFile;
        /**
         * Set from onStart until onEnd, so update clicks in between are ignored.
         */
        private boolean mDownloading;
        /**
         * Once true, later update clicks reopen the installer instead of downloading again.
         */
        private boolean mDownloadComplete;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.update_dialog);
            setAnimStyle(com.solderia.rebox.base.action.AnimAction.ANIM_BOTTOM);
            mNameView = findViewById(R.id.tv_update_name);
            mContentView = findViewById(R.id.tv_update_content);
            mProgressView = findViewById(R.id.pb_update_progress);
            mUpdateView = findViewById(R.id.tv_update_update);
            mCloseView = findViewById(R.id.tv_update_close);
            mUpdateView.setOnClickListener(this);
            mCloseView.setOnClickListener(this);
        }

        public Builder setVersionName(CharSequence name) {
            mNameView.setText(name);
            return this;
        }

        public Builder setUpdateLog(CharSequence text) {
            mContentView.setText(text);
            // Only null hides the log; an empty text keeps the view visible.
            mContentView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setForceUpdate(boolean force) {
            mForceUpdate = force;
            mCloseView.setVisibility(force ? View.GONE : View.VISIBLE);
            // A forced update also blocks the back key and outside touches as well as hiding the
            // close button.
            setCancelable(!force);
            return this;
        }

        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view == mCloseView) {
                dismiss();
            } else if (view == mUpdateView) {
                // After a failed download both flags are false, so the next click retries.
                if (mDownloadComplete) {
                    installApk();
                } else if (!mDownloading) {
                    downloadApk();
                }
            }
        }

        private void downloadApk() {
            // getExternalFilesDir returns null when shared storage is unavailable, hence the
            // fallback to internal storage.
            File dir = getContext().getExternalFilesDir("apk");
            if (dir == null) {
                dir = new File(getContext().getFilesDir(), "apk");
            }
            // The name is built from the app name and the shown version name, so downloads of the
            // same version use the same path.
            mApkFile = new File(dir, getString(R.string.app_name) + "_v" + mNameView.getText() + ".apk");
            setCancelable(false);
            mCloseView.setVisibility(View.GONE);
            // The context must be a LifecycleOwner, or this cast throws ClassCastException.
            EasyHttp.download((LifecycleOwner) getContext())
                    .method(HttpMethod.GET)
                    .file(mApkFile)
                    .url(mDownloadUrl)
                    .listener(new OnDownloadListener() {
                        @Override
                        public void onStart(File file) {
                            mDownloading = true;
                            mDownloadComplete = false;
                            mProgressView.setProgress(0);
                            mProgressView.setVisibility(View.VISIBLE);
                            mUpdateView.setText(R.string.update_downloading);
                        }

                        @Override
                        public void onProgress(File file, int progress) {
                            // progress is a percentage, shown both in the button text and on the
                            // bar.
                            mUpdateView.setText(getString(R.string.update_downloading) + " " + progress + "%");
                            mProgressView.setProgress(progress);
                        }

                        @Override
                        public void onComplete(File file) {
                            mDownloadComplete = true;
                            mUpdateView.setText(R.string.update_install);
                            // The installer opens right away; the button now reads install, so a
                            // later click can open it again.
                            installApk();
                        }

                        @Override
                        public void onError(File file, Exception e) {
                            mUpdateView.setText(R.string.update_fail);
                            // The partial file is deleted, so a retry starts from an empty path.
                            file.delete();
                            ToastUtils.show(e.getMessage());
                        }

                        @Override
                        public void onEnd(File file) {
                            mDownloading = false;
                            mProgressView.setVisibility(View.GONE);
                            // The dialog is made closable again only when the update is optional,
                            // so a forced update stays locked open.
                            if (!mForceUpdate) {
                                mCloseView.setVisibility(View.VISIBLE);
                                setCancelable(true);
                            }
                        }
                    })
                    .start();
        }

        /** Hands the APK to the system installer (through the app's FileProvider on Android 7+). */
        private void installApk() {
            Context context = getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a FileProvider declared as the package name plus
                // ".provider", or getUriForFile throws; the read grant lets the installer open the
                // content URI.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", mApkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(mApkFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK lets the intent start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
