package app.client.shared.core.extensions

import android.app.Activity
import android.view.View
import it.torralin.evmera.desio.brianza.R

/** The loading frame of the screen shown in [activity]. */
fun loadingLayout(activity: Activity): View? = activity.findViewById(R.id.loading_frame_layout)
