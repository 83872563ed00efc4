/*
 * Declares the typed holder for the views of the dialog_add_event layout. It has one final field
 * per view, each set once by the subclass through the protected constructor. It also has static
 * factories that either inflate the layout or wrap a view that is already inflated. Every factory
 * ends in the data binding library's inflateInternal or bind with R.layout.dialog_add_event, and
 * the library builds the concrete subclass. The class keeps no state beyond these view references
 * and what ViewDataBinding holds.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

// 自动生成的弹窗绑定类，用于操作 dialog_add_event.xml 布局
public abstract class DialogAddEventBinding extends ViewDataBinding {

    // 确认按钮
    @NonNull
    public final AppCompatButton btnSure;

    // 对话框根布局（框架布局）
    @NonNull
    public final FrameLayout flytRoot;

    // 食欲状态图标按钮
    @NonNull
    public final AppCompatImageView ivAppetiteState;

    // 关闭按钮
    @NonNull
    public final AppCompatImageView ivClose;

    // 处理措施图标按钮
    @NonNull
    public final AppCompatImageView ivMeasures;

    // 精神状态图标按钮
    @NonNull
    public final AppCompatImageView ivMentalState;

    // 记录时间编辑图标按钮
    @NonNull
    public final AppCompatImageView ivRecordTime;

    // 显示预览图像的图标
    @NonNull
    public final AppCompatImageView ivShowPreviewImg;

    // 症状图标按钮
    @NonNull
    public final AppCompatImageView ivSymptoms;

    // 测试用户选择图标按钮
    @NonNull
    public final AppCompatImageView ivTestUser;

    // 上传图像图标按钮
    @NonNull
    public final AppCompatImageView ivUploadImage;

    /**
     * Filled from mapped slot 10 by the subclass constructor, like every other field here, and
     * never reassigned after construction.
     */
    @NonNull
    public final AppCompatTextView jsTv;

    /**
     * Filled from mapped slot 19 by the subclass constructor.
     */
    @NonNull
    public final AppCompatTextView jwTv;

    // 测试用户布局区域
    @NonNull
    public final RelativeLayout layoutTestUsers;

    // 备注输入框
    @NonNull
    public final EditText remarksEt;

    // 测试用户标题文本
    @NonNull
    public final AppCompatTextView testUserTitle;

    // 时间标签文本
    @NonNull
    public final AppCompatTextView timeTv;

    // 食欲状态文本
    @NonNull
    public final AppCompatTextView tvAppetite;

    // 处理措施文本
    @NonNull
    public final AppCompatTextView tvDeal;

    // 记录时间文本
    @NonNull
    public final AppCompatTextView tvRecordTime;

    // 精神状态文本
    @NonNull
    public final AppCompatTextView tvState;

    // 症状文本
    @NonNull
    public final AppCompatTextView tvSymptom;

    // 体温文本
    @NonNull
    public final AppCompatTextView tvTemperature;

    // 测试用户文本
    @NonNull
    public final AppCompatTextView tvTestUser;

    /**
     * Filled from mapped slot 13 by the subclass constructor.
     */
    @NonNull
    public final AppCompatTextView wkTv;

    /**
     * Filled from mapped slot 16 by the subclass constructor.
     */
    @NonNull
    public final AppCompatTextView zzTv;

    /**
     * 构造方法：由数据绑定自动生成
     * 用于初始化所有绑定控件
     */
    protected DialogAddEventBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            // 控件参数
            AppCompatButton btnSure,
            FrameLayout flytRoot,
            AppCompatImageView ivAppetiteState,
            AppCompatImageView ivClose,
            AppCompatImageView ivMeasures,
            AppCompatImageView ivMentalState,
            AppCompatImageView ivRecordTime,
            AppCompatImageView ivShowPreviewImg,
            AppCompatImageView ivSymptoms,
            AppCompatImageView ivTestUser,
            AppCompatImageView ivUploadImage,
            AppCompatTextView jsTv,
            AppCompatTextView jwTv,
            RelativeLayout layoutTestUsers,
            EditText remarksEt,
            AppCompatTextView testUserTitle,
            AppCompatTextView timeTv,
            AppCompatTextView tvAppetite,
            AppCompatTextView tvDeal,
            AppCompatTextView tvRecordTime,
            AppCompatTextView tvState,
            AppCompatTextView tvSymptom,
            AppCompatTextView tvTemperature,
            AppCompatTextView tvTestUser,
            AppCompatTextView wkTv,
            AppCompatTextView zzTv
    ) {
        // The base class keeps the binding component, the root view and the number of observable
        // local fields, which is zero when called from the subclass, before any view reference is
        // stored.
        super(_bindingComponent, _root, _localFieldCount);

        // 控件绑定赋值
        this.btnSure = btnSure;
        // Each argument is stored as given, so the @NonNull promise on these fields holds only if
        // the caller passes a found view for every slot.
        this.flytRoot = flytRoot;
        this.ivAppetiteState = ivAppetiteState;
        this.ivClose = ivClose;
        this.ivMeasures = ivMeasures;
        this.ivMentalState = ivMentalState;
        this.ivRecordTime = ivRecordTime;
        this.ivShowPreviewImg = ivShowPreviewImg;
        this.ivSymptoms = ivSymptoms;
        this.ivTestUser = ivTestUser;
        this.ivUploadImage = ivUploadImage;
        this.jsTv = jsTv;
        this.jwTv = jwTv;
        this.layoutTestUsers = layoutTestUsers;
        this.remarksEt = remarksEt;
        this.testUserTitle = testUserTitle;
        this.timeTv = timeTv;
        this.tvAppetite = tvAppetite;
        this.tvDeal = tvDeal;
        this.tvRecordTime = tvRecordTime;
        this.tvState = tvState;
        this.tvSymptom = tvSymptom;
        this.tvTemperature = tvTemperature;
        this.tvTestUser = tvTestUser;
        this.wkTv = wkTv;
        this.zzTv = zzTv;
    }

    // ------------------------------------------------------------------
    // 提供几种静态的 inflate 方法，用于加载布局并创建绑定实例
    // ------------------------------------------------------------------

    /**
     * 使用 LayoutInflater 加载布局并创建绑定对象（由 attachToRoot 决定是否附加到父布局）
     */
    @NonNull
    public static DialogAddEventBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        // Uses the app-wide default component, which stays null unless one was registered through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 使用默认组件创建绑定对象但不附加到父布局
     */
    @NonNull
    public static DialogAddEventBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which inflates with no parent and attachToRoot
        // false, so the caller must add the returned root to a container or dialog itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 加载布局的核心实现（已废弃）
     */
    @Deprecated
    @NonNull
    public static DialogAddEventBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot,
                                                @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root, but the returned binding
        // still refers to the inflated layout, not to root.
        return ViewDataBinding.<DialogAddEventBinding>inflateInternal(
                inflater, R.layout.dialog_add_event, root, attachToRoot, component);
    }

    /**
     * 用指定组件生成绑定对象，不附加到父布局（已废弃）
     */
    @Deprecated
    @NonNull
    public static DialogAddEventBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        // The root is fixed to null, so the layout params on the layout's top element are not
        // resolved against any parent at inflate time.
        return ViewDataBinding.<DialogAddEventBinding>inflateInternal(
                inflater, R.layout.dialog_add_event, null, false, component);
    }

    /**
     * 绑定已存在的 View 到当前绑定类
     */
    @NonNull
    public static DialogAddEventBinding bind(@NonNull View view) {
        // For a view already inflated from dialog_add_event without a binding; it uses the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 绑定核心实现（已废弃）
     */
    @Deprecated
    @NonNull
    public static DialogAddEventBinding bind(@NonNull View view,
                                             @Nullable Object component) {
        // The cast relies on the library returning the binding registered for the dialog_add_event
        // layout id.
        return (DialogAddEventBinding)bind(component, view, R.layout.dialog_add_event);
    }
}
