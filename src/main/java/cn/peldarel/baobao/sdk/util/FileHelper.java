/*
 * Reads, writes, moves and deletes files under a base folder on external storage, addressing each
 * one as an optional subfolder plus a file name. Every path is built by getFilePath or getDirPath
 * from externalDir and the shared baseDir; the Root variants pass a null subfolder, which means
 * the base folder itself. Most operations first call checkDir, which needs mounted storage and
 * creates the folder, and getFile carries that same check. Failures are logged through Logger and
 * returned as false or null instead of being thrown.
 */
package cn.peldarel.baobao.sdk.util;

import android.os.Environment;

import cn.peldarel.baobao.sdk.Logger;

import java.io.File;
import java.io.FileOutputStream;

public class FileHelper {
    /**
     * Shared by all path builders; setBaseDir changes the location used by every later call.
     */
    private static String baseDir = "tieba/baobao_sdk";
    /**
     * Read once, when the class loads.
     */
    public static final File externalDir = Environment.getExternalStorageDirectory();

    /**
     * Builds externalDir/baseDir/[dir/]fileName and skips the dir part when dir is null; for
     * example, dir "cache" and "a.png" give <external>/tieba/baobao_sdk/cache/a.png. Nothing on
     * disk is checked or created.
     */
    public static String getFilePath(String dir, String fileName) {
        if (dir != null) {
            return externalDir + "/" + baseDir + "/" + dir + "/" + fileName;
        }
        return externalDir + "/" + baseDir + "/" + fileName;
    }

    public static void setBaseDir(String dir) {
        baseDir = dir;
    }

