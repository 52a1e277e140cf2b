/*
 * Wraps one JSON object and reads each setting from it on every call through the opt getters.
 * Nothing is parsed or validated up front, and an absent or mistyped entry falls back to a default
 * instead of throwing. Ten numbered fields repeat the same five keys, which differ only in the
 * digit after "field", from field1 to field10.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One operator's configuration of the pay form, read from its JSON object. A missing text reads
 * "" (a missing flag "false"), a missing number 0 and a missing boolean false.
 */
public class OperatorField {
    /**
     * Held by reference, not copied, so changes made to this object elsewhere show up in later
     * getter calls.
     */
    private final JSONObject json;

    /**
     * There is no null check, so a null object is accepted here and throws NullPointerException on
     * the first getter call.
     */
    public OperatorField(JSONObject json) {
        this.json = json;
    }

    public String getOperatorCode() { return json.optString("operatorCode", ""); }

    /**
     * Returned as a string, not a boolean. optString converts a non-string value with
     * String.valueOf, so a JSON true reads "true".
     */
    public String getActive() { return json.optString("active", "false"); }

    public String getNumberLabel() { return json.optString("numberLabel", ""); }

    /**
     * optInt converts numeric strings and drops fractions, so "8" and 8.9 both read 8. Text that
     * is not a number gives 0.
     */
    public int getNumberMinLength() { return json.optInt("numberMinLength", 0); }

    /**
     * A missing entry also gives 0, so a maximum of 0 cannot be told apart from an absent one
     * here.
     */
    public int getNumberMaxLength() { return json.optInt("numberMaxLength", 0); }

    public String getNumberInputType() { return json.optString("numberInputType", ""); }

    public String getAmountLabel() { return json.optString("amountLabel", ""); }

    /**
     * Amounts come back as whole numbers only, so 99.5 reads 99.
     */
    public int getMinAmount() { return json.optInt("minAmount", 0); }

    public int getMaxAmount() { return json.optInt("maxAmount", 0); }

    /**
     * Like the visibility flags, this is returned as text, and reads "false" when missing.
     */
    public String getFixedAmountFlag() { return json.optString("fixedAmountFlag", "false"); }

    /**
     * Unlike the minimum and maximum amounts, this is returned as a string, so a numeric 50 reads
     * "50" and a missing one reads "".
     */
    public String getFixedAmount() { return json.optString("fixedAmount", ""); }

    public String getNote() { return json.optString("note", ""); }

    /**
     * optBoolean also accepts the strings "true" and "false" in any case. Any other value gives
     * false.
     */
    public boolean isBillFetchEnabled() { return json.optBoolean("billFetchEnabled", false); }

    /**
     * Each numbered field has five keys: visible, type, label, input type and required.
     */
    public String getField1Visible() { return json.optString("field1Visible", "false"); }

    public String getField1Type() { return json.optString("field1Type", ""); }

    public String getField1Label() { return json.optString("field1Label", ""); }

    public String getField1InputType() { return json.optString("field1InputType", ""); }

    /**
     * Required is a real boolean while visible is text, so the two flags come back in different
     * types.
     */
    public boolean isField1Required() { return json.optBoolean("field1Required", false); }

    public String getField2Visible() { return json.optString("field2Visible", "false"); }

    public String getField2Type() { return json.optString("field2Type", ""); }

    public String getField2Label() { return json.optString("field2Label", ""); }

    public String getField2InputType() { return json.optString("field2InputType", ""); }

    public boolean isField2Required() { return json.optBoolean("field2Required", false); }

    public String getField3Visible() { return json.optString("field3Visible", "false"); }

    public String getField3Type() { return json.optString("field3Type", ""); }

    public String getField3Label() { return json.optString("field3Label", ""); }

    public String getField3InputType() { return json.optString("field3InputType", ""); }

    public boolean isField3Required() { return json.optBoolean("field3Required", false); }

    public String getField4Visible() { return json.optString("field4Visible", "false"); }

    public String getField4Type() { return json.optString("field4Type", ""); }

    public String getField4Label() { return json.optString("field4Label", ""); }

    public String getField4InputType() { return json.optString("field4InputType", ""); }

    public boolean isField4Required() { return json.optBoolean("field4Required", false); }

    public String getField5Visible() { return json.optString("field5Visible", "false"); }

    public String getField5Type() { return json.optString("field5Type", ""); }

    public String getField5Label() { return json.optString("field5Label", ""); }

    public String getField5InputType() { return json.optString("field5InputType", ""); }

    public boolean isField5Required() { return json.optBoolean("field5Required", false); }

    public String getField6Visible() { return json.optString("field6Visible", "false"); }

    public String getField6Type() { return json.optString("field6Type", ""); }

    public String getField6Label() { return json.optString("field6Label", ""); }

    public String getField6InputType() { return json.optString("field6InputType", ""); }

    public boolean isField6Required() { return json.optBoolean("field6Required", false); }

    public String getField7Visible() { return json.optString("field7Visible", "false"); }

    public String getField7Type() { return json.optString("field7Type", ""); }

    public String getField7Label() { return json.optString("field7Label", ""); }

    public String getField7InputType() { return json.optString("field7InputType", ""); }

    public boolean isField7Required() { return json.optBoolean("field7Required", false); }

    public String getField8Visible() { return json.optString("field8Visible", "false"); }

    public String getField8Type() { return json.optString("field8Type", ""); }

    public String getField8Label() { return json.optString("field8Label", ""); }

    public String getField8InputType() { return json.optString("field8InputType", ""); }

    public boolean isField8Required() { return json.optBoolean("field8Required", false); }

    public String getField9Visible() { return json.optString("field9Visible", "false"); }

    public String getField9Type() { return json.optString("field9Type", ""); }

    public String getField9Label() { return json.optString("field9Label", ""); }

    public String getField9InputType() { return json.optString("field9InputType", ""); }

    public boolean isField9Required() { return json.optBoolean("field9Required", false); }

    /**
     * Field 10 follows the same pattern, with two digits in its keys, for example field10Label.
     */
    public String getField10Visible() { return json.optString("field10Visible", "false"); }

    public String getField10Type() { return json.optString("field10Type", ""); }

    public String getField10Label() { return json.optString("field10Label", ""); }

    public String getField10InputType() { return json.optString("field10InputType", ""); }

    public boolean isField10Required() { return json.optBoolean("field10Required", false); }
}
