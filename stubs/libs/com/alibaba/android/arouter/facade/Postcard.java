// Stand-in for ARouter's Postcard (com.alibaba:arouter-api): the extras of one navigation and its start.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public Postcard with(Bundle bundle) {
        // Adds to the extras already set; ARouter's with(Bundle) replaces them with the given
        // bundle.
        extras.putAll(bundle);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Object navigation() {
        return navigation(null, -1);
    }

    /** Starts the Activity of the path with the extras; for a result when requestCode >= 0 and the context is an Activity. */
    public Object navigation(Context context, int requestCode) {
        Class<?> target = ARouter.getInstance().find(path);
        if (target == null) {
            // An unmatched path only logs here; ARouter also tries its degrade service.
            Log.w("ARouter", "There is no route matched the path [" + path + "]");
            return null;
        }
        Context from = context == null ? ARouter.getInstance().context() : context;
        Intent intent = new Intent(from, target).putExtras(extras);
        if (requestCode >= 0 && from instanceof Activity) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else {
            if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
        }
        return null;
    }
}
