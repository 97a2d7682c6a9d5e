/*
 * Checks the tabbed financial data screen: three tabs in a fixed order with custom title views,
 * opening on the last tab by default. It also checks that a widget-click intent selects the page
 * named by its position extra. Each test starts its own backend and signs in, so the screen's
 * loads have a server to answer.
 */
package ir.mimelin.android.app.ui.financial;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class FinancialDataActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        // The returned DataManager is not needed here; signing in only has to happen before the
        // activity starts.
        TestApp.signIn(backend, "09121110002", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    @Test
    public void financialData_threeTabsInOrder_opensOnOriginCards() {
        FinancialDataActivity activity = Robolectric.buildActivity(FinancialDataActivity.class,
                FinancialDataActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        TestApp.idle();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        // The titles are listed in tab order, so index 2 (origin cards) is the page the screen
        // opens on.
        int[] titles = {R.string.sheba_numbers, R.string.destination_cards, R.string.origin_cards};
        for (int i = 0; i < 3; i++) {
            assertEquals(activity.getString(titles[i]),
                    ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void financialData_widgetClickOpensTheTabItNames() {
        Intent intent = FinancialDataActivity.newIntent(RuntimeEnvironment.getApplication());
        // The "widget_click" action with extra_position 1 should override the default page 2
        // chosen in the previous test.
        intent.setAction("widget_click");
        intent.putExtra("extra_id", "");
        intent.putExtra("extra_position", 1);
        FinancialDataActivity activity = Robolectric.buildActivity(FinancialDataActivity.class, intent).setup().get();
        TestApp.idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
