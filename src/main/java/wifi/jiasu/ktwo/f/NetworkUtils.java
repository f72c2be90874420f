/*
 * Reads the device's current connection through Android's ConnectivityManager and WifiManager.
 * getNetworkType maps the active connection to a small int code, checking Wi-Fi, then mobile, then
 * Ethernet, in that order. getSsid finds the current Wi-Fi name by trying the live connection
 * info, then the active network's extra info, then the saved network list. All methods are static
 * and keep no state, and they look up system services by the string names "connectivity" and
 * "wifi".
 */
package wifi.jiasu.ktwo.f;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.Iterator;

public class NetworkUtils {
    /**
     * Returns null rather than throwing when the service is missing or the lookup fails, so
     * callers need only a null check.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        try {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService("connectivity");
            return conn != null ? conn.getActiveNetworkInfo() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Codes as traced below: 0 for no usable network, 1 for Wi-Fi connected or connecting, 7 for
     * Wi-Fi disconnected, 2 to 5 for mobile subtypes, 6 for Ethernet.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
        if (connectivityManager == null) {
            return 0;
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // With no active network, or one that is not available, no type is checked and the
            // method returns 0.
            if (networkInfo != null && networkInfo.isAvailable()) {
                NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiNetwork != null) {
                    NetworkInfo.State state = wifiNetwork.getState();
                    if (state != null) {
                        // Wi-Fi is checked first, so connected or connecting Wi-Fi returns 1 even
                        // when mobile is also up.
                        if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                            return 1;
                        }

                        // Whenever the Wi-Fi entry reports DISCONNECTED, the method returns here
                        // and mobile and Ethernet are never checked; other Wi-Fi states fall
                        // through.
                        if (state == NetworkInfo.State.DISCONNECTED) {
                            return 7;
                        }
                    }
                }

                NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                String subName;
                if (mobileNetwork != null) {
                    NetworkInfo.State state = mobileNetwork.getState();
                    subName = mobileNetwork.getSubtypeName();
                    if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                        // The subtype comes from the active network, while the state and subName
                        // come from the mobile entry. GPRS, EDGE, CDMA, 1xRTT and iDEN give 2;
                        // UMTS, the EVDO, HSDPA, HSUPA and HSPA types and eHRPD give 3; LTE gives
                        // 4.
                        switch (networkInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                return 2;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                return 3;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                return 4;
                            default:
                                // Unlisted subtypes fall back to the subtype name: TD-SCDMA, WCDMA
                                // or CDMA2000 in any letter case give 3, e.g. a name of wcdma,
                                // while any other name gives 5.
                                if (!subName.equalsIgnoreCase("TD-SCDMA") && !subName.equalsIgnoreCase("WCDMA") && !subName.equalsIgnoreCase("CDMA2000")) {
                                    return 5;
                                }

                                return 3;
                        }
                    }
                }

                // Checked only when neither Wi-Fi nor mobile returned; connected or connecting
                // Ethernet gives 6.
                NetworkInfo ethernetNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
                if (ethernetNetwork != null) {
                    NetworkInfo.State state = ethernetNetwork.getState();
                    if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                        return 6;
                    }
                }
            }

            // Also reached when a network is active but Wi-Fi is in none of the three handled
            // states and neither mobile nor Ethernet is connected or connecting.
            return 0;
        }
    }

    /**
     * Last-resort lookup that matches the current network id against the saved network list, which
     * is read only when fine location permission is granted. Without that permission, or with no
     * match, it returns the literal "<unknown ssid>". A matched SSID is returned as stored, with
     * no quote stripping.
     */
    private static String getConfiguredSsid(Context context) {
        WifiManager wifiManager = (WifiManager)context.getSystemService("wifi");
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int current = wifiInfo.getNetworkId();
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Iterator<WifiConfiguration> iterator = wifiManager.getConfiguredNetworks().iterator();

                while(iterator.hasNext()) {
                    WifiConfiguration configuration = iterator.next();
                    if (configuration.networkId == current) {
                        return configuration.SSID;
                    }
                }
            }
        }

        return "<unknown ssid>";
    }

    /**
     * Tries three sources in turn and returns the first usable name with its surrounding double
     * quotes removed; a raw value of Home wrapped in double quotes comes back as Home.
     */
    public static String getSsid(Context context) {
        WifiInfo connectionInfo = ((WifiManager)context.getSystemService("wifi")).getConnectionInfo();
        String result = connectionInfo != null ? connectionInfo.getSSID() : null;

        if (result != null) {
            result = result.trim();
        }

        // Only a pair of quotes at both ends is stripped, so a name with a quote at just one end
        // is kept as is.
        if (!TextUtils.isEmpty(result) && result.charAt(0) == '"' && result.charAt(result.length() - 1) == '"') {
            result = result.substring(1, result.length() - 1);
        }

        // A result counts as missing when empty or equal to "<unknown ssid>" in any letter case;
        // the active network's extra info is then used, with every double quote removed, not only
        // the outer pair.
        if (TextUtils.isEmpty(result) || "<unknown ssid>".equalsIgnoreCase(result.trim())) {
            NetworkInfo info = getActiveNetworkInfo(context);

            if (info != null && info.isConnected() && info.getExtraInfo() != null) {
                result = info.getExtraInfo().replace("\"", "");
            }
        }

        if (!TextUtils.isEmpty(result) && !"<unknown ssid>".equalsIgnoreCase(result.trim())) {
            return result;
        } else {
            return getConfiguredSsid(context);
        }
    }
}
