// Host's part: starts the stand-in server (and sets dzone.host) before any test creates the app.
package com.tool.mowner.dzone.standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StandInListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        StandInServer.start();
    }
}
