/*
 * Component entry point that injects the base filter fragment's dependencies.
 */
package app.bilancio.filter;

public interface BilancioFilterBaseInjector {
    void injectBase(AbstractBilancioFilterFragment bilancioFilterFragment);
}
