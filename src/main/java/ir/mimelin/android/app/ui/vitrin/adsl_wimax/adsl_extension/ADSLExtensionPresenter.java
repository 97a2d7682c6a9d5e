/*
 * Presenter contract for the extension tab, which adds an inquiry action to MvpPresenter.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_extension;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface ADSLExtensionPresenter<V extends ADSLExtensionView> extends MvpPresenter<V> {
    /**
     * Answers through the view's showInquiryValue instead of returning a value.
     */
    void sendInquiry();
}
