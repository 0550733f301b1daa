// Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics tracker): nothing is tracked.
package com.google.android.gms.analytics;

public class Tracker {
}
