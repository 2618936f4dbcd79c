/*
 * Collects date limits, a preselected day and extra validators into Material date picker builders.
 * show then assembles them into a dialog and reports the confirmed day to the registered listener
 * as a Date. setDateLimits and addCustomValidator must run before show, which combines the
 * validators gathered so far with allOf, so a day is selectable only when every validator accepts
 * it. CustomDateValidator rejects listed days and, optionally, weekends and days after its
 * creation time. It is Parcelable, as DateValidator requires.
 */
package it.torralin.hb3.evmera.views

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import app.data.repositories.DateUtils
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CalendarConstraints.DateValidator
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.SingleDateSelector
import java.time.ZoneOffset
import java.util.Calendar
import java.util.Date

class CDSDatePicker {
    private val datePickerBuilder: MaterialDatePicker.Builder<Long> =
        MaterialDatePicker.Builder.datePicker()
    private val constraintsBuilder = CalendarConstraints.Builder()
    /**
     * Grows with each call to setDateLimits and addCustomValidator. Repeated calls add further
     * validators instead of replacing earlier ones.
     */
    private val validators = ArrayList<DateValidator>()

    /**
     * A null argument leaves that bound or the selection unset. setStart and setEnd limit which
     * months are shown, while the forward and backward validators decide which days can be picked.
     */
    fun setDateLimits(minDate: Date?, maxDate: Date?, selectedDate: Date?) {
        minDate?.let {
            constraintsBuilder.setStart(it.time)
            validators.add(DateValidatorPointForward.from(it.time))
        }
        maxDate?.let {
            constraintsBuilder.setEnd(it.time)
            validators.add(DateValidatorPointBackward.before(it.time))
        }
        selectedDate?.let {
            constraintsBuilder.setOpenAt(it.time)
            datePickerBuilder.setSelection(it.time)
        }

    }

    fun show(fragmentManager: FragmentManager) {
        // initialize builder
        constraintsBuilder.apply {
            setValidator(CompositeDateValidator.allOf(validators))
        }

        datePickerBuilder.setCalendarConstraints(constraintsBuilder.build())
        // build() opens on the selected day when it is within the bounds, otherwise on the
        // current month when it is within the bounds, otherwise on the start
        datePickerBuilder.build().apply {
            addOnPositiveButtonClickListener(object : MaterialPickerOnPositiveButtonClickListener<Long> {
                // Runs only when the user confirms. If no listener is set, the choice is dropped.
                override fun onPositiveButtonClick(selection: Long?) {
                    (selection as Long).let{
                        listener?.onDateSelected(Date(it))
                    }
                }
            })
        }.let {
            it.show(fragmentManager,it.toString())
        }
    }

    fun addCustomValidator(dates: ArrayList<Date?>, excludeWeekends: Boolean, excludeFuture: Boolean) {
        val convertedDates = ArrayList<Long>()
        dates.forEach {
            // Each non-null date becomes midnight UTC of its local day in epoch millis, the form
            // the picker passes to isValid, so the contains check can match exactly. For example,
            // the day three days after the epoch day gives 259,200,000. Null entries are skipped.
            val date = it?.let { day -> DateUtils.toLocalDate(day) }?.atStartOfDay()
            date?.toInstant(ZoneOffset.UTC)?.toEpochMilli()?.let { millis -> convertedDates += millis }
        }
        val validator = CustomDateValidator(convertedDates, excludeWeekends, excludeFuture)
        validators.add(validator)
    }

    private var listener: OnDateSelectedListener? = null

    fun setOnDateSelectedListener(listener: OnDateSelectedListener) {
        this.listener = listener
    }

    class CustomDateValidator(private val days: List<Long>, private val excludeWeekends: Boolean, private val excludeFuture: Boolean) : DateValidator {
        private val calendar = Calendar.getInstance()
        /**
         * Captured once at construction, so excludeFuture compares against that moment rather than
         * the time of each check. A validator rebuilt from a parcel takes a fresh time.
         */
        private val today = Calendar.getInstance()

        /**
         * The checks run in order and stop at the first rejection: listed day, then weekend, then
         * future. The later two share one Calendar instance in the device's default time zone.
         */
        override fun isValid(date: Long): Boolean {
            var result = !days.contains(date)
            if (result && excludeWeekends) {
                calendar.timeInMillis = date
                result = calendar.get(Calendar.DAY_OF_WEEK).let { it != Calendar.SATURDAY && it != Calendar.SUNDAY }
            }
            if (result && excludeFuture) {
                calendar.timeInMillis = date
                result = !calendar.after(today)
            }
            return result
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order must match createFromParcel: first the list, then excludeWeekends, then
         * excludeFuture, with the booleans written as 1 or 0. today is not written.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeList(days)
                with(excludeWeekends) {
                    val byteVal = if (this) 1 else 0
                    writeInt(byteVal)
                }
                with(excludeFuture) {
                    val byteVal = if (this) 1 else 0
                    writeInt(byteVal)
                }
            }
        }

        /**
         * Named CREATOR so Android can find the creator it uses to rebuild the validator from a
         * parcel.
         */
        companion object CREATOR : Parcelable.Creator<CustomDateValidator> {
            override fun createFromParcel(parcel: Parcel): CustomDateValidator {
                val dates = parcel.readArrayList(Long::class.java.classLoader) as ArrayList<Long>
                // Arguments are evaluated left to right, so the first int read becomes
                // excludeWeekends, matching the write order.
                return CustomDateValidator(dates, parcel.readInt() == 1 , parcel.readInt() == 1)
            }

            override fun newArray(size: Int): Array<CustomDateValidator?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda.
     */
    fun interface OnDateSelectedListener {
        fun onDateSelected(date: Date)
    }
}
