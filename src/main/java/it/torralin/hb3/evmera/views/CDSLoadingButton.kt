package it.torralin.hb3.evmera.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/** A button that cannot be pressed while its action loads. */
class CDSLoadingButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs) {
    fun setLoading(loading: Boolean) {
        isEnabled = !loading
    }
}
