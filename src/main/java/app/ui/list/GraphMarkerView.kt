package app.ui.list

import android.content.Context
import com.github.mikephil.charting.components.MarkerView
import it.torralin.evmera.desio.brianza.R

/** The marker over the chart's touched point. */
class GraphMarkerView(context: Context) : MarkerView(context, R.layout.graph_marker_view)
