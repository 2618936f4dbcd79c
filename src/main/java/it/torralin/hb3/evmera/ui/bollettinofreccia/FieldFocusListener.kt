/*
 * Reacts to focus changes on one of three form fields, chosen by the action code: 0 checks the
 * payment code on focus loss, 1 updates the IBAN error, 2 rewrites the amount from the view model
 * on focus loss; other codes throw.
 */
package it.torralin.hb3.evmera.ui.bollettinofreccia

import android.view.View
import app.ui.binding.BollettinoFrecciaFormBinding
import app.ui.fragment.util.AmountFormatter
import it.torralin.evmera.desio.brianza.R

// action 0: codice pagamento validation, 1: IBAN error display, 2: importo formatting
class FieldFocusListener(
    val action: Int,
    val binding: BollettinoFrecciaFormBinding,
    val f: BollettinoFrecciaFormFragment
) : View.OnFocusChangeListener {
  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    when (action) {
      0 -> {
        if (hasFocus) return
        // The code is written as "prefix-suffix"; a missing part counts as null
        val prefix = try {
          binding.textinputCodicePagamento.text?.split("-")?.get(0)
        } catch (e: Exception) {
          null
        }
        val suffix = try {
          // A text with no hyphen splits into one part, so get(1) throws and the suffix is null:
          // "ABCDE" gives prefix "ABCDE", suffix null.
          binding.textinputCodicePagamento.text?.split("-")?.get(1)
        } catch (e: Exception) {
          null
        }
        // The full text, hyphen included, must be exactly 22 characters before the view model
        // check counts.
        if (binding.textinputCodicePagamento.text.toString().length == 22 &&
            f.viewModel.isCodicePagamentoValid(prefix, suffix)) {
          binding.codicePagamento.error = null
          return
        }
        binding.codicePagamento.error = f.viewModel.formatError(
            f.getString(R.string.bollettino_freccia_form_codicepagamentononvalido_error)
        )
      }
      1 -> {
        binding.ibanCreditore.error = f.ibanError
        // The error text is always set but shown only once focus leaves and the text is not blank.
        binding.ibanCreditore.isErrorEnabled = !hasFocus && !f.ibanError.isNullOrBlank()
      }
      2 -> {
        if (!hasFocus) {
          binding.textinputImporto.setText(AmountFormatter.format(f.viewModel.uiFreccia.importo))
        }
      }
      else -> throw NullPointerException()
    }
  }
}
