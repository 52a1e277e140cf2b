package unnamed;

import android.content.Context;

import java.util.Map;

public class BillFetchRequest {
    private static BillFetchRequest instance;

    public static synchronized BillFetchRequest getInstance(Context context) {
        if (instance == null) {
            instance = new BillFetchRequest();
        }
        return instance;
    }

    public void execute(StatusListener listener, String url, Map<String, String> params) {
    }
}
