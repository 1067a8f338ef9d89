/*
 * Storage helpers used by the update and image code. Paths are built as root/package name/folder,
 * where root is the external storage root, or /sdcard when it is not mounted, and building one
 * creates the folder. Other helpers report free space, move, delete and truncate files, and start
 * image saving on a new thread.
 */
package com.meltetec.daybyday.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileUtils {

    /**
     * Free bytes on external storage, or on the data partition when external storage is not
     * mounted. Any failure yields Long.MAX_VALUE, so size checks against it then pass.
     */
    public static long getAvailableSpace() {
        try {
            File base;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                base = Environment.getExternalStorageDirectory();
            } else {
                base = Environment.getDataDirectory();
            }

            StatFs stat = new StatFs(base.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Blocks times block size: 1000 free blocks of 4096 bytes give 4,096,000.
            return availableBlocks * blockSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Long.MAX_VALUE;
    }

    public static String getDownloadCachePath(Context context) {
        StringBuilder sb = new StringBuilder();
        // The result looks like root/package/download_cache/package.tmp.
        sb.append(getPackageDirectory(context, "download_cache"));
        sb.append(File.separator);
        sb.append(context.getPackageName()).append(".tmp");
        return sb.toString();
    }

    private static String getPackageDirectory(Context context, String basename) {
        StringBuilder sb = new StringBuilder();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        } else {
            sb.append(File.separator).append("sdcard");
        }
        sb.append(File.separator).append(context.getPackageName());
        sb.append(File.separator).append(basename);
        File file = new File(sb.toString());
        // Creating the folder is a side effect of every path lookup, and the mkdirs result is not
        // checked.
        if (!file.exists()) {
            file.mkdirs();
        }
        return sb.toString();
    }

    public static String getApkPath(Context context, boolean isForce) {
        StringBuilder sb = new StringBuilder();
        sb.append(getPackageDirectory(context, "download_apk"));
        sb.append(File.separator);
        sb.append(context.getPackageName());
        sb.append("_");
        // Forced and normal downloads get separate files, package_f.apk and package_n.apk.
        if (isForce) {
            sb.append("f");
        } else {
            sb.append("n");
        }
        sb.append(".apk");
        return sb.toString();
    }

    public static void downloadImage(Context context, String imgPath, boolean toGallery, ResultCallback callback) {
        imgPath = normalizePath(imgPath);
        Runnable task = new ImageSaveTask(context, imgPath, toGallery).setCallback(callback);
        // Saving runs on a fresh thread, so the callback is invoked off the calling thread.
        new Thread(task).start();
    }

    public static String normalizePath(String path) {
        if (path != null) {
            return path.replaceAll("\\\\", "/");
        }
        return path;
    }

    public static boolean moveFile(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        // A missing or directory source, or a directory target, makes the move fail without
        // touching anything.
        if (!oldFile.exists() || oldFile.isDirectory()) {
            return false;
        }

        File newFile = new File(newPath);
        // newPath must contain a separator; otherwise lastIndexOf gives -1 and substring throws.
        String dirPath = newPath.substring(0, newPath.lastIndexOf(File.separator));
        if (newFile.isDirectory()) {
            return false;
        }
        if (!(new File(dirPath)).exists()) { // 创建父目录
            (new File(dirPath)).mkdirs();
        }
        try {
            File target = new File(newPath);
            // A rename is tried first. When it fails, the file is copied byte by byte and the
            // source is deleted.
            if (oldFile.renameTo(target)) { // 移动文件
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(oldFile);
            fos = new FileOutputStream(newFile);
            // Copies in 1 KB chunks until read returns -1 at end of file.
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
            fos.close();
            fis.close();
            FileUtils.deleteFile(oldPath);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy removes the partial target and leaves the source in place.
            FileUtils.deleteFile(newPath);
        } finally {
            // A failed copy skips the closes above, so both streams are closed here.
            try {
                if (fis != null)
                    fis.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static File getImagesDirectory(Context context) {
        // Also creates the images folder as a side effect.
        return new File("" + getPackageDirectory(context, "images"));
    }

    public static void deleteFile(String filepath) {
        File file = new File(filepath);
        if (file.exists()) {
            // The delete result is ignored, so callers cannot tell whether removal worked.
            file.delete();
        }
    }

    /**
     * 删除文件的最后一个字节，返回截断后的长度，失败时返回 -1
     */
    public static long trimLastByte(String filePath) {
        // Ensures the parent folder exists, then truncates in place. A missing or empty file
        // returns 0 unchanged, while a 10-byte file becomes 9 bytes and returns 9.
        File file = new File(filePath);
        String path = filePath.substring(0, filePath.indexOf(file.getName()));
        (new File(path)).mkdirs();
        long diff = 0L;
        if (file.length() > 0) {
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(filePath, "rw");
                long length = raf.length() - 1;
                raf.setLength(length);
                diff = length;
            } catch (Exception e) {
                diff = -1L;
                e.printStackTrace();
            } finally {
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failure to close turns an otherwise successful trim into -1.
                        diff = -1L;
                    }
                }
            }
        }
        return diff;
    }

}