    public static boolean isStorageMounted() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state makes the
        // storage-dependent methods fail.
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * Deletes children depth first and stops at the first child that cannot be deleted. In that
     * case it returns false and leaves the directory in place; a null file also gives false.
     */
    private static boolean deleteRecursive(File file) {
        int i = 0;
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            String[] list = file.list();
            while (i < list.length && deleteRecursive(new File(file, list[i]))) {
                i++;
            }
            if (i < list.length) {
                return false;
            }
        }
        return file.delete();
    }

    /**
     * Makes the destination's parent folders, then moves with File.renameTo. It refuses when the
     * source is missing or the destination already exists, so nothing is overwritten. A null from
     * getFile ends up in the catch, and the result is false.
     */
    public static boolean moveFile(String srcDir, String srcName, String dstDir, String dstName) {
        try {
            if (checkAndMkdirs(dstDir, dstName)) {
                File srcFile = getFile(srcDir, srcName);
                File dstFile = getFile(dstDir, dstName);
                if (!srcFile.exists()) {
                    Logger.logError("FileHelper", "renameFile", "src File not exist:" + srcDir + srcName + " " + dstDir + dstName);
                    return false;
                } else if (!dstFile.exists()) {
                    return srcFile.renameTo(dstFile);
                } else {
                    Logger.logError("FileHelper", "renameFile", "dst File exist:" + srcDir + srcName + " " + dstDir + dstName);
                    return false;
                }
            }
            Logger.logError("FileHelper", "renameFile", "error checkAndMkdirs");
            return false;
        } catch (Exception e) {
            Logger.logError("FileHelper", "CopyFile", e.toString());
        }
        return false;
    }

    /**
     * Needs mounted storage, the folder and non-null data. It returns true only after the bytes
     * are written and the stream is closed.
     */
    public static boolean saveFile(String dir, String fileName, byte[] data) {
        boolean result = false;
        if (checkDir(dir) && data != null) {
            FileOutputStream fileOutputStream = null;
            try {
                // createFile deletes any old file first, so despite the append mode below the
                // content ends up exactly equal to data.
                File createFile = createFile(dir, fileName);
                if (createFile == null) {
                    return false;
                }
                fileOutputStream = new FileOutputStream(createFile, true);
                fileOutputStream.write(data);
                fileOutputStream.flush();
                fileOutputStream.close();
                // Cleared after closing so the finally block does not close the stream a second
                // time.
                fileOutputStream = null;
                result = true;
            } catch (Exception e) {
                Logger.logError("FileHelper", "SaveGifFile", e.getMessage());
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e) {
                        Logger.logError("FileHelper", "SaveGifFile", e.getMessage());
                    }
                }
            }
        }
        return result;
    }

    public static boolean saveRootFile(String fileName, byte[] data) {
        return saveFile((String) null, fileName, data);
    }

    /**
     * Same layout as getFilePath, but it names the folder itself and ends with a slash.
     */
    public static String getDirPath(String dir) {
        if (dir != null) {
            return externalDir + "/" + baseDir + "/" + dir + "/";
        }
        return externalDir + "/" + baseDir + "/";
    }

    /**
     * Creates the parent folders of the full path, which covers a fileName with its own
     * subfolders: "a/b.txt" under dir "x" creates .../x/a. Returns true when they already exist.
     */
    public static boolean checkAndMkdirs(String dir, String fileName) {
        String parentPath = getParentPath(getFilePath(dir, fileName));
        File file = new File(parentPath);
        if (file.exists()) {
            return true;
        }
        try {
            if (!file.mkdirs()) {
                Logger.logError("FileHelper", "checkAndMkdirs", "error fulldirObj.mkdirs:" + parentPath);
                return false;
            }
        } catch (Exception e) {
            Logger.logError("FileHelper", "checkAndMkdirs", "error fulldirObj.mkdirs error:" + e.getMessage() + " " + parentPath);
            return false;
        }
        return true;
    }

    /**
     * Returns false without touching the disk when storage is not mounted; otherwise it creates
     * the folder when needed.
     */
    public static boolean checkDir(String dir) {
        String dirPath = getDirPath(dir);
        if (!isStorageMounted()) {
            return false;
        }
        File file = new File(dirPath);
        if (file.exists()) {
            return true;
        }
        if (file.mkdirs()) {
            return true;
        }
        Logger.logError("FileHelper", "checkDir", "error fulldirObj.mkdirs:" + dirPath);
        return false;
    }

    /**
     * Any exception, such as one from a null file when the folder cannot be made, is logged and
     * reported as false.
     */
    public static boolean fileExists(String dir, String fileName) {
        if (!isStorageMounted()) {
            return false;
        }
        try {
            if (getFile(dir, fileName).exists()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger.logError("FileHelper", "CheckFile", "error = " + e.getMessage());
            return false;
        }
    }

    /**
     * Creates the folder as a side effect through checkDir and returns null when that fails, so
     * callers must expect null.
     */
    public static File getFile(String dir, String fileName) {
        File file = null;
        if (checkDir(dir)) {
            try {
                file = new File(getFilePath(dir, fileName));
            } catch (SecurityException e) {
                Logger.logError("FileHelper", "GetFile", "error = " + e.getMessage());
            }
        }
        return file;
    }

    public static boolean hasFile(String fileName) {
        return fileExists((String) null, fileName);
    }

    public static File getRootFile(String fileName) {
        return getFile((String) null, fileName);
    }

    /**
     * Yields a new empty file: parent folders are made, any existing file is deleted, and the file
     * is created again. Any failure is logged and gives null.
     */
    public static File createFile(String dir, String fileName) {
        File file;
        if (checkDir(dir)) {
            try {
                if (checkAndMkdirs(dir, fileName)) {
                    file = getFile(dir, fileName);
                    if (file.exists() && !file.delete()) {
                        Logger.logError("FileHelper", "CreateFile", "error file.delete");
                        return null;
                    } else if (file.createNewFile()) {
                        return file;
                    } else {
                        Logger.logError("FileHelper", "CreateFile", "error createNewFile" + dir + fileName);
                        return null;
                    }
                }
                Logger.logError("FileHelper", "CreateFile", "error checkAndMkdirs");
                return null;
            } catch (Exception e) {
                Logger.logError("FileHelper", "CreateFile", "error = " + e.getMessage() + " input:" + dir + fileName);
                return null;
            }
        }
        Logger.logError("FileHelper", "CreateFile", "error checkDir");
        return null;
    }

    public static File getOrCreateRootFile(String fileName) {
        return getOrCreateFile((String) null, fileName);
    }

    /**
     * Unlike createFile, it keeps an existing file and its content and makes no subfolders inside
     * fileName. Returns null when creation fails.
     */
    public static File getOrCreateFile(String dir, String fileName) {
        if (checkDir(dir)) {
            try {
                File file = getFile(dir, fileName);
                if (file.exists()) {
                    return file;
                }
                if (file.createNewFile()) {
                    return file;
                }
                return null;
            } catch (Exception e) {
                Logger.logError("FileHelper", "CreateFile", "error = " + e.getMessage());
                return null;
            }
        }
        return null;
    }

    public static boolean deleteRootFile(String fileName) {
        return deleteFile((String) null, fileName);
    }

    /**
     * Both names are taken relative to the base folder.
     */
    public static boolean renameFile(String srcName, String dstName) {
        return moveFile(null, srcName, null, dstName);
    }

    /**
     * Returns the text before the last slash, so "/a/b/c.txt" gives "/a/b". Returns null when
     * there is no slash or the slash is the first character.
     */
    private static String getParentPath(String path) {
        int lastIndexOf = path.lastIndexOf("/");
        if (lastIndexOf <= 0 || lastIndexOf >= path.length()) {
            return null;
        }
        return path.substring(0, lastIndexOf);
    }

    /**
     * Returns false when the folder cannot be made or the file is absent. A non-empty directory is
     * not removed, since File.delete fails on it.
     */
    public static boolean deleteFile(String dir, String fileName) {
        boolean result = false;
        if (checkDir(dir)) {
            File file = getFile(dir, fileName);
            try {
                if (file.exists()) {
                    result = file.delete();
                }
            } catch (Exception e) {
                Logger.logError("FileHelper", "DelFile", "error = " + e.getMessage());
                return false;
            }
        }
        return result;
    }

    /**
     * Logs the target first; a null from getFile makes deleteRecursive return false.
     */
    public static boolean deleteFileRecursive(String dir, String fileName) {
        Logger.logErrorText("*********Note del:" + dir + fileName);
        return deleteRecursive(getFile(dir, fileName));
    }
}
