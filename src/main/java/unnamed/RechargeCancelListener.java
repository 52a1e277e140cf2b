/*
 * Handles a tap on the confirm sheet's cancel control without running any code, so no recharge
 * request starts from it.
 */
package unnamed;

import android.view.View;

import com.fennemex.activity.DyanmicActivity;

/**
 * Cancel on the payment confirm sheet: nothing is sent, and the sheet closes.
 */
public class RechargeCancelListener implements View.OnClickListener {
    public final DyanmicActivity activity;

    public RechargeCancelListener(DyanmicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
