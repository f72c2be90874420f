/*
 * Callback interface that receives a single long time value through onTime.
 */
package wifi.jiasu.ktwo.f;

public interface TimeCallback {
    void onTime(long time);
}
