// Stand-in for the cleaning SDK's file helpers: sizes a file tree.
package com.alterel.util;

import java.io.File;

public class FileUtil {
    /** Told of each file found; returning true stops the walk. */
    public interface SizeObserver {
        boolean onFile(File file, long size);
    }

    private FileUtil() {
    }

    /**
     * Adds up a file tree: result[0] gets the bytes, result[1] the files and result[2] the folders.
     * Symbolic links are not followed.
     */
    public static void computeSize(File root, long[] result, SizeObserver observer) {
        walk(root, result, observer, 0);
    }

    private static boolean walk(File file, long[] result, SizeObserver observer, int depth) {
        if (file == null || !file.exists() || depth > 64) {
            return false;
        }
        if (file.isDirectory()) {
            if (depth > 0 && isLink(file)) {
                return false;
            }
            result[2]++;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (walk(child, result, observer, depth + 1)) {
                        return true;
                    }
                }
            }
            return false;
        }
        long size = file.length();
        result[0] += size;
        result[1]++;
        return observer != null && observer.onFile(file, size);
    }

    private static boolean isLink(File file) {
        try {
            return !file.getCanonicalFile().equals(file.getAbsoluteFile());
        } catch (java.io.IOException e) {
            return true;
        }
    }

    public static long sizeOf(File root) {
        long[] result = new long[3];
        computeSize(root, result, null);
        return result[0];
    }
}
