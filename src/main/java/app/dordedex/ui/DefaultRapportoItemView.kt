/*
 * Instantiable subclass of RapportoItemView that the adapter builds from a parent's context alone.
 */
package app.dordedex.ui

import android.content.Context
import android.util.AttributeSet

class DefaultRapportoItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
    ) : RapportoItemView(context, null)
