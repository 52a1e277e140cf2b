/*
 * An immutable pair of operator code and option value. Both are set once in the constructor, which
 * does no checks, so either may be null.
 */
package unnamed;

/**
 * One option of a dropdown field, offered for the operator with the given code.
 */
public class FieldOption {
    private final String operatorCode;
    private final String value;

    public FieldOption(String operatorCode, String value) {
        this.operatorCode = operatorCode;
        this.value = value;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getValue() {
        return value;
    }
}
