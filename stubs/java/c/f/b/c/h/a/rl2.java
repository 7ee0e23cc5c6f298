// Stand-in for Google Mobile Ads' internal interstitial handle (obfuscated c.f.b.c.h.a.rl2): s() = isLoaded.
package c.f.b.c.h.a;

import android.os.RemoteException;

public class rl2 {
    /** Set by the interstitial's load and show. */
    public volatile boolean loaded;

    public boolean s() throws RemoteException {
        return loaded;
    }
}
