/*
 * Feeds the quick-access widget list. After the service injects its DataManager,
 * QuickAccessRemoteViewsFactory loads getQuickAccesses() only when the user has at least one own
 * debit card (getDebitCards(true)) or one IBAN. Otherwise the list stays empty and the host shows
 * the empty view. Each row carries its whole QuickAccess as JSON so that WidgetQuickAccessProvider
 * can rebuild and launch it on tap.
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
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.di.component.DaggerAppComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WidgetQuickAccessService extends RemoteViewsService {

    @Inject
    DataManager repository;

    /**
     * Shared by getViewAt for serializing rows; reloadItems replaces it with a fresh instance.
     */
    private Gson gson = new Gson();

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new QuickAccessRemoteViewsFactory(getApplicationContext(), intent);
    }

    class QuickAccessRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {


        private List<QuickAccess> items = new ArrayList<>();

        private Context context;

        public QuickAccessRemoteViewsFactory(Context context, Intent intent) {
            this.context = context;
        }


        @Override
        public void onCreate() {
            // reloadItems repeats this same check, so on creation the repository is asked for
            // cards and IBANs twice.
            if (!repository.getDebitCards(true).isEmpty() || !repository.getUserIbans().isEmpty()) {
                reloadItems();
            }
        }

        @Override
        public void onDataSetChanged() {
            // When there are neither own cards nor IBANs, the list is not cleared and keeps
            // whatever it held before.
            if (!repository.getDebitCards(true).isEmpty() || !repository.getUserIbans().isEmpty()) {
                items.clear();
                items.addAll(repository.getQuickAccesses());
                synchronized (this) {
                    notify();
                }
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
                // With getCount 0 the host normally requests no rows; this returns null instead of
                // indexing an empty list.
                return null;
            }

            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.row_quick_access_topup_widget);

            // Unlike the card widgets, title and subtitle are set as plain text.
            rv.setTextViewText(R.id.tv_title,items.get(position).getTitle());
            rv.setTextViewText(R.id.tv_subtitle,items.get(position).getSubtitle());
            rv.setImageViewResource(R.id.iv_image,items.get(position).getIconRes());



            Intent fillInIntent = new Intent();
            Bundle extras = new Bundle();
            // The whole item is serialized so the provider can call createIntent without a
            // repository; the theme extra rides in the same bundle.
            extras.putString("ir.mimelin.android.app.ui.widget.quick_access.EXTRA_ITEM", gson.toJson(items.get(position)));
            extras.putInt("theme", R.style.AppTheme_Red);
            fillInIntent.putExtras(extras);
            rv.setOnClickFillInIntent(R.id.widget_item_container, fillInIntent);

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
            // Positions double as ids.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        private void reloadItems() {
            if (!repository.getDebitCards(true).isEmpty() || !repository.getUserIbans().isEmpty()) {
                items.clear();
                items.addAll(repository.getQuickAccesses());
                gson = new Gson();
            }
        }

    }

    @Override
    public void onCreate() {
        // This must run before super.onCreate so that repository is set before the factory's
        // onCreate reads it.
        DaggerAppComponent.builder().appModule(((Base) getApplication()).getAppModule()).build().inject(this);
        super.onCreate();
    }

}
