// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a request that fails
// without an active network connection and else delivers a new ad at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.function.Consumer;

public class AdRequest {
    public <T> void deliver(Context context, T ad, Consumer<T> loaded, Consumer<LoadAdError> failed) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // Delivers at once, on the calling thread; the SDK loads asynchronously.
        if (network != null && network.isConnected()) {
            loaded.accept(ad);
        } else {
            failed.accept(new LoadAdError("No active network connection"));
        }
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
