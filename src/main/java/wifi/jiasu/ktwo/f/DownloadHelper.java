/*
 * Downloads a remote file into the app's download directory under a name built from a title and an
 * extension, and reports the outcome through a DownloadListener. The single download method first
 * scans that directory for a file with exactly that name and stops early if one exists. Otherwise
 * it starts an asynchronous OkHttp request and streams the response body to disk in 2048-byte
 * chunks. Companion is a stateless holder reached through the static Companion field, so calls
 * look like DownloadHelper.Companion.download(...).
 */
package wifi.jiasu.ktwo.f;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import wifi.jiasu.ktwo.App;

public final class DownloadHelper {
    /**
     * The only instance, since Companion's constructor is private; it holds no state, so separate
     * downloads share nothing through it.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The result reaches the listener exactly once per call. onExists and network failures run
         * on the calling or network thread. onSuccess, error statuses and write failures are posted
         * to the UI thread.
         */
        public final void download(final Activity activity, String sourceUrl, String title, final String type, final DownloadListener listener) {
            // Each argument is checked up front so a null fails at once with a
            // NullPointerException naming that argument, before any file or network work.
            Objects.requireNonNull(activity, "activity");
            Objects.requireNonNull(sourceUrl, "sourceUrl");
            Objects.requireNonNull(title, "title");
            Objects.requireNonNull(type, "type");
            Objects.requireNonNull(listener, "listener");
            // The file name is the title plus the given extension. For example, title "clip" with
            // type "mp4" gives "clip.mp4", stored at app.getDownloadDir() + "/clip.mp4".
            String fileName = String.format("%s." + type, title);
            // type must not contain '%', because it is spliced into the format pattern above,
            // while title goes in as an argument and may hold any text.
            StringBuilder sb = new StringBuilder();
            App app = App.getContext();
            // dirPath must name a readable directory: otherwise file.list returns null and the
            // loop below throws instead of reaching the listener.
            String dirPath = app.getDownloadDir();
            sb.append(dirPath);
            sb.append("/");
            sb.append(fileName);
            final String path = sb.toString();
            final File file = new File(dirPath);
            // Only files with the requested extension are compared
            FilenameFilter filter = new FilenameFilter() {
                @Override
                public final boolean accept(File dir, String name) {
                    return name.endsWith("." + type);
                }
            };
            // Matching is by exact name; with fileName clip.mp4 and a listing of a.mp4 and
            // clip.mp4, the loop stops at the second entry, calls onExists and makes no request.
            for (String name : file.list(filter)) {
                Log.d("TAG", "initList: " + name);
                if (name.equals(fileName)) {
                    listener.onExists();
                    return;
                }
            }
            // Checks the full path once more; this branch reports through onSuccess on the UI
            // thread and passes the directory object file, not the downloaded file, as the second
            // argument.
            if (new File(path).exists()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        listener.onSuccess(path, file);
                    }
                });
                return;
            }
            // enqueue runs the call on OkHttp's own threads, so download returns at once; a new
            // client is built for every call.
            Request request = new Request.Builder().url(sourceUrl).build();
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // No output file has been opened at this point, so there is nothing to delete.
                    listener.onFailure();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // The fixed buffer keeps memory use the same for any file size; the file at
                    // path is opened only after the status check passes.
                    byte[] buffer = new byte[2048];
                    final File target = new File(path);
                    InputStream inputStream = null;
                    FileOutputStream outputStream = null;
                    try {
                        ResponseBody body = response.body();
                        inputStream = body != null ? body.byteStream() : null;
                        // An error status, such as an expired link, is a failure and writes nothing.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        outputStream = new FileOutputStream(target);
                        // Copies until read returns -1 at end of stream, writing exactly the count
                        // read each time; a 5000-byte body could arrive as reads of 2048, 2048 and
                        // 904.
                        while (true) {
                            Integer read = inputStream != null ? inputStream.read(buffer) : null;
                            if (read != null && read == -1) {
                                break;
                            }
                            outputStream.write(buffer, 0, read != null ? read : 0);
                        }
                        outputStream.flush();
                        // onSuccess is posted, not run here, so it may execute after the finally
                        // block below has closed both streams.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                listener.onSuccess(path, target);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A partly written file would later be taken for a finished download.
                        target.delete();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                listener.onFailure();
                            }
                        });
                    } finally {
                        // Both streams are closed on every path, success or failure; a close error
                        // is only logged and does not change the result already posted.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }
}
