/*
 * Builds an AppCompatDialog through a fluent Builder that collects content view, gravity, size,
 * animation, cancel and dim settings plus click listeners, then applies them all when create()
 * first runs. Before creation the setters only record values; after creation most of them also
 * push the change into the live dialog or its window. The self-typed B parameter lets a subclass
 * builder chain its own setters after the base ones through an unchecked cast. create() makes the
 * dialog once, and show() creates it lazily and skips a finishing or destroyed activity.
 */
package com.solderia.rebox.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.solderia.rebox.R;
import com.solderia.rebox.base.action.AnimAction;
import com.solderia.rebox.base.action.ResourcesAction;


/**
 * Dialog of the V2 screens, made by a {@link Builder}: a content view laid in a window of the given
 * gravity, size and animation, with click listeners on its child views.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /** A click on a child view of the dialog's content. */
    public interface OnClickListener<V extends View> {
        void onClick(BaseDialog dialog, V view);
    }

    /**
     * The content view of a {@link Builder} and its views by id. Not generic, so that dialogs that
     * extend the raw Builder still get the view type they assign.
     */
    abstract static class ContentViews {

        View mContentView;

        /**
         * Every view helper of the builder goes through this, so all of them need a content view
         * set first.
         */
        public <V extends View> V findViewById(@IdRes int id) {
            if (mContentView == null) {
                throw new IllegalStateException("setContentView first");
            }
            return mContentView.findViewById(id);
        }
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> extends ContentViews implements ResourcesAction {

        private final Context mContext;
        private BaseDialog mDialog;
        /**
         * Used only when create() builds the dialog; no setter here changes it.
         */
        private int mThemeId = R.style.BaseDialogTheme;
        /**
         * ANIM_DEFAULT acts as a marker that create() replaces with a style chosen from the
         * gravity.
         */
        private int mAnimStyle = AnimAction.ANIM_DEFAULT;
        private int mGravity = Gravity.CENTER;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private boolean mBackgroundDimEnabled = true;
        /**
         * Listeners keyed by view id, so a second listener for the same id replaces the first;
         * kept so they can be bound when create() runs.
         */
        private final SparseArray<OnClickListener<? extends View>> mClickArray = new SparseArray<>();

        public Builder(Context context) {
            mContext = context;
        }

        @Override
        public Context getContext() {
            return mContext;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflating against a throwaway FrameLayout turns the layout root's width, height and
            // layout_gravity attributes into FrameLayout.LayoutParams, which setContentView(View)
            // then reads; the view is not attached to that parent.
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            // Once the dialog exists, a new content view only replaces the shown one; its layout
            // params no longer change size or gravity.
            if (isCreated()) {
                mDialog.setContentView(view);
                return (B) this;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Size comes from the view only while width and height are both still WRAP_CONTENT, so
            // an explicit setWidth beforehand wins. Example: a root with layout_width match_parent
            // and layout_height wrap_content gives width MATCH_PARENT and height WRAP_CONTENT.
            if (params != null && mWidth == ViewGroup.LayoutParams.WRAP_CONTENT && mHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                setWidth(params.width);
                setHeight(params.height);
            }
            // Gravity comes from the view only while it is still the CENTER default; a root with
            // layout_gravity bottom sets BOTTOM, which with the default animation later yields
            // ANIM_BOTTOM.
            if (params instanceof FrameLayout.LayoutParams && mGravity == Gravity.CENTER) {
                int gravity = ((FrameLayout.LayoutParams) params).gravity;
                if (gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                    setGravity(gravity);
                }
            }
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            if (isCreated()) {
                // After creation the window moves at once, but the animation style already
                // resolved in create() is not chosen again.
                mDialog.getWindow().setGravity(gravity);
            }
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            if (isCreated()) {
                // Window attributes are read, changed and written back with setAttributes, which
                // is what applies them to the window.
                WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
                params.width = width;
                mDialog.getWindow().setAttributes(params);
            }
            return (B) this;
        }

        private B setHeight(int height) {
            mHeight = height;
            if (isCreated()) {
                WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
                params.height = height;
                mDialog.getWindow().setAttributes(params);
            }
            return (B) this;
        }

        /** A window animation style; {@link AnimAction#ANIM_DEFAULT} picks one by gravity. */
        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            if (isCreated()) {
                mDialog.getWindow().setWindowAnimations(id);
            }
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (isCreated()) {
                mDialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            // The outside-touch flag reaches the live dialog only while it is cancelable, as in
            // create(); otherwise it is just stored.
            if (isCreated() && mCancelable) {
                mDialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            mBackgroundDimEnabled = enabled;
            if (isCreated()) {
                applyDim(mDialog.getWindow());
            }
            return (B) this;
        }

        /**
         * The view must be a TextView or the cast throws ClassCastException; an id not in the
         * content gives a null view and a NullPointerException.
         */
        public B setText(@IdRes int viewId, CharSequence text) {
            ((android.widget.TextView) findViewById(viewId)).setText(text);
            return (B) this;
        }

        public B setTextColor(@IdRes int viewId, @ColorInt int color) {
            ((android.widget.TextView) findViewById(viewId)).setTextColor(color);
            return (B) this;
        }

        public B setVisibility(@IdRes int viewId, int visibility) {
            findViewById(viewId).setVisibility(visibility);
            return (B) this;
        }

        /**
         * The drawable is resolved through the builder's context on each call.
         */
        public B setBackground(@IdRes int viewId, @DrawableRes int drawableId) {
            findViewById(viewId).setBackground(ContextCompat.getDrawable(mContext, drawableId));
            return (B) this;
        }

        /**
         * Stored even after creation so the map stays complete, and bound right away if the dialog
         * already exists.
         */
        public B setOnClickListener(@IdRes int viewId, @NonNull OnClickListener<? extends View> listener) {
            mClickArray.put(viewId, listener);
            if (isCreated()) {
                bindClick(viewId, listener);
            }
            return (B) this;
        }

        private boolean isCreated() {
            return mDialog != null;
        }

        public boolean isShowing() {
            return isCreated() && mDialog.isShowing();
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        /** Makes the dialog (once); later calls return the same one. */
        public BaseDialog create() {
            // Requires a content view. A second call returns the same dialog, and settings changed
            // since then reach it only through the setters' live paths.
            if (mContentView == null) {
                throw new IllegalArgumentException("setContentView first");
            }
            if (isCreated()) {
                return mDialog;
            }
            // createDialog lets a subclass supply its own dialog type; the theme is
            // BaseDialogTheme.
            mDialog = createDialog(mContext, mThemeId);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            // Outside-touch cancel is set only on a cancelable dialog.
            if (mCancelable) {
                mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            }
            Window window = mDialog.getWindow();
            // Without a window, size, gravity, animation and dim are all skipped.
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidth;
                params.height = mHeight;
                params.gravity = mGravity;
                // The chosen style is written back, so mAnimStyle no longer holds the marker after
                // creation.
                if (mAnimStyle == AnimAction.ANIM_DEFAULT) {
                    mAnimStyle = defaultAnim(mGravity);
                }
                params.windowAnimations = mAnimStyle;
                window.setAttributes(params);
                applyDim(window);
            }
            // Clicks are bound last, on the content view already set on the dialog; ids not found
            // in it are skipped.
            for (int i = 0; i < mClickArray.size(); i++) {
                bindClick(mClickArray.keyAt(i), mClickArray.valueAt(i));
            }
            return mDialog;
        }

        /** The dialog object create() makes; a subclass may give its own. */
        protected BaseDialog createDialog(Context context, @StyleRes int themeId) {
            return new BaseDialog(context, themeId);
        }

        public void show() {
            // show() does nothing for an activity that is finishing or destroyed; other kinds of
            // context are not checked.
            if (mContext instanceof android.app.Activity) {
                android.app.Activity activity = (android.app.Activity) mContext;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            if (!isCreated()) {
                create();
            }
            // Further show() calls on a visible dialog do nothing.
            if (isShowing()) {
                return;
            }
            mDialog.show();
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        private void bindClick(int viewId, OnClickListener listener) {
            View view = mContentView.findViewById(viewId);
            if (view != null) {
                view.setOnClickListener(v -> listener.onClick(mDialog, v));
            }
        }

        private void applyDim(Window window) {
            if (window == null) {
                return;
            }
            if (mBackgroundDimEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // Dim is a fixed half strength whenever it is enabled.
                window.setDimAmount(0.5f);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }

        /**
         * Vertical gravity decides first, then horizontal. For example, BOTTOM|END gives
         * ANIM_BOTTOM; END alone resolves to RIGHT and gives ANIM_RIGHT; CENTER matches neither,
         * so ANIM_SCALE.
         */
        private static int defaultAnim(int gravity) {
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    return AnimAction.ANIM_TOP;
                case Gravity.BOTTOM:
                    return AnimAction.ANIM_BOTTOM;
                default:
                    break;
            }
            // START and END are resolved as left-to-right whatever the device's layout direction
            // is.
            switch (Gravity.getAbsoluteGravity(gravity, View.LAYOUT_DIRECTION_LTR) & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    return AnimAction.ANIM_LEFT;
                case Gravity.RIGHT:
                    return AnimAction.ANIM_RIGHT;
                default:
                    return AnimAction.ANIM_SCALE;
            }
        }
    }
}
