package it.torralin.hb3.evmera.ui.view

/** How a card drawing fits the view's bounds (the order is that of the view's resizingBehavior attribute). */
enum class ResizingBehavior { AspectFit, AspectFill, Stretch, Center }
