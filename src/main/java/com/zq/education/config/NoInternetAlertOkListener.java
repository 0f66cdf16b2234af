/*
 * Click listener that dismisses the receiver's application network dialog, doing exactly what
 * NetworkAlertOkListener does.
 */
package com.zq.education.config;

import android.view.View;

/**
 * Function:没有网络
 */
class NoInternetAlertOkListener implements View.OnClickListener {

    final NetworkStateReceiver receiver;

    NoInternetAlertOkListener(NetworkStateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {
        // The dialog is looked up when the click happens, not stored earlier.
        this.receiver.application.networkDialog.dismiss();
    }

}
