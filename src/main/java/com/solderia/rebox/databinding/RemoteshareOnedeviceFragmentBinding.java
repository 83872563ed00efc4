/*
 * Binds the single-device share screen, a ScrollView root whose subtree holds a thermometer panel,
 * reminder icons, a settings row and four text fields. Both inflate overloads end in bind, which
 * resolves fifteen child views by id in declaration order and hands them to the private
 * constructor; any missing id aborts the whole binding. The instance keeps only final references,
 * so it holds no state beyond the views it was built with.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

/**
 * View binding for remoteshare_onedevice_fragment.xml.
 * Handles inflation and view binding for the remote share fragment.
 */
public final class RemoteshareOnedeviceFragmentBinding implements ViewBinding {
    /**
     * ScrollView root; a ScrollView hosts one direct child, so every lookup in bind searches
     * within that child's subtree.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Found by lookup rather than cast, so it is a descendant of the root, not the root itself.
     */
    @NonNull
    public final LinearLayout LinearLayout1;

    @NonNull
    public final ConstraintLayout clHomeThermometer;

    @NonNull
    public final ImageView ivDevicebindBack;

    @NonNull
    public final ImageView ivHomeThermometerBg;

    @NonNull
    public final ImageView ivHomeThermometerTri;

    @NonNull
    public final ImageView ivReminderBell;

    @NonNull
    public final ImageView ivReminderChange;

    @NonNull
    public final ImageView ivReminderVibrate;

    @NonNull
    public final ImageView ivTodel;

    @NonNull
    public final LinearLayout llHomeTermometer;

    @NonNull
    public final RelativeLayout rlToSetting;

    @NonNull
    public final TextView tvHomeNavigationState;

    @NonNull
    public final TextView tvHomeTermometerTemperature;

    @NonNull
    public final TextView tvHomeTermometerUnit;

    @NonNull
    public final TextView tvTeminderTemp;

    /**
     * Sixteen parameters, root first, in the same order bind collects them; swapping two of the
     * same type, such as any of the seven ImageViews, would compile but bind views to the wrong
     * fields.
     */
    private RemoteshareOnedeviceFragmentBinding(@NonNull ScrollView rootView,
                                        @NonNull LinearLayout LinearLayout1,
                                        @NonNull ConstraintLayout clHomeThermometer,
                                        @NonNull ImageView ivDevicebindBack,
                                        @NonNull ImageView ivHomeThermometerBg,
                                        @NonNull ImageView ivHomeThermometerTri,
                                        @NonNull ImageView ivReminderBell,
                                        @NonNull ImageView ivReminderChange,
                                        @NonNull ImageView ivReminderVibrate,
                                        @NonNull ImageView ivTodel,
                                        @NonNull LinearLayout llHomeTermometer,
                                        @NonNull RelativeLayout rlToSetting,
                                        @NonNull TextView tvHomeNavigationState,
                                        @NonNull TextView tvHomeTermometerTemperature,
                                        @NonNull TextView tvHomeTermometerUnit,
                                        @NonNull TextView tvTeminderTemp) {
        this.rootView = rootView;
        this.LinearLayout1 = LinearLayout1;
        this.clHomeThermometer = clHomeThermometer;
        this.ivDevicebindBack = ivDevicebindBack;
        this.ivHomeThermometerBg = ivHomeThermometerBg;
        this.ivHomeThermometerTri = ivHomeThermometerTri;
        this.ivReminderBell = ivReminderBell;
        this.ivReminderChange = ivReminderChange;
        this.ivReminderVibrate = ivReminderVibrate;
        this.ivTodel = ivTodel;
        this.llHomeTermometer = llHomeTermometer;
        this.rlToSetting = rlToSetting;
        this.tvHomeNavigationState = tvHomeNavigationState;
        this.tvHomeTermometerTemperature = tvHomeTermometerTemperature;
        this.tvHomeTermometerUnit = tvHomeTermometerUnit;
        this.tvTeminderTemp = tvTeminderTemp;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoteshareOnedeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root gets no layout params from a parent, so a container
        // adding it later supplies its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoteshareOnedeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent is consulted only for layout params; attachment happens below so the root
        // returned here, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.remoteshare_onedevice_fragment, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoteshareOnedeviceFragmentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        // Each step stores the id before searching, so a break leaves id naming exactly the view
        // that was missing; the labeled block is left either by return with a full binding or by
        // break into the error path.
        missingId: {
            id = R.id.LinearLayout1;
            LinearLayout LinearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (LinearLayout1 == null) {
                break missingId;
            }

            id = R.id.cl_home_thermometer;
            // findChildViewById is generic, so the declared type here fixes the expected class; a
            // view with this id of another class throws ClassCastException rather than reaching
            // the break.
            ConstraintLayout clHomeThermometer = ViewBindings.findChildViewById(rootView, id);
            if (clHomeThermometer == null) {
                break missingId;
            }

            id = R.id.iv_devicebind_back;
            ImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
            if (ivDevicebindBack == null) {
                break missingId;
            }

            id = R.id.iv_home_thermometer_bg;
            ImageView ivHomeThermometerBg = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeThermometerBg == null) {
                break missingId;
            }

            id = R.id.iv_home_thermometer_tri;
            ImageView ivHomeThermometerTri = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeThermometerTri == null) {
                break missingId;
            }

