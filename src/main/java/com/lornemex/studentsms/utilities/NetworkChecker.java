package com.lornemex.studentsms.utilities;

import android.app.Activity;
import android.content.Context;

/**
 * Tells whether the device has a connected network; the screen passes itself as the context.
 */
public class NetworkChecker {

    public static boolean checkNetworkAccess(Context context) {
        return Utility.isNetworkAvailable((Activity) context);
    }
}
