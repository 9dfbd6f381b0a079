package com.obridor.pro.tool;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads videos over HTTP into the StorageUtils folder, one worker thread per running task.
 * The listener is called on the worker thread (post to the main thread to touch views). The bytes
 * go to the same path under Temp/ and the file is moved into place when complete. Pausing stops
 * the transfer; resuming continues from the bytes already written (HTTP Range), or starts over
 * when the server ignores the range. Tasks live for the app's process.
 */
public class VideoDownloadManager {
    public interface DownloadListener {
        void onProgress(DownloadTask task);

        void onPaused(DownloadTask task);

        void onCompleted(DownloadTask task);

        void onError(DownloadTask task, String error);
    }

    public static class DownloadTask {
        public static final int DOWNLOADING = 0, PAUSED = 1, COMPLETED = 2, FAILED = 3;
        private final String id, url, fileName;
        private final File file, part;
        private volatile int status = DOWNLOADING, progress;
        private volatile boolean pauseRequested;
        private volatile Call call;

        DownloadTask(String id, String url, File file, File part, String fileName) {
            this.id = id;
            this.url = url;
            this.file = file;
            this.part = part;
            this.fileName = fileName;
        }

        /** "dirPath/fileName", unique per file. */
        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getFileName() {
            return fileName;
        }

        /** 0..100 */
        public int getProgress() {
            return progress;
        }

        /** DOWNLOADING, PAUSED, COMPLETED or FAILED. */
        public int getStatus() {
            return status;
        }
    }

    private static VideoDownloadManager instance;
    private final StorageUtils storageUtils;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "download");
        thread.setDaemon(true);
        return thread;
    });
    private final List<DownloadTask> tasks = new ArrayList<>();
    private volatile DownloadListener listener;

    private VideoDownloadManager(Context context) {
        storageUtils = new StorageUtils(context);
    }

    public static synchronized VideoDownloadManager getInstance(Context context) {
        if (instance == null) instance = new VideoDownloadManager(context.getApplicationContext());
        return instance;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Queues and starts the download of url into dirPath/fileName (relative to the StorageUtils
     * root, e.g. "Downloads/vod", "episode.mp4"); the file is there only once complete. The same
     * file again gives its task back, resumed if it was paused or failed.
     */
    public DownloadTask addTask(String url, String dirPath, String fileName) {
        String id = dirPath + "/" + fileName;
        DownloadTask task = getTask(id);
        if (task != null) {
            resumeTask(id);
            return task;
        }
        task = new DownloadTask(id, url, storageUtils.getFile(id), storageUtils.getFile("Temp/" + id), fileName);
        synchronized (tasks) {
            tasks.add(task);
        }
        start(task);
        return task;
    }

    /** A copy of all tasks, oldest first. */
    public List<DownloadTask> getAllTasks() {
        synchronized (tasks) {
            return new ArrayList<>(tasks);
        }
    }

    /** The task with this id, or null. */
    public DownloadTask getTask(String id) {
        synchronized (tasks) {
            for (DownloadTask task : tasks) {
                if (task.id.equals(id)) return task;
            }
        }
        return null;
    }

    /** Stops a running task; the listener then gets onPaused. */
    public void pauseTask(String id) {
        DownloadTask task = getTask(id);
        if (task == null) return;
        synchronized (task) {
            if (task.status != DownloadTask.DOWNLOADING) return;
            task.pauseRequested = true;
            Call call = task.call;
            if (call != null) call.cancel();
        }
    }

    /** Continues a paused or failed task. */
    public void resumeTask(String id) {
        DownloadTask task = getTask(id);
        if (task == null) return;
        synchronized (task) {
            if (task.status != DownloadTask.PAUSED && task.status != DownloadTask.FAILED) return;
            task.status = DownloadTask.DOWNLOADING;
            task.pauseRequested = false;
        }
        start(task);
    }

    private void start(DownloadTask task) {
        executor.execute(() -> download(task));
    }

    private void download(DownloadTask task) {
        File parent = task.part.getParentFile();
        if (parent != null) parent.mkdirs();
        long done = task.part.length();
        Request.Builder builder = new Request.Builder().url(task.url);
        if (done > 0) builder.header("Range", "bytes=" + done + "-");
        Request request = builder.build();
        String error = null;
        try {
            Call call = client.newCall(request);
            task.call = call;
            if (task.pauseRequested) call.cancel();
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                boolean append = response.code() == 206;
                if (!append) done = 0;
                long length = response.body().contentLength();
                long total = length < 0 ? -1 : done + length;
                byte[] buffer = new byte[16384];
                try (InputStream in = response.body().byteStream();
                     FileOutputStream out = new FileOutputStream(task.part, append)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (task.pauseRequested) throw new IOException("paused");
                        out.write(buffer, 0, n);
                        done += n;
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != task.progress && progress < 100) {
                            task.progress = progress;
                            DownloadListener l = listener;
                            if (l != null) l.onProgress(task);
                        }
                    }
                }
            }
            task.file.getParentFile().mkdirs();
            if (!task.part.renameTo(task.file)) throw new IOException("move failed");
        } catch (IOException e) {
            error = e.getMessage() == null ? e.toString() : e.getMessage();
        } finally {
            task.call = null;
        }
        int status;
        synchronized (task) {
            if (error == null) {
                task.progress = 100;
                task.status = DownloadTask.COMPLETED;
            } else {
                task.status = task.pauseRequested ? DownloadTask.PAUSED : DownloadTask.FAILED;
            }
            status = task.status;
        }
        DownloadListener l = listener;
        if (l == null) return;
        if (status == DownloadTask.COMPLETED) {
            l.onCompleted(task);
        } else if (status == DownloadTask.PAUSED) {
            l.onPaused(task);
        } else {
            l.onError(task, error);
        }
    }
}
