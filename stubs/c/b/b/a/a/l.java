// Stand-in for the ad SDK's interstitial ad (the ad service is not part of this app). It never
// fills an ad: a() answers false, so the app takes its own no-ad branches.
package c.b.b.a.a;

import android.content.Context;

public class l {

    public l(Context context) {
    }

    /** Sets the ad unit id. */
    public void d(String adUnitId) {
    }

    /** Loads an ad for the request; no ad is served here. */
    public void b(e request) {
    }

    /** Sets the listener; with no ad ever shown, it is never called. */
    public void c(c_2 listener) {
    }

    /** Whether an ad is loaded: never, here. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad; with none loaded, nothing. */
    public void f() {
    }
}
