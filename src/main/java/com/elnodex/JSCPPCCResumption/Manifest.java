/*
 * Declares the app's push-message permission name as a constant string.
 */
package com.elnodex.JSCPPCCResumption;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.elnodex.JSCPPCCResumption.permission.JPUSH_MESSAGE";
    }
}
