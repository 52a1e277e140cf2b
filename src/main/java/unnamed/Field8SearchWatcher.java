package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.fennemex.activity.DyanmicActivity;

public class Field8SearchWatcher implements TextWatcher {
    public Field8SearchWatcher(DyanmicActivity activity) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
