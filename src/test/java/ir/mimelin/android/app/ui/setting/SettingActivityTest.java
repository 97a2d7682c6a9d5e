/*
 * Exercises SettingActivity against a BackendStub with a signed-in account whose locally stored
 * user info gets a name before each test. Screens are built fresh with open(), so a second open
 * shows what was persisted rather than what an earlier instance held. Clicks go through click(),
 * which idles the main looper after each one. The name editor's result is handed back with
 * TestApp.returnResult. The tests cover shown values and switches, name copy and edit, logout, and
 * which browser the links use.
 */
package ir.mimelin.android.app.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.user.model.User;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.ui.user.edit_name.EditFullnameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static final String PHONE = "09121110021";

    private BackendStub backend;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, PHONE, "secret1");
        // The name is set on the fetched user and stored with setUserInfo only; the backend is not
        // sent the change.
        User user = dataManager.getServerUserInfo().blockingFirst().body().getData();
        user.setName("Sara Ahmadi");
        dataManager.setUserInfo(user);
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    private static SettingActivity open() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
                SettingActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Lets work posted during setup finish before any view is read.
        TestApp.idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks as a user does; idling lets Butterknife's debouncer take the next click. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean checked(Activity activity, int id) {
        return ((SwitchCompat) activity.findViewById(id)).isChecked();
    }

    @Test
    public void settingsOpen_showStoredValuesAndSwitchesStayFlipped() {
        SettingActivity activity = open();
        assertEquals("Sara Ahmadi", text(activity, R.id.tv_name));
        // No referrer has been set for this account, so the row shows its prompt text.
        assertEquals(activity.getString(R.string.set_your_reagent_id), text(activity, R.id.tv_reagent));
        // The phone is shown in AppUtils' formatted form, not as the raw number.
        assertEquals(AppUtils.formatPhoneNumber(PHONE), text(activity, R.id.tv_phone));
        assertEquals(activity.getString(R.string.app_version, "1.6.7"), text(activity, R.id.tv_version));
        // Starting states: the in-app browser switch is on and pay-with-credit is off.
        assertTrue(checked(activity, R.id.sw_in_app_browser));
        assertFalse(checked(activity, R.id.sw_pay_with_credit));

        // Tapping the rows, not the switches themselves, is what flips each switch.
        click(activity, R.id.ll_inapp_browser);
        click(activity, R.id.ll_pay_with_credit);
        assertFalse(checked(activity, R.id.sw_in_app_browser));
        assertTrue(checked(activity, R.id.sw_pay_with_credit));

        // A new instance reads the stored values, so the flipped states must have been persisted.
        SettingActivity reopened = open();
        assertFalse(checked(reopened, R.id.sw_in_app_browser));
        assertTrue(checked(reopened, R.id.sw_pay_with_credit));
    }

    @Test
    public void nameCopyAndEdit_copiesAndShowsTheNewName() throws Exception {
        SettingActivity activity = open();
        // Tapping the name row opens a bottom sheet with copy and edit actions, found as the
        // latest dialog.
        click(activity, R.id.ll_name);
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip's first item must hold the stored name.
        assertEquals("Sara Ahmadi", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(activity, R.id.ll_name);
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.ll_edit).performClick();
        Intent edit = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(EditFullnameActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the current name through EXTRA_FULLNAME.
        assertEquals("Sara Ahmadi", edit.getStringExtra(EditFullnameActivity.EXTRA_FULLNAME));

        // Built from the intent the settings screen started, so the editor gets the same extras.
        EditFullnameActivity editor = Robolectric.buildActivity(EditFullnameActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.et_name)).setText("Sara Karimi");
        editor.findViewById(R.id.btn_continue).performClick();
        // Delivers the editor's result to the settings activity. Both the label and the stored
        // user are then expected to change.
        TestApp.returnResult(activity, edit, editor);

        assertEquals("Sara Karimi", text(activity, R.id.tv_name));
        assertEquals("Sara Karimi", dataManager.getUserInfo().getName());
        // A fresh instance shows the new name too, so it was saved and not only written to the
        // label.
        assertEquals("Sara Karimi", text(open(), R.id.tv_name));
    }

    @Test
    public void logout_endsServerAndLocalSessionAndCloses() throws Exception {
        SettingActivity activity = open();
        click(activity, R.id.ll_logout);
        // Finishing does not happen within the click, so it is awaited.
        assertTrue(TestApp.await(activity::isFinishing));
        assertFalse(dataManager.isServerMode());
        // The local session is cleared: the phone becomes an empty string and the saved numbers
        // list is empty.
        assertEquals("", dataManager.getUserPhone());
        assertTrue(dataManager.getUserNumbers().isEmpty());
        // The stand-in refuses the ended session as the app expects: success false.
        assertFalse(dataManager.getServerUserInfo().blockingFirst().body().getSuccess());
    }

    /** With the in-app browser switch on (as stored) the pages open as Custom Tabs; switched off, in the browser. */
    @Test
    public void settingsLinks_openTheirPagesInTheAppOrTheBrowser() {
        SettingActivity activity = open();
        // rows and urls are parallel arrays, so row i must open urls[i].
        int[] rows = {R.id.ll_common_question, R.id.ll_terms, R.id.ll_about};
        String[] urls = {"https://app.example/faq", "https://app.example/terms", "https://app.example/about"};
        // The first pass runs with the stored default, which is on. The click at the end of each
        // pass turns the switch off for the second pass.
        for (boolean inApp : new boolean[] {true, false}) {
            assertEquals(inApp, checked(activity, R.id.sw_in_app_browser));
            for (int i = 0; i < rows.length; i++) {
                click(activity, rows[i]);
                Intent page = Shadows.shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, page.getAction());
                assertEquals(urls[i], page.getDataString());
                // Custom Tabs intents carry EXTRA_SESSION, while a plain browser view intent does
                // not.
                assertEquals(inApp, page.hasExtra(CustomTabsIntent.EXTRA_SESSION));
            }
            click(activity, R.id.ll_inapp_browser);
        }
    }
}
