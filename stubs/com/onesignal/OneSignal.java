// Stand-in for the OneSignal push SDK: keeps the context and app id it is given and logs the id.
// No network.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {

    private static Context appContext;
    private static String appId;

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
        Log.i("OneSignal", "app id " + appId);
    }
}
