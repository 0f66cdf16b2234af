/*
 * Holds a single compile-time flag, DEBUG, set to false.
 */
package com.zq.education;

public final class AppFlags {

    public static final boolean DEBUG = false;
}
