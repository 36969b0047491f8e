package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.v2.ui.activity.SettingV2Activity;
import com.brarevik.yimi.patient.v2.ui.activity.SettingV2Activity$$ViewBinder;

    /**
     * Debounced click handler that forwards each accepted click to the settings activity's
     * onClick, passing along the clicked view.
     */
    public class SettingV2ClickListener2 extends DebouncingOnClickListener {
      public SettingV2ClickListener2(SettingV2Activity$$ViewBinder viewBinder,
          SettingV2Activity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
      }

      final SettingV2Activity$$ViewBinder viewBinder;

      final SettingV2Activity activity;

      @Override
      public void doClick(View view) {
        // DebouncingOnClickListener calls doClick only outside its debounce window, so a rapid
        // double tap reaches onClick once.
        activity.onClick(view);
      }
    }
