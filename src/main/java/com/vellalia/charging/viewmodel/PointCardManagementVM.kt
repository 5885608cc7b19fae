/*
 * Declares an empty view model carrying only BaseViewModel's members.
 */
package com.vellalia.charging.viewmodel

import com.vellalia.charging.base.BaseViewModel

class PointCardManagementVM : BaseViewModel()
