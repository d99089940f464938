package com.uzmap.pkg.uzcore;

import android.content.Context;

/**
 * Stand-in for APICloud's engine (the host program that loads modules): the page a module is made on.
 * It only carries the app's context.
 */
public class UZWebView {
    private final Context context;

    public UZWebView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
