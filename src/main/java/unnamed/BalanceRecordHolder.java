/*
 * Caches one balance record row's four TextViews so getView skips repeated findViewById lookups.
 */
package unnamed;

import android.widget.TextView;

/**
 * 收支记录列表项视图持有者
 */
class BalanceRecordHolder
{
  TextView typeText;
  TextView nameText;
  TextView amountText;
  TextView timeText;

  BalanceRecordHolder(BalanceRecordAdapter adapter)
  {
    this.adapter = adapter;
  }

  final BalanceRecordAdapter adapter;
}
