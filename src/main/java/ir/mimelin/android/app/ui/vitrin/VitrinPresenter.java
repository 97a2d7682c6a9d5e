/*
 * Declares what the vitrin view asks of its presenter: one call per tile or row click, onViewReady
 * to load the shortcuts, and showShortcutGuide. Each is answered through VitrinView callbacks.
 */
package ir.mimelin.android.app.ui.vitrin;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface VitrinPresenter<V extends VitrinView> extends MvpPresenter<V> {

    void onUniversityCharityClick(int id, String title);

    void onSadaghehCharityClick(int position, String title);

    void openCards();

    void onMobileNetClick(int position);

    void onComingSoonClick(int position);

    void onBillClick(int position);

    void onGoldSaleClick(int position, String title);

    void onQuickAccessItemClick(int position);

    void onViewReady();

    void showShortcutGuide();

}
