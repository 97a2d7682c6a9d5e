/*
 * Lets fragments act as MvpView by forwarding each call to the BaseActivity they are attached to.
 * The activity reference is set in onAttach and cleared in onDetach. Outside that window every
 * forward does nothing and the boolean queries return false, so late presenter callbacks have no
 * effect. The fragment also offers input helpers, contact-picker parsing and a payment-result
 * hook, and it unbinds its bindings in onDestroy.
 */
package ir.mimelin.android.app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.di.component.ActivityComponent;

/**
 * Base of every screen fragment: inflates getLayoutId() and hands the view calls to the hosting
 * BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements MvpView {

    /**
     * Null when detached, or when the host is not a BaseActivity.
     */
    private BaseActivity activity;

    private Unbinder unBinder;

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Sets up the views once the presenter is attached; each fragment calls it from onViewCreated.
     */
    protected abstract void setupViews(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host of another type is not an error; the fragment just gets no view support.
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }

    /**
     * Returns null when detached, so injection must happen while attached.
     */
    public ActivityComponent getActivityComponent() {
        if (activity != null) {
            return activity.getActivityComponent();
        }
        return null;
    }

    public void setUnBinder(Unbinder unBinder) {
        this.unBinder = unBinder;
    }

    @Override
    public void showLoading() {
        if (activity != null) {
            activity.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (activity != null) {
            activity.hideLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        if (activity != null) {
            activity.showMessage(message);
        }
    }

    @Override
    public void showMessage(@StringRes int resId) {
        if (activity != null) {
            activity.showMessage(resId);
        }
    }

    @Override
    public void onError(String message) {
        if (activity != null) {
            activity.onError(message);
        }
    }

    @Override
    public void onError(@StringRes int resId) {
        if (activity != null) {
            activity.onError(resId);
        }
    }

    @Override
    public void showError(String message) {
        // Kept equal to onError(String), as in BaseActivity.
        onError(message);
    }

    @Override
    public boolean isNetworkConnected() {
        return activity != null && activity.isNetworkConnected();
    }

    @Override
    public void showNetworkError() {
        if (activity != null) {
            activity.showNetworkError();
        }
    }

    @Override
    public void showLoginRequired() {
        if (activity != null) {
            activity.showLoginRequired();
        }
    }

    @Override
    public void hideKeyboard() {
        if (activity != null) {
            activity.hideKeyboard();
        }
    }

    @Override
    public void openUrl(String url, boolean inAppBrowser) {
        if (activity != null) {
            activity.openUrl(url, inAppBrowser);
        }
    }

    @Override
    public boolean copyToClipboard(String text) {
        return activity != null && activity.copyToClipboard(text);
    }

    /**
     * Null or empty text is not copyable.
     */
    public boolean isCopyable(String text) {
        return !TextUtils.isEmpty(text);
    }

    public void shareText(String text) {
        if (activity != null) {
            activity.shareText(text);
        }
    }

    public boolean hasPermission(String permission) {
        // Unlike the activity version there is no API level check here; a detached fragment
        // reports false.
        return activity != null
                && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asked through the fragment, so the result comes back to its onRequestPermissionsResult.
     */
    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    public String getInputText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(getInputText(editText));
    }

    public void showFieldError(EditText editText, String error) {
        editText.setError(error);
    }

    /**
     * Called when the card-payment screen returns; a failed payment shows the reason for its code.
     * The server is asked for the outcome afterwards either way.
     */
    public void handlePaymentResult(int resultCode, Intent data) {
        // Activity.RESULT_OK is -1; any other code, such as RESULT_CANCELED (0), goes to
        // AuthResponse.getErrorMessageRes for its message.
        if (resultCode != Activity.RESULT_OK) {
            onError(AuthResponse.getErrorMessageRes(resultCode));
        }
    }

    /**
     * Reads the phone row picked from the contacts; null when none came back.
     */
    public UserNumber readContactNumber(Intent data) {
        if (data == null || data.getData() == null || activity == null) {
            return null;
        }
        // The projection fixes the column order, so index 0 is the display name and index 1 the
        // number.
        Cursor cursor = activity.getContentResolver().query(data.getData(),
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read; an empty cursor gives null.
            if (cursor.moveToFirst()) {
                return new UserNumber(cursor.getString(0), cursor.getString(1));
            }
            return null;
        } finally {
            // Runs on every path, including the return inside the try.
            cursor.close();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the bindings set through setUnBinder; a fragment that never set one skips this.
        if (unBinder != null) {
            unBinder.unbind();
        }
        super.onDestroy();
    }
}
