package com.solderia.rebox.base.action;

import com.solderia.rebox.R;

/**
 *    desc   : Dialog 动画样式
 */
public interface AnimAction {

    /** 无动画 */
    int ANIM_EMPTY = 0;

    /** 默认动画 */
    int ANIM_DEFAULT = -1;

    /** 缩放动画 */
    int ANIM_SCALE = R.style.ScaleAnimStyle;

    /** toast 动画 */
    int ANIM_TOAST = android.R.style.Animation_Toast;

    /** 仿 iOS 动画 */
    int ANIM_IOS = R.style.IOSAnimStyle;

    /** 底部进入底部退出动画 */
    int ANIM_BOTTOM = R.style.BottomAnimStyle;

    /** 顶部进入顶部退出动画 */
    int ANIM_TOP = R.style.TopAnimStyle;

    /** 左边进入左边退出动画 */
    int ANIM_LEFT = R.style.LeftAnimStyle;

    /** 右边进入右边退出动画 */
    int ANIM_RIGHT = R.style.RightAnimStyle;
}
