/*
 * Typed read helpers over an optional Bundle supplied by the implementing class. Every helper
 * checks getBundle() first and returns its default or null when there is no Bundle, then defers to
 * the matching Bundle getter.
 */
package com.solderia.rebox.base.action;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *    desc   : Bundle 扩展
 */
public interface BundleAction {

    /**
     * 获取 Bundle
     */
    @Nullable
    Bundle getBundle();

    /**
     * 获取 Int 数值
     */
    default int getInt(String key) {
        // One-argument forms pass a zero or false default to the two-argument form.
        return getInt(key, 0);
    }

    default int getInt(String key, int defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        // Bundle also returns defaultValue when the key is missing or holds a value of another
        // type.
        return bundle.getInt(key, defaultValue);
    }

    /**
     * 获取 Long 数值
     */
    default long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * The default is an int widened to long, so getLong(key) passes 0 and gets 0L on a miss.
     */
    default long getLong(String key, int defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getLong(key, defaultValue);
    }

    /**
     * 获取 Float 数值
     */
    default float getFloat(String key) {
        return getFloat(key, 0);
    }

    /**
     * The int default is widened to float, e.g. 3 becomes 3.0f.
     */
    default float getFloat(String key, int defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getFloat(key, defaultValue);
    }

    /**
     * 获取 Double 数值
     */
    default double getDouble(String key) {
        return getDouble(key, 0);
    }

    default double getDouble(String key, int defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getDouble(key, defaultValue);
    }

    /**
     * 获取 Boolean 值
     */
    default boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    default boolean getBoolean(String key, boolean defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getBoolean(key, defaultValue);
    }

    /**
     * 获取 String 值
     */
    @Nullable
    default String getString(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        // Null both for a missing key and for a key mapped to null.
        return bundle.getString(key);
    }

    /**
     * 获取 Parcelable 对象
     */
    @Nullable
    default <P extends Parcelable> P getParcelable(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        // P is inferred from the caller's target type, so a stored object of another class fails
        // with ClassCastException at the call site.
        return bundle.getParcelable(key);
    }

    /**
     * 获取 Serializable 对象
     */
    @Nullable
    default <S extends Serializable> S getSerializable(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        // Unchecked cast: a stored object of a different Serializable type is only detected when
        // the caller uses the result as S.
        return (S) bundle.getSerializable(key);
    }

    /**
     * 获取 String 集合
     */
    @Nullable
    default ArrayList<String> getStringArrayList(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        // Null when the key is missing.
        return bundle.getStringArrayList(key);
    }

    /**
     * 获取 Integer 集合
     */
    @Nullable
    default ArrayList<Integer> getIntegerArrayList(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        return bundle.getIntegerArrayList(key);
    }
}
