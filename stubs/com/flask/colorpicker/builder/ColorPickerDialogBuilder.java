/* Stand-in for the color picker library's dialog builder (not served): a small picker
   showing `density` swatches spread around the hue wheel as a single-choice list in an android.app.AlertDialog. */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {
    private final Context context;
    private String title;
    private int color = Color.WHITE;
    private int density = 10;
    private String negativeText, positiveText;
    private DialogInterface.OnClickListener negativeListener;
    private ColorPickerClickListener positiveListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        color = initialColor;
        return this;
    }

    /** The wheel type has no effect: this picker always shows a list of swatches. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = Math.max(1, density);
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public AlertDialog build() {
        final Integer[] swatches = new Integer[density];
        int checked = -1;
        for (int i = 0; i < density; i++) {
            swatches[i] = Color.HSVToColor(new float[] {360f * i / density, 1f, 1f});
            // An initial colour that matches no swatch leaves nothing checked, and the positive
            // button then reports that colour unchanged, whereas the library's wheel starts at any
            // colour.
            if (swatches[i] == color) checked = i;
        }
        final int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(context, android.R.layout.select_dialog_singlechoice, swatches) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                int c = swatches[position];
                row.setText(String.format("#%06X", c & 0xFFFFFF));
                ColorDrawable swatch = new ColorDrawable(c);
                swatch.setBounds(0, 0, size, size);
                row.setCompoundDrawables(swatch, null, null, null);
                row.setCompoundDrawablePadding(size / 2);
                return row;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(adapter, checked, (d, which) -> color = swatches[which]);
        if (negativeText != null) builder.setNegativeButton(negativeText, negativeListener);
        if (positiveText != null) builder.setPositiveButton(positiveText, (d, which) -> {
            if (positiveListener != null) positiveListener.onClick(d, color, swatches);
        });
        return builder.create();
    }
}
