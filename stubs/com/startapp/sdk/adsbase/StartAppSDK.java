// Stand-in for StartApp's StartAppSDK: with no ad server there is nobody to tell the user's
// consent to.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }
}
