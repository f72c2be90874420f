/*
 * Robolectric tests of NetworkUtils.getNetworkType and getSsid, driven by shadow
 * ConnectivityManager and WifiManager state. network builds a NetworkInfo with a chosen type,
 * subtype and subtype name, and typeWith installs it as the active network before asking for the
 * type code. Each test therefore reads as an input state plus an expected code: 1 for Wi-Fi, 2 to
 * 5 by mobile generation, 6 for type 9, 0 with no active network. The SSID test walks getSsid's
 * fallback from connection info to the active network's extra info to the saved configuration.
 */
package wifi.jiasu.ktwo.f;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowConnectivityManager connectivity = shadowOf(context.getSystemService(ConnectivityManager.class));
    private final WifiManager wifi = context.getSystemService(WifiManager.class);

    private static NetworkInfo network(int type, int subtype, String subtypeName, DetailedState state) {
        // The fourth argument marks the network available; it counts as connected only in the
        // CONNECTED state.
        NetworkInfo info = ShadowNetworkInfo.newInstance(state, type, subtype, true, state == DetailedState.CONNECTED);
        // NetworkInfo has no setter for the subtype name, so the field is set by reflection for
        // getSubtypeName to read.
        ReflectionHelpers.setField(info, "mSubtypeName", subtypeName);
        return info;
    }

    /** Makes info the active network and the only one known by type, beside the given Wi-Fi info. */
    private int typeWith(NetworkInfo info, NetworkInfo wifiInfo) {
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo);
        // Clearing the mobile slot keeps mobile info from an earlier call in the same test out of
        // this lookup.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        connectivity.setNetworkInfo(info.getType(), info);
        connectivity.setActiveNetworkInfo(info);
        return NetworkUtils.getNetworkType(context);
    }

    private int mobileType(int subtype, String subtypeName) {
        // Type 0 is TYPE_MOBILE, and no Wi-Fi info is installed.
        return typeWith(network(0, subtype, subtypeName, DetailedState.CONNECTED), null);
    }

    @Test
    public void wifiStateIsCheckedFirst() {
        assertEquals(1, typeWith(network(1, 0, "", DetailedState.CONNECTED), null));
        NetworkInfo lte = network(0, 13, "LTE", DetailedState.CONNECTED);
        // The same LTE state gives 4 in mobileSubtypeGivesGeneration but 7 here, so a Wi-Fi info
        // that is present but disconnected changes the result.
        assertEquals(7, typeWith(lte, network(1, 0, "", DetailedState.DISCONNECTED)));
    }

    @Test
    public void mobileSubtypeGivesGeneration() {
        assertEquals(2, mobileType(2, "EDGE"));
        assertEquals(3, mobileType(3, "UMTS"));
        assertEquals(4, mobileType(13, "LTE"));
        // Subtype 20 gives 3 with the name wcdma but 5 with NR, so the subtype name is read as
        // well as the number.
        assertEquals(3, mobileType(20, "wcdma"));
        assertEquals(5, mobileType(20, "NR"));
    }

    @Test
    public void ethernetOrNoActiveNetwork() {
        assertEquals(6, typeWith(network(9, 0, "", DetailedState.CONNECTED), null));
        connectivity.setActiveNetworkInfo(null);
        assertEquals(0, NetworkUtils.getNetworkType(context));
    }

    @Test
    public void ssidFallsBackInOrder() {
        ShadowWifiInfo connection = shadowOf(wifi.getConnectionInfo());
        connection.setSSID("Home");
        assertEquals("Home", NetworkUtils.getSsid(context));

        // Android's placeholder for an SSID it does not reveal makes getSsid look further.
        connection.setSSID("<unknown ssid>");
        NetworkInfo active = network(1, 0, "", DetailedState.CONNECTED);
        shadowOf(active).setExtraInfo("\"Office\"");
        connectivity.setActiveNetworkInfo(active);
        // The quotes in the extra info are stripped in this case.
        assertEquals("Office", NetworkUtils.getSsid(context));

        connectivity.setActiveNetworkInfo(null);
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.SSID = "\"Lab\"";
        connection.setNetworkId(wifi.addNetwork(configuration));
        // Until ACCESS_FINE_LOCATION is granted, the saved configuration is not used and the
        // placeholder comes back.
        assertEquals("<unknown ssid>", NetworkUtils.getSsid(context));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The configured SSID keeps its quotes, unlike the extra-info case above.
        assertEquals("\"Lab\"", NetworkUtils.getSsid(context));

        // Network id -1 matches no saved configuration, so the placeholder returns even with the
        // permission granted.
        connection.setNetworkId(-1);
        assertEquals("<unknown ssid>", NetworkUtils.getSsid(context));
    }
}
