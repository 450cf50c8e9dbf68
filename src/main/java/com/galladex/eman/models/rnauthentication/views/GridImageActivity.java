package com.galladex.eman.models.rnauthentication.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lets the user pick up to maxSelect images from device storage, grouped by parent folder, and
 * returns the chosen file paths as result code 1003 under the "photos" key.
 */
public class GridImageActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RecyclerView dirRecyclerView;
    public ArrayList<String> selectedPhotos = new ArrayList<>();

    private ArrayList<ImageDirectory> dirs = new ArrayList<>();

    private TextView titleView;
    /**
     * Never read or written after being set to null.
     */
    private String cachedPath = null;
    View layerView;

    private ImageDirectory allDirectory;
    private ImageDirectory currentDir;
    private DirAdapter dirAdapter;
    private ImageAdapter imageAdapter;
    private TextView cancelView;
    private TextView okView;
    /**
     * Selection cap; both the checkbox and the image tap check it before adding a path.
     */
    int maxSelect = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_picture);
        initViews();
    }

    protected void onLoadExtras() {
    }

    protected void initViews() {
        // Init Views
        bindViews();
        initAllImagesDir();
        setListeners();
    }

    public void back(View v) {
        onBackPressed();
    }

    private void bindViews() {
        layerView = findViewById(R.id.view_layer);
        titleView = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        dirRecyclerView = (RecyclerView) findViewById(R.id.recycler_dir);
        layerView.setVisibility(View.GONE);

        cancelView = (TextView) findViewById(R.id.tv_cancle);
        okView = (TextView) findViewById(R.id.tv_ok);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    /**
     * The "all images" pseudo-directory must be index 0 in dirs and the initial currentDir, so the
     * image adapter has a list before loadImages fills it.
     */
    private void initAllImagesDir() {
        selectedPhotos.clear();
        allDirectory = new ImageDirectory();
        allDirectory.setPath("/所有图片");
        currentDir = allDirectory;
        dirs.add(allDirectory);
        loadImages();
    }

    private void setListeners() {
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDirList();
            }
        });

        // 5 dp spacing; at density 480 that is 480*5/160+0.5 = 15 px.
        final int spacing = dpToPx(5);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // Span count 3 must match the GridLayoutManager above, or the column offsets fall in the
        // wrong places.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));
        imageAdapter = new ImageAdapter();
        recyclerView.setAdapter(imageAdapter);


        dirRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dirAdapter = new DirAdapter();
        dirRecyclerView.setAdapter(dirAdapter);

        layerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDirList();
            }
        });
    }

    /**
     * Only flipped when an animation ends, so a tap during the 300 ms animation sees the previous
     * state.
     */
    boolean dirListShown = false;

    final void toggleDirList() {
        if (dirListShown) {
            hideDirList();
        } else {
            showDirList();
        }
    }

    /**
     * Slides the list up by 310 dp, assumed to cover the list height, and hides the overlay only
     * after the slide ends so it keeps catching taps until then.
     */
    final void hideDirList() {
        layerView.animate().alpha(0f).setDuration(300).start();
        dirRecyclerView.animate().translationY(
                -dpToPx(310)).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dirListShown = false;
                layerView.setVisibility(View.GONE);
            }
        }).start();
    }

    private void showDirList() {
        // The overlay must be visible before it fades in, because hideDirList leaves it GONE.
        layerView.setVisibility(View.VISIBLE);
        layerView.animate().alpha(1f).setDuration(300).start();
        dirRecyclerView.animate().translationY(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dirListShown = true;
            }
        }).start();
    }

    /**
     * Splits spacing between neighbouring cells so every column keeps the same width.
     */
    class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.d(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spacing 15 and 3 columns, lefts are 15, 10, 5 and rights are 5, 10, 15, so
                // every gap is 15 px.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, with spacing 15 and 3 columns: column 0 gets 0/10, column 1 gets
                // 5/5, column 2 gets 10/0, so inner gaps are 15 px and the outer edges are 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // The first row gets no top offset, so only gaps between rows are added.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Fills allDirectory with every image, newest first, and builds one ImageDirectory per parent
     * folder; the first image seen in a folder, its newest, becomes the cover.
     */
    private void loadImages() {
        HashMap<String, Integer> directoryMap = new HashMap<String, Integer>();

        String[] columns = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = this.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, "", null, "date_added DESC");
        Log.e("TAG", cursor.getCount() + "");
        if (cursor.moveToFirst()) {
            do {
                String filePath = cursor.getString(0);
                Log.e("TAG", filePath);
                // Added to "all" before the parent check, so a file with no parent still appears
                // in the all view.
                allDirectory.images.add(new ImageItem(filePath));

                File file = new File(filePath);
                if (file.getParentFile() == null) {
                    continue;
                }
                String directoryPath = file.getParentFile().getAbsolutePath();
                ImageDirectory imageDirectory;
                if (!directoryMap.containsKey(directoryPath)) {
                    imageDirectory = new ImageDirectory();
                    imageDirectory.setPath(directoryPath);
                    imageDirectory.setCoverPath(filePath);
                    dirs.add(imageDirectory);
                    Log.d("zyh", directoryPath + "," + filePath);
                    // The map stores indexes into dirs so each folder is found without scanning
                    // the list; the new directory is always last, so indexOf returns size-1.
                    directoryMap.put(directoryPath, dirs.indexOf(imageDirectory));
                } else {
                    imageDirectory = dirs.get(directoryMap.get(directoryPath));
                }
                imageDirectory.images.add(new ImageItem(filePath));
            } while (cursor.moveToNext());
        }
        // Closed only on the normal path; an exception in the loop skips the close.
        cursor.close();

        for (int i = 0; i < dirs.size(); i++) {
            ImageDirectory dir = dirs.get(i);
            Log.d("zyh", i + "-----" + dir.getName() + "---" + dir.images.size());
        }

    }

    class ImageDirectory {
        private String path;
        private String coverPath;
        public List<ImageItem> images = new ArrayList<>();

        private String name;

        public String getPath() {
            return path;
        }

        /**
         * name keeps the leading slash, e.g. "/DCIM/Camera" gives "/Camera"; a path without a
         * slash gives the whole path.
         */
        public void setPath(String path) {
            this.path = path;
            int last = this.path.lastIndexOf("/");
            name = this.path.substring(last);
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public String getName() {
            return name;
        }
    }

    class ImageItem {
        String path;

        public ImageItem(String path) {
            this.path = path;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:

                finish();

                break;
            case R.id.tv_ok:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("photos", selectedPhotos);
                intent.putExtras(bundle);
                // 1003 is the result code the caller must check; cancel returns without setting
                // one.
                setResult(1003, intent);
                finish();
                break;
        }
    }

    class DirViewHolder extends RecyclerView.ViewHolder {

        public View rootLayout;
        public ImageView coverImage;
        public TextView nameText;

        public DirViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.ll_root);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_dir);
            nameText = (TextView) itemView.findViewById(R.id.tv_dirname);

        }
    }


    class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public CheckBox checkBox;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv);
            checkBox = (CheckBox) itemView.findViewById(R.id.tv_click);
        }
    }

    class DirAdapter extends RecyclerView.Adapter<DirViewHolder> {

        @Override
        public DirViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createDirViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(DirViewHolder holder, int position) {
            bindDirViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return dirs.size();
        }

        public DirViewHolder createDirViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dir, parent, false);
            return new DirViewHolder(view);
        }

        public void bindDirViewHolder(DirViewHolder holder, int position) {
            final ImageDirectory dir = dirs.get(position);
            Glide.with(GridImageActivity.this)
                    .load("file://" + dir.getCoverPath())
                    .into(holder.coverImage);
            holder.nameText.setText(dir.name + " (" + dir.images.size() + "张) ");
            // The selected flag marks the current directory row; after a switch, the whole list is
            // rebound so the old row is cleared.
            holder.rootLayout.setSelected(currentDir == dir);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDirectory(dir);
                }
            });
        }
    }


    class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createImageViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            bindImageViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return currentDir.images.size();
        }

        public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_image, parent, false);
            return new ImageViewHolder(view);
        }

        public void bindImageViewHolder(final ImageViewHolder holder, int position) {
            final ImageItem item = currentDir.images.get(position);
            Glide.with(GridImageActivity.this)
                    .load("file://" + item.path)
                    .into(holder.imageView);

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the limit only applies when a photo is being checked
                    if (((CheckBox) v).isChecked() && selectedPhotos.size() >= maxSelect) {
                        showButtomToast("最多可选" + maxSelect + "张");
                        ((CheckBox) v).setChecked(false);
                    } else {
                        boolean isChecked = ((CheckBox) v).isChecked();
                        if (isChecked) {
                            LogUtils.e("gn", "1");
                            addSelectedPhoto(item.path);
                        } else {
                            LogUtils.e("gn", "2");
                            removeSelectedPhoto(item.path);
                        }
                    }
                }
            });

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the box and the list together so both stay in sync.
                    if (holder.checkBox.isChecked()) {
                        holder.checkBox.setChecked(false);
                        removeSelectedPhoto(item.path);
                    } else {
                        if (selectedPhotos.size() >= maxSelect) {
                            showButtomToast("最多可选" + maxSelect + "张");
                        } else {
                            holder.checkBox.setChecked(true);
                            addSelectedPhoto(item.path);
                        }
                    }
                }
            });
        }
    }

    /**
     * Duplicates are not rejected; the same path can be added twice.
     */
    void addSelectedPhoto(String path) {
        selectedPhotos.add(path);
    }

    /**
     * Removes only the first match of the path.
     */
    void removeSelectedPhoto(String path) {
        if (selectedPhotos.contains(path)) {
            selectedPhotos.remove(path);
        }
    }

    /**
     * Both adapters are refreshed: the directory list to move the highlight, the grid because
     * getItemCount reads currentDir.
     */
    private void selectDirectory(ImageDirectory dir) {
        this.currentDir = dir;
        dirAdapter.notifyDataSetChanged();
        imageAdapter.notifyDataSetChanged();
        hideDirList();
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Rounds to the nearest pixel; densityDpi/160 is the dp-to-px scale, so 310 dp at 320 dpi
        // gives 620 px.
        int px = (int) ((float) displayMetrics.densityDpi * dp / 160.0F + 0.5F);
        return px;
    }

    /**
     * 弹出短时Toast
     */
    private void showToast(String txt) {
        Toast t = Toast.makeText(getApplicationContext(), txt,
                Toast.LENGTH_SHORT);
        t.show();

    }
}
