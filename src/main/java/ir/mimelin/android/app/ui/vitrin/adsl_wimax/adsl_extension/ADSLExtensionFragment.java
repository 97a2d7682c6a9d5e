/*
 * Tab fragment for ADSL extension with a provider spinner, an id field and an inquiry text that
 * the presenter fills. When its view is created, it injects the presenter, binds the views,
 * attaches the presenter and sets the spinner listener. Tapping the inquiry text asks the
 * presenter, which answers through showInquiryValue. The presenter is detached when the view is
 * destroyed.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_extension;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.ui.base.BaseFragment;

public class ADSLExtensionFragment extends BaseFragment implements
        ADSLExtensionView {

    /**
     * Filled by the members injector during onViewCreated and null before that.
     */
    ADSLExtensionPresenter<ADSLExtensionView> presenter;

    @BindView(R.id.sp_provider)
    Spinner spProvider;

    @BindView(R.id.et_id)
    EditText etId;

    @BindView(R.id.tv_inquiry)
    TextView tvInquiry;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityComponent activityComponent = getActivityComponent();
        // Without a component, injection and binding are skipped, yet setupViews still runs and
        // uses spProvider and presenter, which are then null.
        if (activityComponent != null) {
            activityComponent.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }
        setupViews(view);
    }

    @OnClick(R.id.tv_inquiry)
    void inquiryClick() {
        // The result does not come back as a return value; the presenter calls showInquiryValue on
        // this fragment.
        presenter.sendInquiry();
    }

    @Override
    protected void setupViews(View view) {
        // The fragment is its own listener, because its view interface extends
        // OnItemSelectedListener.
        spProvider.setOnItemSelectedListener(this);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the current item from the spinner itself rather than from the position argument,
        // and passes on its string form.
        selectProvider(spProvider.getSelectedItem().toString());
    }

    /**
     * Takes the provider picked in the spinner; nothing reads it yet.
     */
    private void selectProvider(String provider) {
    }

    @Override
    public void showInquiryValue(String value) {
        // Formats the value into the inquiry_value string resource through the host activity,
        // replacing the text of the view that was tapped.
        tvInquiry.setText(getBaseActivity().getString(R.string.inquiry_value, value));
    }

    @Override
    public void onDestroyView() {
        // Pairs with the onAttach in onViewCreated, so each recreated view attaches again.
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain sp_provider, et_id and tv_inquiry, because binding treats all
        // three as required.
        return R.layout.fragment_adsl_extension;
    }
}
