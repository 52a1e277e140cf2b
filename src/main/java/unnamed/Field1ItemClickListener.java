package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fennemex.activity.DyanmicActivity;

public class Field1ItemClickListener implements AdapterView.OnItemClickListener {
    public Field1ItemClickListener(DyanmicActivity activity) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
