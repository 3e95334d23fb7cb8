/*
 * Debug logging over android.util.Log that uses a fixed tag, optionally suffixed with a
 * caller-supplied name. Each message gets the two stack frames above the logging call appended, so
 * it shows where it came from. Every public log method does nothing unless the static enabled flag
 * is true, and the flag starts false. Throwables are turned into length-capped text and logged as
 * warnings.
 */
package com.torvavel.press.observe.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class LogUtils {
    private static boolean enabled;
    private static String tag = "yuqing";


    /**
     * Walks the stack from index 3 to the first frame whose class is not LogUtils and returns the
     * index just before it, so depth + 1 is the first outside frame. Returns -1 if every frame
     * from index 3 on belongs to LogUtils.
     */
    private static int findCallerDepth(StackTraceElement[] stackTraceElements) {
        int i = 3;
        while (true) {
            if (i < stackTraceElements.length) {
                if (!stackTraceElements[i].getClassName().equals(LogUtils.class.getName())) {
                    return i - 1;
                }
                i++;
            } else {
                return -1;
            }
        }
    }

    private static String buildCallerInfo() {
        try {
            StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
            int depth = findCallerDepth(stacks);

            // Normally two frames are printed; the clamp shrinks that count when the stack is too
            // short.
            int callerDepth = 2;
            if (depth + callerDepth > stacks.length) {
                callerDepth = stacks.length - depth - 1;
            }

            String indent = "    ";
            StringBuilder builder = new StringBuilder();
            // Counts down, so the outer caller (depth + 2) is written first and the direct caller
            // (depth + 1) below it, one indent deeper. With depth 5, frames 7 then 6 become
            // "Class.method (File.java:line)" lines.
            for (int i = callerDepth; i > 0; i--) {
                int position = i + depth;
                if (position < stacks.length) {
                    builder.append("\n").append(indent)
                            .append(simpleClassName(stacks[position].getClassName())).append(".")
                            .append(stacks[position].getMethodName()).append(" ")
                            .append("(").append(stacks[position].getFileName())
                            .append(":").append(stacks[position].getLineNumber()).append(")");
                    indent += "    ";
                }
            }
            return builder.toString();
        } catch (Exception e) {
            Log.w(tag, e);
            return "";
        }
    }

    public static void verbose(Object obj, String msg) {
        verbose(obj.getClass().getSimpleName(), msg);
    }

    public static void verbose(String msg) {
        verbose("", msg);
    }

    public static void verbose(String simpleName, String msg) {
        // A blank name leaves the tag bare; the name "Foo" gives the tag followed by "-Foo".
        if (enabled)
            Log.v(tag + ((simpleName != null && simpleName.trim().length() != 0) ? "-" : "") + simpleName, msg + buildCallerInfo());
    }

    /**
     * Goes through warn, so it is silent while logging is disabled.
     */
    public static void warnThrowable(Throwable throwable) {
        warn(stackTraceToString(throwable));
    }

    public static String stackTraceToString(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        String result = sw.toString();
        int size = result.length();
        // Caps text at 131071 characters (128 * 1024 - 1). A longer trace is cut so that the kept
        // text plus the " [stack trace too large]" marker is exactly that length.
        if (size > 128 * 1024 - 1) {
            result = result.substring(0, 128 * 1024 - 1 - " [stack trace too large]".length()) +
                    " [stack trace too large]";
        }
        pw.close();
        return result;
    }


    public static void debug(String msg) {
        debug("", msg);
    }

    public static void debug(String simpleName, String msg) {
        if (enabled)
            Log.d(tag + ((simpleName != null && simpleName.trim().length() != 0) ? "-" : "") + simpleName, msg + buildCallerInfo());
    }

    public static void warn(String msg) {
        warn("", msg);
    }

    public static void warn(String simpleName, String msg) {
        if (enabled)
            Log.w(tag + ((simpleName != null && simpleName.trim().length() != 0) ? "-" : "") + simpleName, msg + buildCallerInfo());
    }

    private static String simpleClassName(String className) {
        return className.substring(className.lastIndexOf(".") + 1);
    }

}
