/*
 * Fills the activity's two injected fields, the presenter and the shared LinearLayoutManager, from
 * the providers given when the injector is built; create is a static shorthand for the
 * constructor. Each injectMembers call asks the providers again, so whether the same objects come
 * back depends on how they are scoped. The asserts reject null providers only when assertions are
 * enabled, while a null activity always throws NullPointerException.
 */
package ir.mimelin.android.app.ui.main;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector
        implements MembersInjector<MainActivity> {
    private final Provider<MainPresenter<MainView>> presenterProvider;

    private final Provider<LinearLayoutManager> layoutManagerProvider;

    public MainActivity_MembersInjector(
            Provider<MainPresenter<MainView>> presenterProvider,
            Provider<LinearLayoutManager> layoutManagerProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert layoutManagerProvider != null;
        this.layoutManagerProvider = layoutManagerProvider;
    }

    public static MembersInjector<MainActivity> create(
            Provider<MainPresenter<MainView>> presenterProvider,
            Provider<LinearLayoutManager> layoutManagerProvider) {
        return new MainActivity_MembersInjector(presenterProvider, layoutManagerProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.layoutManager = layoutManagerProvider.get();
    }
}
