/*
 * Exposes four text values and a shimmer container from a loan chart layout; the constructor picks
 * them out of eleven arguments and stores them in final fields with more generic names.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;

import it.torralin.hb3.evmera.views.loanchart.SpeedometerChart;

public final class LoanChartBinding {
    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull public final AppCompatTextView titleText;

    @NonNull public final AppCompatTextView valueText;

    @NonNull public final AppCompatTextView subtitleText;

    @NonNull public final AppCompatTextView footerText;







    /**
     * Arguments map to fields as breackevenpointText to titleText, remainingbalanceText to
     * valueText, dateText to subtitleText and currentvalueText to footerText; the chart, the three
     * plain text views, the guideline and the root are not kept.
     */
    public LoanChartBinding(@NonNull ShimmerFrameLayout root,
                             @NonNull TextView BreackEvenPoint,
                             @NonNull AppCompatTextView breackevenpointText,@NonNull TextView remainingBalance,@NonNull AppCompatTextView remainingbalanceText,@NonNull AppCompatTextView dateText, @NonNull SpeedometerChart centerImage, @NonNull TextView CurrentValue,@NonNull AppCompatTextView currentvalueText,@NonNull Guideline guideline, @NonNull ShimmerFrameLayout shimmer) {
        this.titleText = breackevenpointText;
        this.valueText = remainingbalanceText;
        this.subtitleText = dateText;
        this.footerText = currentvalueText;

        this.shimmer = shimmer;

    }



}
