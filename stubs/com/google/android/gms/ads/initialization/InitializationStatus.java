// Stand-in for Google Mobile Ads (an ad service that can't run here): the status handed to the
// listener once initialization is complete.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
