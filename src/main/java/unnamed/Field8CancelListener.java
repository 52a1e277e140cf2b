package unnamed;

import android.content.DialogInterface;

import com.fennemex.activity.DyanmicActivity;

public class Field8CancelListener implements DialogInterface.OnClickListener {
    public Field8CancelListener(DyanmicActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
