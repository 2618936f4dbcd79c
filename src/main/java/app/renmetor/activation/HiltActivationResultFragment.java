/*
 * Mirrors HiltActivationFragment for the result screen: injection on attach through
 * ResultFragmentInjector, a context and inflater wrapped by g, and a view-model factory from
 * ca.q.a.a.Q that falls back to the inherited default.
 */
package app.renmetor.activation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationResultFragment;

import app.ui.fragment.util.ActivationBaseFragment;
import da.b.a.c.c.e;
import da.b.a.c.c.g;
import da.b.b.b;

/**
 * Same lifecycle as HiltActivationFragment, but injects RenmeTorActivationResultFragment
 * through ResultFragmentInjector.
 */
public abstract class HiltActivationResultFragment extends ActivationBaseFragment implements b {
    public ContextWrapper componentContext;
    public final Object componentLock;
    /**
     * Volatile because A0() reads it outside componentLock before deciding whether to lock.
     */
    public volatile e componentManager;

    public HiltActivationResultFragment() {
        this.componentLock = new Object();
    }

    public HiltActivationResultFragment(int i) {
        super(i);
        this.componentLock = new Object();
    }

    @Override // da.b.b.b
    public final Object A0() {
        // The second null check, inside the lock, stops two racing threads from each creating a
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new e(this);
                }
            }
        }
        return this.componentManager.A0();
    }

    /**
     * Because componentContext is assigned before injectResultFragment, injection runs at most
     * once per instance, even if it throws; the subclass must be RenmeTorActivationResultFragment
     * or the cast fails.
     */
    public final void injectIfNeeded() {
        if (this.componentContext == null) {
            this.componentContext = new g(super.getContext(), this);
            ((ResultFragmentInjector) A0()).injectResultFragment((RenmeTorActivationResultFragment) this);
        }
    }

    /**
     * Null until the first attach has run injectIfNeeded.
     */
    public Context getContext() {
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory fragmentFactory = ca.q.a.a.Q(this);
        return fragmentFactory != null ? fragmentFactory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = false;
        ContextWrapper contextWrapper = this.componentContext;
        // True when no context exists yet, or when e.b of the existing one is this same activity.
        if (contextWrapper == null || e.b(contextWrapper) == activity) {
            z = true;
        }
        ca.q.a.a.l(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment use an inflater built from a g around the inherited
        // inflater.
        return LayoutInflater.from(new g(onGetLayoutInflater, this));
    }
}
