/*
 * Tests setting a referrer from the settings screen. setUp signs in a first user and sends
 * updateReferId with "amir". It then signs in a second user, whose DataManager the tests keep, and
 * stores that user's server profile locally. The first test walks from the settings row to its
 * bottom sheet, then to SetReagentActivity, then hands the result back to settings. It checks the
 * label, the disabled row, the server record and a newly opened settings screen. The second test
 * checks that an empty id is refused and the server value stays empty.
 */
package ir.mimelin.android.app.ui.setting.reagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.widget.EditText;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.ui.setting.SettingActivity;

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
public class SetReagentActivityTest {

    private BackendStub backend;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        // The first user's DataManager is dropped; only the server-side update with "amir" is kept
        // for the later referrer entry.
        TestApp.signIn(backend, "09121110031", "secret1").updateReferId("amir").blockingFirst();
        // From here on dataManager belongs to the second user, and its referrer starts as the
        // empty string checked in the refusal test.
        dataManager = TestApp.signIn(backend, "09121110032", "secret1");
        // Copies the fetched profile into local user info, so it matches the server before any
        // settings screen is built.
        dataManager.setUserInfo(dataManager.getServerUserInfo().blockingFirst().body().getData());
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    private static SettingActivity openSettings() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
                SettingActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Lets settings finish its startup work before the referrer label is read.
        TestApp.idle();
        return activity;
    }

    private static String referrer(Activity settings) {
        return ((TextView) settings.findViewById(R.id.tv_reagent)).getText().toString();
    }

    @Test
    public void setReferrer_updatesServerAndShowsInSettings() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.ll_reagent).performClick();
        ShadowLooper.idleMainLooper();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.ll_edit).performClick();
        Intent intent = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(SetReagentActivity.class.getName(), intent.getComponent().getClassName());

        SetReagentActivity activity = Robolectric.buildActivity(SetReagentActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("amir");
        activity.findViewById(R.id.btn_continue).performClick();
        // Hands SetReagentActivity's result to settings. The child's RESULT_OK is checked right
        // after.
        TestApp.returnResult(settings, intent, activity);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());

        assertEquals("amir", referrer(settings));
        // Once a referrer is set, the row is disabled, so it cannot be pressed to change the
        // referrer again.
        assertFalse(settings.findViewById(R.id.ll_reagent).isEnabled());
        assertEquals("amir", dataManager.getServerUserInfo().blockingFirst().body().getData().getReferrer());
        // A new settings instance also shows "amir", which proves the value was kept and not only
        // written into the old view.
        assertEquals("amir", referrer(openSettings()));
    }

    @Test
    public void setReferrer_emptyIdIsRefused() {
        SetReagentActivity activity = Robolectric.buildActivity(SetReagentActivity.class,
                SetReagentActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        activity.findViewById(R.id.btn_continue).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.this_feild_required),
                ((EditText) activity.findViewById(R.id.et_name)).getError().toString());
        assertFalse(activity.isFinishing());
        // The server's referrer is still the empty string, so no update was sent.
        assertEquals("", dataManager.getServerUserInfo().blockingFirst().body().getData().getReferrer());
    }
}
