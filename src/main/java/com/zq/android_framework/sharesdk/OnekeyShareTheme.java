/*
 * Enum with a single constant; ShareInfo starts its theme at CLASSIC.
 */
package com.zq.android_framework.sharesdk;

/**
 * Look of the share page.
 */
public enum OnekeyShareTheme {
    CLASSIC
}
