package app.main.core.domain.usecases.vehicleplate

/** A vehicle plate: an Italian one (AA000AA, motorbikes AA00000) unless [foreign], else 2 to 10 letters and digits. */
class VehiclePlateValidationUseCase {
    operator fun invoke(plate: String?, foreign: Boolean = false): Boolean {
        val s = plate?.replace(" ", "")?.uppercase() ?: return false
        return if (foreign) Regex("[A-Z0-9]{2,10}").matches(s) else Regex("[A-Z]{2}[0-9]{3}[A-Z]{2}|[A-Z]{2}[0-9]{5}").matches(s)
    }
}
