/*
 * Opens the period picker for the filter screen and applies the chosen dates. onClick builds a
 * BilancioFilterDialog filled in with the view model's current start and end dates, localized
 * title and hints, and a PeriodUpdater callback. When the user confirms, PeriodUpdater stores both
 * dates back into the view model and writes the formatted period into the period field. It then
 * validates the range, showing an error on the period label and disabling the apply button while
 * the range is invalid.
 */
package app.bilancio.filter;

import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

import java.time.temporal.ChronoUnit;

import java.util.Date;
import java.util.Objects;

import app.data.repositories.DateUtils;
import app.ui.binding.FragmentBilancioFilterBinding;
import app.ui.list.BilancioFilterDialog;
import app.ui.list.DialogArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class PeriodClickListener implements View.OnClickListener {
    public final FragmentBilancioFilterBinding binding;
    public final AbstractBilancioFilterFragment fragment;

    /**
     * Two-argument callback the dialog invokes with the picked start and end dates; it holds the
     * outer listener so it can reach the fragment and the binding.
     */
    public final class PeriodUpdater extends Lambda<Unit> implements Function2<Date, Date, Unit> {
        public PeriodUpdater() {
            super(2);
        }

        @Override
        public  Unit invoke(Date date, Date date1) {
            Date date2 = date;
            Date date3 = date1;
            Intrinsics.checkNotNullParameter(date2, "start");
            Intrinsics.checkNotNullParameter(date3, "end");
            AbstractBilancioFilterFragment fragment = PeriodClickListener.this.fragment;
            // The dates are written to the view model before the text and validation steps,
            // because the checks below read them back through its getters.
            fragment.getViewModel().startDate = DateUtils.toOffsetDateTime(date2);
            fragment.getViewModel().endDate = DateUtils.toOffsetDateTime(date3);
            CharSequence periodText = fragment.getViewModel().getBilancioFilter().formatPeriod(DateUtils.toOffsetDateTime(date2), DateUtils.toOffsetDateTime(date3), fragment.getViewModel(), fragment);
            FragmentBilancioFilterBinding fragmentBilancioFilterBinding = fragment.binding;
            if (fragmentBilancioFilterBinding != null) {
                fragmentBilancioFilterBinding.periodInput.setText(periodText);
                PeriodClickListener listener = PeriodClickListener.this;
                AbstractBilancioFilterFragment fragment1 = listener.fragment;
                FragmentBilancioFilterBinding binding = listener.binding;
                Objects.requireNonNull(fragment1);
                // Counts whole months from start to end: 10 January to 10 April gives 3, while 10
                // January to 9 April gives 2.
                long between = ChronoUnit.MONTHS.between(fragment1.getViewModel().getStartDate(), fragment1.getViewModel().getEndDate());
                // Picks the error text. A start after the end selects the datainiziodopodatafine
                // string. Otherwise a span of 3 or more whole months selects the maggioredi3mesi
                // string, and a shorter span gives null.
                String obj = (fragment1.getViewModel().getStartDate() == null || fragment1.getViewModel().getEndDate() == null || fragment1.getViewModel().getStartDate().compareTo(fragment1.getViewModel().getEndDate()) <= 0) ? between >= 3 ? fragment1.loadText(R.string.bilancio_info_periodo_error_maggioredi3mesi).toString() : null : fragment1.loadText(R.string.bilancio_info_periodo_error_datainiziodopodatafine).toString();
                TextInputLayout textInputLayout = binding.periodLabel;
                Intrinsics.checkNotNullExpressionValue(textInputLayout, "periodLabel");
                textInputLayout.setError(obj);
                TextInputLayout textInputLayout2 = binding.periodLabel;
                Intrinsics.checkNotNullExpressionValue(textInputLayout2, "periodLabel");
                // The error is enabled only for a non-blank message, and the apply button is
                // enabled exactly when no error is shown, so a null message clears the error and
                // enables applying again.
                textInputLayout2.setErrorEnabled(!(obj == null || StringsKt.isBlank(obj)));
                TextInputLayout textInputLayout3 = binding.periodLabel;
                Intrinsics.checkNotNullExpressionValue(textInputLayout3, "periodLabel");
                boolean z = !textInputLayout3.isErrorEnabled();
                Button button = binding.applyFilter;
                Intrinsics.checkNotNullExpressionValue(button, "applyFilter");
                button.setEnabled(z);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public PeriodClickListener(FragmentBilancioFilterBinding binding, AbstractBilancioFilterFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BilancioFilterDialog.Companion companion = BilancioFilterDialog.Companion;
        AbstractBilancioFilterFragment fragment = this.fragment;
        // The dialog opens on the dates the view model currently holds, converted to
        // java.util.Date through DateUtils.
        Date date = DateUtils.toDate(fragment.getViewModel().getStartDate());
        Date date1 = DateUtils.toDate(this.fragment.getViewModel().getEndDate());
        PeriodUpdater updater = new PeriodUpdater();
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(date, "fromDate");
        Intrinsics.checkNotNullParameter(date1, "toDate");
        Intrinsics.checkNotNullParameter(updater, "onUpdatePeriod");
        BilancioFilterDialog dialog = new BilancioFilterDialog();
        CharSequence title = fragment.loadText(R.string.bilancio_form_periodo_label);
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        dialog.title = title;

        CharSequence fromHint = fragment.loadText(R.string.saldoemoviment_filtra_dal_placeholder);
        Intrinsics.checkNotNullParameter(fromHint, "<set-?>");
        dialog.fromHint = fromHint;
        CharSequence toHint = fragment.loadText(R.string.saldoemoviment_filtra_al_placeholder);
        Intrinsics.checkNotNullParameter(toHint, "<set-?>");
        dialog.toHint = toHint;
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        dialog.fromDate = date;
        Intrinsics.checkNotNullParameter(date1, "<set-?>");
        dialog.toDate = date1;
        // constraints is left null; the range checks in PeriodUpdater run after a pick.
        dialog.constraints = null;
        Intrinsics.checkNotNullParameter(updater, "callback");
        ((BilancioFilterDialog) new DialogArgs(dialog).getBoundReceiver()).callback = updater;
        // The dialog title text also serves as the fragment-manager tag.
        dialog.show(fragment.getParentFragmentManager(), dialog.title.toString());
    }
}
