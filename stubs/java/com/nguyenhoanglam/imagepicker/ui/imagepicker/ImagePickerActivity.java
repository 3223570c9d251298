// Stand-in for the image picker library com.nguyenhoanglam.imagepicker, which no registry here
// serves: a small picker over the image files in the device's Pictures folder.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the images under Pictures under the config's title; a tap returns that image.
 */
public class ImagePickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config config = getIntent().getParcelableExtra("ImagePickerConfig");
        List<File> images = new ArrayList<>();
        // Walks only the public Pictures folder and its subfolders, matching by file extension,
        // while the library lists images from the device's media store.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setPadding(24, 24, 24, 24);
        title.setText(config.folderTitle);
        layout.addView(title);
        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setPadding(24, 24, 24, 24);
            empty.setText("No image found in Pictures");
            layout.addView(empty);
        }
        ListView list = new ListView(this);
        List<String> names = new ArrayList<>();
        for (File image : images) {
            names.add(image.getName());
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // A tap returns just that one image, even in multiple mode, and the config's selected
        // images and maxSize play no part.
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<Image> picked = new ArrayList<>();
            picked.add(new Image(images.get(position).getName(), images.get(position).getAbsolutePath()));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));
            finish();
        });
        layout.addView(list);
        setContentView(layout);
    }

    private static void collect(File folder, List<File> images) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                collect(file, images);
            } else if (name.matches(".*\\.(jpe?g|png|webp|gif|bmp)")) {
                images.add(file);
            }
        }
    }
}
