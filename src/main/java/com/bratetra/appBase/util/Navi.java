package com.bratetra.appBase.util;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Routing entry: a path of the route tables, handed to ARouter.
 */
public class Navi {
    public static Postcard path(String path) {
        // Returns the Postcard unsent; the caller adds extras and then calls navigation().
        return ARouter.getInstance().build(path);
    }
}
