/*
 * Fills SignUp-free SetReagentActivity.presenter from a provider, asking the provider for a value
 * on every injectMembers call.
 */
package ir.mimelin.android.app.ui.setting.reagent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetReagentActivity_MembersInjector implements MembersInjector<SetReagentActivity> {
  private final Provider<SetReagentPresenter<SetReagentView>> presenterProvider;

  public SetReagentActivity_MembersInjector(Provider<SetReagentPresenter<SetReagentView>> presenterProvider) {
    // Asserts only run with assertions enabled; otherwise a null provider fails later, at
    // injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetReagentActivity> create(Provider<SetReagentPresenter<SetReagentView>> presenterProvider) {
    return new SetReagentActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetReagentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether activities share a presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
