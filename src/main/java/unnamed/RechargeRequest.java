package unnamed;

import android.content.Context;

import java.util.Map;

public class RechargeRequest {
    private static RechargeRequest instance;

    public static synchronized RechargeRequest getInstance(Context context) {
        if (instance == null) {
            instance = new RechargeRequest();
        }
        return instance;
    }

    public void execute(RechargeResultListener listener, String url, Map<String, String> params) {
    }
}
