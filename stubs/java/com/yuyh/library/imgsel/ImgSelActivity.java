// Stand-in for yuyh ImageSelector 2.0's ImgSelActivity (not served): a grid, built in code, of the
// image files under the public Pictures folder; single select returns at the first tap, multi select
// on the confirm button; the paths (ArrayList<String>) come back under INTENT_RESULT with RESULT_OK.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImgSelActivity extends Activity {
    public static final String INTENT_RESULT = "result";

    private static ImgSelConfig pending;
    private static final ArrayList<String> remembered = new ArrayList<>();

    private ImgSelConfig config;
    private final List<String> paths = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private Button btnOk;
    private BaseAdapter adapter;

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        pending = config;
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class), requestCode);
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
        config = pending != null ? pending : new ImgSelConfig.Builder(this, null).build();
        List<File> files = new ArrayList<>();
        // The images come from a walk of the public Pictures folder and all its subfolders, newest
        // file first, so image files stored elsewhere on the device never show. The library
        // instead lists images from the device's media store and lets the user switch between
        // folders.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File f : files) {
            paths.add(f.getAbsolutePath());
        }
        if (config.multiSelect && config.rememberSelected) {
            selected.addAll(remembered);
            selected.retainAll(paths);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(config.statusBarColor);
        }
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(config.titleBgColor);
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
        title.setText(config.title + " · " + config.allImagesText);
        title.setTextColor(config.titleColor);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        btnOk = new Button(this);
        btnOk.setTextColor(config.btnTextColor);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        btnOk.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(btnOk);
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout frame = (FrameLayout) convertView;
                if (frame == null) {
                    frame = new FrameLayout(ImgSelActivity.this);
                    frame.setLayoutParams(new AbsListView.LayoutParams(-1, cell));
                    ImageView iv = new ImageView(ImgSelActivity.this);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    frame.addView(iv, new FrameLayout.LayoutParams(-1, -1));
                    TextView check = new TextView(ImgSelActivity.this);
                    check.setText("✓");
                    check.setTextColor(Color.WHITE);
                    check.setBackgroundColor(config.titleBgColor);
                    check.setPadding(12, 0, 12, 0);
                    frame.addView(check, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
                }
                ImageView iv = (ImageView) frame.getChildAt(0);
                String path = paths.get(position);
                if (config.loader != null) {
                    config.loader.displayImage(ImgSelActivity.this, path, iv);
                }
                boolean on = selected.contains(path);
                iv.setAlpha(on ? 0.6f : 1f);
                frame.getChildAt(1).setVisibility(on ? View.VISIBLE : View.GONE);
                return frame;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (!config.multiSelect) {
                    ArrayList<String> one = new ArrayList<>();
                    one.add(path);
                    finishWith(one);
                    return;
                }
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= config.maxNum) {
                    Toast.makeText(ImgSelActivity.this, "最多选择" + config.maxNum + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    selected.add(path);
                }
                updateOk();
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        updateOk();
        setContentView(root);
    }

    private void updateOk() {
        btnOk.setText(config.btnText + "(" + selected.size() + "/" + config.maxNum + ")");
        btnOk.setEnabled(!selected.isEmpty());
    }

    private void finishWith(ArrayList<String> result) {
        if (config.rememberSelected) {
            remembered.clear();
            remembered.addAll(result);
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(INTENT_RESULT, result);
        setResult(RESULT_OK, data);
        finish();
    }
}
