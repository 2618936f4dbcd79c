/*
 * Narrows injection to a payments-filter fragment. inject() runs once, behind a flag, through
 * PaymentsFilterFragmentInjector. Each attach overload wraps the inherited contextWrapper in a
 * second fragment context wrapper, which getContext then returns.
 */
package app.payments.filter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import it.torralin.hb3.evmera.ui.payments.filter.PaymentsFilterFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base component fragment that should be injected using {@link PaymentsFilterFragmentInjector}
 */
public abstract class InjectablePaymentsFilterFragment extends AbstractPaymentsFilterFragment {
    public ContextWrapper componentContext;
    /**
     * Guards against a second injection when more than one attach path reaches inject().
     */
    public boolean injected = false;

    /**
     * Injects this fragment, only once
     */
    @Override
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PaymentsFilterFragmentInjector) this.generatedComponent()).injectPaymentsFilterFragment((PaymentsFilterFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater standardInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(standardInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first because the wrapper built below wraps the inherited
        // contextWrapper.
        super.onAttach(context);
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(this.contextWrapper, this);
            this.inject();
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        ContextWrapper wrapper = this.componentContext;
        // Passes when no wrapper exists yet or when the existing one leads back to the given
        // activity.
        ca.q.a.a.l(wrapper == null || FragmentComponentManager.findActivity(wrapper) == context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(this.contextWrapper, this);
            this.inject();
        }
    }

    @Override
    public Context getContext() {
        // Returns the outer wrapper, so the result is null before the first attach.
        return this.componentContext;
    }
}
