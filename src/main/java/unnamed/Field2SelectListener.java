package unnamed;

import android.content.DialogInterface;

import com.fennemex.activity.DyanmicActivity;

public class Field2SelectListener implements DialogInterface.OnClickListener {
    public Field2SelectListener(DyanmicActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
