// Stand-in for the GalleryPick library, which no registry serves: only what this app calls.
package com.yancy.gallerypick.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The device's pictures in a grid, each drawn by the config's image loader. A tap hands that
 * picture's path to the caller and closes; back closes with nothing chosen.
 */
public class GalleryPickActivity extends Activity {

    private static final int CELL_SIZE = 240;

    private GalleryConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = GalleryPick.getInstance().getGalleryConfig();
        final List<String> paths = devicePictures();
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                cell.setLayoutParams(new AbsListView.LayoutParams(CELL_SIZE, CELL_SIZE));
                config.getImageLoader().displayImage(GalleryPickActivity.this, getContext(), paths.get(position), cell, CELL_SIZE, CELL_SIZE);
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                config.getIHandlerCallBack().onSuccess(Collections.singletonList(paths.get(position)));
                config.getIHandlerCallBack().onFinish();
                finish();
            }
        });
        setContentView(grid);
    }

    @Override
    public void onBackPressed() {
        config.getIHandlerCallBack().onCancel();
        config.getIHandlerCallBack().onFinish();
        super.onBackPressed();
    }

    private List<String> devicePictures() {
        List<String> paths = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        return paths;
    }
}
