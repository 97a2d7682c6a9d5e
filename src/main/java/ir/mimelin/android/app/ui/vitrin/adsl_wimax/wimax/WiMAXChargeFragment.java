package ir.mimelin.android.app.ui.vitrin.adsl_wimax.wimax;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.mimelin.android.R;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.ui.base.BaseFragment;

/**
 * Fragment for buying a WiMAX charge; it listens to its own provider spinner because the view
 * interface extends OnItemSelectedListener.
 */
public class WiMAXChargeFragment extends BaseFragment implements WiMAXChargeView {

    @Inject
    WiMAXChargePresenter<WiMAXChargeView> presenter;

    @BindView(R.id.sp_provider)
    Spinner spProvider;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The component can be null, and then injection, view binding and presenter attach are all
        // skipped, yet setupViews still runs with spProvider unbound.
        ActivityComponent activityComponent = getActivityComponent();
        if (activityComponent != null) {
            activityComponent.inject(this);
            // Binding has to follow injection and come before setupViews, because setupViews reads
            // spProvider.
            setUnBinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }
        setupViews(view);
    }

    @Override
    protected void setupViews(View view) {
        // The fragment itself is the listener, so each selection, including the first one the
        // spinner reports, reaches onItemSelected.
        spProvider.setOnItemSelectedListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_wimax_charge;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The name comes from the spinner's current item, not from the position argument; a null
        // item here would throw.
        String operatorName = spProvider.getSelectedItem().toString();
        selectProvider(operatorName);
    }

    /**
     * Takes the provider picked in the spinner; nothing reads it yet.
     */
    private void selectProvider(String provider) {
    }

    @Override
    public void onDestroyView() {
        // Detach comes before super so the presenter releases the view while it is still valid.
        presenter.onDetach();
        super.onDestroyView();
    }
}
