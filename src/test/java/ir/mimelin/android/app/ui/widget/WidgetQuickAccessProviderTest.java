/*
 * Tests the quick access widget against the in-process BackendStub. setUp signs in and stores a
 * direct charge of 10000 and then a credit info numbered 5000. rows() builds the list factory that
 * the widget host asks the service for. tapRow applies one row as a list item and hands its tap to
 * the provider, and the tests then read back the activity it started. The tests expect rows only
 * once the user has an IBAN or a card.
 */
package ir.mimelin.android.app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.user.model.UserIban;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.vitrin.phone.MobileNetAndChargeActivity;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class WidgetQuickAccessProviderTest {

    /**
     * Every tap that tapRow sends carries this action; the row's own fill-in intent adds extras
     * but leaves the action as set.
     */
    private static final String ITEM_CLICK = "ir.mimelin.android.app.ui.widget.quick_access.ITEM_CLICK_ACTION";

    private final Context context = RuntimeEnvironment.getApplication();
    private BackendStub backend;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, "09121110101", "secret1");
        // Stored in this order, these become rows 0 and 1: the charge is expected to open
        // MobileNetAndChargeActivity and the credit info AddCreditActivity.
        dataManager.insertQuickAccess(new QuickAccess(1, new QuickAccess.DirectCharge("09121110101", "", 10000, true, false, "")));
        dataManager.insertQuickAccess(new QuickAccess(4, new QuickAccess.CreditInfo("5000")));
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /** The list the home screen asks the widget's service for. */
    private static RemoteViewsService.RemoteViewsFactory rows() {
        // Each call makes a new service and factory that read the data as it is now; an older
        // factory keeps its list until onDataSetChanged, as the second test shows.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(WidgetQuickAccessService.class)
                .create().get().onGetViewFactory(new Intent());
        factory.onCreate();
        return factory;
    }

    /** Applies a row as the launcher's list does and taps it: the fill-in joins the provider's template. */
    private View tapRow(RemoteViewsService.RemoteViewsFactory factory, int position) throws Exception {
        RemoteViews views = factory.getViewAt(position);
        // addFlags and FLAG_WIDGET_IS_COLLECTION_CHILD are not public API, so they are reached by
        // reflection; with the flag, apply treats the row as a list item and stores its click
        // fill-in on the view as a tag.
        RemoteViews.class.getMethod("addFlags", int.class)
                .invoke(views, RemoteViews.class.getField("FLAG_WIDGET_IS_COLLECTION_CHILD").getInt(null));
        View row = views.apply(context, new FrameLayout(context));
        int fillInTag = Class.forName("com.android.internal.R$id").getField("fillInIntent").getInt(null);
        Intent click = new Intent(context, WidgetQuickAccessProvider.class).setAction(ITEM_CLICK);
        Object response = row.findViewById(R.id.widget_item_container).getTag(fillInTag);
        // The tag is a response object whose private mFillIntent holds the row's fill-in intent.
        Field fillIn = response.getClass().getDeclaredField("mFillIntent");
        fillIn.setAccessible(true);
        // Intent.fillIn with flags 0 merges the row's extras and fills only fields still empty
        // here, so the action and the provider component stay as set above.
        click.fillIn((Intent) fillIn.get(response), 0);
        // Calls onReceive directly on a new provider instance rather than sending a broadcast.
        new WidgetQuickAccessProvider().onReceive(context, click);
        return row;
    }

    @Test
    public void quickAccessWidget_withIbanListsAndOpensEachItem() throws Exception {
        // The IBAN is stored before rows() so the factory sees it; with it both quick accesses are
        // listed, while the second test, with neither IBAN nor card, gets none.
        dataManager.insertUserIbans(Collections.singletonList(new UserIban("IR110170000000123456789001", "Ali", "Karimi", "sepah")));
        RemoteViewsService.RemoteViewsFactory factory = rows();
        assertEquals(2, factory.getCount());

        View topUp = tapRow(factory, 0);
        QuickAccess first = dataManager.getQuickAccesses().get(0);
        assertEquals(first.getTitle(), ((TextView) topUp.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(first.getSubtitle(), ((TextView) topUp.findViewById(R.id.tv_subtitle)).getText().toString());
        // getNextStartedActivity takes the oldest intent not yet read, so it is read right after
        // each tap.
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MobileNetAndChargeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("action_quick_access", opened.getAction());
        assertEquals(10000, ((QuickAccess) opened.getSerializableExtra("param_access")).getCharge().getAmount());

        tapRow(factory, 1);
        opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddCreditActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5000", ((QuickAccess) opened.getSerializableExtra("param_access")).getCredit().getNumber());
    }

    @Test
    public void quickAccessWidget_withCardLists_withNeitherShowsEmptyText() {
        RemoteViewsService.RemoteViewsFactory factory = rows();
        // Nothing is listed with neither an IBAN nor a card, even though two quick accesses are
        // stored.
        assertEquals(0, factory.getCount());
        int id = Shadows.shadowOf(AppWidgetManager.getInstance(context))
                .createWidget(WidgetQuickAccessProvider.class, R.layout.widget_quick_access);
        View widget = Shadows.shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id);
        // The empty-state image must hold a BitmapDrawable with a bitmap; any other drawable type
        // fails here with a ClassCastException.
        assertNotNull(((BitmapDrawable) ((ImageView) widget.findViewById(R.id.iv_empty_text)).getDrawable()).getBitmap());

        Card card = new Card();
        card.setDefaultCard(true);
        dataManager.insertDebitCard(card);
        assertEquals(2, rows().getCount());
        factory.onDataSetChanged(); // the list made while there was nothing to show fills in too
        assertEquals(2, factory.getCount());
        assertNotNull(factory.getViewAt(0));
    }
}
