/*
 * Receives user actions from the main view: readiness, header clicks, menu, support and invite
 * taps, back presses, name saving and the update sheet's two buttons. Attach and detach come from
 * MvpPresenter.
 */
package ir.mimelin.android.app.ui.main;

import ir.mimelin.android.app.data.config.AppConfigResponse;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface MainPresenter<V extends MainView> extends MvpPresenter<V> {

    void onViewReady();

    void onSignUpClick();

    void onLoginClick();

    void onMenuClick();

    void onSetNameClick();

    void onSupportClick();

    void onInviteClick();

    void saveUserName(String name);

    void onUpdateCancel();

    void updateApp(AppConfigResponse appConfig);

    void onBackPressed();

}
