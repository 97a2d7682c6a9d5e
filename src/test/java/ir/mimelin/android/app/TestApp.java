/*
 * Shared setup for Robolectric tests. A test calls startBackend, which points api.base at the
 * BackendStub, builds a DataManager through dataManager, and may run handshake and signIn. It then
 * drives screens with idle, await, tapRow and typeCard, and ends with tearDown. tearDown resets
 * static state that would otherwise carry over between tests in the same JVM: Butterknife's click
 * debounce flag and RoomLocalStore's cached database. The waits poll a real clock while idling the
 * main looper, since io work runs on other threads.
 */
package ir.mimelin.android.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.AppDataManagerFactory;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.api.RetrofitApiService;
import ir.mimelin.android.app.data.api.RetrofitApiServiceMembersInjector;
import ir.mimelin.android.app.data.api.RetrofitApiServiceProvider;
import ir.mimelin.android.app.data.config.AppConfigResponse;
import ir.mimelin.android.app.data.db.MyDatabase;
import ir.mimelin.android.app.data.db.RoomLocalStore;
import ir.mimelin.android.app.data.db.RoomLocalStoreFactory;
import ir.mimelin.android.app.data.model.LoginRequest;
import ir.mimelin.android.app.data.model.LoginResponse;
import ir.mimelin.android.app.data.model.RegistrationRequests;
import ir.mimelin.android.app.data.prefs.PreferenceStoreFactory;
import ir.mimelin.android.app.data.prefs.SharedPrefsStore;
import ir.mimelin.android.app.di.factory.AppModule;
import ir.mimelin.android.app.di.factory.ProvideApiKeyFactory;
import ir.mimelin.android.app.di.factory.ProvideContextFactory;
import ir.mimelin.android.app.di.factory.ProvideDatabaseNameFactory;
import ir.mimelin.android.app.di.factory.ProvideDbRepositoryFactory;
import ir.mimelin.android.app.di.factory.ProvideHeadersFactory;
import ir.mimelin.android.app.di.factory.ProvidePrefNameFactory;
import ir.mimelin.android.app.di.factory.ProvideRemoteDataFactory;
import ir.mimelin.android.app.di.factory.ProvideRepositoryFactory;
import ir.mimelin.android.app.di.factory.ProvideRepositoryImplFactory;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Response;
import server.BackendStub;

/**
 * The one shared test helper: the backend stand-in on a free loopback port with {@code api.base}
 * pointing at it, a DataManager wired from the app module's own factories, a user that the
 * stand-in registered (its SMS code read from the stand-in) and logged in, and the waits for the
 * io thread and the main looper.
 */
public final class TestApp {

    /**
     * Holds static helpers only and is never instantiated.
     */
    private TestApp() {
    }

    /** Starts the stand-in on a free port of 127.0.0.1 and points the app at it. */
    public static BackendStub startBackend() throws IOException {
        return startBackend(BackendStub.defaultDataDir());
    }

    /** The same, with the stand-in's data files (settings.json and the catalogues) read from that folder. */
    public static BackendStub startBackend(File dataDir) throws IOException {
        // Port 0 lets the stub take any free port, which baseUrl then reports, so repeated runs do
        // not collide on a fixed port.
        BackendStub backend = BackendStub.start(0, dataDir);
        // A system property is global to the JVM, so the backend started last decides api.base for
        // every later reader.
        System.setProperty("api.base", backend.baseUrl());
        return backend;
    }

    /**
     * Stops the stand-in and closes RoomLocalStore's static database, so the next test opens its own file.
     * Opens Butterknife's static click debounce again: a click that ended a test before its posted re-enable ran
     * would leave the next test's first click ignored.
     */
    public static void tearDown(BackendStub backend) throws Exception {
        // Reflection on the library's private static field named "enabled". setBoolean takes null
        // as the object because the field is static. If the field were renamed, getDeclaredField
        // would throw NoSuchFieldException.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // Tests that never started a backend pass null, as AppDataManagerTest does, and get only
        // the static resets.
        if (backend != null) {
            backend.stop();
        }
        Field field = RoomLocalStore.class.getDeclaredField("database");
        field.setAccessible(true);
        MyDatabase database = (MyDatabase) field.get(null);
        // Only a database that was actually opened is closed and set back to null; a test that
        // never touched Room skips this.
        if (database != null) {
            database.close();
            field.set(null, null);
        }
    }

    /** A DataManager built as DaggerAppComponent builds it; it shares the app's preferences and Room file. */
    public static DataManager dataManager() {
        // Each Provider is built from the module's generated factory and passed to the next one:
        // context feeds prefs, prefs and the headers feed the api, and all of them feed
        // AppDataManager. Objects are created only by the final get(), and each call builds a
        // fresh chain of providers.
        AppModule module = new AppModule(RuntimeEnvironment.getApplication());
        Provider<Context> context = ProvideContextFactory.create(module);
        Provider<SharedPrefsStore> prefs =
                PreferenceStoreFactory.create(context, ProvidePrefNameFactory.create(module));
        Provider<RetrofitApiService> api = RetrofitApiServiceProvider.create(
                RetrofitApiServiceMembersInjector.create(prefs),
                ProvideHeadersFactory.create(module, ProvideApiKeyFactory.create(module)));
        return ProvideRemoteDataFactory.create(module, AppDataManagerFactory.newInstance(
                context,
                ProvideRepositoryImplFactory.create(module, prefs),
                ProvideRepositoryFactory.create(module, api),
                ProvideDbRepositoryFactory.create(module,
                        RoomLocalStoreFactory.create(context, ProvideDatabaseNameFactory.create(module)))))
                .get();
    }

