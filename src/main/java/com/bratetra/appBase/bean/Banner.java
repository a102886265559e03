package com.bratetra.appBase.bean;

/**
 * A banner of the home page (no field is read by the app).
 */
public class Banner {
}
