/*
 * Presenter for the second-level invitee screen. It shows the loading state, waits 5000 ms on a
 * Handler and then hides loading and delivers a fixed list of five Bounds entries. No DataManager
 * call is made, even though one is held through BasePresenter.
 */
package ir.mimelin.android.app.ui.invitees.subcategories_level2;

import android.os.Handler;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.prefs.model.Bounds;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

import java.util.ArrayList;

public class SubcategoriesLevel2PresenterImpl<V extends SubcategoriesLevel2View> extends BasePresenter<V>
        implements SubcategoriesLevel2Presenter<V> {

    SubcategoriesLevel2PresenterImpl(DataManager dataManager,
                                     SchedulerProvider schedulerProvider,
                                     io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void loadSubcategories() {
        getMvpView().showLoading();
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread during onCreate. The Runnable then runs on that
        // same thread.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMvpView().hideLoading();
                getMvpView().showSubcategories(buildSampleSubcategories());
            }
        }, 5000);
    }

    /**
     * Each entry sets only label, min and max, which are the three fields the level-two adapter
     * reads for an item row.
     */
    private ArrayList<Bounds> buildSampleSubcategories() {
        ArrayList<Bounds> items = new ArrayList<>();
        Bounds b1 = new Bounds();
        b1.setLabel("09000000001");
        b1.setMin(24);
        b1.setMax(12350000);
        items.add(b1);

        b1 = new Bounds();
        b1.setLabel("09000000002");
        b1.setMin(15);
        b1.setMax(45100);
        items.add(b1);

        b1 = new Bounds();
        b1.setLabel("09000000003");
        b1.setMin(14);
        b1.setMax(7500);
        items.add(b1);

        b1 = new Bounds();
        b1.setLabel("09000000004");
        b1.setMin(12);
        b1.setMax(1000);
        items.add(b1);

        b1 = new Bounds();
        b1.setLabel("09000000005");
        b1.setMin(15);
        b1.setMax(8900);
        items.add(b1);
        return items;
    }
}
