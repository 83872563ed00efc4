/*
 * Supplies layout inflation as a function object, turning a LayoutInflater into the firmware
 * update screen's view binding.
 */
package com.solderia.rebox.main.mine.activity

import android.view.LayoutInflater

import com.solderia.rebox.databinding.FirmWareUpdateActivityBinding

private object FirmwareUpdateActivityInflater : (LayoutInflater) -> FirmWareUpdateActivityBinding {
    override fun invoke(inflater: LayoutInflater): FirmWareUpdateActivityBinding =
        FirmWareUpdateActivityBinding.inflate(inflater)
}
