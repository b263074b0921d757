/*
 * Stand-in for the SecureKeys library, which hides the app's server addresses in its build. It
 * decodes nothing and holds no address: each key reads the Java system property of the same name
 * (set by the launcher or a test to point the app at the API stand-in), or "" when none is set.
 */
package com.u.securekeys;

public final class SecureEnvironment {

    private SecureEnvironment() {
    }

    public static String getString(String key) {
        return System.getProperty(key, "");
    }
}
