/*
 * Glide request listener shared by the pages of a PPTPagerAdapter. It logs each bitmap load and
 * records failed URLs and the last served URL in the PPT view's doc list view model. It returns
 * false in both cases, so Glide still delivers the bitmap or the error to the request's own
 * target.
 */
package app.ppt;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.baijiayun.livecore.ppt.StaticPPTView;
import com.baijiayun.livecore.utils.LPLogger;
import com.ixtavan.baijiashilian.liveplayer.FileLog;

public class GlideLoadListener implements RequestListener<Bitmap>{
    public final PPTPagerAdapter adapter;

    public GlideLoadListener(PPTPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // With a null exception the debug log and stack trace are skipped, and the file log below
        // shows an empty message.
        if (e != null) {
            LPLogger.d("bjy", "glide onLoadFailed url=" + model.toString() + " exception=" + e.getMessage());
            e.printStackTrace();
        }

        // The PPT view or its doc list view model may be null; in that case nothing is recorded.
        if (PPTPagerAdapter.getPptView(adapter) != null && PPTPagerAdapter.getPptView(adapter).getDocListVM() != null) {
            PPTPagerAdapter.getPptView(adapter).getDocListVM().addPPTLoadFailedRecord(model.toString());
        }
        FileLog.e(StaticPPTView.class, "StaticPPTView", "glide onLoadFailed url=" + model.toString() + ", exception=" + (e == null ? "" : e.getMessage()));
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        LPLogger.d("bjy", "glide onResourceReady dataSource=" + dataSource.toString() + ", url=" + model.toString());
        FileLog.e(StaticPPTView.class, "StaticPPTView", "glide onResourceReady dataSource=" + dataSource + " url=" + model.toString());
        if (PPTPagerAdapter.getPptView(adapter) != null && PPTPagerAdapter.getPptView(adapter).getDocListVM() != null) {
            // The URL is stored with a "pptView:" prefix; for example, page URL u is recorded as
            // "pptView:u".
            PPTPagerAdapter.getPptView(adapter).getDocListVM().setCurrentCNDUrl("pptView:" + model.toString());
        }
        return false;
    }
}
