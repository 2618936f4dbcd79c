/*
 * Declares the enrolment screen as a BaseFragment with no code of its own.
 */
package it.torralin.hb3.evmera.ui.login.enrollment

import app.mobile.core.presentation.ui.login.enrollment.BaseFragment

class EnrollmentFragment : BaseFragment()
