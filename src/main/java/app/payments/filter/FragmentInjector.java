package app.payments.filter;

/**
 * Fragment component injection function
 */
public interface FragmentInjector {
    /**
     * Implemented by the object generatedComponent() returns; InjectableFragment casts it to this
     * type.
     */
    void injectFragment(AbstractPaymentsFilterFragment paymentsFilterFragment);
}
