/*
 * Keeps process-wide static lists that the screens read: the operators' form configurations, the
 * dropdown options of fields 1 to 10, and the last fetched bill. load fills the configuration
 * lists from a JSON asset: it reads the asset whole into memory, parses it with org.json and
 * builds each list fresh before assigning it. billDetails is not touched by load; BillFetchRequest
 * replaces it from the main thread.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Data shared by the screens: the operators' form configurations, the options of the dropdown
 * fields 1 to 10, and the details of the last fetched bill.
 */
public final class AppData {
    /** The configuration that ships with the app, under src/main/assets. */
    public static final String CONFIG_ASSET = "operators.json";

    /**
     * Each list starts empty, so reading before load, or after a load that failed at once, sees no
     * entries rather than null.
     */
    public static ArrayList<OperatorField> operatorFields = new ArrayList<>();
    public static ArrayList<FieldOption> field1Options = new ArrayList<>();
    public static ArrayList<FieldOption> field2Options = new ArrayList<>();
    public static ArrayList<FieldOption> field3Options = new ArrayList<>();
    public static ArrayList<FieldOption> field4Options = new ArrayList<>();
    public static ArrayList<FieldOption> field5Options = new ArrayList<>();
    public static ArrayList<FieldOption> field6Options = new ArrayList<>();
    public static ArrayList<FieldOption> field7Options = new ArrayList<>();
    public static ArrayList<FieldOption> field8Options = new ArrayList<>();
    public static ArrayList<FieldOption> field9Options = new ArrayList<>();
    public static ArrayList<FieldOption> field10Options = new ArrayList<>();
    public static ArrayList<BillDetail> billDetails = new ArrayList<>();

    private AppData() {
    }

    /**
     * Replaces the configuration lists with those of the shipped asset. The asset holds
     * "operators", an array of configuration objects, and "field1Options" to "field10Options",
     * arrays of objects with "operatorCode" and "value".
     */
    public static void load(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; the collected bytes
            // are then decoded as UTF-8.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONObject config = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            ArrayList<OperatorField> operators = new ArrayList<>();
            // getJSONArray throws when "operators" is missing, which sends load to the catch
            // before any list is replaced; the field option arrays are optional, since options
            // uses optJSONArray.
            JSONArray array = config.getJSONArray("operators");
            for (int i = 0; i < array.length(); i++) {
                operators.add(new OperatorField(array.getJSONObject(i)));
            }
            // Lists are assigned one by one, so an exception partway through leaves those already
            // assigned with new content and the rest with the old.
            operatorFields = operators;
            field1Options = options(config, "field1Options");
            field2Options = options(config, "field2Options");
            field3Options = options(config, "field3Options");
            field4Options = options(config, "field4Options");
            field5Options = options(config, "field5Options");
            field6Options = options(config, "field6Options");
            field7Options = options(config, "field7Options");
            field8Options = options(config, "field8Options");
            field9Options = options(config, "field9Options");
            field10Options = options(config, "field10Options");
        } catch (Exception e) {
            CrashLogger.log("AppData load");
            CrashLogger.logException(e);
        }
    }

    private static ArrayList<FieldOption> options(JSONObject config, String name) {
        ArrayList<FieldOption> list = new ArrayList<>();
        JSONArray array = config.optJSONArray(name);
        // A missing options array gives an empty list; entries lacking operatorCode or value get
        // an empty string from optString.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject option = array.optJSONObject(i);
            list.add(new FieldOption(option.optString("operatorCode"), option.optString("value")));
        }
        return list;
    }
}
