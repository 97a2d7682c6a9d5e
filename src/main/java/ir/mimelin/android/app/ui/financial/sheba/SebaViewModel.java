/*
 * Plain architecture-components ViewModel that adds no state or behaviour.
 */
package ir.mimelin.android.app.ui.financial.sheba;

import android.arch.lifecycle.ViewModel;

public class SebaViewModel extends ViewModel {
}
