package com.example.common.utils;

import java.io.File;

/**
 * File and folder helpers.
 */
public class IoUtils {

    /**
     * Creates the folder and its parents when missing.
     */
    public static boolean createFolder(File folder) {
        return folder.isDirectory() || folder.mkdirs();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean delFileOrFolder(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delFileOrFolder(child);
            }
        }
        return file.delete();
    }
}
