/*
 * Wraps a JSONObject and reads each bill field by name on each call, returning null for absent or
 * JSON-null entries.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A fetched bill, read from the server's JSON object; a refused fetch gives one holding only the
 * server's message. Each value is null when the object lacks it or holds JSON null.
 */
public class BillDetail {
    private final JSONObject json;

    public BillDetail(JSONObject json) {
        this.json = json;
    }

    private String value(String name) {
        // optString turns non-string values into text, so a number 450 comes back as "450".
        return json.isNull(name) ? null : json.optString(name);
    }

    public String getCustomerName() { return value("customerName"); }

    public String getBillNumber() { return value("billNumber"); }

    public String getBillAmount() { return value("billAmount"); }

    public String getBillDate() { return value("billDate"); }

    public String getBillPeriod() { return value("billPeriod"); }

    public String getDueDate() { return value("dueDate"); }

    public String getMaxBillAmount() { return value("maxBillAmount"); }

    public String getMessage() { return value("message"); }
}
