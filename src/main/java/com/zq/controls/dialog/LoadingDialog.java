/*
 * Loading dialog built in code: a spinner and message in a padded horizontal row, with outside
 * touches ignored. bindTask ties it to an AsyncTask through TaskCancelListener, so a user cancel
 * also cancels the task.
 */
package com.zq.controls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Untitled dialog with a spinner and a message, shown while background work runs.
 */
public class LoadingDialog extends Dialog {

    /**
     * @param msg the text beside the spinner; null shows "加载中..."
     */
    public LoadingDialog(Context context, String msg) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in pixels, e.g. 32 at density 2.0; the cast truncates.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        text.setText(msg != null ? msg : "加载中...");
        layout.addView(text);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Binds the dialog to a task. When cancelable, the user may cancel the dialog (back key), and
     * that cancels the task too; otherwise the dialog stays until the code closes it. The task may
     * be null.
     */
    public static void bindTask(LoadingDialog dialog, AsyncTask<?, ?, ?> task, boolean cancelable) {
        // With false, the back key does nothing.
        dialog.setCancelable(cancelable);
        // Only cancel() triggers this listener; a dismiss() from code leaves the task running.
        dialog.setOnCancelListener(new TaskCancelListener(task));
    }

    /** Cancels the bound task, if any, when the dialog is cancelled. */
    static class TaskCancelListener implements DialogInterface.OnCancelListener {
        /**
         * May be null; then cancelling only closes the dialog.
         */
        private final AsyncTask<?, ?, ?> task;

        TaskCancelListener(AsyncTask<?, ?, ?> task) {
            this.task = task;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (task != null) {
                // true lets a running task's thread be interrupted; onCancelled then runs instead
                // of onPostExecute.
                task.cancel(true);
            }
        }
    }
}
