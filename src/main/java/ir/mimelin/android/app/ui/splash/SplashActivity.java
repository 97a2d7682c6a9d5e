/*
 * Launcher activity that injects its presenter, attaches to it, and is forwarded to the main
 * screen by it before closing itself. The presenter calls openMainActivity back during attach, so
 * the whole hand-off happens inside onCreate.
 */
package ir.mimelin.android.app.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.main.MainActivity;

import javax.inject.Inject;

/**
 * The launcher. Its presenter routes every user on to the main screen; the launch action
 * ("charge", "bill") is passed on to it.
 */
public class SplashActivity extends BaseActivity implements SplashMvpView {

    @Inject
    SplashMvpPresenter<SplashMvpView> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onAttach, because the presenter field is null until then.
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
    }

    @Override
    public void openMainActivity() {
        Intent intent = MainActivity.getCallingIntent(this);
        intent.setAction(getIntent().getAction());
        startActivity(intent);
        // finish drops the launcher from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
