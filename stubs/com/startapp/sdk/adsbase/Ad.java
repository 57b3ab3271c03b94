// Stand-in for StartApp's Ad: what its listener receives.
package com.startapp.sdk.adsbase;

public abstract class Ad {

    public abstract void show();
}
