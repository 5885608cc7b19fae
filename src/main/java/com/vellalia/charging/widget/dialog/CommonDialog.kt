package com.vellalia.charging.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.vellalia.charging.R

/**
 * Message dialog with cancel and confirm. listener gets (this, true) on confirm and is left to
 * dismiss; on cancel it gets (this, false) and the dialog dismisses itself.
 */
class CommonDialog(
    context: Context?,
    theme: Int,
    message: String,
    private val listener: (Dialog, Boolean) -> Unit
) : Dialog(context!!, theme) {

    init {
        setContentView(R.layout.dialog_common)
        findViewById<TextView>(R.id.tv_msg).text = message
        findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            listener(this, false)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_select).setOnClickListener { listener(this, true) }
    }

    override fun setTitle(title: CharSequence?) {
        findViewById<TextView>(R.id.tv_title).text = title
    }
}
