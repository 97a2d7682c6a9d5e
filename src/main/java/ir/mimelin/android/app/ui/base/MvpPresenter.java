/*
 * Pairs a presenter with its view: onAttach hands it the view, and onDetach takes the view away.
 */
package ir.mimelin.android.app.ui.base;

/**
 * Every presenter in the app must implement this interface, typed with the View it works with.
 */
public interface MvpPresenter<V extends MvpView> {

    void onAttach(V mvpView);

    void onDetach();
}
