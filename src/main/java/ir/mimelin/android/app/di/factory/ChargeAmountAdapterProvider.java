/*
 * Creates the charge amount adapter for injection by passing a Context from the context provider
 * into the module's adapter method and refusing a null result.
 */
package ir.mimelin.android.app.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.ChargeAmountAdapter;
import javax.inject.Provider;

public final class ChargeAmountAdapterProvider implements Factory {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final ActivityModule module;

  /**
   * Read only inside provideChargeAmountAdapter, once per call.
   */
  private final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return provideChargeAmountAdapter();
  }

  /**
   * The null checks here are inert because assertionsOff is true, so a null module or
   * contextProvider is accepted and first fails when get() runs.
   */
  public ChargeAmountAdapterProvider(ActivityModule module, Provider<Context> contextProvider) { 
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
  }

  public ChargeAmountAdapter provideChargeAmountAdapter() {  
    return Preconditions.checkNotNull(
        module.provideChargeAmountAdapter(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChargeAmountAdapter> create(
      ActivityModule module, Provider<Context> contextProvider) {  
    return new ChargeAmountAdapterProvider(module, contextProvider);
  }
}
