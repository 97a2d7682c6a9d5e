/*
 * Drives the quick-access list widget. onUpdate binds each widget's list to
 * WidgetQuickAccessService, an empty view, and one broadcast template aimed back at this provider.
 * A tapped row adds a QuickAccess serialized as JSON, which onReceive rebuilds with Gson and
 * launches through its own createIntent. The provider also reacts to its own
 * ACTION_APPWIDGET_UPDATE by marking every list's data as changed, so the factory reloads while
 * super.onReceive rebuilds the views.
 */
package ir.mimelin.android.app.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.google.gson.Gson;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.dialog.ViewUtils;

public class WidgetQuickAccessProvider extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant is on the left so that a null action simply fails the check.
        if ("ir.mimelin.android.app.ui.widget.quick_access.ITEM_CLICK_ACTION".equals(intent.getAction())) {
            String jsonItem = intent.getStringExtra("ir.mimelin.android.app.ui.widget.quick_access.EXTRA_ITEM");
            Gson gson = new Gson();
            // The JSON comes from the row's fill-in intent in getViewAt, and the rebuilt item
            // decides which activity opens.
            QuickAccess quickAccess = gson.fromJson(jsonItem,QuickAccess.class);
            Intent openQuickAccess = quickAccess.createIntent(context);
            openQuickAccess.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(openQuickAccess);
        }
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            // Covers every placed widget at once, so sendUpdate both reloads the list contents
            // and, through super.onReceive, reruns onUpdate.
            mgr.notifyAppWidgetViewDataChanged(
                    mgr.getAppWidgetIds(new ComponentName(context, WidgetQuickAccessProvider.class)),
                    R.id.widget_list);
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        for (int widgetId : appWidgetIds) {

            RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget_quick_access);

            Intent adapter = new Intent(context, WidgetQuickAccessService.class);

            // Row layouts are created in the factory's getViewAt(..)
            updateViews.setRemoteAdapter(R.id.widget_list,adapter);


            // Empty view
            updateViews.setEmptyView(R.id.widget_list, R.id.empty_view);

            // Remote View click listener
            Intent intent = new Intent(context, WidgetQuickAccessProvider.class);
            intent.setAction("ir.mimelin.android.app.ui.widget.quick_access.ITEM_CLICK_ACTION");
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            // The widget id is part of the data URI, so each widget's template PendingIntent stays
            // distinct despite the shared request code 0.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            final PendingIntent pendingIntent = PendingIntent
                    .getBroadcast(context, 0,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Rows add only fill-in extras; the host merges them into this template on tap.
            updateViews.setPendingIntentTemplate(R.id.widget_list,
                    pendingIntent);

            // The empty message reuses the destination-card string and is drawn into a bitmap by
            // ViewUtils.
            updateViews.setImageViewBitmap(R.id.iv_empty_text,
                    ViewUtils.renderTextToBitmap(context, context.getString(R.string.dest_card_empty_view_text),
                            250, 30, 16, context.getResources().getColor(R.color.colorGreyDark),
                            R.font.vazir_regular, 17));


            appWidgetManager.updateAppWidget(widgetId, updateViews);

        }
    }

    /**
     * Broadcasts ACTION_APPWIDGET_UPDATE with all placed widget ids; onReceive then marks the
     * lists changed and super dispatches onUpdate.
     */
    public static void sendUpdate(Context context) {
        Intent requestIntent = new Intent(context, WidgetQuickAccessProvider.class);
        requestIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, WidgetQuickAccessProvider.class));
        requestIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(requestIntent);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }



    /**
     * Nothing is prepared when the first widget is placed; all setup happens per update.
     */
    @Override
    public void onEnabled(Context context) {

    }
}
