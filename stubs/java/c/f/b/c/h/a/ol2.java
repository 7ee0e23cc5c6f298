// Stand-in for Google Mobile Ads' internal native AdLoader builder (obfuscated c.f.b.c.h.a.ol2): p6 sets the
// native-ad listener, l4 the options (ignored), d5 builds (handed to new c.f.b.c.a.d_2(context, built)).
package c.f.b.c.h.a;

import android.os.RemoteException;

public class ol2 {
    public de listener;

    public void p6(de l) throws RemoteException {
        listener = l;
    }

    public void l4(y2 options) throws RemoteException {
    }

    public ol2 d5() throws RemoteException {
        return this;
    }
}
