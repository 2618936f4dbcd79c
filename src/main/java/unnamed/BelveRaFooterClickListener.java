/*
 * Handles taps on the footer of a CDSBelveRaFooterActionsView, with one listener per button and
 * its id fixed at construction. Two ids animate the additional-buttons container and flip the
 * view's additionalButtonsVisible flag together with the detail and options buttons, so the flag
 * and what is shown must move together. The other ids hand the tap to the view's ActionsHandler.
 * The listener keeps no state of its own and reads the handler at click time, so a handler set
 * after the listener is built is still used.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import it.torralin.hb3.evmera.views.CDSBelveRaFooterActionsView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for CDSBelveRaFooterActionsView, which target must be. Ids 0 and 1
 * switch between the two button sets. Ids 2 to 8 forward to the handler. Any other id throws a
 * NullPointerException.
 */
public final class BelveRaFooterClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and stays the same for the listener's life.
     */
    public final int id;
    /**
     * The CDSBelveRaFooterActionsView whose binding, flag and handler each handled id reads; any
     * other type fails the cast with a ClassCastException.
     */
    public final Object target;

    public BelveRaFooterClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                // Slides the extra actions away and shows the detail and options buttons.
                ViewPropertyAnimator animator = ((CDSBelveRaFooterActionsView) this.target).binding.belveRaFooterActionsViewAdditionalButtonsContainer.animate();
                // The container slides to the view's translationX field and fades to alpha 0 over 1000
                // ms. Case 1 mirrors this with translation 0 and alpha 1 over the same duration,
                // so keep the two cases in step.
                animator.translationX(((CDSBelveRaFooterActionsView) this.target).additionalButtonsTranslationX);
                animator.setDuration(1000);
                animator.alpha(0.0f);
                animator.start();
                ((CDSBelveRaFooterActionsView) this.target).additionalButtonsVisible = false;
                // The flag was cleared just above, when the animation starts rather than when it
                // ends, because start returns at once. Code that reads it during the 1000 ms slide
                // already sees the container as hidden.
                View detailView = ((CDSBelveRaFooterActionsView) this.target).binding.belveRaFooterActionsViewDettaglio;
                // If the binding field is null, checkNotNullExpressionValue throws a
                // NullPointerException carrying this text, which serves only as a label.
                Intrinsics.checkNotNullExpressionValue(detailView, "binding.bonificoRipetiti\u2026ooterActionsViewDettaglio");
                // After this branch the container is fading to alpha 0 while the detail and
                // options buttons become visible; case 1 sets the opposite of both.
                detailView.setVisibility(View.VISIBLE);
                View optionsView = ((CDSBelveRaFooterActionsView) this.target).binding.belveRaFooterActionsViewOptions;
                Intrinsics.checkNotNullExpressionValue(optionsView, "binding.belveRaFooterActionsViewOptions");
                optionsView.setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                // Slides the extra actions back in and hides the detail and options buttons.
                ViewPropertyAnimator animator = ((CDSBelveRaFooterActionsView) this.target).binding.belveRaFooterActionsViewAdditionalButtonsContainer.animate();
                // Translation 0 returns the container to its laid-out position, undoing the offset
                // applied in case 0.
                animator.translationX(0.0f);
                animator.setDuration(1000);
                animator.alpha(1.0f);
                animator.start();
                View detailView = ((CDSBelveRaFooterActionsView) this.target).binding.belveRaFooterActionsViewDettaglio;
                Intrinsics.checkNotNullExpressionValue(detailView, "binding.bonificoRipetiti\u2026ooterActionsViewDettaglio");
                // GONE rather than INVISIBLE also frees the space the two buttons held in the
                // footer layout.
                detailView.setVisibility(View.GONE);
                View optionsView = ((CDSBelveRaFooterActionsView) this.target).binding.belveRaFooterActionsViewOptions;
                Intrinsics.checkNotNullExpressionValue(optionsView, "binding.belveRaFooterActionsViewOptions");
                optionsView.setVisibility(View.GONE);
                ((CDSBelveRaFooterActionsView) this.target).additionalButtonsVisible = true;
                // The flag was set to true just above, as the slide-in starts, mirroring case 0.
                return;
            }
            case 2: {
                // The handler may be null; with none set, taps on ids 2 to 8 do nothing.
                CDSBelveRaFooterActionsView.ActionsHandler handler = ((CDSBelveRaFooterActionsView) this.target).handler;
                if (handler != null) {
                    // Each id from 2 to 8 calls one handler method: 2 revoke, 3 share, 4 detail, 5
                    // account movements, 6 suspend, 7 repeat, 8 reactivate.
                    handler.onRevoke();
                    return;
                }
                return;
            }
            case 3: {
                CDSBelveRaFooterActionsView.ActionsHandler handler = ((CDSBelveRaFooterActionsView) this.target).handler;
                if (handler != null) {
                    handler.onShare();
                    return;
                }
                return;
            }
            case 4: {
                CDSBelveRaFooterActionsView.ActionsHandler handler = ((CDSBelveRaFooterActionsView) this.target).handler;
                if (handler != null) {
                    handler.onDetail();
                    return;
                }
                return;
            }
            case 5: {
                CDSBelveRaFooterActionsView.ActionsHandler handler = ((CDSBelveRaFooterActionsView) this.target).handler;
                if (handler != null) {
                    handler.onAccountMovements();
                    return;
                }
                return;
            }
            case 6: {
                CDSBelveRaFooterActionsView.ActionsHandler handler = ((CDSBelveRaFooterActionsView) this.target).handler;
                if (handler != null) {
                    handler.onSuspend();
                    return;
                }
                return;
            }
            case 7: {
                CDSBelveRaFooterActionsView.ActionsHandler handler = ((CDSBelveRaFooterActionsView) this.target).handler;
                if (handler != null) {
                    handler.onRepeat();
                    return;
                }
                return;
            }
            case 8: {
                CDSBelveRaFooterActionsView.ActionsHandler handler = ((CDSBelveRaFooterActionsView) this.target).handler;
                if (handler != null) {
                    handler.onReactivate();
                    return;
                }
                return;
            }
            default:
                throw null;
        }
    }
}
