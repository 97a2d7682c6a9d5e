/*
 * Supplies the rows of the origin-card stack widget, that is, the user's own cards. The service
 * injects its DataManager in onCreate before the host asks onGetViewFactory for an
 * OriginCardRemoteViewsFactory. That factory uses the outer service's repository to load
 * getDebitCards(true), on creation and on every onDataSetChanged. getViewAt turns each card into a
 * row_widget with bitmap-rendered text and a fill-in token, which StackWidgetOriginCardProvider
 * reads on tap.
 */
package ir.mimelin.android.app.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.Gson;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.di.component.DaggerAppComponent;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.dialog.ViewUtils;
import ir.mimelin.android.app.ui.financial.card.BankResources;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StackWidgetOriginCardService extends RemoteViewsService {

    @Inject
    DataManager repository;

    private Gson gson;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // The factory keeps the application context for inflating rows and reading resources.
        return new OriginCardRemoteViewsFactory(getApplicationContext(), intent);
    }

    class OriginCardRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {


        /**
         * The card snapshot read by both getCount and getViewAt; it is refilled before the host
         * renders.
         */
        private List<Card> items = new ArrayList<>();

        private Context context;

        public OriginCardRemoteViewsFactory(Context context, Intent intent) {
            this.context = context;
        }


        @Override
        public void onCreate() {
            items.clear();
            // repository is non-null here only because the service's onCreate injected it before
            // any factory was requested.
            items.addAll(repository.getDebitCards(true));
            gson = new Gson();
        }

        @Override
        public void onDataSetChanged() {
            // Triggered by notifyAppWidgetViewDataChanged in the provider's onUpdate, so each
            // update reloads the own-card list.
            items.clear();
            items.addAll(repository.getDebitCards(true));
            synchronized (this) {
                notify();
            }

        }

        @Override
        public void onDestroy() {
            items.clear();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // position will always range from 0 to getCount() - 1.

            if (items.size() == 0) {
                // With getCount 0 the host normally asks for no rows; this returns null rather
                // than indexing an empty list.
                return null;
            }

            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.row_widget);
            // The title shows the formatted card number, where the destination rows show the
            // holder name.
            rv.setImageViewBitmap(R.id.iv_title, ViewUtils.renderTextToBitmap(context, items.get(position).getFormattedNumber(), 210, 50, 16, context.getResources().getColor(R.color.colorIndigo), R.font.vazir_bold, 16));
            rv.setImageViewBitmap(R.id.iv_subtitle, ViewUtils.renderTextToBitmap(context, AppUtils.formatCardNumber(items.get(position).getBankName()), 250, 50, 19, context.getResources().getColor(R.color.colorIndigo), R.font.vazir_regular, 17));
            // The label uses deep pink and width 30, where the destination label uses deep blue
            // and width 50.
            rv.setImageViewBitmap(R.id.iv_card_type, ViewUtils.renderTextToBitmap(context, context.getString(R.string.origin), 30, 20, 13, context.getResources().getColor(R.color.colorDeepPink), R.font.vazir_regular, 17));
            // The logo drawable is resolved from the card number.
            rv.setImageViewResource(R.id.iv_logo, BankResources.getBankLogoRes(items.get(position).getCardNumber()));

            Intent fillInIntent = new Intent();
            Bundle extras = new Bundle();
            // The token is merged by the host into the provider's ITEM_CLICK_ACTION template and
            // forwarded as extra_id.
            extras.putString("ir.mimelin.android.app.ui.widget.EXTRA_ITEM", items.get(position).getToken());
            fillInIntent.putExtras(extras);
            rv.setOnClickFillInIntent(R.id.widget_item, fillInIntent);

            return rv;
        }

        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // Ids are list positions, so an id follows the slot, not the card.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

    }

    @Override
    public void onCreate() {
        // This runs before super.onCreate so that repository is set before the factory's onCreate
        // uses it.
        DaggerAppComponent.builder().appModule(((Base) getApplication()).getAppModule()).build().inject(this);
        super.onCreate();
    }
}
