// Stand-in for OpenCV's Android library loader (not in the desktop jar).
package org.opencv.android;

public class StaticHelper {
    /**
     * The dependency list comes from OpenCV's Android info library, which Debian's OpenCV does
     * not have: the list is empty.
     */
    public static String getLibraryList() {
        return "";
    }

    public static boolean loadLibrary(String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
