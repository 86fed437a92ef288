package cn.syvotia.onlinemap.utils;

import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Returns the file at path, or null for a blank path.
     */
    public static File getFileByPath(String path) {
        // A whitespace-only path counts as blank, e.g. "  " gives null.
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    /**
     * Deletes any file at path, creates its missing parent folders, then creates an empty file.
     *
     * @return true when the new empty file exists
     */
    public static boolean createFileByDeleteOldFile(String path) {
        File file = getFileByPath(path);
        if (file == null) return false;
        // A non-empty directory at path cannot be deleted, so this returns false.
        if (file.exists() && !file.delete()) return false;
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
        try {
            // This also returns false if something else creates the file between the delete and
            // here.
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
