package app.ui.fragment.util

/** A view the user can swipe away sideways (the snackbar): dragged, then let go. */
interface Dismissible {
    /** Moves the view by [diffX] pixels with the finger. */
    fun dragBy(diffX: Float)

    /** Whether the view was dragged far enough to go away when let go. */
    fun isPastThreshold(): Boolean

    /** Slides the view out and hides it. */
    fun animateOut()

    /** Puts the view back where it was. */
    fun resetPosition()
}
