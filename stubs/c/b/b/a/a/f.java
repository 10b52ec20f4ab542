// Stand-in for the ad SDK's ad size (the ad service is not part of this app).
package c.b.b.a.a;

import android.content.Context;

public class f {

    /** The adaptive banner size for the given width in dp. */
    public static f a(Context context, int widthDp) {
        // The width is ignored here, while the SDK sizes adaptive banners by it.
        return new f();
    }
}
