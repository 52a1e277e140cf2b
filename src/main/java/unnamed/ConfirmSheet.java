/*
 * Builds and shows a confirmation bottom sheet through a fluent Builder. The setters only store
 * values; build inflates the sheet layout, fills its icon and text views and styles both buttons;
 * show displays the dialog that build made. build must run before show, since the dialog only
 * exists after it. Each button calls its listener first and then dismisses the sheet, so the
 * listener still sees the sheet open.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fennemex.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The payment confirm sheet: a bottom sheet showing the operator's icon, the amount, the operator
 * name and the number, with a negative and a positive button. Each button runs its listener, then
 * the sheet closes.
 */
public class ConfirmSheet {
    public static class Builder {
        private final Activity activity;
        private Drawable icon;
        private String amountText;
        private String operatorName;
        private String numberText;
        /**
         * Color resource ids rather than color values; button resolves them through
         * ContextCompat.getColor, as does positiveColor.
         */
        private int negativeColor;
        private String negativeText;
        private View.OnClickListener negativeListener;
        private int positiveColor;
        private String positiveText;
        private View.OnClickListener positiveListener;
        /**
         * Created in build; show uses the dialog made by the latest build call.
         */
        private BottomSheetDialog dialog;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setAmountText(String text) {
            this.amountText = text;
            return this;
        }

        public Builder setOperatorName(String text) {
            this.operatorName = text;
            return this;
        }

        public Builder setNumberText(String text) {
            this.numberText = text;
            return this;
        }

        public Builder setNegativeColor(int colorRes) {
            this.negativeColor = colorRes;
            return this;
        }

        public Builder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder setNegativeListener(View.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveColor(int colorRes) {
            this.positiveColor = colorRes;
            return this;
        }

        public Builder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveListener(View.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        /**
         * Makes the sheet from the values set so far; show() then shows it.
         */
        public Builder build() {
            // Each build makes a new dialog from the current values, so building again after
            // changing a setter gives a fresh sheet and leaves one already shown untouched.
            dialog = new BottomSheetDialog(activity);
            View view = View.inflate(activity, R.layout.confirm_sheet, null);
            ((ImageView) view.findViewById(R.id.sheet_icon)).setImageDrawable(icon);
            ((TextView) view.findViewById(R.id.sheet_amount)).setText(amountText);
            ((TextView) view.findViewById(R.id.sheet_operator)).setText(operatorName);
            ((TextView) view.findViewById(R.id.sheet_number)).setText(numberText);
            button(view.findViewById(R.id.sheet_negative), negativeText, negativeColor, negativeListener);
            button(view.findViewById(R.id.sheet_positive), positiveText, positiveColor, positiveListener);
            dialog.setContentView(view);
            return this;
        }

        /**
         * Sets white text and a background of the given color resource, and wraps the listener so
         * a click runs it before dismissing the sheet.
         */
        private void button(View view, String text, int colorRes, final View.OnClickListener listener) {
            Button button = (Button) view;
            button.setText(text);
            button.setTextColor(Color.WHITE);
            button.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    // Dismissed only after the listener returns, so a listener that throws leaves
                    // the sheet open.
                    dialog.dismiss();
                }
            });
        }

        public void show() {
            dialog.show();
        }
    }
}
