/*
 * Turns a typed charging-pile code into a request for the pile data screen. The fragment is
 * inflated from fragment_code_get, and its only logic is the click handler set in onViewCreated.
 */
package com.vellalia.charging.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.vellalia.charging.R
import com.vellalia.charging.ui.activity.ChargingPileDataActivity

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 编码 tab: like CodeGetActivity, a non-empty pile code opens ChargingPileDataActivity with extra
 * "pileNo"; an empty field does nothing.
 */
class CodeGetFragment : Fragment(R.layout.fragment_code_get) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pileNo = view.findViewById<EditText>(R.id.pile_no)
        view.findViewById<View>(R.id.textView80).setOnClickListener {
            // The field is read when the view is tapped, so the latest text is sent. The check is
            // on raw length, so a code of only spaces still opens the screen.
            if (pileNo.text.length > 0) {
                val intent = Intent(requireContext(), ChargingPileDataActivity::class.java)
                intent.putExtra("pileNo", pileNo.text.toString())
                startActivity(intent)
            }
        }
    }
}
