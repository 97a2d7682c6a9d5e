/*
 * Shows one message passed in the launching intent, filling the title, body and date from its
 * "message" extra. The presenter drives the screen back through setupTransition and navigateBack.
 * In setUp the presenter is asked to load the message unless the "is_read" extra is true, and it
 * is detached in onDestroy before the superclass teardown.
 */
package ir.mimelin.android.app.ui.messages.show;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.util.Linkify;
import android.transition.Explode;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.user.model.MessagesResponse;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.dialog.AppUtils;

public class ShowMessageActivity extends BaseActivity implements ShowMessageView {

    ShowMessagePresenter<ShowMessageView> presenter;

    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.tv_date)
    TextView tvDate;

    MessagesResponse.Message message;

    /**
     * The returned intent carries no extras. The caller must add "message" and "is_read", because
     * setUp reads getIntent().getExtras() directly.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, ShowMessageActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_message);
        // Injection sets presenter. It must run before onAttach and setUp, which both use
        // it.
        getActivityComponent().inject(this);
        // The unbinder is handed to the base activity; binding has to happen before setUp, which
        // writes into the bound TextViews.
        setUnBinder(ButterKnife.bind(this));
        // onAttach also calls back into setupTransition on this view.
        presenter.onAttach(this);
        setUp();
    }

    @OnClick(R.id.iv_back)
    void backClick(){
        presenter.onBackClick();
    }

    @Override
    protected void setUp() {
        // INVISIBLE rather than GONE, so the delete icon keeps its space in the layout.
        findViewById(R.id.iv_delete).setVisibility(View.INVISIBLE);
        message = (MessagesResponse.Message) getIntent().getExtras().getSerializable("message");
        if (message != null) {
            // getTime must hold a decimal long, or Long.parseLong throws NumberFormatException;
            // the label is the Jalali date followed directly by the formatted timestamp, with no
            // separator added here.
            tvDate.setText(AppUtils.toJalaliString(AppUtils.toDate(Long.parseLong(message.getTime()))) + AppUtils.formatTimestamp(message.getTime()));
            tvMessageTitle.setText(message.getTitle());
            tvDescription.setText(message.getBody());
            // Linkify works on the text already set, so it must follow setText; only web URLs
            // become clickable.
            Linkify.addLinks(tvDescription , Linkify.WEB_URLS);
        }
        // This runs even when message is null; an absent "is_read" reads as false, so the
        // presenter then tries to fetch the message.
        presenter.loadMessage(message, getIntent().getExtras().getBoolean("is_read"));

    }

    @Override
    public void setupTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Explode explode = new Explode();
            // 300 ms, and only on API 21 and up; older devices open with the default animation.
            explode.setDuration(300);
            getWindow().setEnterTransition(explode);
        }
    }

    @Override
    public void navigateBack() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The presenter is let go before super.onDestroy, while the activity is still intact.
        presenter.onDetach();
        super.onDestroy();
    }
}
