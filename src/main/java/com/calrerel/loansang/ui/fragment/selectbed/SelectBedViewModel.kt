/*
 * Holds no state of its own beyond what BaseViewModel gives.
 */
package com.calrerel.loansang.ui.fragment.selectbed

import com.calrerel.loansang.base.BaseViewModel

class SelectBedViewModel : BaseViewModel()
