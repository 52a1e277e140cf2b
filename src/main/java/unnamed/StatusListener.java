/*
 * Same shape as RechargeResultListener, but with no answer object, only a type and a status
 * string.
 */
package unnamed;

/**
 * Receives the outcome of a bill fetch on the main thread: type "BILL" with status "true" or
 * "false", or type "ERROR" with a message as the status.
 */
public interface StatusListener {
    void onStatus(String type, String status);
}
