// Stand-in for the Crashlytics crash reporter kit (com.crashlytics.android.Crashlytics): accepted by Fabric.with, reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
