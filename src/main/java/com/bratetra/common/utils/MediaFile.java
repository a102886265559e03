/*
 * Tells whether a path names a video by its extension alone. The text after the last dot is
 * lower-cased with the root locale and looked up in a fixed set; the file itself is never opened.
 */
package com.bratetra.common.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class MediaFile {

    private static final Set<String> VIDEO_EXT = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "3g2", "avi", "mkv", "mov", "wmv", "asf", "flv", "webm",
            "ts", "mpg", "mpeg", "rm", "rmvb"));

    /**
     * True when the path's extension is a video format.
     */
    public static boolean isVideoFileType(String path) {
        if (path == null) return false;
        int dot = path.lastIndexOf('.');
        // No dot, or a trailing dot as in "clip.", gives false; "a/b.MP4" gives "mp4" and true. A
        // dot only in a folder name yields a suffix containing "/", which matches nothing.
        if (dot < 0 || dot == path.length() - 1) return false;
        return VIDEO_EXT.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
