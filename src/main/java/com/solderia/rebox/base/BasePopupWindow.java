/*
 * Builds a PopupWindow through a fluent Builder that records content view, size, animation,
 * gravity and offsets, then makes the popup once in create(). Content view, width and animation
 * style also reach a popup that already exists; gravity and offsets are only stored, and each
 * showAsDropDown call reads them. showAsDropDown creates the popup on first use, so callers may
 * skip create(). The self-typed B parameter returns the subclass builder from each setter through
 * an unchecked cast.
 */
package com.solderia.rebox.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import com.solderia.rebox.base.action.ResourcesAction;

/**
 * Popup of the V2 screens, made by a {@link Builder}: a content view shown under an anchor view
 * (with offsets) or at a gravity of the window.
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements ResourcesAction {

        private final Context mContext;
        private BasePopupWindow mPopupWindow;
        private View mContentView;
        /**
         * -1 means no style was set, and create() then leaves the popup's own default animation in
         * place.
         */
        private int mAnimStyle = -1;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Passed to showAsDropDown as the popup's alignment against the anchor.
         */
        private int mGravity = Gravity.NO_GRAVITY;
        private int mXOffset;
        private int mYOffset;

        public Builder(Context context) {
            mContext = context;
        }

        @Override
        public Context getContext() {
            return mContext;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflated against a throwaway FrameLayout so the layout root's attributes are read,
            // without attaching the view there.
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            if (isCreated()) {
                mPopupWindow.setContentView(view);
            }
            return (B) this;
        }

        public View getContentView() {
            return mContentView;
        }

        public B setWidth(int width) {
            mWidth = width;
            if (isCreated()) {
                mPopupWindow.setWidth(width);
            }
            return (B) this;
        }

        /**
         * Stored only; a popup already showing keeps its place until the next showAsDropDown, and
         * the same holds for both offsets.
         */
        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setXOffset(int offset) {
            mXOffset = offset;
            return (B) this;
        }

        public B setYOffset(int offset) {
            mYOffset = offset;
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            if (isCreated()) {
                mPopupWindow.setAnimationStyle(id);
            }
            return (B) this;
        }

        /**
         * Needs setContentView first; with no content view mContentView is null and this throws
         * NullPointerException.
         */
        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        private boolean isCreated() {
            return mPopupWindow != null;
        }

        public boolean isShowing() {
            return isCreated() && mPopupWindow.isShowing();
        }

        public BasePopupWindow create() {
            // Requires a content view; later calls return the popup already made and apply nothing
            // again.
            if (mContentView == null) {
                throw new IllegalArgumentException("setContentView first");
            }
            if (isCreated()) {
                return mPopupWindow;
            }
            mPopupWindow = new BasePopupWindow(mContext);
            mPopupWindow.setContentView(mContentView);
            // mHeight is never changed by the builder, so the height is always WRAP_CONTENT.
            mPopupWindow.setWidth(mWidth);
            mPopupWindow.setHeight(mHeight);
            if (mAnimStyle != -1) {
                mPopupWindow.setAnimationStyle(mAnimStyle);
            }
            // Focusable and outside-touchable, so the popup takes key events and a touch outside
            // it dismisses it; the transparent background gives it a drawable that shows nothing.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return mPopupWindow;
        }

        public void showAsDropDown(View anchor) {
            if (!isCreated()) {
                create();
            }
            // Offsets and gravity are read on every call, so changes to them apply from the next
            // show.
            mPopupWindow.showAsDropDown(anchor, mXOffset, mYOffset, mGravity);
        }

        public void dismiss() {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }
    }
}
