/*
 * Hands a JSON message to the page's JavaScript by loading a javascript: URL that calls
 * bridge.receive with the object.
 */
package app.welvelia.receive;

import com.baijiayun.livecore.ppt.whiteboard.animppt.LPAnimPPTView;

import org.json.JSONException;
import org.json.JSONObject;

public class JsReceiveRunnable implements Runnable {

    public final LPAnimPPTView view;
    public final String json;

    public JsReceiveRunnable(LPAnimPPTView view, String json) {
        this.view = view;

        this.json = json;
    }

    @Override
    public void run() {
        try {
            // JSONObject re-serializes the text. Text that is not a JSON object is only logged,
            // and nothing is loaded.
            String url = "javascript:bridge.receive(" + new JSONObject(json) + ")";
            view.loadUrl(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
