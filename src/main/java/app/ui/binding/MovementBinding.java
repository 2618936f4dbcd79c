/*
 * Inflates a movement layout and binds its card detail layout, amount, call-to-action button,
 * details text and container, icon, subtitle and title into one object for the screen code that
 * fills them. inflate creates the view, adds it to the parent when asked, and then hands the root
 * to bind. bind looks up each view in a fixed order and fails on the first one it does not find.
 * Outside callers reach bind only through inflate, because bind is private.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import it.torralin.evmera.desio.brianza.R;

/**
 * Binding for {@code layout/view_movent.xml}.
 */
public final class MovementBinding {

    /**
     * All fields are final, and their values come only from the constructor, which is normally
     * reached through bind.
     */
    public final ConstraintLayout cardDetailLayout;

    public final TextView amountText;

    public final MaterialButton ctaButton;

    public final MaterialTextView detailsText;

    public final LinearLayout detailsContainer;

    public final ShapeableImageView icon;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Points at the inflated root itself, because bind passes the same FrameLayout as the first
     * argument.
     */
    public final FrameLayout rootFrame;

    /**
     * The layout is inflated with attach set to false, so the parent can supply layout params
     * without the inflater adding the view; the explicit addView then attaches it when asked.
     * parent must be non-null whenever attachToParent is true, or addView throws a
     * NullPointerException.
     */
    public static MovementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_movent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Each null result breaks out while id names the view just tried. For example, if
     * movement_details is absent, the error names that id and the container, icon, subtitle and
     * title lookups are skipped. The root must be a FrameLayout for the casts to succeed.
     */
    private static MovementBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.card_movements_detail_layout;
            ConstraintLayout cardDetailLayout = rootView.findViewById(id);
            if (cardDetailLayout == null) {
                break missingId;
            }

            id = R.id.movement_amount;
            TextView amountText = rootView.findViewById(id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.movement_detail__cta;
            MaterialButton ctaButton = rootView.findViewById(id);
            if (ctaButton == null) {
                break missingId;
            }

            id = R.id.movement_details;
            MaterialTextView detailsText = rootView.findViewById(id);
            if (detailsText == null) {
                break missingId;
            }

            id = R.id.movement_details_container;
            LinearLayout detailsContainer = rootView.findViewById(id);
            if (detailsContainer == null) {
                break missingId;
            }

            id = R.id.movement_icon;
            ShapeableImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.movement_subtitle;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.movement_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            return new MovementBinding((FrameLayout) rootView, cardDetailLayout, amountText,
                    ctaButton, detailsText, detailsContainer,
                    icon, subtitleText, titleText, (FrameLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public MovementBinding(FrameLayout rootFrame, ConstraintLayout cardDetailLayout, TextView amountText, MaterialButton ctaButton, MaterialTextView detailsText, LinearLayout detailsContainer, ShapeableImageView icon, TextView subtitleText, TextView titleText, FrameLayout rootView) {
        this.rootFrame = rootFrame;
        this.cardDetailLayout = cardDetailLayout;
        this.amountText = amountText;
        this.ctaButton = ctaButton;
        this.detailsText = detailsText;
        this.detailsContainer = detailsContainer;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
