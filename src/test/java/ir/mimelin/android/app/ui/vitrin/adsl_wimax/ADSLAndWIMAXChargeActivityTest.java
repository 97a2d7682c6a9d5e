/*
 * Opens ADSLAndWIMAXChargeActivity for a signed-in account and checks its three tabs, their titles
 * and which one starts selected. It then finds the ADSL extension fragment, taps its inquiry text
 * and checks that the text is replaced by the formatted amount from BackendStub. Only a session is
 * needed, so the DataManager from signIn is not kept.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_extension.ADSLExtensionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ADSLAndWIMAXChargeActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.signIn(backend, "09121234567", "secret123");
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /** The three tabs show, and the ADSL extension inquiry shows its amount. */
    @Test
    public void tabsShow_andExtensionInquiryShowsAmount() {
        ADSLAndWIMAXChargeActivity activity = Robolectric.buildActivity(ADSLAndWIMAXChargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ADSLAndWIMAXChargeActivity.class)).setup().get();
        // Lets the tabs and their fragments attach before the test looks them up.
        TestApp.idle();

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.wimax_charge), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.adsl_extension), tabs.getTabAt(1).getText().toString());
        assertEquals(activity.getString(R.string.buy_adsl_volume), tabs.getTabAt(2).getText().toString());
        // The screen opens on the last tab, buy volume, rather than the first.
        assertEquals(2, tabs.getSelectedTabPosition());

        ADSLExtensionFragment extension = null;
        extension = TestApp.fragment(activity, ADSLExtensionFragment.class);
        TextView inquiry = extension.getView().findViewById(R.id.tv_inquiry);
        // The tap sends the inquiry; idling lets the reply arrive and be written back into the
        // same text view.
        inquiry.performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.inquiry_value, "45,000"), inquiry.getText().toString());
    }
}
