/*
 * Clears the app's cache directories: clearCache deletes the internal cache tree and, when
 * external storage is mounted, the external one too, each through deleteRecursively.
 */
package com.torvavel.press.user.center.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheUtils {

    /**
     * 递归删除文件、文件夹
     *
     * @param dir 目录
     * @return 是否删除成功
     */
    private static boolean deleteRecursively(File dir) {
        boolean isSuccess = false;
        // Children go first, and the first failure stops the walk before dir itself is deleted; a
        // null dir gives false.
        if (dir != null && dir.isDirectory()) {
            for (String item : dir.list()) {
                boolean success = deleteRecursively(new File(dir, item));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete() || isSuccess;
    }

    public static boolean clearCache(Context context) {
        boolean cleared = deleteRecursively(context.getCacheDir());
        // 外置SD存储中已挂载（可以访问）
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The external deletion is on the left of &&, so it runs even when the internal one
            // failed.
            return deleteRecursively(context.getExternalCacheDir()) && cleared;
        }
        return cleared;
    }
}
