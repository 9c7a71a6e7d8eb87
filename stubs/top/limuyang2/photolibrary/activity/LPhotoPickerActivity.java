// Stands in for LPhotoPicker's LPhotoPickerActivity (top.limuyang2.photolibrary): a grid of the device's pictures to pick from, answering the chosen paths.
package top.limuyang2.photolibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;

import top.limuyang2.photolibrary.engine.LImageEngine;
import top.limuyang2.photolibrary.util.LPPImageType;

/**
 * A minimal picker built in code: one done button above a grid of device pictures, newest first,
 * with no album list or preview. Chosen pictures show at half opacity. Taps toggle a choice, and
 * the list of paths is answered when the button is pressed. The image engine is kept in a static
 * field, so the last one passed to any builder is the one used.
 */
public class LPhotoPickerActivity extends Activity {
    public static final String EXTRA_SELECTED_PHOTOS = "selectedPhotos";
    private static LImageEngine engine;

    private final ArrayList<String> photos = new ArrayList<>();
    private ArrayList<String> selected;

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, LPhotoPickerActivity.class);
        }

        /** The most pictures that can be chosen. */
        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra("max", maxChooseCount);
            return this;
        }

        /** Grid columns. */
        public IntentBuilder columnsNumber(int columns) {
            intent.putExtra("columns", columns);
            return this;
        }

        public IntentBuilder imageType(LPPImageType imageType) {
            intent.putExtra("mimeTypes", imageType.mimeTypes);
            return this;
        }

        /** Whether thumbnail loading pauses while the grid scrolls. */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            intent.putExtra("pauseOnScroll", pauseOnScroll);
            return this;
        }

        public IntentBuilder isSingleChoose(boolean singleChoose) {
            intent.putExtra("single", singleChoose);
            return this;
        }

        public IntentBuilder imageEngine(LImageEngine imageEngine) {
            engine = imageEngine;
            return this;
        }

        public IntentBuilder theme(int theme) {
            intent.putExtra("theme", theme);
            return this;
        }

        /** Pictures already chosen, shown as chosen. */
        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    /** Reads a picker's answer. */
    public static ArrayList<String> getSelectedPhotos(Intent data) {
        ArrayList<String> list = data == null ? null : data.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return list == null ? new ArrayList<String>() : list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra("theme", 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        selected = getSelectedPhotos(getIntent());
        // In single mode the limit is 1 whatever max is set to. If neither extra is given, the
        // limit is 9.
        final int max = getIntent().getBooleanExtra("single", false) ? 1 : getIntent().getIntExtra("max", 9);
        String[] types = getIntent().getStringArrayExtra("mimeTypes");
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                // With no MIME filter every row is listed; otherwise a row's type must match
                // exactly.
                if (types == null || Arrays.asList(types).contains(c.getString(1))) photos.add(c.getString(0));
            }
        }
        final GridView grid = new GridView(this);
        grid.setNumColumns(getIntent().getIntExtra("columns", 4));
        grid.setAdapter(new BaseAdapter() {
            public int getCount() { return photos.size(); }
            public Object getItem(int i) { return photos.get(i); }
            public long getItemId(int i) { return i; }
            public View getView(int i, View convert, ViewGroup parent) {
                ImageView iv = convert instanceof ImageView ? (ImageView) convert : new ImageView(LPhotoPickerActivity.this);
                iv.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
                if (engine != null) engine.load(LPhotoPickerActivity.this, iv, photos.get(i), 0, 240, 240);
                iv.setAlpha(selected.contains(photos.get(i)) ? 0.5f : 1f);
                return iv;
            }
        });
        grid.setOnItemClickListener((parent, view, i, id) -> {
            String path = photos.get(i);
            // A tap on a chosen picture removes it. A new tap past the limit is ignored rather
            // than replacing an earlier pick, so in single mode the first choice must be untapped
            // before another can be made.
            if (!selected.remove(path) && selected.size() < max) selected.add(path);
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        });
        if (getIntent().getBooleanExtra("pauseOnScroll", false) && engine != null) {
            grid.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int state) {
                    if (state == SCROLL_STATE_IDLE) engine.resume(LPhotoPickerActivity.this); else engine.pause(LPhotoPickerActivity.this);
                }
                public void onScroll(AbsListView view, int first, int visible, int total) {
                }
            });
        }
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selected));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }
}
