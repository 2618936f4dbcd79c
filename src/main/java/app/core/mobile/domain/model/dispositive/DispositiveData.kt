package app.core.mobile.domain.model.dispositive

/** The operation a disposition's flow runs: [stateType] is the form's state type (CartaECommerceFragment.StateType). */
data class DispositiveData(val stateType: Int? = null)
