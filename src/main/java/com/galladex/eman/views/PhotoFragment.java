/*
 * Keeps the chosen photos in factSelected and rebuilds the static selected list from it for a
 * four-column grid. Tapping the add tile opens a reused MyPhotoDialog; results come back through
 * onActivityResult, which appends paths up to maxNumber and calls refresh. refresh redraws the
 * grid and reports the count to OnSelectPicListener, and getPicStringList hands the paths out.
 * Because selected is static, every instance of this fragment fills the same list.
 */
package com.galladex.eman.views;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galladex.eman.adapters.AlbumPhotoAdapter;
import com.galladex.eman.beans.PhotoModel;
import com.galladex.eman.utils.CameraPhotoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid of a report screen: the chosen photos plus an add tile (path "default") while fewer
 * than maxNumber are chosen. The add tile opens MyPhotoDialog: camera, or GridImageActivity
 * (request 1001, result 1003 with the "photos" paths).
 */
public class PhotoFragment extends Fragment implements AdapterView.OnItemClickListener {

    static final int REQUEST_PICK_GRID = 1001;
    /**
     * The grid screen must return this result code with its paths for them to be taken.
     */
    private static final int RESULT_PICK_PHOTOS = 1003;
    private static final int REQUEST_TAKE_PHOTO = 1002;
    /**
     * Most photos one screen may send.
     */
    public static int maxNumber = 3;
    /**
     * What the grid shows: the chosen photos and, while there is room, the add tile, so
     * GridImageActivity's check selected.size() + picks > maxNumber allows maxNumber photos.
     */
    public static List<PhotoModel> selected = new ArrayList<>();
    /**
     * The chosen photos only.
     */
    public List<PhotoModel> factSelected = new ArrayList<>();
    private AlbumPhotoAdapter adapter;
    private MyPhotoDialog photoDialog;
    private Uri cameraUri;
    private OnSelectPicListener onSelectPicListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = new GridView(getActivity());
        gridView.setNumColumns(4);
        // The adapter wraps the static selected list, which refresh changes in place, so
        // notifyDataSetChanged shows the new contents.
        adapter = new AlbumPhotoAdapter(getActivity(), selected);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // Runs after the adapter is set, because refresh calls notifyDataSetChanged on it.
        refresh();
        return gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the add tile reacts; taps on chosen photos are ignored.
        if ("default".equals(selected.get(position).getOriginalPath())) {
            if (photoDialog == null) {
                photoDialog = new MyPhotoDialog(getActivity());
                photoDialog.setClicklistener(new PhotoDialogClickListener(this));
            }
            photoDialog.show();
        }
    }

    /**
     * From API 24 the camera gets the file through the app's FileProvider, as in
     * RNAuthenticationActivity.takePhoto.
     */
    public void takeCamrea() {
        cameraUri = CameraPhotoUtil.getOutputMediaFileUri();
        if (cameraUri == null) {
            // With no output location nothing is launched and cameraUri stays null, so a later
            // camera result adds nothing.
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // cameraUri keeps the file form, whose getPath gives the path stored on success; only the
        // intent gets the content URI.
        Uri uri = cameraUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(getActivity(),
                    getActivity().getPackageName() + ".fileProvider", new File(cameraUri.getPath()));
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_GRID && resultCode == RESULT_PICK_PHOTOS) {
            // The grid screen sends the paths as a serializable list under "photos".
            List<String> paths = (List<String>) data.getExtras().getSerializable("photos");
            for (String path : paths) {
                addPhoto(path);
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK && cameraUri != null) {
            addPhoto(cameraUri.getPath());
        }
        // Runs for any result, also a cancelled camera, so the grid and the count are redrawn
        // either way.
        refresh();
    }

    private void addPhoto(String path) {
        // Picks past the cap are dropped: with 2 chosen and maxNumber 3, a return of 2 paths adds
        // only the first.
        if (factSelected.size() < maxNumber) {
            PhotoModel photo = new PhotoModel();
            photo.setOriginalPath(path);
            factSelected.add(photo);
        }
    }

    private void refresh() {
        selected.clear();
        selected.addAll(factSelected);
        // The add tile appears only below the cap: 2 chosen gives 3 grid items, and 3 chosen gives
        // 3 items with no tile.
        if (factSelected.size() < maxNumber) {
            PhotoModel addTile = new PhotoModel();
            addTile.setOriginalPath("default");
            selected.add(addTile);
        }
        adapter.notifyDataSetChanged();
        if (onSelectPicListener != null) {
            onSelectPicListener.selectPic(factSelected.size());
        }
    }

    public List<String> getPicStringList() {
        if (factSelected.isEmpty()) {
            // No photos gives null, not an empty list.
            return null;
        }
        List<String> paths = new ArrayList<>();
        for (PhotoModel photo : factSelected) {
            paths.add(photo.getOriginalPath());
        }
        return paths;
    }

    public void setOnSelectPicListener(OnSelectPicListener onSelectPicListener) {
        this.onSelectPicListener = onSelectPicListener;
    }

    public interface OnSelectPicListener {
        void selectPic(int num);
    }
}
