// Stand-in for the MNScanManager camera scanner (com.google.zxing.client.android): a device
// stand-in with only the members this app calls. It hands back what the camera would read, taken
// from the JVM system property "scan.code"; when that is unset or empty there is nothing to read
// and the scan is cancelled.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class MNScanManager {

    /** resultCode: 0 read a code (extra "INTENT_KEY_RESULT_SUCCESS"), 2 cancelled. */
    public interface ScanCallback {
        void onScanResult(int resultCode, Intent data);
    }

    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_CANCELED = 2;

    /** Answers later on the main thread, as a scan screen would after it closes. */
    public static void startScan(Activity activity, ScanCallback callback) {
        String code = System.getProperty("scan.code");
        Intent data = new Intent();
        int resultCode;
        if (code == null || code.isEmpty()) {
            resultCode = RESULT_CANCELED;
        } else {
            resultCode = RESULT_SUCCESS;
            data.putExtra("INTENT_KEY_RESULT_SUCCESS", code);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onScanResult(resultCode, data));
    }
}
