// Stand-in for lcw ImagePicker's picker screen: lists the device's images (MediaStore and the Pictures folder);
// a tap marks or unmarks one, up to the max count; 确定 returns the marked paths under "selectItems".
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Reads the title, max count and image loader from the ImagePicker singleton. chosen keeps the
 * marked paths in tap order, and each tap redraws the list to repaint the highlight.
 */
public class ImagePickerActivity extends Activity {
    private final ArrayList<String> chosen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImagePicker picker = ImagePicker.getInstance();
        final int size = (int) (72 * getResources().getDisplayMetrics().density);
        final ArrayAdapter<String> images = new ArrayAdapter<String>(this, 0, new ArrayList<>(images())) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                LinearLayout line = (LinearLayout) row;
                if (line == null) {
                    line = new LinearLayout(getContext());
                    line.addView(new ImageView(getContext()), size, size);
                    line.addView(new TextView(getContext()));
                }
                String path = getItem(position);
                if (picker.imageLoader != null) {
                    picker.imageLoader.loadImage((ImageView) line.getChildAt(0), path);
                }
                ((TextView) line.getChildAt(1)).setText(new File(path).getName());
                line.setBackgroundColor(chosen.contains(path) ? 0x5533B5E5 : Color.TRANSPARENT);
                return line;
            }
        };
        ListView list = new ListView(this);
        list.setAdapter(images);
        list.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.getItem(position);
            if (chosen.contains(path)) {
                chosen.remove(path);
            } else if (chosen.size() < picker.maxCount) {
                chosen.add(path);
            } else {
                Toast.makeText(this, "最多选择" + picker.maxCount + "张", Toast.LENGTH_SHORT).show();
            }
            images.notifyDataSetChanged();
        });

        TextView title = new TextView(this);
        title.setText(picker.title);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            if (!chosen.isEmpty()) {
                // When nothing is marked, no result is set, so the caller receives RESULT_CANCELED
                // and null data.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, chosen));
            }
            finish();
        });
        LinearLayout bar = new LinearLayout(this);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ImagePicker.getInstance().imageLoader != null) {
            ImagePicker.getInstance().imageLoader.clearMemoryCache();
        }
    }

    /** The images MediaStore knows, newest first, then the image files in the Pictures folder. */
    private Set<String> images() {
        Set<String> paths = new LinkedHashSet<>();
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                paths.add(c.getString(0));
            }
        }
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().matches("(?i).+\\.(jpe?g|png|gif|bmp|webp)")) {
                    paths.add(f.getPath());
                }
            }
        }
        return paths;
    }
}
