/*
 * Reads the form's state at the moment of the tap: the subscriber ID and amount text, the operator
 * code and ten field values. It hands them to the activity's submit method in that order.
 */
package unnamed;

import android.view.View;

import com.fennemex.activity.DyanmicActivity;

/**
 * Continue on the payment confirm sheet: sends the recharge with the form's values.
 */
public class RechargeConfirmListener implements View.OnClickListener {
    private final DyanmicActivity activity;

    public RechargeConfirmListener(DyanmicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both edit texts are trimmed, so surrounding spaces never reach the request, and an empty
        // box is passed as an empty string. The operator code and the ten field values are passed
        // exactly as the activity holds them, untrimmed, and the argument order must match
        // submitRechargeOf's parameters.
        DyanmicActivity.submitRechargeOf(activity,
                DyanmicActivity.peekSubscriberIdEdit(activity).getText().toString().trim(),
                DyanmicActivity.peekInputAmountEdit(activity).getText().toString().trim(),
                DyanmicActivity.peekOperatorCode(activity),
                DyanmicActivity.peekField1Value(activity),
                DyanmicActivity.peekField2Value(activity),
                DyanmicActivity.peekField3Value(activity),
                DyanmicActivity.peekField4Value(activity),
                DyanmicActivity.peekField5Value(activity),
                DyanmicActivity.peekField6Value(activity),
                DyanmicActivity.peekField7Value(activity),
                DyanmicActivity.peekField8Value(activity),
                DyanmicActivity.peekField9Value(activity),
                DyanmicActivity.peekField10Value(activity));
    }
}
