/*
 * Shows the user's saved sheba entries (UserIban objects) in a list and forwards user actions to
 * the injected presenter, which answers through the ShebaListView methods. onViewCreated injects
 * and binds, then setupViews wires the recycler view and asks the presenter to load the list.
 * Tapping a row opens a bottom sheet with copy, edit, delete and share actions, and delete goes
 * through a second confirming sheet. Add and edit open AddShebaActivity for a result, and
 * onActivityResult puts the returned entry straight into the adapter instead of reloading. The
 * presenter is detached in onDestroyView.
 */
package ir.mimelin.android.app.ui.financial.sheba;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.user.model.UserIban;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.ui.base.BaseFragment;
import ir.mimelin.android.app.ui.financial.BankAccountAdapter;
import ir.mimelin.android.app.ui.financial.sheba.add.AddShebaActivity;
import ir.mimelin.android.app.ui.user.edit_name.EditFullnameActivity;

import java.util.List;

public class ShebaListFragment extends BaseFragment implements ShebaListView {

    /**
     * Request codes passed to startActivityForResult and compared in onActivityResult to choose
     * how the returned extras are read.
     */
    private static int REQUEST_ADD_SHEBA = 101;
    private static int REQUEST_EDIT_SHEBA = 103;
    private static int REQUEST_EDIT_NAME = 101;
    /**
     * These three fields are filled by the members injector during onViewCreated, not by the
     * constructor, so they stay null until component.inject has run.
     */
    ShebaListPresenter<ShebaListView> presenter;
    BankAccountAdapter adapter;
    LinearLayoutManager layoutManager;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    /**
     * Holds whichever bottom sheet is currently open. Each action button dismisses it and clears
     * the field before acting, and showDeleteConfirm stores its own new dialog here.
     */
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior bottomSheetBehavior;

    public ShebaListFragment() {
    }

    public static ShebaListFragment newInstance() {
        ShebaListFragment fragment = new ShebaListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Injection, view binding and onAttach run only when an activity component exists.
     * setupViews runs regardless and relies on the injected adapter, layout manager and presenter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityComponent component = getActivityComponent();
        if (component != null) {
            component.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }
        setupViews(view);
    }

    /**
     * Only RESULT_OK results are handled. A cancelled result is ignored without a message, while
     * an OK result that carries no extras shows a generic error.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                // The new entry is rebuilt from four string extras and appended to the adapter
                // locally. Nothing is reloaded through the presenter.
                if (requestCode == REQUEST_ADD_SHEBA) {
                    UserIban iban = new UserIban();
                    iban.setIban(data.getStringExtra("number"));
                    iban.setBankName(data.getStringExtra("bank"));
                    iban.setFirstName(data.getStringExtra("name"));
                    iban.setLastName(data.getStringExtra("lastname"));
                    adapter.addAccount(iban);

                } else if (requestCode == REQUEST_EDIT_SHEBA) {
                    // The edit screen sends back the whole edited object and the position it was
                    // opened with. -1 is the default when the position extra is missing, and
                    // either a missing position or a null object leaves the list as it was.
                    UserIban iban = (UserIban) data.getSerializableExtra("object");
                    int position = data.getIntExtra("position", -1);
                    if (position != -1 && iban != null) {
                        adapter.updateAccount(iban, position);
                    }
                } else if (requestCode == REQUEST_EDIT_NAME) {

                    // The new name goes to the presenter, which writes it into the stored user;
                    // the list is not changed.
                    String name = data.getStringExtra(EditFullnameActivity.EXTRA_FULLNAME);
                    presenter.updateName(name);
                }
            } else {
                showMessage(R.string.there_was_a_problem_with_the_operation);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sheba_list;
    }

    /**
     * Runs from onViewCreated after binding. It uses the recycler view, adapter, layout manager
     * and presenter, so all of them must already be set.
     */
    @Override
    protected void setupViews(View view) {
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // clicks on the last row are ignored
                if (position != adapter.getItemCount() - 1) {
                    presenter.onItemClick(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        // The fragment can act as the adapter's listener because ShebaListView extends
        // BankAccountAdapter.AccountActionListener.
        adapter.setListener(this);
        // The presenter reads the local cache first and only calls the server when the cache is
        // empty. Either way, the result comes back through showShebaList.
        presenter.loadShebaList();
    }


    /**
     * Each button's listener keeps the position from the moment the sheet opened and reads the
     * account from the adapter only when tapped, so that index must still hold the same entry.
     */
    @Override
    public void showItemOptions(int position) {
        bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_action_copy_edit_share_delete, null);
        sheetView.findViewById(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                presenter.copySheba(adapter.getAccount(position).getIban());
            }
        });

        sheetView.findViewById(R.id.ll_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                presenter.editSheba(position, adapter.getAccount(position));
            }
        });

        sheetView.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // Delete does not go to the presenter directly. It opens a confirming sheet that
                // shows the entry's number first.
                showDeleteConfirm(position, adapter.getAccount(position).getIban());
            }
        });


        sheetView.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // Shares the entry's description text, not just its number.
                shareText(adapter.getAccount(position).getDescription());
            }
        });

        bottomSheetDialog.setContentView(sheetView);
        // The content view's parent exists only after setContentView, which is why the behaviour
        // is looked up here. Setting STATE_EXPANDED opens the sheet fully instead of at its peek
        // height.
        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
    }

    @Override
    public void openAddSheba() {
        startActivityForResult(AddShebaActivity.createIntent(getBaseActivity()), REQUEST_ADD_SHEBA);
    }

    @Override
    public void openEditSheba(int position, UserIban account) {
        // The row position goes along with the entry so that onActivityResult can write the edited
        // result back to the same index.
        Intent intent = AddShebaActivity.createIntent(getBaseActivity());
        intent.putExtra("position", position);
        intent.putExtra("object", account);
        startActivityForResult(intent, REQUEST_EDIT_SHEBA);
    }


    /**
     * Replaces everything in the adapter. It is called both with cached data and with a fresh
     * server list.
     */
    @Override
    public void showShebaList(List<UserIban> ibans) {
        adapter.clearAccounts();
        adapter.addAccounts(ibans);
    }

    /**
     * The presenter calls this only after the server has confirmed the delete.
     */
    @Override
    public void removeItem(int position) {
        adapter.removeAt(position);
    }

    /**
     * The number shown and passed on is the adapter's raw string. The presenter converts its
     * Persian digits before sending it to the server.
     */
    public void showDeleteConfirm(int position, String sheba) {
        bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_delete_sheba, null);
        Button btnDelete = (Button) sheetView.findViewById(R.id.btn_delete);

        TextView tvSheba = (TextView) sheetView.findViewById(R.id.tv_sheba);
        tvSheba.setText(sheba);

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // Both values are passed on. The number identifies the entry for the server and
                // the local cache, and the index is the row that removeItem takes out when the
                // delete succeeds.
                presenter.deleteSheba(position, sheba);
            }
        });

        bottomSheetDialog.setContentView(sheetView);
        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
    }

    @Override
    public void onAddShabaClick() {
        presenter.addSheba();
    }


    @Override
    public void onWhatIsShebaClick() {
        presenter.openSite();
    }

    /**
     * Detaching comes before the view is destroyed, so the delete callbacks, which check
     * isViewAttached, stop touching this fragment.
     */
    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }
}
