/*
 * Marks presenters bound to CharityUniversityView, adding nothing beyond MvpPresenter.
 */
package ir.mimelin.android.app.ui.vitrin.charity.university;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface CharityUniversityPresenter<V extends CharityUniversityView> extends MvpPresenter<V> {

}
