package it.torralin.hb3.domain.models

enum class MotivazionePagamento(private var value: String) {
    ORDI("ORDI"), GIRO("GIRO"), FIS("FIS"), FISC("FISC"), FIS1("FIS1"), FIS2("FIS2"), FIS3("FIS3"), RICA("RICA"), SIMP(
      "SIMP");

    /** The code, under the name the contact detail reads. */
    val code: String get() = value

    /**
     * Returns the code, which always matches the constant name, for example FIS2 gives "FIS2".
     */
    fun getValue(): String {
        return value
    }
}
