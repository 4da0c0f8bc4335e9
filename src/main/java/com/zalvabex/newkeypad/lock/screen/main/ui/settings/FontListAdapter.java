/*
 * List adapter that previews each bundled font by showing today's date in that typeface, one row
 * per path in FontAssets.fontPaths. The preview string is built once in the constructor and reused
 * by every row.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvabex.newkeypad.lock.screen.R;
import com.zalvabex.newkeypad.lock.screen.main.util.FontAssets;
import com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil;
import com.zalvabex.newkeypad.lock.screen.main.util.SlugUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class FontListAdapter extends BaseAdapter {

    /**
     * Asset paths in list order, so a position indexes both the row's typeface and the value
     * getItem returns.
     */
    private final String[] fontFiles;
    private final String previewText;

    final SettingsActivity activity;

    public FontListAdapter(SettingsActivity activity) {
        this.activity = activity;
        fontFiles = FontAssets.fontPaths;
        boolean diacriticalMarks = PrefsUtil.getFlag(activity.getApplicationContext(),
                "com.hex.lockscreenios9.preferences.diacriticalmarkskey");
        // The pattern gives the full weekday name, the full month name and the day of month,
        // followed by a trailing space, in the default locale. The date is fixed when the adapter
        // is built, so the preview keeps that day for the adapter's lifetime.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM d ", Locale.getDefault());
        String date = sdf.format(Calendar.getInstance().getTime());
        // When the diacritical marks flag is off, the shown text is SlugUtil.slugify of the date
        // rather than the date as formatted.
        if (!diacriticalMarks)
            previewText = SlugUtil.slugify(date);
        else
            previewText = date;
    }

    @Override
    public int getCount() {
        return fontFiles.length;
    }

    @Override
    public Object getItem(int position) {
        return fontFiles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custom_listview_item_font, null);
        }
        TextView fontPreviewText = (TextView) view.findViewById(R.id.list_text);
        fontPreviewText.setTextColor(Color.BLACK);
        fontPreviewText.setText(this.previewText);
        // A Typeface is created from the assets each time a row is bound, using the same index as
        // getItem.
        fontPreviewText.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontFiles[position]));
        return view;
    }

}
