/*
 * Yields the add-card presenter: the module receives a concrete AddCardPresenterImpl from the
 * provider and returns it as the AddCardPresenter interface, and a null return is rejected.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.financial.card.add.AddCardPresenter;
import ir.mimelin.android.app.ui.financial.card.add.AddCardPresenterImpl;
import ir.mimelin.android.app.ui.financial.card.add.AddCardView;
import javax.inject.Provider;

public final class CardAddProvider implements Factory {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final ActivityModule module;

  /**
   * Source of the concrete presenter; queried once per provideCardAdd call and never at
   * construction time.
   */
  private final Provider<AddCardPresenterImpl<AddCardView>> provider;

  @Override
  public Object get() {
    return provideCardAdd();
  }

  public CardAddProvider(
      ActivityModule module,
      Provider<AddCardPresenterImpl<AddCardView>> provider) { 
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  public  AddCardPresenter<AddCardView> provideCardAdd() {  
    // provider.get() runs before the module binding, and checkNotNull throws NullPointerException
    // with the message if the binding yields null.
    return Preconditions.checkNotNull(module.bindAddCardPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddCardPresenter<AddCardView>> create(
      ActivityModule module,
      Provider<AddCardPresenterImpl<AddCardView>> provider) {  
    return new CardAddProvider(module, provider);
  }
}
