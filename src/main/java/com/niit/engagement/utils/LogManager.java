/*
 * Forwards debug and error text to CommonUtils, wrapped in newlines, behind a static switch that
 * is only ever true here.
 */
package com.niit.engagement.utils;

public class LogManager {
    //constructor to prevent external instantiation
    private LogManager() {
    }

    private static boolean isDebugToBeLogged = true;

    public static void printDebug(String strMessage) {
        if (isDebugToBeLogged) {
            // A null debug message is logged as fixed placeholder text, whereas printError simply
            // concatenates "null".
            if (strMessage == null)
                CommonUtils.logD("DEBUG", "\n" + "Message is null" + "\n");
            else
                CommonUtils.logD("DEBUG", "\n" + strMessage + "\n");
        }
    }

    public static void printError(String strMessage) {
        if (isDebugToBeLogged) {
            CommonUtils.logE("ERROR", "\n" + strMessage + "\n");
        }
    }
}
