package it.torralin.hb3.evmera.ui.bollettino

/**
 * Type enum used as a constant value to understand the initial navigation type
 *
 * @param value the associated integer value of current enum
 */
enum class BollettinoNavType(private val value: Int) {
    /**
     * DETAIL and REVOKE load an existing bollettino when the screen opens.
     */
    DETAIL(0),
    NEW(1),
    REVOKE(2),
    AUTHORIZE(3),
    REVOKE_FROM_RESULT(4)
    ;
    }
