/*
 * Holds one process-wide pair of LiveData flags for cloud login state and cloud space readiness,
 * both starting false. getInstance creates the holder lazily with double-checked locking.
 * Observers should subscribe to the getters' LiveData, because the setters replace those objects
 * outright and observers on the old objects see no further values.
 */
package com.bratetra.appBase.util;

import androidx.lifecycle.MutableLiveData;

public class GlobalData {
    private static volatile GlobalData instance = null;

    private GlobalData() {}

    private MutableLiveData<Boolean> isCloudLogin = new MutableLiveData<>();

    private MutableLiveData<Boolean> isCloudSpaceReady = new MutableLiveData<>();

    {
        // setValue runs during construction, so the first getInstance call must happen on the main
        // thread.
        isCloudLogin.setValue(false);
        isCloudSpaceReady.setValue(false);
    }

    public static GlobalData getInstance() {
        if (null == instance) {
            synchronized (GlobalData.class) {
                if (null == instance) instance = new GlobalData();
            }
        }
        return instance;
    }

    public MutableLiveData<Boolean> getIsCloudLogin() {
        return isCloudLogin;
    }

    public void setIsCloudLogin(MutableLiveData<Boolean> isCloudLogin) {
        this.isCloudLogin = isCloudLogin;
    }

    public MutableLiveData<Boolean> getIsCloudSpaceReady() {
        return isCloudSpaceReady;
    }

    public void setIsCloudSpaceReady(MutableLiveData<Boolean> isReady) {
        this.isCloudSpaceReady = isReady;
    }
}
