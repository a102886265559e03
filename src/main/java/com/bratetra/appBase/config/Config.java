/*
 * Holds the app-wide theme style id, a mutable static defaulting to the day theme.
 */
package com.bratetra.appBase.config;

import com.bratetra.app_base.R;

public class Config {

    //主题id
    public static int themeId = R.style.AppDayTheme;

}
