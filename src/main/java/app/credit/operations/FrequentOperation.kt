package app.credit.operations

/** One of the user's frequent operations: its function [name], menu label and colours ([category], [serviceName]). */
data class FrequentOperation(
    val key: String? = null,
    val name: String? = null,
    val id: Long = 0,
    val label: String? = null,
    val category: String? = null,
    val serviceName: String? = null,
) {
    val code get() = name
    val icon get() = category
    val color get() = serviceName
}
