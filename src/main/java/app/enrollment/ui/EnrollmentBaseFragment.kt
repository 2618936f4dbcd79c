package app.enrollment.ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** Base of the enrolment's sections, shown inside the enrolment's container (their parent fragment). */
open class EnrollmentBaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId)
