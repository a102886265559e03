package com.bratetra.appBase.bean;

/**
 * The logged-in user as the server returns it (no field is read by the app).
 */
public class User {
}
