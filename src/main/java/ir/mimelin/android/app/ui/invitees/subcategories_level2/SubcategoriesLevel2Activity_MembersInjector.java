package ir.mimelin.android.app.ui.invitees.subcategories_level2;

import android.support.v7.widget.LinearLayoutManager;

/**
 * Fills the activity's presenter, adapter and layoutManager fields from their providers.
 */
public final class SubcategoriesLevel2Activity_MembersInjector
    implements b.a_2<SubcategoriesLevel2Activity> {
  private final javax.a.a_2<SubcategoriesLevel2Presenter<SubcategoriesLevel2View>> presenterProvider;

  private final javax.a.a_2<SubcategoriesLevel2Adapter> adapterProvider;

  private final javax.a.a_2<LinearLayoutManager> layoutManagerProvider;

  public SubcategoriesLevel2Activity_MembersInjector(
      javax.a.a_2<SubcategoriesLevel2Presenter<SubcategoriesLevel2View>> presenterProvider,
      javax.a.a_2<SubcategoriesLevel2Adapter> adapterProvider,
      javax.a.a_2<LinearLayoutManager> layoutManagerProvider) {
    // The null checks take effect only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static b.a_2<SubcategoriesLevel2Activity> create(
      javax.a.a_2<SubcategoriesLevel2Presenter<SubcategoriesLevel2View>> presenterProvider,
      javax.a.a_2<SubcategoriesLevel2Adapter> adapterProvider,
      javax.a.a_2<LinearLayoutManager> layoutManagerProvider) {
    return new SubcategoriesLevel2Activity_MembersInjector(
        presenterProvider, adapterProvider, layoutManagerProvider);
  }

  /**
   * A null instance throws NullPointerException before any provider is called.
   */
  @Override
  public void a(SubcategoriesLevel2Activity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.a();
    instance.adapter = adapterProvider.a();
    instance.layoutManager = layoutManagerProvider.a();
  }
}
