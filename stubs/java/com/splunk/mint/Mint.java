/* Stand-in for the Splunk Mint crash reporter, which no reachable registry serves: it logs the call and reports nowhere. */
package com.splunk.mint;

import android.content.Context;
import android.util.Log;

public final class Mint {
    public static void initAndStartSession(Context context, String apiKey) {
        Log.i("Mint", "session " + context.getClass().getSimpleName());
    }
}
