/*
 * Shows the device's images in a three-column grid with a folder list that slides down over it,
 * tracks the paths the user ticks, and returns them when OK is tapped. onCreate binds the views,
 * seeds the all-images entry, and runs a single MediaStore query that fills that entry plus one
 * entry per parent folder. It then attaches two adapters that both read shared state: dirs,
 * currentDir and selectedPicture. Tapping the title toggles the folder list, and picking a folder
 * swaps currentDir and refreshes both lists. The listener objects receive this activity or an
 * adapter so they can call back into it.
 */
package com.galladex.eman.views;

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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lets the user pick images from device storage (at most PhotoFragment.maxNumber with the photos
 * already in PhotoFragment.selected), grouped by parent folder, and
 * returns the chosen file paths as result code 1003 under the "photos" key.
 */
public class GridImageActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RecyclerView dirRecyclerView;
    /**
     * Paths in the order they were ticked; checkboxes read it on every bind, and the OK button
     * sends this list as the "photos" extra.
     */
    public ArrayList<String> selectedPicture = new ArrayList<>();

    /**
     * Index 0 is always the all-images entry, because initAllImagesDir adds it before loadImages
     * runs; folder entries follow in the order each folder first appears, newest image first.
     */
    private ArrayList<DirEntry> dirs = new ArrayList<>();

    private TextView titleView;
    private String cachedPath = null;
    /**
     * Dimming layer behind the folder list; it starts GONE and a click on it hides the list.
     */
    View viewLayer;

    private DirEntry allDirectory;
    /**
     * The entry the grid shows; PictureAdapter sizes and binds from it, so it must be set before
     * that adapter is attached.
     */
    private DirEntry currentDir;
    private DirListAdapter dirAdapter;
    private PictureAdapter imageAdapter;
    private TextView cancelView;
    private TextView okView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_picture);
        initViews();
    }

    protected void onLoadExtras() {
    }

    /**
     * Order matters: the views must exist before the adapters are wired, and initAllImagesDir sets
     * currentDir before setListeners creates the adapters that read it.
     */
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
        viewLayer = findViewById(R.id.view_layer);
        titleView = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        dirRecyclerView = (RecyclerView) findViewById(R.id.recycler_dir);
        viewLayer.setVisibility(View.GONE);

        cancelView = (TextView) findViewById(R.id.tv_cancle);
        okView = (TextView) findViewById(R.id.tv_ok);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    private void initAllImagesDir() {
        // Starts every launch with an empty selection.
        selectedPicture.clear();
        allDirectory = new DirEntry();
        // setPath keeps the text from the last slash onward, so the shown name here is the whole
        // string "/所有图片".
        allDirectory.setPath("/所有图片");
        currentDir = allDirectory;
        dirs.add(allDirectory);
        loadImages();
    }

    private void setListeners() {
        titleView.setOnClickListener(new GridImageToggleListener(this));

        // Converts 5 dp to pixels; on a 480 dpi screen that is 480*5/160+0.5 = 15.5, truncated to
        // 15 px.
        final int spacing = dpToPx(5);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // With includeEdge false, spacing goes only between cells and not around the outer border.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));
        imageAdapter = new PictureAdapter();
        recyclerView.setAdapter(imageAdapter);


        dirRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dirAdapter = new DirListAdapter();
        dirRecyclerView.setAdapter(dirAdapter);

        viewLayer.setOnClickListener(new GridImageHideListener(this));
    }

    /**
     * Chooses between hide and show in toggleDirlistPop; nothing in this class writes it, so it
     * changes only through code that holds the activity.
     */
    boolean isDirShowing = false;

    final void toggleDirlistPop() {
        if (isDirShowing) {
            hideDirList();
        } else {
            showDirList();
        }
    }

    final void hideDirList() {
        // Both animations run for 300 ms; the list slides 310 dp upward out of view, and its
        // listener is told when the slide ends.
        viewLayer.animate().alpha(0f).setDuration(300).start();
        dirRecyclerView.animate().translationY(
                -dpToPx(310)).setDuration(300).setListener(new DirListHideAnimatorListener(this)).start();
    }

    private void showDirList() {
        // The layer must be made visible before it fades in, because bindViews left it GONE.
        viewLayer.setVisibility(View.VISIBLE);
        viewLayer.animate().alpha(1f).setDuration(300).start();
        // A translationY of 0 puts the list back at its laid-out position.
        dirRecyclerView.animate().translationY(0).setDuration(300).setListener(new DirListShowAnimatorListener(this)).start();
    }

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
            int position = parent.getChildAdapterPosition(view); // item position
            // With 15 px spacing and 3 columns, each cell loses 10 px in total, so every column
            // keeps the same width.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Edge case, example with 15 px spacing: column 0 gets left 15 and right 5, column
                // 1 gets 10 and 10, column 2 gets 5 and 15.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Example with 15 px spacing: column 0 gets left 0 and right 10, column 1 gets 5
                // and 5, column 2 gets 10 and 0, so every gap between neighbours adds up to 15.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Only rows after the first get top spacing, so the first row sits flush with the
                // top of the grid.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Fills allDirectory with every image, newest first, and builds one DirEntry per parent
     * folder; the first image seen in a folder, its newest, becomes the cover.
     */
    private void loadImages() {
        // Maps a folder path to its index in dirs, so a folder that appears again is found without
        // scanning the list.
        HashMap<String, Integer> directoryMap = new HashMap<String, Integer>();

        String[] columns = new String[]{MediaStore.Images.Media.DATA};
        // Only the file path column is read, with no filter, and date_added DESC puts the newest
        // images first.
        Cursor cursor = this.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, "", null, "date_added DESC");
        Log.e("TAG", cursor.getCount() + "");
        if (cursor.moveToFirst()) {
            // The first row is the newest image overall, so it becomes the cover of the all-images
            // entry.
            allDirectory.setCoverPath(cursor.getString(0));
            do {
                String filePath = cursor.getString(0);
                Log.e("TAG", filePath);
                allDirectory.images.add(new PictureItem(filePath));

                File file = new File(filePath);
                // A path with no parent folder still counts in all images but is not put in any
                // folder entry.
                if (file.getParentFile() == null) {
                    continue;
                }
                String directoryPath = file.getParentFile().getAbsolutePath();
                DirEntry imageDirectory;
                if (!directoryMap.containsKey(directoryPath)) {
                    imageDirectory = new DirEntry();
                    imageDirectory.setPath(directoryPath);
                    imageDirectory.setCoverPath(filePath);
                    dirs.add(imageDirectory);
                    Log.d("zyh", directoryPath + "," + filePath);
                    // The new entry was just appended, so indexOf returns its index, which is
                    // dirs.size()-1.
                    directoryMap.put(directoryPath, dirs.indexOf(imageDirectory));
                } else {
                    imageDirectory = dirs.get(directoryMap.get(directoryPath));
                }
                // Each image gets two separate PictureItem objects, one in all images and one in
                // its folder.
                imageDirectory.images.add(new PictureItem(filePath));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Logs each entry's name and image count only; nothing here changes state.
        for (int i = 0; i < dirs.size(); i++) {
            DirEntry dir = dirs.get(i);
            Log.d("zyh", i + "-----" + dir.getName() + "---" + dir.images.size());
        }

    }

    class DirEntry {
        private String path;
        private String coverPath;
        public List<PictureItem> images = new ArrayList<>();

        private String name;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
            // Example: "/storage/emulated/0/DCIM" yields the name "/DCIM", with the leading slash
            // kept.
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

    class PictureItem {
        String path;

        public PictureItem(String path) {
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
                // ArrayList is Serializable; Cancel finishes without calling setResult, so the
                // caller then gets the activity's default cancelled result instead of 1003.
                bundle.putSerializable("photos", selectedPicture);
                intent.putExtras(bundle);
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


    class PictureViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public CheckBox checkBox;

        public PictureViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv);
            checkBox = (CheckBox) itemView.findViewById(R.id.tv_click);
        }
    }

    class DirListAdapter extends RecyclerView.Adapter<DirViewHolder> {
        final GridImageActivity gridImageActivity = GridImageActivity.this;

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
            final DirEntry dir = dirs.get(position);
            Glide.with(GridImageActivity.this)
                    .load("file://" + dir.getCoverPath())
                    .into(holder.coverImage);
            // Label example: "/DCIM (12张) ", meaning the folder name followed by its image count.
            holder.nameText.setText(dir.name + " (" + dir.images.size() + "张) ");
            // Highlights the row of the folder being shown; resetDirList refreshes this adapter so
            // the highlight moves.
            holder.rootLayout.setSelected(currentDir == dir);
            // A new listener is made on every bind so that it carries the entry for this row.
            holder.itemView.setOnClickListener(new DirItemClickListener(this, dir));
        }
    }


    class PictureAdapter extends RecyclerView.Adapter<PictureViewHolder> {
        final GridImageActivity gridImageActivity = GridImageActivity.this;

        @Override
        public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createImageViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(PictureViewHolder holder, int position) {
            bindImageViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            // The grid size follows currentDir, which is why switching folders must call
            // notifyDataSetChanged.
            return currentDir.images.size();
        }

        public PictureViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_image, parent, false);
            return new PictureViewHolder(view);
        }

        public void bindImageViewHolder(final PictureViewHolder holder, int position) {
            final PictureItem item = currentDir.images.get(position);
            Glide.with(GridImageActivity.this)
                    .load("file://" + item.path)
                    .into(holder.imageView);
            // Holders are recycled, so the checkbox state is recomputed from selectedPicture on
            // every bind rather than kept in the view.
            holder.checkBox.setChecked(selectedPicture.contains(item.path));

            holder.checkBox.setOnClickListener(new PictureCheckClickListener(this, item));
            holder.imageView.setOnClickListener(new PictureItemClickListener(this, holder, item));
        }
    }

    /**
     * Appends without checking for duplicates; the list keeps the order in which paths were added.
     */
    void selectPicture(String path) {
        selectedPicture.add(path);
    }

    /**
     * Removes only the first matching entry.
     */
    void removePicture(String path) {
        if (selectedPicture.contains(path)) {
            selectedPicture.remove(path);
        }
    }

    /**
     * currentDir must change before the adapters are notified, so they rebind against the new
     * folder; the list is hidden afterwards.
     */
    void resetDirList(DirEntry dir) {
        this.currentDir = dir;
        dirAdapter.notifyDataSetChanged();
        imageAdapter.notifyDataSetChanged();
        hideDirList();
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // densityDpi/160 is the pixel-per-dp scale, and adding 0.5 before the int cast rounds to
        // the nearest pixel.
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
