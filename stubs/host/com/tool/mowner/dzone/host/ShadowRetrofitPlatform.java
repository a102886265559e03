// Host stand-in (Robolectric shadow) for the device's VM name that Retrofit reads: on a device ("Dalvik") its callbacks come on the main thread.
package com.tool.mowner.dzone.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    /** Runs Retrofit's own static initializer while the VM name reads as on a device. */
    @Implementation
    protected static synchronized void __staticInitializer__() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Shadow.directInitialize(Class.forName("retrofit2.Platform", false, ShadowRetrofitPlatform.class.getClassLoader()));
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
