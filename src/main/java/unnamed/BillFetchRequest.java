/*
 * Runs a bill fetch on a new background thread: it posts the form through FormPost, parses the
 * answer and hands the outcome back through a Handler on the main looper. billDetails is replaced
 * and the listener is called in that main-thread post, so screens see the new list and the
 * callback together on the UI thread. One shared instance serves all callers, and execute keeps no
 * state between calls.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Fetches a bill from the payment server. The answer {"status":"true","bill":{...}} becomes the
 * one entry of AppData.billDetails; a refused fetch ({"status":"false","message":...}) leaves one
 * entry holding the server's message. The listener hears "BILL" with the status on the main
 * thread, or "ERROR" with a message when the server cannot be reached or its answer is not JSON.
 */
public class BillFetchRequest {
    private static BillFetchRequest instance;

    /**
     * Made lazily and synchronized, so concurrent first calls share one instance; the context is
     * not used.
     */
    public static synchronized BillFetchRequest getInstance(Context context) {
        if (instance == null) {
            instance = new BillFetchRequest();
        }
        return instance;
    }

    public void execute(final StatusListener listener, final String url, final Map<String, String> params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String type = "BILL";
                String status;
                // Filled on the worker thread but handed to AppData only in the main-thread post,
                // so AppData only receives the finished list.
                final ArrayList<BillDetail> details = new ArrayList<>();
                try {
                    JSONObject answer = new JSONObject(FormPost.post(url, params));
                    status = answer.optString("status");
                    // A status other than "true", such as "false", keeps the whole answer, so
                    // getMessage reads the server's message; a "true" answer lacking "bill" throws
                    // JSONException.
                    details.add(new BillDetail(status.equals("true") ? answer.getJSONObject("bill") : answer));
                } catch (Exception e) {
                    CrashLogger.log("BillFetchRequest");
                    CrashLogger.logException(e);
                    type = "ERROR";
                    // A JSONException means the answer arrived but could not be parsed; any other
                    // exception is reported as the server being unreachable.
                    status = e instanceof JSONException ? "The server's answer could not be read"
                            : "The server could not be reached";
                }
                final String resultType = type;
                final String resultStatus = status;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // On ERROR the previous billDetails stays in place.
                        if (resultType.equals("BILL")) {
                            AppData.billDetails = details;
                        }
                        listener.onStatus(resultType, resultStatus);
                    }
                });
            }
        }).start();
    }
}
