/*
 * Callbacks through which DownloadHelper.download reports success, failure or an already existing
 * file.
 */
package wifi.jiasu.ktwo.f;

import java.io.File;

public interface DownloadListener {
    void onSuccess(String path, File file);

    void onFailure();

    void onExists();
}
