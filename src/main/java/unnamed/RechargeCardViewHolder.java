/*
 * Holds the seven views of one recharge-card row, so RechargeCardAdapter looks them up once per
 * inflated row and reuses them through the row's tag.
 */
package unnamed;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RechargeCardViewHolder {
    
    final RechargeCardAdapter adapter;
    TextView valueText;
    RelativeLayout infoLayout;
    TextView balanceText;
    TextView timeText;
    RelativeLayout buttonLayout;
    Button payButton;
    Button cancelButton;

    RechargeCardViewHolder(RechargeCardAdapter rechargecardadapter) {
        super();
        adapter = rechargecardadapter;
    }
}
