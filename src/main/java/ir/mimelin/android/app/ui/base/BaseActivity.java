/*
 * Gives each screen activity its dependency injection and the shared MvpView behaviour that
 * presenters call. getActivityComponent builds the app-wide component once and adds a per-activity
 * component on top of it, so an activity must call it before it uses injected fields. Loading is
 * one dialog at a time, and messages and errors are custom toasts. The error helpers all go
 * through onError(String), so overriding that one method changes all of them. onDestroy cancels
 * the dialog and releases the view bindings set through setUnBinder.
 */
package ir.mimelin.android.app.ui.base;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.StringRes;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Unbinder;
import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.di.component.AppComponent;
import ir.mimelin.android.app.di.component.DaggerAppComponent;
import ir.mimelin.android.app.di.factory.ActivityModule;
import ir.mimelin.android.app.di.factory.AppModule;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.dialog.NetworkUtils;
import ir.mimelin.android.app.ui.login.LoginActivity;
import ir.mimelin.android.app.widget.CustomToast;

/**
 * Base of every screen activity: builds its ActivityComponent on the one app graph, and shows
 * loading, messages and errors for the presenters.
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView {

    // One graph per AppModule (that is, per Application), so every screen shares one DataManager.
    private static AppModule appModule;

    /**
     * Built from appModule and shared by all activities; rebuilt only when the Application hands
     * out a different AppModule object.
     */
    private static AppComponent appComponent;

    /**
     * Created on the first getActivityComponent call and kept for this activity's life.
     */
    private ActivityComponent activityComponent;

    private Unbinder unBinder;

    /**
     * The current loading dialog; each showLoading replaces it and hideLoading cancels it.
     */
    private Dialog progressDialog;

    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            AppModule module = ((Base) getApplication()).getAppModule();
            // This compares references, so the same AppModule object reuses the component and any
            // other object rebuilds it.
            if (appComponent == null || appModule != module) {
                appModule = module;
                appComponent = DaggerAppComponent.builder().appModule(module).build();
            }
            // Each activity gets its own ActivityModule bound to itself, on top of the shared app
            // component.
            activityComponent = appComponent.activityComponent(new ActivityModule(this));
        }
        return activityComponent;
    }

    public void setUnBinder(Unbinder unBinder) {
        this.unBinder = unBinder;
    }

    /**
     * Sets up the views once the presenter is attached; each activity calls it from onCreate.
     */
    protected abstract void setUp();

    /**
     * Called before setContentView: lets the window run content transitions.
     */
    public void prepareWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
    }

    /**
     * Called before setContentView: sets the window's enter and return transitions; none by default.
     */
    public void setupTransition() {
    }

    @Override
    public void showLoading() {
        // Any dialog still showing is cancelled first, so two quick calls leave one dialog rather
        // than one whose reference is lost.
        hideLoading();
        progressDialog = AppUtils.createLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog was created or it is no longer showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void showMessage(String message) {
        CustomToast.makeCustomToast(this, message, Toast.LENGTH_SHORT, 0).show();
    }

    @Override
    public void showMessage(@StringRes int resId) {
        showMessage(getString(resId));
    }

    @Override
    public void onError(String message) {
        // Errors use the long duration and a different toast type value than showMessage.
        CustomToast.makeCustomToast(this, message, Toast.LENGTH_LONG, 3).show();
    }

    @Override
    public void onError(@StringRes int resId) {
        onError(getString(resId));
    }

    @Override
    public void showError(String message) {
        // Same as onError(String); both names exist on MvpView.
        onError(message);
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkAvailable(getApplicationContext());
    }

    @Override
    public void showNetworkError() {
        onError(R.string.no_connection_error);
    }

    @Override
    public void showLoginRequired() {
        // The current screen stays on the back stack under the login screen.
        onError(R.string.you_must_login);
        startActivity(LoginActivity.getLoginIntent(this));
    }

    @Override
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * With inAppBrowser the page opens in the app as a Custom Tab, otherwise in the browser.
     */
    @Override
    public void openUrl(String url, boolean inAppBrowser) {
        if (inAppBrowser) {
            // Uses the default Custom Tabs look; no toolbar colour is set.
            new CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(url));
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public boolean copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Null or empty text, or no clipboard service, returns false without touching the
        // clipboard.
        if (clipboard == null || TextUtils.isEmpty(text)) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title leaves the system's default title.
        startActivity(Intent.createChooser(intent, null));
    }

    public boolean hasPermission(String permission) {
        // Below Android 6.0 permissions are granted at install, so they count as held.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below Android 6.0 nothing is requested and no result callback arrives, which matches
            // hasPermission already reporting true there.
            requestPermissions(permissions, requestCode);
        }
    }

    public String getInputText(EditText editText) {
        // The text is trimmed, so input of only spaces counts as empty in isEmpty.
        return editText.getText().toString().trim();
    }

    public boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(getInputText(editText));
    }

    public void showFieldError(EditText editText, String error) {
        editText.setError(error);
    }

    public int getAccentColor() {
        TypedValue value = new TypedValue();
        // Passing true resolves references, so value.data holds the colour itself rather than a
        // resource id.
        getTheme().resolveAttribute(R.attr.colorAccent, value, true);
        return value.data;
    }

    @Override
    protected void onDestroy() {
        // The dialog is cancelled before the window goes away so it does not outlive the activity;
        // the binder then clears the fields ButterKnife set.
        hideLoading();
        if (unBinder != null) {
            unBinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * What a screen runs when the user takes the action that showActionDialog offers.
     */
    public interface ActionCallback {
        void onAction();
    }

    /**
     * A dialog with the message, one action button that runs the callback, and cancel.
     */
    public void showActionDialog(@StringRes int messageRes, @StringRes int actionRes, final ActionCallback callback) {
        new AlertDialog.Builder(this)
                .setMessage(messageRes)
                .setPositiveButton(actionRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog dismisses itself on a button press, so the callback need not
                        // close it; cancel only dismisses.
                        callback.onAction();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
