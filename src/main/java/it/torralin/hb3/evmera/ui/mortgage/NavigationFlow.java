package it.torralin.hb3.evmera.ui.mortgage;

/**
 * The enum Navigation flow.
 */
public enum NavigationFlow {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal() values.
     */
    MORTGAGE, LOAN, ALL;
}
