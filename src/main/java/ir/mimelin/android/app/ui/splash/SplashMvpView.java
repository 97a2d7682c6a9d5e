/*
 * Single callback the presenter invokes once it has settled the login mode.
 */
package ir.mimelin.android.app.ui.splash;

import ir.mimelin.android.app.ui.base.MvpView;

/**
 * View of the launcher screen; it only routes on to the main screen.
 */
public interface SplashMvpView extends MvpView {

    void openMainActivity();
}
