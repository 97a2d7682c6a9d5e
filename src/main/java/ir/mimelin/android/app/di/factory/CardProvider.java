/*
 * Turns a bank cards presenter implementation into its interface type for injection: get()
 * delegates to provideCard, which feeds the provider's object through the module's binding method.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.financial.card.BankCardsPresenter;
import ir.mimelin.android.app.ui.financial.card.BankCardsPresenterImpl;
import ir.mimelin.android.app.ui.financial.card.BankCardsView;
import javax.inject.Provider;

public final class CardProvider implements Factory {
  /**
   * Always true, so the two assertion branches in the constructor can never throw.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final ActivityModule module;

  private final Provider<BankCardsPresenterImpl<BankCardsView>> provider;

  @Override
  public Object get() {
    return provideCard();
  }

  public CardProvider(
      ActivityModule module,
      Provider<BankCardsPresenterImpl<BankCardsView>> provider) { 
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  public  BankCardsPresenter<BankCardsView> provideCard() {  
    // A null from bindBankCardsPresenter ends here in a NullPointerException carrying this message
    // rather than reaching the caller.
    return Preconditions.checkNotNull(module.bindBankCardsPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps both arguments in a new factory; each call yields a separate
   * instance.
   */
  public static Factory<BankCardsPresenter<BankCardsView>> create(
      ActivityModule module,
      Provider<BankCardsPresenterImpl<BankCardsView>> provider) {  
    return new CardProvider(module, provider);
  }
}
