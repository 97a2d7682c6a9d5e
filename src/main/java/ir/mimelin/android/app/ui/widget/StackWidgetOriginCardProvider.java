/*
 * Drives the stack widget that lists the user's own origin cards, which
 * StackWidgetOriginCardService loads with getDebitCards(true). For each widget, onUpdate binds the
 * stack view to that service, adds an empty view, and adds two broadcast PendingIntents aimed back
 * at this provider. onReceive turns those broadcasts into activity launches. A tapped row carries
 * a card token and opens FinancialDataActivity at position 2, while the empty view opens
 * AddCardActivity for an owned card. sendUpdate forces onUpdate for all placed widgets.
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

import ir.mimelin.android.R;
import ir.mimelin.android.app.dialog.ViewUtils;
import ir.mimelin.android.app.ui.financial.FinancialDataActivity;
import ir.mimelin.android.app.ui.financial.card.BankCardsFragment;
import ir.mimelin.android.app.ui.financial.card.add.AddCardActivity;

public class StackWidgetOriginCardProvider extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        // EXTRA_ITEM is the card token from the row's fill-in intent, merged into the template on
        // tap. NEW_TASK is needed to start an activity from a receiver. This widget sends
        // extra_position 2, and the destination widget sends 1.
        if (intent.getAction() != null
                && intent.getAction().equals("ir.mimelin.android.app.ui.widget.ITEM_CLICK_ACTION")) {
            Intent startFinancialDataIntent = FinancialDataActivity.newIntent(context);
            startFinancialDataIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startFinancialDataIntent.setAction("widget_click");
            startFinancialDataIntent.putExtra("extra_id", intent.getStringExtra("ir.mimelin.android.app.ui.widget.EXTRA_ITEM"));
            startFinancialDataIntent.putExtra("extra_position", 2);
            context.startActivity(startFinancialDataIntent);
        }

        // This is reached only when the empty view is shown, that is, with no own cards. This
        // widget passes EXTRA_OWNS_THE_CARD true, and the destination widget passes false.
        if (intent.getAction() != null
                && intent.getAction().equals("ir.mimelin.android.app.ui.widget.EMPTY_CLICK_ACTION")) {
            Intent startAddCardIntent = AddCardActivity.newIntent(context);
            startAddCardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startAddCardIntent.putExtra(BankCardsFragment.EXTRA_OWNS_THE_CARD, true);
            context.startActivity(startAddCardIntent);
        }
        // super handles the standard widget actions, so ACTION_APPWIDGET_UPDATE, including the one
        // from sendUpdate, still reaches onUpdate.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        for (int widgetId : appWidgetIds) {

            RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                    R.layout.app_widget);

            Intent adapter = new Intent(context, StackWidgetOriginCardService.class);

            // The intent's URI form becomes its data, because Intent equality compares data and
            // ignores extras.
            adapter.setData(Uri.parse(adapter.toUri(Intent.URI_INTENT_SCHEME)));
            adapter.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            updateViews.setRemoteAdapter(R.id.stack_view, adapter);

            // When the factory's getCount is 0, the host shows empty_view in place of the stack.
            updateViews.setEmptyView(R.id.stack_view, R.id.empty_view);
            // this will update the remote collection view :
            appWidgetManager.notifyAppWidgetViewDataChanged(widgetId,
                    R.id.stack_view);

            // set item onclick intent
            Intent clickIntent = new Intent(context, StackWidgetOriginCardProvider.class);
            clickIntent.setAction("ir.mimelin.android.app.ui.widget.ITEM_CLICK_ACTION");
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            // The widget id is put in before the URI is built, so each widget gets distinct data.
            // Otherwise request code 0 with FLAG_UPDATE_CURRENT would leave all widgets sharing
            // one PendingIntent.
            clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
            final PendingIntent clickPI = PendingIntent
                    .getBroadcast(context, 0,
                            clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Rows do not carry their own PendingIntent; each adds a fill-in intent that the host
            // merges into this template when tapped.
            updateViews.setPendingIntentTemplate(R.id.stack_view,
                    clickPI);


            // set empty view intent
            Intent emptyIntent = new Intent(context, StackWidgetOriginCardProvider.class);
            emptyIntent.setAction("ir.mimelin.android.app.ui.widget.EMPTY_CLICK_ACTION");
            emptyIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            emptyIntent.setData(Uri.parse(emptyIntent.toUri(Intent.URI_INTENT_SCHEME)));
            final PendingIntent emptyPI = PendingIntent
                    .getBroadcast(context, 0,
                            emptyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            updateViews.setOnClickPendingIntent(R.id.empty_view, emptyPI);


            // The empty message is drawn into a bitmap by ViewUtils in the vazir font and set on
            // an ImageView rather than as text.
            updateViews.setImageViewBitmap(R.id.iv_empty_text,
                    ViewUtils.renderTextToBitmap(context, context.getString(R.string.origin_card_empty_view_text),
                            250, 30, 16, context.getResources().getColor(R.color.colorGreyDark),
                            R.font.vazir_regular, 17));

            appWidgetManager.updateAppWidget(widgetId, updateViews);

        }
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE directly to this provider with every placed widget id. The
     * resulting onUpdate also calls notifyAppWidgetViewDataChanged, so the factory reloads the
     * cards.
     */
    public static void sendUpdate(Context context) {
        Intent requestIntent = new Intent(context, StackWidgetOriginCardProvider.class);
        requestIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, StackWidgetOriginCardProvider.class));
        requestIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(requestIntent);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

}
