/*
 * Sorts time models newest first: for times 5 and 9, compareValues(9, 5) is positive, so 9 comes
 * first.
 */
package com.solderia.rebox.main.home.viewmodel

/**
 * 从大到小排序
 */
class TimeDescendingComparator1 : Comparator<HomeViewModel.TimeModel> {
    override fun compare(o1: HomeViewModel.TimeModel, o2: HomeViewModel.TimeModel): Int {
        return compareValues(o2.time, o1.time)
    }

}
