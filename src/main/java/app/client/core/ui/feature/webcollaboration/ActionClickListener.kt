package app.client.core.ui.feature.webcollaboration

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import it.torralin.hb3.evmera.views.CDSMultipleActions

/** The "back to the app" action of the web collaboration screen: any action leaves it. */
class ActionClickListener(private val fragment: Fragment, private val defaultIcon: Drawable) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) = ExternalBackHandler(fragment).onBack()
}
