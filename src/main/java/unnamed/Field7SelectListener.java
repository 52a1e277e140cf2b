package unnamed;

import android.content.DialogInterface;

import com.fennemex.activity.DyanmicActivity;

public class Field7SelectListener implements DialogInterface.OnClickListener {
    public Field7SelectListener(DyanmicActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
