/*
 * Walks the app's screens in launch order. It builds the launcher activity with its intent, lets
 * background work and the main looper settle, prints the activity's name and visible texts, and
 * then follows the activity that screen started, until a screen starts none. The finally block
 * always stops the backend and closes the database, even when a screen throws.
 */
package ir.mimelin.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.BackendStub;

/**
 * The start command, not a test: its name is outside the test run's patterns, and the README runs
 * it alone ({@code -Dtest=StartApp}). Under Robolectric it starts the backend stand-in on a loopback
 * port with api.base pointing at it, launches the manifest's MAIN/LAUNCHER activity, follows each
 * activity the screen starts, and prints the texts each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStub backend = TestApp.startBackend();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The loop also ends at an intent without an explicit component, because there is then
            // no class name to load.
            while (intent != null && intent.getComponent() != null) {
                // setup() takes the activity through create, start, resume and becoming visible
                // before the texts are read.
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                TestApp.idle();
                System.out.println("== " + activity.getClass().getSimpleName());
                print(activity.getWindow().getDecorView());
                // Only the first activity each screen started is followed; getNextStartedActivity
                // takes it off the queue of started intents.
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            TestApp.tearDown(backend);
        }
    }

    /** Each shown text in screen order: a field's text, or its hint while empty. */
    private static void print(View view) {
        // An invisible or gone view hides its whole subtree, so the recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint, as the user sees it. An empty plain TextView
            // prints nothing, because its empty text fails the check below.
            CharSequence shown = text.getText().length() == 0 && view instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.toString().trim().length() > 0) {
                System.out.println("   " + shown);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
