package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fennemex.activity.DyanmicActivity;

public class Field9ItemClickListener implements AdapterView.OnItemClickListener {
    public Field9ItemClickListener(DyanmicActivity activity) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
