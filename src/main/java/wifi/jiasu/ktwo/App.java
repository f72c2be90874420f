/*
 * Keeps the running Application in a static field set in onCreate and builds a single Retrofit
 * WhoisApi client from the whois_base_url string resource with a Gson converter, so other code can
 * reach both through getContext and getWhoisApi.
 */
package wifi.jiasu.ktwo;

import android.app.Application;
import android.os.Environment;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wifi.jiasu.ktwo.f.WhoisApi;

public class App extends Application {
    /**
     * Null until onCreate runs, so getContext returns null if called before then.
     */
    private static App context;
    private WhoisApi whoisApi;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        whoisApi = new Retrofit.Builder()
                .baseUrl(getString(R.string.whois_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WhoisApi.class);
    }

    /**
     * The running App.
     */
    public static App getContext() {
        return context;
    }

    /**
     * The folder that downloads are written to. Android creates it on first use.
     */
    public String getDownloadDir() {
        return getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    public WhoisApi getWhoisApi() {
        return whoisApi;
    }
}
