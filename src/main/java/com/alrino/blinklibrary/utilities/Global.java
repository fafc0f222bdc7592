/*
 * Static fields shared across screens. initSignInParam sets USERNAME and EMAIL, while the others
 * start empty.
 */
package com.alrino.blinklibrary.utilities;

import android.content.Context;

/**
 * State shared across the library. CONTEXT is set by the activities before Constant is first read.
 */
public class Global {

    public static Context CONTEXT;

    public static String SOCIAL_ID = "";

    public static String PROFILE_PIC_URL = "";

    public static String EMAIL = "";

    public static String USERNAME = "";
}
