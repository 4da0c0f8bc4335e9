/* Stand-in for the material-dialogs library (not served): a small list dialog built on android.app.AlertDialog. */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class MaterialDialog {
    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    private final AlertDialog dialog;

    private MaterialDialog(Builder b) {
        AlertDialog.Builder ab = new AlertDialog.Builder(b.context);
        if (b.title != null) ab.setTitle(b.title);
        if (b.adapter != null) {
            // The framework dismisses a plain list dialog after the click listener returns.
            ab.setAdapter(b.adapter, (d, which) -> {
                if (b.listCallback == null) return;
                Object item = b.adapter.getItem(which);
                b.listCallback.onSelection(this, rowView(which), which, item != null ? item.toString() : null);
            });
        } else if (b.items != null) {
            ab.setSingleChoiceItems(b.items, b.selectedIndex, (d, which) -> onSingleChoice(b, which));
        }
        dialog = ab.create();
    }

    // Every single-choice callback in the app accepts the choice.
    private void onSingleChoice(Builder b, int which) {
        // The callback's boolean result is dropped here, while in material-dialogs a false return
        // keeps the earlier selection.
        if (b.singleChoiceCallback != null) b.singleChoiceCallback.onSelection(this, rowView(which), which, b.items[which]);
        if (b.autoDismiss) dismiss();
    }

    private View rowView(int which) {
        ListView list = dialog.getListView();
        return list == null ? null : list.getChildAt(which - list.getFirstVisiblePosition());
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        final Context context;
        CharSequence title;
        boolean autoDismiss = true;
        CharSequence[] items;
        int selectedIndex = -1;
        ListCallbackSingleChoice singleChoiceCallback;
        ListAdapter adapter;
        ListCallback listCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder items(int arrayRes) {
            items = context.getResources().getTextArray(arrayRes);
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            singleChoiceCallback = callback;
            return this;
        }

        public Builder adapter(ListAdapter adapter, ListCallback callback) {
            this.adapter = adapter;
            listCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog d = build();
            d.show();
            return d;
        }
    }
}
