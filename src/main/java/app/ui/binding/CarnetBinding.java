/*
 * Pairs a coordinator root with its carnet item view, both supplied by the caller, since this
 * class has no inflate or bind method.
 */
package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import it.torralin.hb3.evmera.ui.assegni.list.CarnetItemView;

/**
 * @noinspection ClassCanBeCheapRecord
 */
public final class CarnetBinding {
  public final CoordinatorLayout coordinator;

  public final CarnetItemView carnetItem;

  public CarnetBinding(CoordinatorLayout root, CarnetItemView carnetItem) {
    this.coordinator = root;
    this.carnetItem = carnetItem;
  }
}
