/*
 * Singleton function object that inflates the scan-device screen's view binding from a
 * LayoutInflater, with no parent view.
 */
package com.solderia.rebox.main.home.fragment

import android.view.LayoutInflater

import com.solderia.rebox.databinding.FragmentScanDeviceBinding

internal object ScanDeviceFragmentBindingInflater : (LayoutInflater) -> FragmentScanDeviceBinding {
    override fun invoke(inflater: LayoutInflater): FragmentScanDeviceBinding {
        return FragmentScanDeviceBinding.inflate(inflater)
    }
}
