/*
 * Empty view model that adds nothing to BaseViewModel.
 */
package com.vellalia.charging.viewmodel

import com.vellalia.charging.base.BaseViewModel

class ActivityRechargeRecordVM: BaseViewModel() {
}
