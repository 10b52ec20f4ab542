// Stand-in for the ad SDK's banner view (the ad service is not part of this app). It never fills
// an ad, so it takes no room on the screen.
package c.b.b.a.a;

import android.content.Context;
import android.view.View;

public class h extends View {

    public h(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f adSize) {
    }

    /** Loads an ad for the request; no ad is served here. */
    public void b(e request) {
    }

    /** Destroy. */
    public void a() {
    }

    /** Pause. */
    public void c() {
    }

    /** Resume. */
    public void d() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
