/*
 * Click listener that dismisses the network dialog held by the receiver's application.
 */
package com.zq.education.config;

import android.view.View;

class NetworkAlertOkListener implements View.OnClickListener {

    final NetworkStateReceiver receiver;

    NetworkAlertOkListener(NetworkStateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {
        // The receiver's application and its dialog must be set before any click.
        this.receiver.application.networkDialog.dismiss();
    }

}
