/*
 * Backs a ViewPager2 with a fixed list of fragment instances: page i is the list's i-th fragment
 * and the page count is the list size.
 */
package com.solderia.rebox.module.devicebind.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of the add-device tabs: one given fragment a page, in the list's order.
 */
public class DeviceBindAddPagerAdapter extends FragmentStateAdapter {

    /**
     * Held by reference, not copied; createFragment returns these same instances rather than
     * making new ones.
     */
    private final List<Fragment> mFragments;

    public DeviceBindAddPagerAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
