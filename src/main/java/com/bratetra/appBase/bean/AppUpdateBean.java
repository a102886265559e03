package com.bratetra.appBase.bean;

/**
 * An app version entry of /api/file/android/update (no field is read by the app).
 */
public class AppUpdateBean {
}
