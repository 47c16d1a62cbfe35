/*
 * Plain stand-in for the Go runtime bridge of the V2Ray core (native code, not served): it keeps
 * the context the app hands it.
 */
package go;

import android.content.Context;

public final class Seq {
    private static Context context;

    private Seq() {
    }

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
