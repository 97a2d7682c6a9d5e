/*
 * Lists what presenters may ask of a screen: loading, messages, errors, network state, login,
 * keyboard, links and clipboard. BaseActivity implements it and BaseFragment forwards to it.
 */
package ir.mimelin.android.app.ui.base;

import android.support.annotation.StringRes;

/**
 * Base interface that any class that wants to act as a View in the MVP pattern must implement.
 */
public interface MvpView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showMessage(@StringRes int resId);

    void onError(String message);

    void onError(@StringRes int resId);

    /**
     * In both base classes this behaves exactly like onError(String).
     */
    void showError(String message);

    /**
     * BaseFragment reports false when it is detached.
     */
    boolean isNetworkConnected();

    void showNetworkError();

    /**
     * Sends the user to the login screen.
     */
    void showLoginRequired();

    void hideKeyboard();

    /**
     * inAppBrowser is the user's in-app browser setting.
     */
    void openUrl(String url, boolean inAppBrowser);

    /**
     * Returns false when nothing was copied.
     */
    boolean copyToClipboard(String text);
}
