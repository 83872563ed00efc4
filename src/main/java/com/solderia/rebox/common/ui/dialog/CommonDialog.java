/*
 * Builds the shared frame that the confirm/cancel dialogs of this package extend: the constructor
 * inflates a frame layout, looks up its container, title, cancel, divider and confirm views, and
 * routes both button clicks through onClick. Subclasses override onConfirm and onCancel and call
 * autoDismiss there before notifying their own listener. The dialog closes itself on a click only
 * while auto-dismiss is on.
 */
package com.solderia.rebox.common.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.solderia.rebox.R;
import com.solderia.rebox.base.BaseDialog;

/**
 * The frame of the template's dialogs (layout common_ui_dialog or one with the same ids): a title,
 * the dialog's own view, and cancel / confirm buttons; a null text hides its button.
 */
public final class CommonDialog {

    private CommonDialog() {
    }

    /**
     * B is the concrete subclass type, so the unchecked casts to B let chained setters keep
     * returning the subclass builder.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> implements View.OnClickListener {

        /**
         * True by default, so a click closes the dialog unless a caller turns this off.
         */
        private boolean mAutoDismiss = true;
        private final ViewGroup mContainerLayout;
        private final TextView mTitleView;
        private final TextView mCancelView;
        private final View mLineView;
        private final TextView mConfirmView;

        public Builder(Context context) {
            this(context, R.layout.common_ui_dialog);
        }

        /**
         * The given layout must contain all five ids read below, because the click listeners are
         * set on the cancel and confirm views straight away.
         */
        public Builder(Context context, @LayoutRes int frameLayoutId) {
            super(context);
            setContentView(frameLayoutId);
            mContainerLayout = findViewById(R.id.ll_ui_container);
            mTitleView = findViewById(R.id.tv_ui_title);
            mCancelView = findViewById(R.id.tv_ui_cancel);
            mLineView = findViewById(R.id.v_ui_line);
            mConfirmView = findViewById(R.id.tv_ui_confirm);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        /** Puts the dialog's own view under the title. */
        public B setCustomView(@LayoutRes int id) {
            // Inflating against the container with attachToRoot false gives the view its parent's
            // kind of layout params without adding it yet.
            View view = LayoutInflater.from(getContext()).inflate(id, mContainerLayout, false);
            // Index 1 places the view after the container's first child, so the container must
            // already hold at least one child or addView throws; the params set here (full width,
            // wrapped height) replace those of the inflated root.
            mContainerLayout.addView(view, 1, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return (B) this;
        }

        public B setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public B setTitle(CharSequence text) {
            mTitleView.setText(text);
            return (B) this;
        }

        public B setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        public B setCancel(CharSequence text) {
            mCancelView.setText(text);
            // A null or empty text hides the cancel button, and the next line gives the divider
            // the same visibility so it never stands alone.
            mCancelView.setVisibility(text == null || "".contentEquals(text) ? View.GONE : View.VISIBLE);
            mLineView.setVisibility(mCancelView.getVisibility());
            return (B) this;
        }

        public B setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        /**
         * Unlike setCancel, this only sets the text and leaves the button's visibility as it is.
         */
        public B setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return (B) this;
        }

        /** Whether a button click closes the dialog itself (default) or leaves that to the listener. */
        public B setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return (B) this;
        }

        /**
         * Subclasses call this first in onConfirm or onCancel; with auto-dismiss off, the listener
         * has to close the dialog.
         */
        protected void autoDismiss() {
            if (mAutoDismiss) {
                dismiss();
            }
        }

        @Override
        public void onClick(View view) {
            // Clicks are matched by view identity, and any other view is ignored.
            if (view == mConfirmView) {
                onConfirm();
            } else if (view == mCancelView) {
                onCancel();
            }
        }

        protected void onConfirm() {
            autoDismiss();
        }

        protected void onCancel() {
            autoDismiss();
        }
    }
}
