/*
 * Stand-in for MaterialDialogs 0.9 (com.afollestad.materialdialogs): the one served is built on the
 * old support library, which clashes with AndroidX. A plain dialog built by the Builder the app
 * uses: title, content, a list of items, a custom view, an indeterminate progress, and positive and
 * negative buttons; picking an item or pressing a button calls back, then dismisses.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.Map;

public class MaterialDialog extends Dialog {

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private final Map<DialogAction, Button> buttons = new EnumMap<>(DialogAction.class);

    private MaterialDialog(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        int padding = Math.round(20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(18);
            root.addView(title);
        }
        if (builder.content != null || builder.progress) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            if (builder.progress) {
                row.addView(new ProgressBar(context));
            }
            if (builder.content != null) {
                TextView content = new TextView(context);
                content.setText(builder.content);
                content.setPadding(padding / 2, padding / 2, 0, padding / 2);
                row.addView(content);
            }
            root.addView(row);
        }
        // Items are added straight into the layout with no scrolling, so a long list runs off the
        // screen, while MaterialDialogs shows them in a scrolling list.
        if (builder.items != null) {
            for (int i = 0; i < builder.items.length; i++) {
                TextView item = new TextView(context);
                item.setText(builder.items[i]);
                item.setPadding(0, padding / 2, 0, padding / 2);
                int position = i;
                item.setOnClickListener(v -> {
                    if (builder.listCallback != null) {
                        builder.listCallback.onSelection(this, v, position, builder.items[position]);
                    }
                    dismiss();
                });
                root.addView(item);
            }
        }
        if (builder.customView != null) {
            if (builder.wrapInScrollView) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(builder.customView);
                root.addView(scroll);
            } else {
                root.addView(builder.customView);
            }
        }
        LinearLayout actions = new LinearLayout(context);
        actions.setGravity(android.view.Gravity.END);
        addButton(actions, DialogAction.NEGATIVE, builder.negativeText, builder.onNegative);
        addButton(actions, DialogAction.POSITIVE, builder.positiveText, builder.onPositive);
        root.addView(actions);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(builder.cancelable);
    }

    private void addButton(LinearLayout actions, DialogAction action, CharSequence text, SingleButtonCallback callback) {
        if (text == null) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(this, action);
            }
            dismiss();
        });
        buttons.put(action, button);
        actions.addView(button);
    }

    /** The button of that kind, or null when the dialog has none. */
    public Button getActionButton(DialogAction action) {
        // Gives null for a button that was given no text, whereas MaterialDialogs always has the
        // button view and only hides it.
        return buttons.get(action);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence[] items;
        private ListCallback listCallback;
        private View customView;
        private boolean wrapInScrollView;
        private boolean progress;
        private boolean cancelable = true;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        /** An indeterminate spinner; the maximum is for a determinate one, which the app does not use. */
        public Builder progress(boolean indeterminate, int max) {
            // The maximum is ignored, and progress(false, max) shows no bar at all, where
            // MaterialDialogs shows a determinate bar with that maximum.
            this.progress = indeterminate;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
