/*
 * Shows one budget category: the title, total spent and share-of-total line come from the
 * navigation arguments, while its movements are listed in a bottom sheet. onViewCreated binds the
 * main layout and inflates the sheet content on its own, then attaches it to the shared bottom
 * sheet. It then wires the list adapter and registers commands and observers on the view model
 * before calling init with the category's period and filter. The two show...Loading methods switch
 * each region between its content and its placeholder, and the observers created here receive this
 * fragment.
 */
package it.torralin.hb3.evmera.ui.bilancio.category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.bilancio.category.BilancioBaseFragment
import app.bilancio.category.BilancioCategoryArgs
import app.bilancio.category.CategoriesObserver
import app.bilancio.category.BottomSheetRunnable
import app.bilancio.category.CategoryDetailsListener
import app.bilancio.category.PositionClickListener
import app.bilancio.category.CategoryInfoCommand
import app.bilancio.category.CategoryInfoObserver
import app.bilancio.category.TransactionsCommand
import app.bilancio.category.MovementsObserver
import app.ui.binding.FragmentBilancioCategoryBinding
import app.ui.binding.FragmentBilancioCategoryBottomSheetBinding
import app.transaction.items.TransactionsAdapter
import app.ui.fragment.util.findBottomSheet
import app.ui.fragment.util.format
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R

class BilancioCategoryFragment : BilancioBaseFragment(R.layout.fragment_bilancio_category) {
    /**
     * Renames the JVM getter of this delegated property so it does not clash with the
     * getViewModel() override below.
     */
    @get:JvmName("viewModelValue")
    private val viewModel by viewModels<BilancioCategoryViewModel>()
    private val args by navArgs<BilancioCategoryArgs>()
    override fun getViewModel() = viewModel

    lateinit var binding: FragmentBilancioCategoryBinding
    lateinit var bottomSheetBinding: FragmentBilancioCategoryBottomSheetBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentBilancioCategoryBinding.bind(view)

        // Inflated against binding.root for its layout params but not attached; the view is added
        // to the bottom sheet further down.
        bottomSheetBinding = FragmentBilancioCategoryBottomSheetBinding.inflate(
            layoutInflater,
            binding.root,
            false
        )

        setupToolbar(getResourceText(R.string.bilancio_nav_movimenticategoria))

        binding.categoryTitle.text = args.categoryData.title
        binding.categoryTotal.text =
            "${getResourceText(R.string.bilancio_info_movimenticategoria_totalespeso_label)} ${
                format(
                    args.categoryData.totalSpent,
                    viewModel.locale
                )
            } EUR"


        // Any exception while formatting or filling the label goes to handleException, so the rest
        // of the setup still runs.
        try {
            val percentage = format(args.categoryData.total, viewModel.locale)
            val amount = format(args.categoryData.percentage, viewModel.locale)
            format(DEFAULT_VALUE.toDouble(), viewModel.locale)

            var template = getResourceText(
                R.string.bilancio_info_movimenticategoria_percentualisultotale_label
            )
            // The label marks its values with "??"; turn them into format specifiers
            template = template.toString()
                .replace("??%", "%1s%%")
                .replace("??", "%2s ")

            // String.format fills the placeholders in order: %1s (a minimum width of one) gets
            // amount and %2s gets percentage.
            binding.categoryDesc.text = String.format(template, amount, percentage)
        } catch (exc: Exception) {
            viewModel.handleException(exc)
        }

        val bottomSheet = findBottomSheet()
        bottomSheet.addContent(bottomSheetBinding.root)

        // Posted to the view's message queue with a 100 ms delay rather than run at once.
        binding.root.postDelayed(BottomSheetRunnable(binding, bottomSheet), 100)

        val detailsButtonText = bottomSheet.getString(R.string.filtra_movimenti_detail_button)
        bottomSheetBinding.transactionList.adapter = TransactionsAdapter(
            itemClickListener = CategoryDetailsListener(bottomSheet, this),
            positionClickListener = PositionClickListener(bottomSheetBinding.transactionList),
            detailsText = viewModel.translate(detailsButtonText)
        )

        val contentTitleText = bottomSheet.getString(R.string.bilancio_info_movimenti_sectiontitle)
        bottomSheetBinding.listLabel.text = viewModel.translate(contentTitleText)

        // Commands and observers are registered before init starts the load.
        viewModel.apply {
            runCommand(CategoryInfoCommand(this), CategoryInfoObserver(this@BilancioCategoryFragment))
            runCommand(TransactionsCommand(this), CategoriesObserver(this@BilancioCategoryFragment))
            observeLive(movements, MovementsObserver(this@BilancioCategoryFragment))
        }
        showCategoryInfoLoading(true)
        showTransactionsLoading(true)
        // Runs on every view creation; the view model outlives the view, so a recreated view
        // starts a new load.
        viewModel.init(args.categoryData.periodId, args.categoryData.filter)
    }

    /**
     * INVISIBLE keeps the list's space in the layout while loading, and GONE removes the
     * placeholder once done; for example, true hides the list and shows the placeholder.
     */
    fun showTransactionsLoading(isLoading: Boolean) {
        bottomSheetBinding.transactionList.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        bottomSheetBinding.loadingPlaceholder.visibility = if (isLoading) View.VISIBLE else View.GONE
    }


    fun showCategoryInfoLoading(isLoading: Boolean) {
        binding.categoryInfoContainer.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding.loadingPlaceholder.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
