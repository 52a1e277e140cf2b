package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.fennemex.R;

/**
 * A titled message dialog with an OK button. Its type sets the title's colour: 1 error (red),
 * 2 success (green), 3 warning (amber).
 */
public class StatusDialog {
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    private final Context context;
    private final int type;
    private String title = "";
    private String content = "";

    public StatusDialog(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public StatusDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    public StatusDialog setContentText(String content) {
        this.content = content;
        return this;
    }

    public AlertDialog show() {
        SpannableString coloured = new SpannableString(title);
        coloured.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorOf(type))), 0, coloured.length(), 0);
        return new AlertDialog.Builder(context)
                .setTitle(coloured)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private static int colorOf(int type) {
        if (type == ERROR_TYPE) {
            return R.color.red;
        } else if (type == SUCCESS_TYPE) {
            return R.color.green;
        }
        return R.color.amber;
    }
}
