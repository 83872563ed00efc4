/*
 * Binds a temperature reminder list item whose RelativeLayout root holds a background panel, a
 * picture and two temperature texts. Inflation goes through bind, which resolves four children by
 * id and takes the root itself as llItem, then builds the immutable binding through the private
 * constructor. A missing child stops binding with a NullPointerException naming it.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

/**
 * View binding for layout {@code remoteshare_temperature_reminder_item.xml}
 */
public final class RemoteshareTemperatureReminderItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A child RelativeLayout found by lookup, distinct from the root even though both are
     * RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout itemBackground;

    @NonNull
    public final ImageView itemPicture;

    /**
     * The root relative layout of the item.
     */
    @NonNull
    public final RelativeLayout llItem;

    @NonNull
    public final TextView tvItemTemperature;

    @NonNull
    public final TextView tvItemTemperatureState;

    /**
     * Root and llItem receive the same object from bind; three parameters share the RelativeLayout
     * type, so their order must match bind's call since the compiler cannot catch a swap.
     */
    private RemoteshareTemperatureReminderItemBinding(@NonNull RelativeLayout rootView,
                                  @NonNull RelativeLayout itemBackground,
                                  @NonNull ImageView itemPicture,
                                  @NonNull RelativeLayout llItem,
                                  @NonNull TextView tvItemTemperature,
                                  @NonNull TextView tvItemTemperatureState) {
        this.rootView = rootView;
        this.itemBackground = itemBackground;
        this.itemPicture = itemPicture;
        this.llItem = llItem;
        this.tvItemTemperature = tvItemTemperature;
        this.tvItemTemperatureState = tvItemTemperatureState;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate binding with a {@link LayoutInflater} without attaching it to a parent.
     */
    @NonNull
    public static RemoteshareTemperatureReminderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate binding and optionally attach it to a parent container.
     */
    @NonNull
    public static RemoteshareTemperatureReminderItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing parent lets the root's layout_ attributes apply; attaching is deferred so bind
        // receives the item root itself.
        View root = inflater.inflate(R.layout.remoteshare_temperature_reminder_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the root view hierarchy into this typed binding instance.
     */
    @NonNull
    public static RemoteshareTemperatureReminderItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        // Order matters for the error: item_background, item_picture, then the two texts; the
        // first missing one is reported.
        missingId: {
            id = R.id.item_background;
            RelativeLayout itemBackground = ViewBindings.findChildViewById(rootView, id);
            if (itemBackground == null) {
                break missingId;
            }

            id = R.id.item_picture;
            ImageView itemPicture = ViewBindings.findChildViewById(rootView, id);
            if (itemPicture == null) {
                break missingId;
            }

            // Taken between lookups without a null check: it is the root, which findChildViewById
            // never returns, and the cast throws ClassCastException if the root is not a
            // RelativeLayout.
            RelativeLayout llItem1 = (RelativeLayout) rootView;

            id = R.id.tv_item_temperature;
            TextView tvItemTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTemperature == null) {
                break missingId;
            }

            id = R.id.tv_item_temperature_state;
            TextView tvItemTemperatureState = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTemperatureState == null) {
                break missingId;
            }

            return new RemoteshareTemperatureReminderItemBinding((RelativeLayout) rootView, itemBackground, itemPicture,
                    llItem1, tvItemTemperature, tvItemTemperatureState);
        }
        // Example: a layout without tv_item_temperature_state passes the first three lookups,
        // leaves id at R.id.tv_item_temperature_state, and the message ends in
        // id/tv_item_temperature_state.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
