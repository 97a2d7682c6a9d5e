package ir.mimelin.android.app.ui.splash;

import ir.mimelin.android.app.ui.base.MvpPresenter;

/**
 * Adds nothing to MvpPresenter; the routing runs on attach.
 */
public interface SplashMvpPresenter<V extends SplashMvpView> extends MvpPresenter<V> {
}
