/*
 * Callbacks the presenter uses on the charity screen: from CharityUniversityPresenterImpl,
 * showCategories receives a non-empty charity list, and the empty-state pair toggles the
 * placeholder panel.
 */
package ir.mimelin.android.app.ui.vitrin.charity.university;

import ir.mimelin.android.app.data.model.charity.CharityItem;
import ir.mimelin.android.app.ui.base.MvpView;

import java.util.List;

public interface CharityUniversityView extends MvpView {

    void showCategories(List<CharityItem> news);

    void showEmptyState();

    void hideEmptyState();

}
