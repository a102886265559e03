package com.bratetra.appBase.bean;

/**
 * An app version entry of /api/file/android/update: the release's version name, what it brings
 * and where to download it.
 */
public class AppUpdateBean {
    public String version;
    public String content;
    /**
     * Download address of this release, kept as the server's text.
     */
    public String url;
}
