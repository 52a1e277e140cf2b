/*
 * RechargeRequest calls onRechargeResult once per execute, and response is null whenever type is
 * "ERROR".
 */
package unnamed;

/**
 * Receives the outcome of a recharge on the main thread: type "RECHARGE" with the server's status
 * and answer, or type "ERROR" with a message as the status and no answer.
 */
public interface RechargeResultListener {
    void onRechargeResult(String type, String status, RechargeResponse response);
}
