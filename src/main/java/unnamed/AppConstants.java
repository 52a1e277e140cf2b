/*
 * Holds values shared across the app: the currency sign, the payment server's endpoint URLs, a
 * domain name value, the progress text, the request parameter keys and the keys of the pay
 * screen's Intent extras.
 */
package unnamed;

/**
 * Names and settings shared by the screens and the request classes.
 */
public final class AppConstants {
    public static final String CURRENCY = "\u20B9";

    /**
     * The payment server. It points at this machine; a run that starts the server on another port
     * sets -Dpay.server=http://localhost:PORT, and a test may assign the two URLs below.
     */
    public static final String SERVER_URL = System.getProperty("pay.server", "http://localhost:8080");
    /**
     * Built once, when the class loads, from SERVER_URL; being non-final they can be replaced at
     * run time, and setting the pay.server property after loading does not change them.
     */
    public static String URL_BILL_FETCH = SERVER_URL + "/bill-fetch";
    public static String URL_RECHARGE = SERVER_URL + "/recharge";

    public static final String DOMAIN_NAME = "fennemex";
    public static final String PROGRESS_MESSAGE = "Processing your payment...";

    // Request parameters
    public static final String KEY_SESSION_ID = "session_id";
    public static final String KEY_NUMBER = "number";
    public static final String KEY_OPERATOR_CODE = "operator_code";
    public static final String KEY_AMOUNT = "amount";
    public static final String KEY_CUSTOMER_NUMBER = "customer_number";
    public static final String KEY_DOMAIN_NAME = "domain_name";
    public static final String KEY_FIELD1 = "field1";
    public static final String KEY_FIELD2 = "field2";
    public static final String KEY_FIELD3 = "field3";
    public static final String KEY_FIELD4 = "field4";
    public static final String KEY_FIELD5 = "field5";
    public static final String KEY_FIELD6 = "field6";
    public static final String KEY_FIELD7 = "field7";
    public static final String KEY_FIELD8 = "field8";
    public static final String KEY_FIELD9 = "field9";
    public static final String KEY_FIELD10 = "field10";

    // Extras of the Intent that opens the pay screen
    public static final String EXTRA_SERVICE_TYPE = "service_type";
    /**
     * EXTRA_OPERATOR_CODE has the same text as KEY_OPERATOR_CODE, so both names refer to the same
     * key.
     */
    public static final String EXTRA_OPERATOR_CODE = "operator_code";
    public static final String EXTRA_OPERATOR_NAME = "operator_name";
    public static final String EXTRA_OPERATOR_ICON = "operator_icon";
    public static final String EXTRA_TITLE = "title";

    /**
     * The private constructor keeps the class from being instantiated; it only holds constants.
     */
    private AppConstants() {
    }
}
