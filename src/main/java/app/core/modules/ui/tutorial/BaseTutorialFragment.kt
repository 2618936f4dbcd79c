/*
 * Tutorial screen base class. It finds its view model class from the subclass's type argument,
 * binds the tutorial layout, and sends taps on Skip and Next to the view model. It redraws the
 * page each time currentPage changes and navigates up when closed fires. The binding only lives
 * between onViewCreated and onDestroyView.
 */
package app.core.modules.ui.tutorial

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentTutorialBinding
import app.ui.fragment.util.ActivationBaseFragment
import it.torralin.evmera.desio.brianza.R
import java.lang.reflect.ParameterizedType

/**
 * The tutorial screen: one page at a time (title, text, "n/m"), "Avanti" to the next page ("Fine" on the
 * last), "Salta" to end it at once; at its end the screen closes.
 */
abstract class BaseTutorialFragment<VM : BaseTutorialViewModel> : ActivationBaseFragment(R.layout.fragment_tutorial) {

    @Suppress("UNCHECKED_CAST")
    override val viewModel: VM by lazy {
        // Reads the type argument from the direct superclass. This works only when a subclass
        // extends BaseTutorialFragment with a concrete view model class, for example
        // BaseTutorialFragment<FooViewModel>. The lookup is lazy, so it runs on first use.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        ViewModelProvider(this, defaultViewModelProviderFactory)[type]
    }

    var binding: FragmentTutorialBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local binding is used by the observers, and the same binding is also kept in the
        // field.
        val binding = FragmentTutorialBinding.bind(view).also { this.binding = it }
        binding.tutorialSkip.text = viewModel.translate(getString(R.string.tutorial_salta))
        binding.tutorialSkip.setOnClickListener { viewModel.complete() }
        binding.tutorialNext.setOnClickListener { viewModel.next() }
        viewModel.currentPage.observe(viewLifecycleOwner) { index ->
            val page = viewModel.pages[index]
            binding.tutorialTitle.text = page.title
            binding.tutorialText.text = page.text
            // The 0-based index is shown 1-based: index 0 of three pages passes 1 and 3.
            binding.tutorialIndicator.text = getString(R.string.tutorial_indicatore, index + 1, viewModel.pages.size)
            // isLastPage reads the view model's page at redraw time, so the last page shows Fine
            // and a tap on it completes the tutorial.
            binding.tutorialNext.text = viewModel.translate(getString(if (viewModel.isLastPage()) R.string.tutorial_fine else R.string.tutorial_avanti))
        }
        viewModel.closed.observe(viewLifecycleOwner) { findNavController().navigateUp() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the view is not held once it is gone; binding is null until the next
        // onViewCreated.
        binding = null
    }
}
