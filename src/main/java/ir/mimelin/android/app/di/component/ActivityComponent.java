package ir.mimelin.android.app.di.component;

import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;

/**
 * Injects the screens of one activity: the activity itself and the fragments it hosts.
 */
public interface ActivityComponent {

    void inject(AddCreditActivity activity);
}
