package shared.viewmodel.scope.ext

import androidx.fragment.app.Fragment
import app.ui.BaseViewModel
import app.ui.fragment.util.handleError

/** The screen shows the errors of [errors] (its dialogs) and the loading of [loading] while its view lives. */
fun Fragment.setupObservers(loading: BaseViewModel, errors: BaseViewModel) {
    errors.uiState().observe(viewLifecycleOwner, handleError(requireActivity()))
    if (loading !== errors) loading.uiState().observe(viewLifecycleOwner, handleError(requireActivity()))
}
