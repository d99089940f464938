package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

import java.io.File;

/**
 * Stand-in for APICloud's engine (the host program that loads modules): the base class of a module,
 * with the members that modules here call.
 */
public class UZModule {
    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public Context context() {
        return webView.getContext();
    }

    /**
     * Turns a script path, widget://x or fs://x, into the file x under the app's files folder; any
     * other text comes back unchanged.
     */
    public String makeRealPath(String path) {
        String rest = path.startsWith("widget://") ? path.substring("widget://".length())
                : path.startsWith("fs://") ? path.substring("fs://".length()) : null;
        return rest == null ? path : new File(context().getFilesDir(), rest).getPath();
    }

    /**
     * Called by the engine when the page that loaded the module closes.
     */
    protected void onClean() {
    }
}
