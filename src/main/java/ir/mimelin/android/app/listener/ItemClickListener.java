/*
 * Callback for a tap or a long press on a list item, given the clicked view and its position.
 */
package ir.mimelin.android.app.listener;

import android.view.View;

public interface ItemClickListener {
  void onItemClick(View view, int position);

  void onItemLongClick(View view, int position);
}
