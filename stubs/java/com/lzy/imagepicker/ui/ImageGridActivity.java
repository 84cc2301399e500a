// Stand-in for lzy ImagePicker's ImageGridActivity (not served): a grid, built in code, of the image
// files under the public Pictures folder; the user picks up to ImagePicker's select limit and
// "完成" returns them as ImageItems under "extra_result_items" with result code 1004.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageGridActivity extends Activity {
    private final List<File> files = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private Button btnOk;
    private BaseAdapter adapter;

    /** Image files under the public Pictures folder (sub-folders included), newest first. */
    private static List<File> listPictures() {
        List<File> out = new ArrayList<>();
        // Walks the Pictures folder on the main thread, so images stored elsewhere are not
        // offered, whereas the library queries the MediaStore through a loader.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), out);
        Collections.sort(out, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return out;
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                collect(f, out);
            } else if (f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)$")) {
                out.add(f);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        files.addAll(listPictures());
        final int limit = ImagePicker.getInstance().getSelectLimit();
        final int cell = getResources().getDisplayMetrics().widthPixels / 4;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.rgb(48, 48, 48));
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        btnOk = new Button(this);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected);
                setResult(ImagePicker.RESULT_CODE_ITEMS, data);
                finish();
            }
        });
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(btnOk);
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));

        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public Object getItem(int position) {
                return files.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout frame = (FrameLayout) convertView;
                if (frame == null) {
                    frame = new FrameLayout(ImageGridActivity.this);
                    frame.setLayoutParams(new AbsListView.LayoutParams(-1, cell));
                    ImageView iv = new ImageView(ImageGridActivity.this);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    frame.addView(iv, new FrameLayout.LayoutParams(-1, -1));
                    TextView check = new TextView(ImageGridActivity.this);
                    check.setText("✓");
                    check.setTextColor(Color.WHITE);
                    check.setBackgroundColor(Color.rgb(0, 152, 166));
                    check.setPadding(12, 0, 12, 0);
                    frame.addView(check, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
                }
                ImageView iv = (ImageView) frame.getChildAt(0);
                String path = files.get(position).getAbsolutePath();
                if (ImagePicker.getInstance().getImageLoader() != null) {
                    ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, path, iv, cell, cell);
                }
                boolean on = selected.contains(item(position));
                iv.setAlpha(on ? 0.6f : 1f);
                frame.getChildAt(1).setVisibility(on ? View.VISIBLE : View.GONE);
                return frame;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = item(position);
                if (selected.contains(item)) {
                    selected.remove(item);
                } else if (selected.size() >= limit) {
                    Toast.makeText(ImageGridActivity.this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    selected.add(item);
                }
                updateOk(limit);
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        updateOk(limit);
        setContentView(root);
    }

    private ImageItem item(int position) {
        ImageItem item = new ImageItem();
        item.path = files.get(position).getAbsolutePath();
        return item;
    }

    private void updateOk(int limit) {
        btnOk.setText("完成(" + selected.size() + "/" + limit + ")");
        btnOk.setEnabled(!selected.isEmpty());
    }
}
