/*
 * Uses the same descending order by time as TimeDescendingComparator1, so larger times sort first.
 */
package com.solderia.rebox.main.home.viewmodel

class TimeDescendingComparator2 : Comparator<HomeViewModel.TimeModel> {
    override fun compare(o1: HomeViewModel.TimeModel, o2: HomeViewModel.TimeModel): Int {
        return compareValues(o2.time, o1.time)
    }

}
