/*
 * Exposes the module's Context as an injectable value; the adapter factories here take a
 * Provider<Context>, a type this factory's create result can fill.
 */
package ir.mimelin.android.app.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final ActivityModule module;

  @Override
  public Object get() {
    return provideContext();
  }

  public ContextProvider(ActivityModule module) { 
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  public Context provideContext() {  
    // The module's getContext is read on each call; a null context raises NullPointerException
    // here instead of reaching an adapter.
    return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ActivityModule module) {  
    return new ContextProvider(module);
  }
}
