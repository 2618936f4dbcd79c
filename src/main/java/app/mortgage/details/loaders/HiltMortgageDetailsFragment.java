/*
 * Hilt base class for MortgageDetailsFragment. It lazily builds a single FragmentComponentManager
 * and wraps the fragment's context so that lookups go through that component. Injection happens
 * only once, on the first attach. onAttach calls inject(), which creates the context wrapper and
 * then injects through the component cast to FragmentInjector; the wrapper also serves as the
 * "already injected" flag. Layout inflation and the default view-model factory are routed through
 * the same component.
 */
package app.mortgage.details.loaders;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.fragment.util.ActivationBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import it.torralin.hb3.evmera.ui.mortgage.details.MortgageDetailsFragment;

public abstract class HiltMortgageDetailsFragment extends ActivationBaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public final Object componentLock;
    public volatile FragmentComponentManager componentManager;

    public HiltMortgageDetailsFragment() {
        this.componentLock = new Object();
    }

    public HiltMortgageDetailsFragment(int i) {
        super(i);
        this.componentLock = new Object();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. Because the field is volatile, the unlocked first read can skip
        // the lock once the manager exists; the second check under componentLock stops two threads
        // from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void inject() {
        // A non-null componentContext means injection has already run, so later attaches do not
        // inject again.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            ((FragmentInjector) generatedComponent()).injectFragment((MortgageDetailsFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns the component wrapper rather than the host context. It stays null until the
        // first onAttach has run inject().
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory fragmentFactory = ca.q.a.a.Q(this);
        // A null result falls back to the superclass's default factory.
        return fragmentFactory != null ? fragmentFactory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean z = true;
        // z stays true on the first attach, when there is no wrapper yet, or when the wrapper's
        // activity is the one now attaching. It becomes false only when a different activity
        // attaches, and it is passed to the check together with the retained-fragment message.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            z = false;
        }
        ca.q.a.a.l(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }
}
