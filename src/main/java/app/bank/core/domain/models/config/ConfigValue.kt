package app.bank.core.domain.models.config

/** A parameter of the bank's configuration for a function (e.g. `DEFAULT.BONIFICOBIR.*`): its key and value. */
data class ConfigValue(val key: String, val value: String?)
