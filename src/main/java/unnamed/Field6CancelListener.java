package unnamed;

import android.content.DialogInterface;

import com.fennemex.activity.DyanmicActivity;

public class Field6CancelListener implements DialogInterface.OnClickListener {
    public Field6CancelListener(DyanmicActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
