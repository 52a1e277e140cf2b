package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ConfirmSheet {
    public static class Builder {
        public Builder(Activity activity) {
        }

        public Builder setIcon(Drawable icon) { return this; }

        public Builder setAmountText(String text) { return this; }

        public Builder setOperatorName(String text) { return this; }

        public Builder setNumberText(String text) { return this; }

        public Builder setNegativeColor(int colorRes) { return this; }

        public Builder setNegativeText(String text) { return this; }

        public Builder setNegativeListener(View.OnClickListener listener) { return this; }

        public Builder setPositiveColor(int colorRes) { return this; }

        public Builder setPositiveText(String text) { return this; }

        public Builder setPositiveListener(View.OnClickListener listener) { return this; }

        public Builder build() { return this; }

        public void show() {
        }
    }
}
