/*
 * Sets up Hilt injection for the filter fragment. On first attach it wraps the context in a
 * FragmentContextWrapper, exposes that wrapper through getContext and the layout inflater, and
 * asks the fragment component to inject the fragment. The component manager is built lazily, once,
 * under a lock and is shared by every later generatedComponent call. Because inject casts this to
 * AbstractBilancioFilterFragment, concrete subclasses must be of that type.
 */
package app.bilancio.filter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.fragment.util.ActivationBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BilancioFilterBaseFragment extends ActivationBaseFragment implements
GeneratedComponentManager {

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper componentContext;

    public BilancioFilterBaseFragment() {
    }

    public BilancioFilterBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach overloads check componentContext for null, so whichever runs first builds
        // the wrapper and injects, and the other skips the setup.
        if (componentContext == null) {
            Context app = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(app, this);
            inject();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        ca.q.a.a.l(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        if (componentContext == null) {
            componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public Context getContext() {
        // Returns null until an onAttach has built the wrapper.
        return componentContext;
    }

    public void inject() {
        ((BilancioFilterBaseInjector) generatedComponent()).injectBase((AbstractBilancioFilterFragment)this);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(
            Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultnull = ca.q.a.a.Q(this);
        // A null result falls back to the framework's default factory.
        if (defaultnull != null) {
            return defaultnull;
        }
        return super.getDefaultViewModelProviderFactory();
    }
}