            id = R.id.iv_reminder_bell;
            ImageView ivReminderBell = ViewBindings.findChildViewById(rootView, id);
            if (ivReminderBell == null) {
                break missingId;
            }

            id = R.id.iv_reminder_change;
            ImageView ivReminderChange = ViewBindings.findChildViewById(rootView, id);
            if (ivReminderChange == null) {
                break missingId;
            }

            id = R.id.iv_reminder_vibrate;
            ImageView ivReminderVibrate = ViewBindings.findChildViewById(rootView, id);
            if (ivReminderVibrate == null) {
                break missingId;
            }

            id = R.id.iv_todel;
            ImageView ivTodel = ViewBindings.findChildViewById(rootView, id);
            if (ivTodel == null) {
                break missingId;
            }

            id = R.id.ll_home_termometer;
            LinearLayout llHomeTermometer = ViewBindings.findChildViewById(rootView, id);
            if (llHomeTermometer == null) {
                break missingId;
            }

            id = R.id.rl_to_setting;
            RelativeLayout rlToSetting = ViewBindings.findChildViewById(rootView, id);
            if (rlToSetting == null) {
                break missingId;
            }

            // Worked case: if the layout lacks tv_home_navigation_state, the eleven lookups before
            // it succeed, id becomes R.id.tv_home_navigation_state, the null check breaks, and the
            // error text ends in id/tv_home_navigation_state.
            id = R.id.tv_home_navigation_state;
            TextView tvHomeNavigationState = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeNavigationState == null) {
                break missingId;
            }

            id = R.id.tv_home_termometer_temperature;
            TextView tvHomeTermometerTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeTermometerTemperature == null) {
                break missingId;
            }

            id = R.id.tv_home_termometer_unit;
            TextView tvHomeTermometerUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeTermometerUnit == null) {
                break missingId;
            }

            id = R.id.tv_teminder_temp;
            TextView tvTeminderTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTeminderTemp == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null; the root cast to ScrollView
            // throws ClassCastException if the layout root is of another class.
            return new RemoteshareOnedeviceFragmentBinding((ScrollView) rootView, LinearLayout1, clHomeThermometer,
                    ivDevicebindBack, ivHomeThermometerBg, ivHomeThermometerTri, ivReminderBell, ivReminderChange,
                    ivReminderVibrate, ivTodel, llHomeTermometer, rlToSetting, tvHomeNavigationState,
                    tvHomeTermometerTemperature, tvHomeTermometerUnit, tvTeminderTemp);
        }
        // Only reached through a break, so id is always assigned here; getResourceName maps it to
        // its package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers are not forced to handle it and the
        // failure surfaces at inflation time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
