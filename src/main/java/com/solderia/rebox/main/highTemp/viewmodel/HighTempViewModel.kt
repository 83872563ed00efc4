/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.solderia.rebox.main.highTemp.viewmodel

import com.solderia.rebox.base.BaseViewModel

class HighTempViewModel : BaseViewModel()
