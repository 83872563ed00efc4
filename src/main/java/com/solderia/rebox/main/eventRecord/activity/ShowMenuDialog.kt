/*
 * Opens a menu dialog for symptom (type 2) or handling (type 3) choices, and any other type
 * returns at once. The selection callback stores a mutable copy of the chosen list in the matching
 * activity field and refreshes that view. The dismiss listener clears menuDialogFragment, so the
 * field refers to a dialog only while one is open.
 */
package com.solderia.rebox.main.eventRecord.activity

import com.solderia.rebox.bean.viewmodel.EventMenuEntity
import com.solderia.rebox.main.eventRecord.fragment.MenuDialogFragment
import com.solderia.rebox.main.eventRecord.viewmodel.EventRecordUtils

internal suspend fun EditEventActivity.showMenuDialog(menuType: Int) {
    // 仅处理症状(2)和处理方式(3)菜单
    if (menuType != 3 && menuType != 2) {
        return
    }
    val menuList = EventRecordUtils.loadMenuList(menuType)
    menuDialogFragment = MenuDialogFragment(menuType, menuList)
    menuDialogFragment?.setOnMenuSelectListener(object : MenuDialogFragment.OnMenuSelectListener {
        override fun onMenuSelected(selectedType: Int, selectedList: List<EventMenuEntity>) {
            when (selectedType) {
                2 -> {
                    symptomMenuBeanList = selectedList.toMutableList()
                    updateSymptomMenuView(selectedList)
                }
                3 -> {
                    dealMenuBeanList = selectedList.toMutableList()
                    updateDealMenuView(selectedList)
                }
            }
        }
    })

    // 设置对话框关闭监听，清理引用
    menuDialogFragment?.setOnDismissListener {
        menuDialogFragment = null
    }

    menuDialogFragment?.show(supportFragmentManager, "MenuDialogFragment")
}
