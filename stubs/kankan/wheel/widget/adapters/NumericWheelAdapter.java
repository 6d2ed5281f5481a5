/*
 * Stands in for the kankan wheel widget library (kankan.wheel.widget), which is not to be had:
 * a wheel adapter for the whole numbers minValue..maxValue, each shown as a centred text line.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NumericWheelAdapter implements WheelViewAdapter {

    /** Dark grey item text. */
    private static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    /** Item text size in sp. */
    private static final int DEFAULT_TEXT_SIZE = 24;

    protected final Context context;
    private final int minValue;
    private final int maxValue;
    private int textSize = DEFAULT_TEXT_SIZE;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    /** The text of the item at index, e.g. "1901" for index 0 of 1901..2099; null outside the items. */
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return Integer.toString(minValue + index);
        }
        return null;
    }

    /** Text size of the items, in sp. */
    public void setTextSize(int size) {
        textSize = size;
    }

    /** Styles an item's text view: colour, size, centred on one line. */
    protected void configureTextView(TextView view) {
        view.setTextColor(DEFAULT_TEXT_COLOR);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        view.setLines(1);
        view.setIncludeFontPadding(false);
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        CharSequence text = getItemText(index);
        if (text == null) {
            return null;
        }
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        configureTextView(view);
        view.setText(text);
        return view;
    }
}
