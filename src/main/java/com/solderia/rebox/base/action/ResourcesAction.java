/*
 * Resource and system-service lookups for any class that can supply a Context, with each default
 * method reading through getContext() at call time.
 */
package com.solderia.rebox.base.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 *    desc   : 资源意图
 */
public interface ResourcesAction {

    /**
     * Must be non-null whenever a helper runs, as every method dereferences it.
     */
    Context getContext();

    /**
     * 获取 Resources 对象
     */
    default Resources getResources() {
        return getContext().getResources();
    }

    /**
     * 获取字符串
     */
    default String getString(@StringRes int id) {
        return getContext().getString(id);
    }

    /**
     * 获取字符串
     */
    default String getString(@StringRes int id, Object... formatArgs) {
        // Format arguments are applied to the string resource as String.format would apply them.
        return getResources().getString(id, formatArgs);
    }

    /**
     * 获取图片
     */
    @Nullable
    default Drawable getDrawable(@DrawableRes int id) {
        // Can return null, so callers need a check.
        return ContextCompat.getDrawable(getContext(), id);
    }

    /**
     * 获取颜色
     */
    @ColorInt
    default int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * 获取系统服务
     */
    default <S> S getSystemService(Class<S> serviceClass) {
        // Returns null when the class is not a known system service.
        return ContextCompat.getSystemService(getContext(), serviceClass);
    }
}
