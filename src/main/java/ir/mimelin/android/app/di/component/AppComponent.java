/*
 * Screens go through activityComponent with their own ActivityModule, while the three widget
 * services are injected from this graph directly, with no module of their own.
 */
package ir.mimelin.android.app.di.component;

import ir.mimelin.android.app.di.factory.ActivityModule;
import ir.mimelin.android.app.ui.widget.StackWidgetDestCardService;
import ir.mimelin.android.app.ui.widget.StackWidgetOriginCardService;
import ir.mimelin.android.app.ui.widget.WidgetQuickAccessService;

/**
 * The application graph. It holds the single DataManager; each screen gets an ActivityComponent
 * built on it.
 */
public interface AppComponent {

    /**
     * Each call returns a separate subgraph.
     */
    ActivityComponent activityComponent(ActivityModule module);

    void inject(StackWidgetDestCardService service);

    void inject(StackWidgetOriginCardService service);

    void inject(WidgetQuickAccessService service);
}
