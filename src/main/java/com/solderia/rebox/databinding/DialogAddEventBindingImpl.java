/*
 * Concrete binding for dialog_add_event. It tells the data binding library which slot of the
 * mapped array each view fills, then casts those slots into the parent's typed fields. It also
 * tags the root so the binding can be found from the view later. The layout declares no variables
 * or observables, so the rebind cycle only moves a dirty flag: invalidateAll sets it and asks for
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether it is set. Every
 * read and write of the flag inside these methods happens under the instance lock.
 */
package com.solderia.rebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

/**
 * Instances come from the public constructor, which maps the view tree into an array and hands it
 * to the private constructor for the casts.
 */
public class DialogAddEventBindingImpl extends DialogAddEventBinding {

    /** Included layout 不需要单独处理，因此这里为 null */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /** 保存所有带 id 的 View 的映射，用于初始化所有控件引用 */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // 初始化 View 的 ID - index 映射关系（用于构造绑定类）
    static {
        // Maps view ids to slots in the array that mapBindings fills. Slot 0 is taken by the root,
        // which the constructor casts to flytRoot, so the listed ids start at 1.
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id iv_close lands in bindings[1], which the private constructor
        // casts to AppCompatImageView and passes as ivClose.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.timeTv, 2);
        sViewsWithIds.put(R.id.tv_record_time, 3);
        sViewsWithIds.put(R.id.iv_record_time, 4);
        sViewsWithIds.put(R.id.layout_test_users, 5);
        sViewsWithIds.put(R.id.test_user_title, 6);
        sViewsWithIds.put(R.id.tv_test_user, 7);
        sViewsWithIds.put(R.id.iv_test_user, 8);
        sViewsWithIds.put(R.id.tv_temperature, 9);
        sViewsWithIds.put(R.id.jsTv, 10);
        sViewsWithIds.put(R.id.tv_state, 11);
        sViewsWithIds.put(R.id.iv_mental_state, 12);
        sViewsWithIds.put(R.id.wkTv, 13);
        sViewsWithIds.put(R.id.tv_appetite, 14);
        sViewsWithIds.put(R.id.iv_appetite_state, 15);
        sViewsWithIds.put(R.id.zzTv, 16);
        sViewsWithIds.put(R.id.tv_symptom, 17);
        sViewsWithIds.put(R.id.iv_symptoms, 18);
        sViewsWithIds.put(R.id.jwTv, 19);
        sViewsWithIds.put(R.id.tv_deal, 20);
        sViewsWithIds.put(R.id.iv_measures, 21);
        sViewsWithIds.put(R.id.remarksEt, 22);
        sViewsWithIds.put(R.id.iv_upload_image, 23);
        sViewsWithIds.put(R.id.iv_show_preview_img, 24);
        // The highest slot is 25, so together with slot 0 the array needs 26 entries, the count
        // passed to mapBindings. Adding a view needs a new entry here, a larger count and a
        // matching cast in the constructor.
        sViewsWithIds.put(R.id.btnSure, 25);
    }

    // 用于记录数据绑定的“脏标志位”，-1 表示全部标记为脏
    private long mDirtyFlags = -1L;

    /**
     * 公共构造函数：供外部创建绑定类使用
     */
    public DialogAddEventBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        // mapBindings(...) 会根据传入的根 View 和 id 映射表，找出所有需要绑定的 View（数组 + 下标）
        // numBindings = 26，表示要绑定的 View 总数
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds)
        );
    }

    /**
     * 私有构造函数：
     * 将解析好的所有 View（通过 bindings 数组传入）赋值给对应的字段
     */
    private DialogAddEventBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                      @NonNull View root,
                                      @NonNull Object[] bindings) {
        // 运用 bindings[下标] 把解析到的控件赋值给对应字段
        // 例如：bindings[15] → 找到的是 iv_appetite_state 这个 View
        super(
                bindingComponent,
                root,
                0,                           // localFieldCount 表示要观察的 Observable 字段数量（此处没有，填0）
                (AppCompatButton) bindings[25],                                      // btnSure
                (FrameLayout) bindings[0],                                           // flyt_root（最外层 FrameLayout）
                (AppCompatImageView) bindings[15],                                   // iv_appetite_state
                (AppCompatImageView) bindings[1],                                    // iv_close
                (AppCompatImageView) bindings[21],                                   // iv_measures
                (AppCompatImageView) bindings[12],                                   // iv_mental_state
                (AppCompatImageView) bindings[4],                                    // iv_record_time
                (AppCompatImageView) bindings[24],                                   // iv_show_preview_img
                (AppCompatImageView) bindings[18],                                   // iv_symptoms
                (AppCompatImageView) bindings[8],                                    // iv_test_user
                (AppCompatImageView) bindings[23],                                   // iv_upload_image
                (AppCompatTextView) bindings[10],                                    // jsTv
                (AppCompatTextView) bindings[19],                                    // jwTv
                (RelativeLayout) bindings[5],                                        // layout_test_users
                (EditText) bindings[22],                                             // remarksEt
                (AppCompatTextView) bindings[6],                                     // test_user_title
                (AppCompatTextView) bindings[2],                                     // timeTv
                (AppCompatTextView) bindings[14],                                    // tv_appetite
                (AppCompatTextView) bindings[20],                                    // tv_deal
                (AppCompatTextView) bindings[3],                                     // tv_record_time
                (AppCompatTextView) bindings[11],                                    // tv_state
                (AppCompatTextView) bindings[17],                                    // tv_symptom
                (AppCompatTextView) bindings[9],                                     // tv_temperature
                (AppCompatTextView) bindings[7],                                     // tv_test_user
                (AppCompatTextView) bindings[13],                                    // wkTv
                (AppCompatTextView) bindings[16]                                     // zzTv
        );

        // 清除最外层根布局（flyt_root）上的标记
        this.flytRoot.setTag(null);

        // 在根布局上记录当前 binding 对象
        setRootTag(root);

        // 初始刷新一次
        invalidateAll();
    }

    /** 强制刷新所有绑定数据（此布局无变量绑定，仅做结构保持） */
    @Override
    public void invalidateAll() {
        // The same lock guards hasPendingBindings and executeBindings, so setting the flag cannot
        // interleave with their read or clear.
        synchronized (this) {
            // Any non-zero value marks the binding dirty; a single bit is enough because no
            // variable owns a bit of its own.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the base class schedules a pass that ends in executeBindings,
        // after which the flag is 0 again.
        requestRebind();
    }

    /** 检查是否有未执行的绑定 */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: right after construction invalidateAll has stored 1, so this returns true
            // until executeBindings runs and writes 0.
            return mDirtyFlags != 0;
        }
    }

    /** 执行控件的 UI 更新（此布局无需更新内容，仅清除脏标志） */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to push into the views, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    /** 字段变化监听，此处无监听字段，返回 false */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered because the local field count is 0, so no change can
        // call for a rebind.
        return false;
    }

    /** 此布局无绑定变量，直接返回 true */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both the id and the value and reports success for every variable id.
        return true;
    }
}
