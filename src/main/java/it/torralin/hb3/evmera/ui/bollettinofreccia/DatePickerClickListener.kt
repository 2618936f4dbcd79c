/*
 * Opens a new date picker on each click, builds its validators from yesterday, a null bound and
 * the stored due date or today, and writes a chosen date to the view model and the field.
 */
package it.torralin.hb3.evmera.ui.bollettinofreccia

import android.view.View
import app.ui.binding.BollettinoFrecciaFormBinding
import app.data.repositories.DateUtils
import common.util.text.helper.TextHelper
import it.torralin.hb3.evmera.views.CDSDatePicker
import java.util.Date

class DatePickerClickListener(
    val binding: BollettinoFrecciaFormBinding,
    val f: BollettinoFrecciaFormFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
      val datepicker = CDSDatePicker()

      val dataInizio = DateUtils.addDays(Date(), -1)

      datepicker.addCustomValidator(
          TextHelper.buildDateValidators(
              datepicker,
              dataInizio,
              null,
              f.viewModel.uiFreccia.dataScadenza ?: Date()
          ),
          true, false
      )

      datepicker.setOnDateSelectedListener {
        // The date reaches the view model before the draft is saved, so the saved draft already
        // holds the new date.
        f.viewModel.setDate(it)
        f.viewModel.saveDraftLocally()
        binding.dataScadenza.setText(DateUtils.formatDate(it))
      }

      datepicker.show(f.parentFragmentManager)
    }
}
