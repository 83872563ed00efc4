/*
 * Singleton function object that inflates the edit-event view binding, usable wherever a
 * LayoutInflater-to-ActivityEditEventBinding function is expected.
 */
package com.solderia.rebox.main.eventRecord.activity

import android.view.LayoutInflater
import com.solderia.rebox.databinding.ActivityEditEventBinding

internal object EditEventBindingInflater : Function1<LayoutInflater, ActivityEditEventBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityEditEventBinding {
        return ActivityEditEventBinding.inflate(inflater)
    }
}
