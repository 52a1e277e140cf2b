/*
 * Holds one parsed recharge answer as three strings, set once by RechargeRequest and only read
 * afterwards; message and balance are "" when the server left them out.
 */
package unnamed;

/**
 * The server's answer to a recharge: SUCCESS, PENDING, FAILED or another status, its message and
 * the session's balance after it.
 */
public class RechargeResponse {
    private final String status;
    private final String message;
    private final String balance;

    public RechargeResponse(String status, String message, String balance) {
        this.status = status;
        this.message = message;
        this.balance = balance;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getBalance() {
        return balance;
    }
}
