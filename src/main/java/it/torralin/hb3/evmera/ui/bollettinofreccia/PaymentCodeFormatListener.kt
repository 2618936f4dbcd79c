/*
 * On focus loss, uppercases the payment code and, if it has no hyphen and at least 5 characters,
 * inserts one after the fifth: "abcde12345" becomes "ABCDE-12345", "abcde" becomes "ABCDE-".
 */
package it.torralin.hb3.evmera.ui.bollettinofreccia

import android.view.View
import app.ui.binding.BollettinoFrecciaFormBinding
import java.util.Locale

class PaymentCodeFormatListener(val binding: BollettinoFrecciaFormBinding)
    : View.OnFocusChangeListener {

  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    if (!hasFocus) {
      var pagamento = binding.textinputCodicePagamento.text.toString()

      pagamento = pagamento.uppercase(Locale.ROOT)

      if(!pagamento.contains("-") && pagamento.length >= 5)
        pagamento = StringBuilder(pagamento).insert(5, "-").toString()

      binding.textinputCodicePagamento.setText(pagamento)
    }
  }
}
