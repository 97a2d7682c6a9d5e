/*
 * Supplies the edit-full-name presenter: each get() takes an EditFullnamePresenterImpl from the
 * provider, passes it to the module's bindEditFullnamePresenter method, and returns that value
 * after rejecting null. Module and provider are stored once and used on every call.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.user.edit_name.EditFullnamePresenter;
import ir.mimelin.android.app.ui.user.edit_name.EditFullnamePresenterImpl;
import ir.mimelin.android.app.ui.user.edit_name.EditFullnameView;
import javax.inject.Provider;

public final class EditNamePresenterFactory implements Factory<EditFullnamePresenter<EditFullnameView>> {
  /**
   * Constant true, so the constructor's `!$assertionsDisabled && ...` guards never fire; null
   * arguments are stored unchanged.
   */
  private static final boolean $assertionsDisabled;

  private final ActivityModule module;

  private final Provider<EditFullnamePresenterImpl<EditFullnameView>> presenterProvider;

  static {
    $assertionsDisabled = true;
  }

  @Override
  public EditFullnamePresenter<EditFullnameView> get() {
    return createPresenter();
  }

  public EditNamePresenterFactory(
      ActivityModule module,
      Provider<EditFullnamePresenterImpl<EditFullnameView>> presenterProvider) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsDisabled && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public EditFullnamePresenter<EditFullnameView> createPresenter() {
    // Calls the provider anew each time, so sharing of presenter instances is decided by the
    // provider. Preconditions.checkNotNull turns a null module result into a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.bindEditFullnamePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method that just calls the constructor.
   */
  public static Factory<EditFullnamePresenter<EditFullnameView>> create(
      ActivityModule module,
      Provider<EditFullnamePresenterImpl<EditFullnameView>> presenterProvider) {
    return new EditNamePresenterFactory(module, presenterProvider);
  }
}
