package it.torralin.hb3.domain.models.jiffy

import app.domain.models.DataModel

/** An authorised app activation code of the mobile payments service and when it expires ([date], ISO offset date-time). */
data class VirtualCode(val code: String?, val date: String?) : DataModel {
    companion object {
        /** The authorised code as the backend answers it ("pagamentoJiffy": codiceAttivazione, dataScadenza). */
        fun from(pagamentoJiffy: Any): VirtualCode? = (pagamentoJiffy as? Map<*, *>)?.let {
            VirtualCode(it["codiceAttivazione"]?.toString(), it["dataScadenza"]?.toString())
        }
    }
}
