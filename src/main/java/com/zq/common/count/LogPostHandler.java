/*
 * Receives the log server's reply to one posted batch: success logs the body and, when a LogDao
 * was supplied, deletes the rows it loaded; failure only logs, leaving stored rows for a later
 * post.
 */
package com.zq.common.count;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * Logs the log server's answer to a posted batch. For stored logs, a success deletes the rows sent.
 */
class LogPostHandler extends TextHttpResponseHandler {
    private static final String TAG = "ZQLog";

    /**
     * Null for batches not taken from storage; then success deletes nothing.
     */
    private final LogDao sentLogs;

    LogPostHandler(LogDao sentLogs) {
        this.sentLogs = sentLogs;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Log.d(TAG, "postLog result=" + responseString);
        if (sentLogs != null) {
            sentLogs.deleteLoadedLogs();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Log.d(TAG, "postLog failed, status=" + statusCode, throwable);
    }
}
