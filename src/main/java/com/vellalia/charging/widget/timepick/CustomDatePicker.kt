/*
 * Keeps one Calendar, selectedTime, as the chosen minute. Each wheel's listener edits it, and
 * refresh clamps it into [startTime, endTime] and rebuilds every wheel's range and value from it.
 * show parses the requested time into selectedTime, refreshes, then opens the dialog, and confirm
 * formats selectedTime back for callback. init does not call refresh, so the wheels only get their
 * ranges once show or setIsLoop has run.
 */
package com.vellalia.charging.widget.timepick

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.vellalia.charging.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Bottom dialog with year, month, day, hour and minute wheels limited to [startDate, endDate]
 * ("yyyy-MM-dd HH:mm"). Confirm hands the chosen time to callback as "yyyy-MM-dd HH:mm".
 */
class CustomDatePicker(
    context: Context,
    private val callback: (String) -> Unit,
    startDate: String,
    endDate: String
) {
    /**
     * Parsing and formatting share this one pattern. Text that does not match it makes parse
     * throw, both here and in show.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    private val startTime = parse(startDate)
    private val endTime = parse(endDate)
    /**
     * Parsed separately from startTime so that editing the selection never moves the lower bound.
     */
    private val selectedTime = parse(startDate)
    private val dialog = Dialog(context, R.style.time_dialog)
    private val yearPv: NumberPicker
    private val monthPv: NumberPicker
    private val dayPv: NumberPicker
    private val hourPv: NumberPicker
    private val minutePv: NumberPicker
    private var isLoop = true

    init {
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.custom_date_picker)
        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        yearPv = wheel(R.id.year_pv, Calendar.YEAR)
        monthPv = wheel(R.id.month_pv, Calendar.MONTH)
        dayPv = wheel(R.id.day_pv, Calendar.DAY_OF_MONTH)
        hourPv = wheel(R.id.hour_pv, Calendar.HOUR_OF_DAY)
        minutePv = wheel(R.id.minute_pv, Calendar.MINUTE)
        dialog.findViewById<TextView>(R.id.tv_cancle).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<TextView>(R.id.tv_select).setOnClickListener {
            // selectedTime has already been clamped by refresh, so the string handed back lies
            // within the range.
            callback(format.format(selectedTime.time))
            dialog.dismiss()
        }
    }

    /**
     * false hides the hour and minute wheels.
     */
    fun showSpecificTime(show: Boolean) {
        // Hiding only affects the views; the hour and minute stay in selectedTime and still reach
        // callback.
        val visibility = if (show) View.VISIBLE else View.GONE
        hourPv.visibility = visibility
        minutePv.visibility = visibility
        dialog.findViewById<View>(R.id.hour_text).visibility = visibility
        dialog.findViewById<View>(R.id.minute_text).visibility = visibility
    }

    /**
     * Whether the wheels wrap around at their ends.
     */
    fun setIsLoop(isLoop: Boolean) {
        this.isLoop = isLoop
        refresh()
    }

    /**
     * Opens the dialog at time ("yyyy-MM-dd HH:mm", or "yyyy-MM-dd" for midnight), kept within the
     * range.
     */
    fun show(time: String) {
        // A value with no space is taken as a bare day and gets " 00:00" appended; refresh then
        // clamps it into the range.
        selectedTime.timeInMillis = parse(if (time.contains(" ")) time else "$time 00:00").timeInMillis
        refresh()
        dialog.show()
    }

    private fun parse(time: String): Calendar =
        Calendar.getInstance().apply { this.time = format.parse(time)!! }

    private fun wheel(id: Int, field: Int): NumberPicker {
        val picker = dialog.findViewById<NumberPicker>(id)
        // Keeps the wheel's editable text field from taking focus.
        picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        // Pads shown values to two digits, e.g. 5 shows as 05.
        picker.setFormatter { String.format(Locale.CHINA, "%02d", it) }
        picker.setOnValueChangedListener { _, _, value ->
            val day = selectedTime.get(Calendar.DAY_OF_MONTH)
            // Year and month go through day 1 because Calendar's lenient set would roll day 31 of
            // a 30-day month into the next month. The old day is restored afterwards, capped at
            // the new month's last day. Calendar months count from 0 while the wheel shows 1 to
            // 12, hence value - 1 for the month only.
            if (field == Calendar.YEAR || field == Calendar.MONTH) {
                // Keep the day valid in the new month, e.g. 31 March -> 30 April.
                selectedTime.set(Calendar.DAY_OF_MONTH, 1)
                selectedTime.set(field, if (field == Calendar.MONTH) value - 1 else value)
                selectedTime.set(Calendar.DAY_OF_MONTH, minOf(day, selectedTime.getActualMaximum(Calendar.DAY_OF_MONTH)))
            } else {
                // Day, hour and minute values come from wheels whose ranges refresh built, so they
                // are set as they are.
                selectedTime.set(field, value)
            }
            // Moving one wheel can change the allowed ranges of the wheels after it and can push
            // the selection out of bounds, so everything is rebuilt.
            refresh()
        }
        return picker
    }

    /**
     * Clamps the selection into the range, then limits each wheel to the values the wheels
     * before it allow.
     */
    private fun refresh() {
        if (selectedTime.before(startTime)) selectedTime.timeInMillis = startTime.timeInMillis
        if (selectedTime.after(endTime)) selectedTime.timeInMillis = endTime.timeInMillis
        // Say the selection shares the start's year and month but has a later day: atStart is 2.
        // The month wheel then begins at the start's month and the day wheel at the start's day,
        // while hour and minute open fully from 0.
        val atStart = sameUntil(startTime)
        val atEnd = sameUntil(endTime)
        set(yearPv, startTime.get(Calendar.YEAR), endTime.get(Calendar.YEAR), selectedTime.get(Calendar.YEAR))
        set(
            monthPv,
            if (atStart >= 1) startTime.get(Calendar.MONTH) + 1 else 1,
            if (atEnd >= 1) endTime.get(Calendar.MONTH) + 1 else 12,
            selectedTime.get(Calendar.MONTH) + 1
        )
        set(
            dayPv,
            if (atStart >= 2) startTime.get(Calendar.DAY_OF_MONTH) else 1,
            if (atEnd >= 2) endTime.get(Calendar.DAY_OF_MONTH) else selectedTime.getActualMaximum(Calendar.DAY_OF_MONTH),
            selectedTime.get(Calendar.DAY_OF_MONTH)
        )
        set(
            hourPv,
            if (atStart >= 3) startTime.get(Calendar.HOUR_OF_DAY) else 0,
            if (atEnd >= 3) endTime.get(Calendar.HOUR_OF_DAY) else 23,
            selectedTime.get(Calendar.HOUR_OF_DAY)
        )
        set(
            minutePv,
            if (atStart >= 4) startTime.get(Calendar.MINUTE) else 0,
            if (atEnd >= 4) endTime.get(Calendar.MINUTE) else 59,
            selectedTime.get(Calendar.MINUTE)
        )
    }

    /**
     * How many of year, month, day, hour the selection shares with bound, counted from the year.
     */
    private fun sameUntil(bound: Calendar): Int {
        // Minute is not among the fields: a count of 4 already pins the minute wheel's bound, and
        // an equal minute needs nothing more.
        val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY)
        var n = 0
        while (n < fields.size && selectedTime.get(fields[n]) == bound.get(fields[n])) n++
        return n
    }

    private fun set(picker: NumberPicker, min: Int, max: Int, value: Int) {
        picker.minValue = min
        picker.maxValue = max
        // The value is set after the range so that it lands inside the new bounds.
        picker.value = value
        // Wrapping is applied after the range changes so that isLoop holds for the new range. A
        // range shorter than the wheel's visible slots does not wrap either way.
        picker.wrapSelectorWheel = isLoop
    }
}
