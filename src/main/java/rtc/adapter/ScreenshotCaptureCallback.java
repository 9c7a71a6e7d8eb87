/*
 * Receives a captured bitmap and, on the adapter's screenshot thread, writes it as a PNG into the
 * app's files directory, then hands the requested name and the written path to the observer.
 */
package rtc.adapter;

import android.graphics.Bitmap;

import com.baijiayun.bjyrtcengine.BJYRtcAdapter;
import com.baijiayun.bjyrtcsdk.Stream.AbstractStream;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotCaptureCallback implements AbstractStream.CaptureCallback {

    public final BJYRtcAdapter adapter;
    public final String fileName;

    public ScreenshotCaptureCallback(BJYRtcAdapter adapter, String fileName) {
        this.adapter = adapter;
        this.fileName = fileName;
    }

    @Override
    public void onCapture(Bitmap bitmap) {
        adapter.mScreenshotThreadHandler.post(() -> {
            try {
                if (adapter.mContext == null)
                    return;
                // The file is named by the adapter's mScreenshotFileName field, and this
                // callback's fileName is only what the observer receives.
                String uri = adapter.mContext.getFilesDir() + "/" + adapter.mScreenshotFileName;
                FileOutputStream fos = new FileOutputStream(uri);
                try {
                    // PNG is lossless, so the quality value of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                    // The observer is notified only after a successful flush and close; a write
                    // failure skips it and closes the stream.
                    if (adapter.mRtcEventObserver != null)
                        adapter.mRtcEventObserver.onScreenshotReady(fileName, uri);
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        });
    }
}
