package com.obridor.pro.tool;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The app's file store. Every path is relative to one root, the app's private files dir, e.g.
 * "Ymd/2026121.txt", "user/user.x", "ls/name.txt", "like/name.txt", "Downloads/vod/episode.mp4".
 */
public class StorageUtils {
    private final File root;

    public StorageUtils(Context context) {
        root = context.getFilesDir();
    }

    /** The file or folder at a path under the root ("" is the root itself). */
    public File getFile(String path) {
        return new File(root, path);
    }

    public boolean isFileExists(String path) {
        return getFile(path).isFile();
    }

    /** The file's text, or "" when it does not exist or cannot be read. */
    public String readFile(String path) {
        File file = getFile(path);
        if (!file.isFile()) return "";
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Writes (replaces) the file's text, creating its folders. */
    public boolean writeFile(String path, String text) {
        File file = getFile(path);
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public boolean deleteFile(String path) {
        return delete(getFile(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete();
    }

    /** Names of the sub-folders of a folder, oldest modified first ([] when it is missing). */
    public List<String> getDirectoryList(String path) {
        File[] dirs = getFile(path).listFiles(File::isDirectory);
        List<String> names = new ArrayList<>();
        if (dirs == null) return names;
        Arrays.sort(dirs, Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
        for (File dir : dirs) names.add(dir.getName());
        return names;
    }

    /** Names of the files in a folder, by name ([] when it is missing). */
    public List<String> getFileList(String path) {
        File[] files = getFile(path).listFiles(File::isFile);
        List<String> names = new ArrayList<>();
        if (files == null) return names;
        Arrays.sort(files);
        for (File file : files) names.add(file.getName());
        return names;
    }
}
