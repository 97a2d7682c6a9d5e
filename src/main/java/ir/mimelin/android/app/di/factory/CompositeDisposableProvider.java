/*
 * Gives out an RxJava CompositeDisposable created by the module, with no other dependencies; get()
 * forwards to the module and rejects null.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompositeDisposableProvider implements Factory {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final ActivityModule module;

  @Override
  public Object get() {
    return provideCompositeDisposable();
  }

  public CompositeDisposableProvider(ActivityModule module) { 
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  public io.reactivex.disposables.CompositeDisposable provideCompositeDisposable() {  
    // The module's createCompositeDisposable runs on every request, so whether callers share one
    // container depends on that method.
    return Preconditions.checkNotNull(
        module.createCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<io.reactivex.disposables.CompositeDisposable> create(ActivityModule module) {  
    return new CompositeDisposableProvider(module);
  }
}
