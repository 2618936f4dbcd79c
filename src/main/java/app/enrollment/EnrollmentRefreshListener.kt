package app.enrollment

/** A step of the enrolment, or its container, asked to go on. */
interface EnrollmentRefreshListener {
    fun refresh()
}
