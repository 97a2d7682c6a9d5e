package ir.mimelin.android.app.di.component;

import ir.mimelin.android.app.di.factory.ActivityModule;

/**
 * The application graph. It holds the single DataManager; each screen gets an ActivityComponent
 * built on it.
 */
public interface AppComponent {

    ActivityComponent activityComponent(ActivityModule module);
}
