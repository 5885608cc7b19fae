/*
 * Empty Activity subclass that overrides nothing and adds no behaviour.
 */
package com.vellalia.charging.ui.activity

import android.app.Activity

class CaptureActivity : Activity()
