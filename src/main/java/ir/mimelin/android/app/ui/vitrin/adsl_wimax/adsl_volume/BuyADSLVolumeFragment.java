/*
 * Screen for picking an ADSL volume package, with a horizontal list of volume tiles, a provider
 * spinner and a telephone field. Once the view exists, the activity component injects the
 * presenter, adapter and layout manager, Butter Knife binds the views, and the presenter is
 * attached. Then setupViews wires up the list. Tapping an unflagged tile clears every flag, flags
 * that tile, redraws the list and stores its id in selectedVolume. The presenter is detached when
 * the view is destroyed.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.mimelin.android.R;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.data.prefs.model.IdFlagModel;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.ui.base.BaseFragment;

/**
 * Fragment for choosing an ADSL volume package
 */

public class BuyADSLVolumeFragment extends BaseFragment
        implements ADSLVolumeView {


    /**
     * Id of the last tapped volume tile, or 0 until a tile is tapped.
     */
    int selectedVolume;

    @Inject
    ADSLVolumePresenter<ADSLVolumeView> presenter;
    @Inject
    ADSLVolumeAdapter adapter;
    @Inject
    LinearLayoutManager layoutManager;

    @BindView(R.id.rv)
    RecyclerView  mRecyclerView;
    @BindView(R.id.sp_provider)
    Spinner spProvider;
    @BindView(R.id.et_telephone)
    EditText etTelephone;


    public BuyADSLVolumeFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_adsl_volume;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityComponent activityComponent = getActivityComponent();
        if (activityComponent != null) {
            activityComponent.inject(this);
            // Binding has to happen before setupViews, which uses the bound views, and the
            // unbinder is kept through setUnBinder.
            setUnBinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }

        setupViews(view);
    }

    @Override
    protected void setupViews(View view) {
        spProvider.setOnItemSelectedListener(this);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and stackFromEnd lays the tiles out
        // starting from the end of the row.
        layoutManager.setStackFromEnd(true);
        layoutManager.setOrientation(0);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the tile that is already flagged does nothing, so a selection cannot be
                // cleared by tapping it again.
                if (!adapter.getItem(position).isFlagged()) {
                    // only one volume can be selected at a time
                    for (IdFlagModel flagModel : adapter.getItems())
                        flagModel.setFlagged(false);
                    adapter.getItem(position).setFlagged(true);
                    // A full refresh is used because any number of rows may have lost their flag.
                    adapter.notifyDataSetChanged();
                    selectedVolume = adapter.getItem(position).getId();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter so it stops referring to this view once the view is gone.
        presenter.onDetach();
        super.onDestroyView();
    }
}
