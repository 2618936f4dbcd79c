/*
 * Adds a second injection layer on top of the base filter fragment. Each attach wraps the
 * superclass's componentContext in a further FragmentContextWrapper, which getContext then
 * returns. Injection goes through BilancioFilterInjector, with this cast to
 * BilancioFilterFragment.
 */
package app.bilancio.filter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import it.torralin.hb3.evmera.ui.bilancio.filter.BilancioFilterFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BilancioFilterFragmentHolder extends
AbstractBilancioFilterFragment{
    
    public ContextWrapper fragmentContext;

    /**
     * The first inject call sets this flag so that later calls skip injection.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (fragmentContext == null) {
            fragmentContext = new ViewComponentManager.FragmentContextWrapper(this.componentContext, this);
            inject();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = fragmentContext;
        ca.q.a.a.l(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context!" +
                " Hilt Fragments should not be retained.");

        if (fragmentContext == null) {
            fragmentContext = new ViewComponentManager.FragmentContextWrapper(this.componentContext, this);
            inject();
        }
    }

    @Override
    public Context getContext() {
        return fragmentContext;
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((BilancioFilterInjector) generatedComponent()).inject((BilancioFilterFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // The superclass's inflater is wrapped once more so that inflated views see this
        // fragment's context chain.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
