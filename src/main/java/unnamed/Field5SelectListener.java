package unnamed;

import android.content.DialogInterface;

import com.fennemex.activity.DyanmicActivity;

public class Field5SelectListener implements DialogInterface.OnClickListener {
    public Field5SelectListener(DyanmicActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
