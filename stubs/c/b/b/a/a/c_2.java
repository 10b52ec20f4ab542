// Stand-in for the ad SDK's ad listener (the ad service is not part of this app). The stand-in
// never shows an ad, so none of these is ever called by it.
package c.b.b.a.a;

public abstract class c_2 {

    /** The ad was closed. */
    public void d() {
    }

    /** The ad failed to load with the given error code. */
    public void h(int errorCode) {
    }

    /** An ad was loaded. */
    public void C() {
    }
}
