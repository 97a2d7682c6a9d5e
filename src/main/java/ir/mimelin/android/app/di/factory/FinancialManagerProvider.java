/*
 * Produces a BankAccountAdapter for injection: a Context from the context provider is passed to
 * the module's provideFinancialAdapter, and the result is returned if not null.
 */
package ir.mimelin.android.app.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.financial.BankAccountAdapter;
import javax.inject.Provider;

public final class FinancialManagerProvider implements Factory {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final ActivityModule module;

  private final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return provideFinancialManager();
  }

  /**
   * Both null checks are skipped because assertionsOff is true, so nulls are only caught when
   * provideFinancialManager dereferences them.
   */
  public FinancialManagerProvider(ActivityModule module, Provider<Context> contextProvider) { 
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
  }

  public BankAccountAdapter provideFinancialManager() {  
    // The Context is requested anew every time; a null adapter from the module becomes
    // NullPointerException carrying the message.
    return Preconditions.checkNotNull(
        module.provideFinancialAdapter(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BankAccountAdapter> create(
      ActivityModule module, Provider<Context> contextProvider) {  
    return new FinancialManagerProvider(module, contextProvider);
  }
}
