package com.fennemex.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.fennemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class OpenScreenTest {
    @Test
    public void opensWithOperatorName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DyanmicActivity.class)
                .putExtra(AppConstants.EXTRA_SERVICE_TYPE, "Electricity")
                .putExtra(AppConstants.EXTRA_OPERATOR_CODE, "ELB")
                .putExtra(AppConstants.EXTRA_OPERATOR_NAME, "City Power")
                .putExtra(AppConstants.EXTRA_OPERATOR_ICON, "")
                .putExtra(AppConstants.EXTRA_TITLE, "Electricity");
        DyanmicActivity activity = Robolectric.buildActivity(DyanmicActivity.class, intent).setup().get();
        assertEquals("City Power", ((TextView) activity.findViewById(R.id.input_op)).getText().toString());
        assertEquals("Consumer Number", activity.subscriberIdEdit.getHint().toString());
    }
}
