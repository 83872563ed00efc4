/*
 * Routes text, a string resource id or any object to ToastUtils for display.
 */
package com.solderia.rebox.base.action;

import com.hjq.toast.ToastUtils;

/**
 *    desc   : 吐司意图
 */
public interface ToastAction {

    /**
     * 显示吐司
     */
    default void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    default void toast(int id) {
        ToastUtils.show(id);
    }

    /**
     * Chosen when the argument's static type is neither CharSequence nor int.
     */
    default void toast(Object object) {
        ToastUtils.show(object);
    }
}
