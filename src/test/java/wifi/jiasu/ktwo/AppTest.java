/*
 * Robolectric tests of the app's startup and fixed data. They check that the manifest's
 * application is the App that getContext returns and that its download folder exists, and that
 * TabModel and VideoModel give fixed lists. They also check that a WHOIS lookup through App's
 * WhoisApi reaches a local WhoisStub on the port of the configured base URL, with the JSON mapped
 * into WhoisModel.
 */
package wifi.jiasu.ktwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import whois.WhoisStub;
import wifi.jiasu.ktwo.entity.TabModel;
import wifi.jiasu.ktwo.entity.VideoModel;
import wifi.jiasu.ktwo.entity.WhoisModel;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startCreatesAppFromManifestWithDownloadFolder() {
        App app = App.getContext();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertTrue(new File(app.getDownloadDir()).isDirectory());
    }

    @Test
    public void toolTabsComeInOrderWithIcons() {
        List<TabModel> tabs = TabModel.getData();
        assertEquals(3, tabs.size());
        assertEquals("域名查询Whois", tabs.get(0).title);
        assertEquals("traceroute查询", tabs.get(1).title);
        assertEquals("User Agent分析", tabs.get(2).title);
        for (TabModel tab : tabs) {
            // Each tab's img must be a drawable resource id; getDrawable throws for an id it
            // cannot find.
            assertNotNull(App.getContext().getDrawable(tab.img));
        }
    }

    @Test
    public void videoListHasTwoRemoteVideos() {
        List<VideoModel> videos = VideoModel.getVideos();
        assertEquals(2, videos.size());
        assertEquals("经典几何题，证明AD=BC，很多人有点懵", videos.get(0).name);
        assertTrue(videos.get(1).rawId.contains(".mp4"));
    }

    @Test
    public void whoisLookupGoesThroughTheConfiguredService() throws Exception {
        // The stub must listen on the port in whois_base_url, because App.onCreate built Retrofit
        // against that URL; a URL with no port would give -1 here.
        int port = Uri.parse(App.getContext().getString(R.string.whois_base_url)).getPort();
        HttpServer server = WhoisStub.start(port, Path.of("stubs/whois/records.txt"));
        try {
            // The mixed-case name checks that the lookup matches regardless of case. execute()
            // runs the call synchronously on the test thread, so no waiting is needed.
            WhoisModel model = App.getContext().getWhoisApi().getWhois("Example.com").execute().body();
            assertEquals(0, model.getRetcode());
            assertEquals("EXAMPLE.COM", model.getData().getDomain_name());
            assertEquals("Example Registrar, Inc.", model.getData().getRegistrars());
            assertEquals("2025-08-13T04:00:00Z", model.getData().getExpire_date());
            assertEquals(Arrays.asList("A.IANA-SERVERS.NET", "B.IANA-SERVERS.NET"), model.getData().getNameserver());
        } finally {
            // stop(0) closes at once, freeing the port for the next test run.
            server.stop(0);
        }
    }
}
