/*
 * Shows at most one "update finished, refresh now?" prompt at a time, using a process-wide
 * AtomicBoolean that every instance competes for in onCreate. Intent extras choose the path:
 * automatic refresh without the dialog restarts MainActivity at once, and any other combination
 * shows a two-button dialog. Every path ends with finish(). onDestroy releases the flag only in
 * the instance that won it, and isShowing lets other code check the flag before starting another
 * prompt.
 */
package com.daldetec.app.essp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.concurrent.atomic.AtomicBoolean;

public class HotUpdateDialogActivity extends AppCompatActivity {

    public static final String EXTRA_AUTO_REFRESH = "autoRefresh";
    public static final String EXTRA_SHOW_REFRESH_DIALOG = "showRefreshDialog";

    private static final AtomicBoolean SHOWING = new AtomicBoolean(false);

    private MaterialDialog dialog;

    private boolean ownsFlag;

    public static boolean isShowing() {
        return SHOWING.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // compareAndSet is atomic, so when two launches race only one sees false and sets true.
        // The loser finishes with ownsFlag still false, so its onDestroy cannot clear the winner's
        // flag.
        if (!SHOWING.compareAndSet(false, true)) {
            finish();
            return;
        }
        ownsFlag = true;
        boolean autoRefresh = getIntent().getBooleanExtra(EXTRA_AUTO_REFRESH, false);
        boolean showRefreshDialog = getIntent().getBooleanExtra(EXTRA_SHOW_REFRESH_DIALOG, false);
        // Only autoRefresh=true with showRefreshDialog=false skips the prompt. The other three
        // combinations, including both extras missing, show the dialog.
        if (!showRefreshDialog && autoRefresh) {
            triggerReloadAndFinish();
            return;
        }
        showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ownsFlag) {
            SHOWING.set(false);
        }
    }

    private void showDialog() {
        // Stops a second dialog from being built over one that is already visible.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new MaterialDialog.Builder(this)
                .content("有更新完成，是否立即刷新界面？")
                .positiveText("立即刷新")
                .negativeText("稍后")
                .onPositive((dialog, which) -> triggerReloadAndFinish())
                .onNegative((dialog, which) -> finish())
                .build();
        // Dismissing by back press or an outside touch also ends the activity, not only the two
        // buttons.
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }

    private void triggerReloadAndFinish() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity is brought forward and receives
        // the intent in onNewIntent instead of being recreated. NEW_TASK lets the launch start its
        // task if needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_hot_update_reload", true);
        startActivity(intent);
        finish();
    }
}
