/*
 * Function object that inflates the home fragment's view binding. It can be passed wherever a
 * (LayoutInflater) -> FragmentHomeBinding is expected.
 */
package com.solderia.rebox.main.home

import android.view.LayoutInflater
import com.solderia.rebox.databinding.FragmentHomeBinding

internal object HomeFragmentInflater : (LayoutInflater) -> FragmentHomeBinding {
    override fun invoke(inflater: LayoutInflater): FragmentHomeBinding =
        FragmentHomeBinding.inflate(inflater)
}
