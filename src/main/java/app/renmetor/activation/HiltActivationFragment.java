/*
 * Supplies the activation fragment with injection on attach, a context and layout inflater wrapped
 * by g, and a view-model factory from ca.q.a.a.Q when that call returns one, otherwise the
 * inherited default.
 */
package app.renmetor.activation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationFragment;

import app.ui.fragment.util.ActivationBaseFragment;
import da.b.a.c.c.e;
import da.b.a.c.c.g;
import da.b.b.b;

/**
 * Base for RenmeTorActivationFragment: creates its component manager lazily and injects the
 * fragment on first attach.
 */
public abstract class HiltActivationFragment extends ActivationBaseFragment implements b {
    public ContextWrapper componentContext;
    public final Object componentLock;
    /**
     * Volatile so that the unlocked first null check in A0() sees a manager fully published by
     * another thread.
     */
    public volatile e componentManager;

    public HiltActivationFragment() {
        this.componentLock = new Object();
    }

    public HiltActivationFragment(int i) {
        super(i);
        this.componentLock = new Object();
    }

    @Override // da.b.b.b
    public final Object A0() {
        // Double-checked locking: only the first caller creates the manager, under componentLock,
        // and later calls skip the lock.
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
     * componentContext is set before injecting, so any later call, including one made during
     * injection, skips it; the cast requires the concrete class to be RenmeTorActivationFragment.
     */
    public final void injectIfNeeded() {
        if (this.componentContext == null) {
            this.componentContext = new g(super.getContext(), this);
            ((ActivationFragmentInjector) A0()).injectFragment((RenmeTorActivationFragment) this);
        }
    }

    /**
     * Returns null before the first attach, because componentContext is only set in
     * injectIfNeeded.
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
        ContextWrapper contextWrapper = this.componentContext;
        boolean z = true;
        // The flag is false only when a context already exists and e.b of it differs from this
        // activity; the flag and the message go to ca.q.a.a.l.
        if (!(contextWrapper == null || e.b(contextWrapper) == activity)) {
            z = false;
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
        return LayoutInflater.from(new g(onGetLayoutInflater, this));
    }
}
