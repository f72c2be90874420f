/*
 * Robolectric tests of DownloadHelper.Companion.download against a MockWebServer. A first download
 * writes the body into App's download folder as title.ext and reports success on the main thread.
 * A second call for the same file reports exists without a new request. A closed server, an error
 * status or a body cut off midway each report failure and leave no file. Result collects the
 * single callback, and await runs queued main-looper tasks so that callbacks posted there can
 * arrive.
 */
package wifi.jiasu.ktwo.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wifi.jiasu.ktwo.App;

@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {
    /**
     * setup drives the activity through to resumed, and download takes it as its first argument.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Records the one result that a download reports, and on which thread it came. */
    private static class Result implements DownloadListener {
        /**
         * These fields are volatile because the callback may be written on another thread while
         * the test thread reads them in await.
         */
        volatile String event;
        volatile String path;
        volatile File file;
        volatile boolean onMainThread;

        @Override
        public void onSuccess(String path, File file) {
            this.path = path;
            this.file = file;
            report("success");
        }

        @Override
        public void onFailure() {
            report("failure");
        }

        @Override
        public void onExists() {
            report("exists");
        }

        private void report(String event) {
            // Compares loopers rather than thread names, so a callback from a worker thread leaves
            // this false and fails assertTrue(first.onMainThread).
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            this.event = event;
        }

        String await() throws InterruptedException {
            // Polls up to 1000 rounds of 10 ms, about ten seconds, idling the main looper each
            // round. On timeout it returns null, which the caller's assertEquals reports as a
            // mismatch.
            for (int i = 0; i < 1000 && event == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return event;
        }
    }

    @Test
    public void freshDownloadIsWrittenThenReportedAsExisting() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("video bytes"));
        server.start();
        try {
            Result first = new Result();
            DownloadHelper.Companion.download(activity, server.url("/clip.mp4").toString(), "clip", "mp4", first);
            assertEquals("success", first.await());
            assertTrue(first.onMainThread);
            assertEquals(App.getContext().getDownloadDir() + "/clip.mp4", first.path);
            assertEquals("video bytes", new String(Files.readAllBytes(first.file.toPath()), StandardCharsets.UTF_8));

            Result again = new Result();
            DownloadHelper.Companion.download(activity, server.url("/clip.mp4").toString(), "clip", "mp4", again);
            // Read without await, so the test requires the exists result to be reported before
            // download returns.
            assertEquals("exists", again.event);
            // Only the first call reached the server; the second was decided from the file already
            // on disk.
            assertEquals(1, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void unansweredUrlReportsFailure() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        String url = server.url("/gone.mp4").toString();
        // Taking the URL and then shutting down leaves a port with nothing listening, so the
        // request cannot connect.
        server.shutdown();

        Result result = new Result();
        DownloadHelper.Companion.download(activity, url, "gone", "mp4", result);
        assertEquals("failure", result.await());
    }

    @Test
    public void errorStatusOrCutBodyReportsFailureAndKeepsNoFile() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(403).setBody("link expired"));
        server.enqueue(new MockResponse().setBody("video bytes cut midway")
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        server.start();
        try {
            // Queued responses are served in order, so expired gets the 403 and cut gets the body
            // cut short. The title also serves as the assertion message.
            for (String title : new String[]{"expired", "cut"}) {
                Result result = new Result();
                DownloadHelper.Companion.download(activity, server.url("/" + title + ".mp4").toString(), title, "mp4", result);
                assertEquals(title, "failure", result.await());
                // A partial file must not remain, since the first test shows that an existing file
                // is reported as exists without downloading again.
                assertFalse(title, new File(App.getContext().getDownloadDir(), title + ".mp4").exists());
            }
        } finally {
            server.shutdown();
        }
    }
}
