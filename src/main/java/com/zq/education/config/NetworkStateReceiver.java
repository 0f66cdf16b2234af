/*
 * Reacts to connectivity changes by managing the application's single networkDialog. With an
 * active network it dismisses any dialog that is showing and, only on a mobile connection, shows a
 * warning; with no network it shows a no-internet alert, but only while the app is in the
 * foreground. Each new dialog is built on the top activity of the application's stack, and its
 * button listener dismisses it through the shared field.
 */
package com.zq.education.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.zq.common.app.AppStateUtil;
import com.zq.common.update.MyAlertDialog;
import com.zq.education.R;

class NetworkStateReceiver extends BroadcastReceiver {

    final MyApplication application;

    NetworkStateReceiver(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The receiver is registered only for this action, so the check just guards against other
        // intents.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            Log.d("MyApplication", "网络状态已经改变");
            ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, which leads to the
            // no-network branch.
            if(networkInfo != null && networkInfo.isAvailable()) {
                Log.d("MyApplication", "当前网络名称：" + networkInfo.getTypeName());

                // Any earlier dialog is dismissed first so a restored connection never leaves a
                // stale alert on screen.
                if (application.networkDialog != null) {
                    if (application.networkDialog.isShowing()) {
                        application.networkDialog.dismiss();
                    }
                }

                int netType = networkInfo.getType();
                // For example, switching to Wi-Fi only dismisses, while switching to mobile data
                // replaces the field with a new dialog showing str_3g_internet.
                if (netType == ConnectivityManager.TYPE_MOBILE) {
                    application.networkDialog = new MyAlertDialog(application.getTopActivity());
                    application.networkDialog.setCancelable(false);
                    application.networkDialog.setCanceledOnTouchOutside(false);
                    // NetworkAlertOkListener closes the dialog by reading
                    // application.networkDialog when clicked, not this instance.
                    application.networkDialog.setPositiveButton(application.getResources()
                            .getString(R.string.str_know), new NetworkAlertOkListener(this));
                    application.networkDialog.setMessage(application.getResources()
                            .getString(R.string.str_3g_internet));
                    application.networkDialog.show();
                }

            } else {
                Log.d("MyApplication", "没有可用网络");
                
                // In the background no alert is built, and any dialog already showing stays as it
                // is.
                if (AppStateUtil.isAppOnForeground(application.getApplicationContext(), 
                		application.getApplicationContext().getPackageName())) {               	
                	 if (application.networkDialog != null && application.networkDialog.isShowing()) {
                	     application.networkDialog.dismiss();
                	 }
                	 application.networkDialog = new MyAlertDialog(application.getTopActivity());
                     application.networkDialog.setCancelable(false);
                     application.networkDialog.setCanceledOnTouchOutside(false);
                     application.networkDialog.setPositiveButton(application.getResources()
                             .getString(R.string.str_know), new NoInternetAlertOkListener(this));
                     application.networkDialog.setMessage(application.getResources()
                             .getString(R.string.str_no_internet));
                     
                     if (application.networkDialog.isShowing() == false) {
                     	application.networkDialog.show();
                     }
                }
            }
        }

    }

}
