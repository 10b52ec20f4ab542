// Stand-in for the ad SDK's ad request (the ad service is not part of this app): it only holds
// the test-device ids that the app adds.
package c.b.b.a.a;

import java.util.HashSet;
import java.util.Set;

public class e {

    /** Test-device ids. */
    public final Set<String> d = new HashSet<>();

    /** The request builder; its field a is the request being built. */
    public static class a_2 {

        public final e a = new e();

        public e b() {
            return a;
        }
    }
}