    /** Runs the handshake against the stand-in and stores its public key, as the main screen does. */
    public static void handshake(DataManager dataManager) {
        // blockingFirst waits for the first emission on the calling thread. On an error response
        // body() is null, and getData then throws NullPointerException.
        AppConfigResponse config = dataManager.handshake(AppConfigResponse.getAppParams()).blockingFirst().body();
        dataManager.setPublicKey(config.getData().getKeys().getRsa().getPublicKey());
    }

    /**
     * Registers the phone on the stand-in, verifies it with the code the stand-in sent, logs in and
     * saves the session as the login screen does. Returns the DataManager.
     */
    public static DataManager signIn(BackendStub backend, String phone, String password) {
        DataManager dataManager = dataManager();
        // Each step blocks until the stub answers, which keeps the order register, verify, login.
        // The SMS code is read only after register has returned.
        dataManager.register(new RegistrationRequests.SignUpRequest(phone, password, null).toMap()).blockingFirst();
        dataManager.verifyRegistration(
                new RegistrationRequests.VerifyRequest(phone, backend.lastSmsCode(phone)).toMap()).blockingFirst();
        Response<LoginResponse> login =
                dataManager.login(new LoginRequest.PasswordRequest(phone, password).toMap()).blockingFirst();
        // A refused login leaves body null, so the next call throws.
        LoginResponse body = login.body();
        dataManager.saveLoginSession(DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER,
                body.getAccessToken(), body.getRefreshToken(), body.getTokenType());
        // After the tokens are saved, the cache is cleared and the phone is stored both as the
        // user's phone and as a saved number under the R.string.me label.
        dataManager.clearCache();
        dataManager.setUserPhone(phone);
        dataManager.addUserNumber(phone, RuntimeEnvironment.getApplication().getString(R.string.me));
        return dataManager;
    }

    /** Lets calls on the io scheduler finish and the main looper run what they posted, until both are quiet. */
    public static void idle() {
        // A fixed budget, not a real check for quiet: 15 rounds of 30 ms give about 450 ms, each
        // followed by running everything posted to the main looper. Work that takes longer is not
        // waited for; await is for that.
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting, so an interrupt is not swallowed.
                Thread.currentThread().interrupt();
                return;
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Idles the main looper until the condition holds, at most about ten seconds. */
    public static boolean await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // nanoTime is monotonic, so the ten-second deadline is not moved by changes to the wall
        // clock.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (System.nanoTime() < end) {
            // The looper is idled before each check, so results posted by background work are
            // applied before the condition reads them.
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Waits for the shown dialog that holds the given view (the loading dialog does not) and returns it. */
    public static Dialog awaitDialog(int viewId) throws Exception {
        // Each round rejects a dialog that is dismissed or lacks the view, so a loading dialog
        // shown in between keeps the wait going.
        if (!await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null)) {
            throw new AssertionError("no dialog shows the view " + viewId);
        }
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the screen started for a result to finish and hands its result code and intent to the caller. */
    public static void returnResult(Activity caller, Intent request, Activity started) throws Exception {
        // The started screen's result code and intent are read only once it is finishing, so a
        // result it set just before finish is included.
        if (!await(started::isFinishing)) {
            throw new AssertionError(started.getClass().getSimpleName() + " did not finish");
        }
        // receiveResult delivers the code and intent to the caller's onActivityResult, matched to
        // the original request intent.
        Shadows.shadowOf(caller).receiveResult(request,
                Shadows.shadowOf(started).getResultCode(), Shadows.shadowOf(started).getResultIntent());
    }

    public static String text(Dialog dialog, int id) {
        // Throws ClassCastException when the view is not a TextView, and NullPointerException when
        // the dialog lacks it.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps a list row as a finger does: down and up in its middle, so the row's touch listeners see it too. */
    public static void tapRow(RecyclerView list, int position) {
        // findViewByPosition returns null for a row that is not laid out, for example one scrolled
        // off screen, and then row.getX throws.
        View row = list.getLayoutManager().findViewByPosition(position);
        // getX and getY are relative to the parent, which is the list, and the events are sent to
        // the list, so this is the row's centre in the list's coordinates.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share a down time, with the up 50 ms later, so the row sees a short tap
        // rather than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The first fragment of that type that the activity holds, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only fragments held directly by the support fragment manager are searched; child
        // fragments are not.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Types the digits on the card-payment form's own keypad. */
    public static void typeCard(PaymentInitiator form, String digits) {
        View keyboard = form.findViewById(ir.normebex.mpl.pecpayment.R.id.keyboard_pec);
        for (char c : digits.toCharArray()) {
            // Each key's tag is its digit string, so findViewWithTag finds the button. A character
            // with no key, such as '-', finds null, and performClick then throws
            // NullPointerException.
            keyboard.findViewWithTag(String.valueOf(c)).performClick();
        }
    }
}
