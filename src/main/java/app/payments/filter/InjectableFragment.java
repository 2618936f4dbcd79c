/*
 * Supplies Hilt injection for a fragment. The component manager is created lazily under a lock,
 * and the first attach wraps the host context and triggers inject(). getContext and the layout
 * inflater expose that wrapped context, and the view-model factory comes from a helper, with the
 * default factory as fallback.
 */
package app.payments.filter;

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

/**
 * Base component fragment that should be injected using {@link FragmentInjector}
 */
public abstract class InjectableFragment extends ActivationBaseFragment implements GeneratedComponentManager {
    /**
     * Stays null until the first attach, and its null state is what lets inject() run only on that
     * first attach.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked first read in generatedComponent() sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();

    /**
     * Constructor
     */
    public InjectableFragment() {}

    /**
     * Constructor
     *
     * @param contentLayoutId layout ID
     */
    public InjectableFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Injects this fragment
     */
    public void inject() {
        ((FragmentInjector) this.generatedComponent()).injectFragment((AbstractPaymentsFilterFragment) this);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the second test inside the lock stops two threads that both saw null
        // from building two managers.
        if (this.generatedComponent == null) {
            synchronized(this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }

        return this.generatedComponent.generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // The condition holds when no wrapper exists yet or when the existing wrapper leads back
        // to this same activity.
        ca.q.a.a.l(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            // super.getContext() is used because this class's getContext() returns contextWrapper,
            // which is still null at this point.
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            this.inject();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater standardInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(standardInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach overloads may run for one attachment, so this null check keeps wrapper
        // creation and injection to once.
        if (this.contextWrapper == null) {
            Context fragmentContext = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(fragmentContext, this);
            this.inject();
        }
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach.
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory viewModelFactory = ca.q.a.a.Q(this);
        // A null from the helper falls back to the superclass's default factory.
        return viewModelFactory != null ? viewModelFactory : super.getDefaultViewModelProviderFactory();
    }
}
