/*
 * Base fragment that wires dependency injection into the fragment lifecycle: on the first attach
 * it wraps the host context, stores it and injects an AddOrModifyContactFragment through the
 * object returned by A0. A0 creates its component manager lazily under a lock and then delegates
 * to it. Layout inflation and getContext both go through contexts wrapped with g. The view-model
 * factory prefers one supplied by AppUiHelpers and falls back to the default.
 */
package app.contacts.form.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import ca.cards.support.AppUiHelpers;
import da.b.a.c.c.e;
import da.b.a.c.c.g;
import da.b.b.b;
import it.torralin.hb3.evmera.ui.contacts.addormodify.AddOrModifyContactFragment;

public abstract class BaseInjectableFragment extends Fragment implements b {
    public ContextWrapper injectedContext;
    public volatile e componentManager;
    /**
     * Guards the one-time creation of componentManager in A0.
     */
    public final Object lock = new Object();

    public BaseInjectableFragment() {
    }

    public BaseInjectableFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object A0() {
        // Double-checked creation: the volatile field lets later calls skip the lock, and the
        // second check inside the lock stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new e(this);
                }
            }
        }

        return this.componentManager.A0();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new g(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.injectedContext;
        // A context stored by an earlier attach must resolve through e.b to this same activity;
        // the message states that retained fragments are not supported.
        AppUiHelpers.checkState(context == null || e.b(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.injectIfNeeded();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = AppUiHelpers.getFragmentFactory(this);
        return (ViewModelProvider.Factory) (factory != null ? factory : super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns the wrapped context, which stays null until the first attach has run
        // injectIfNeeded.
        return this.injectedContext;
    }

    // Wraps the context and injects the fragment only on the first attach
    public final void injectIfNeeded() {
        // The null check makes injection run once per instance even though both onAttach overloads
        // call here; the cast below means only an AddOrModifyContactFragment can pass this step.
        if (this.injectedContext == null) {
            Context context = super.getContext();
            this.injectedContext = new g(context, this);
            ((AddOrModifyContactFragment_GeneratedInjector) this.A0()).injectAddOrModifyContactFragment((AddOrModifyContactFragment) this);
        }

    }
}
