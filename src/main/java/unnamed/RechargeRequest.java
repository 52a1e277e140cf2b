/*
 * Posts the form fields in params to url on a new background thread, parses the body as JSON and
 * passes the outcome to the listener on the main thread. Each call to execute starts its own
 * thread, and the shared instance keeps no state between calls. Overlapping requests therefore
 * report separately, in whatever order their answers arrive.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Sends a recharge to the payment server. The answer {"status":...,"message":...,"balance":...}
 * reaches the listener on the main thread as "RECHARGE" with its status and a RechargeResponse, or
 * as "ERROR" with a message and no response when the server cannot be reached or its answer is
 * not JSON.
 */
public class RechargeRequest {
    private static RechargeRequest instance;

    /**
     * Synchronized so that two threads calling at once cannot both see null and each create an
     * instance.
     */
    public static synchronized RechargeRequest getInstance(Context context) {
        if (instance == null) {
            instance = new RechargeRequest();
        }
        return instance;
    }

    public void execute(final RechargeResultListener listener, final String url, final Map<String, String> params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String type = "RECHARGE";
                String status;
                RechargeResponse response = null;
                try {
                    // A failed post, an unparsable body or a missing "status" key all land in the
                    // catch below. optString turns an absent message or balance into "" instead of
                    // failing, so {"status":"FAILED"} still gives a RECHARGE result with an empty
                    // balance.
                    JSONObject answer = new JSONObject(FormPost.post(url, params));
                    status = answer.getString("status");
                    response = new RechargeResponse(status, answer.optString("message"), answer.optString("balance"));
                } catch (Exception e) {
                    CrashLogger.log("RechargeRequest");
                    CrashLogger.logException(e);
                    type = "ERROR";
                    // Only a JSONException, from an unparsable body or a missing status, counts as
                    // unreadable. Every other exception, such as a refused connection, is reported
                    // as unreachable.
                    status = e instanceof JSONException ? "The server's answer could not be read"
                            : "The server could not be reached";
                }
                // Copied into final locals because the Runnable below can only capture effectively
                // final variables, and type and status are reassigned above.
                final String resultType = type;
                final String resultStatus = status;
                final RechargeResponse result = response;
                // Posting to the main looper lets the listener update views directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRechargeResult(resultType, resultStatus, result);
                    }
                });
            }
        }).start();
    }
}
