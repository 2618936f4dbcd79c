/*
 * Describes the navigation action from the payments history filter to the multi-choice screen,
 * carrying a request key, screen labels and the items to choose from. Navigation reads `actionId`
 * to pick the destination and `arguments` to build the Bundle that the destination receives.
 */
package app.payments.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.multichoice.MultiChoiceItem
import it.torralin.hb3.evmera.ui.common.multichoice.MultiChoiceLabels
import java.io.Serializable

/**
 * As a data class, equals and hashCode compare `multiChoiceItemArray` by array reference, not by
 * its contents.
 */
@Suppress("ArrayInDataClass")
data class ActionNavigationPaymentsHistoryFilterToNavigationMultiChoiceFragment (
    val requestKey: String,
    val labels: MultiChoiceLabels,
    val multiChoiceItemArray: Array<MultiChoiceItem>):NavDirections {

    override val arguments: Bundle
    get() {
        val result = Bundle()
        result.putString("requestKey", requestKey)
        // The check is on the declared class, not the runtime instance, so the same branch is
        // taken on every call; if neither interface applies, reading `arguments` throws.
        if(Parcelable::class.java.isAssignableFrom(MultiChoiceLabels::class.java)) {
            result.putParcelable("labels", labels as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(MultiChoiceLabels::class.java)) {
            result.putSerializable("labels", labels as Serializable)
        } else {
            throw UnsupportedOperationException(MultiChoiceLabels::class.java.name +
        " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This compiles only because MultiChoiceItem is a Parcelable subtype.
        result.putParcelableArray("multiChoiceItemArray", multiChoiceItemArray)
        return result
    }

    override val actionId: Int
    get() = R.id.action_navigation_payments_history_filter_to_navigation_multi_choice_fragment

}
