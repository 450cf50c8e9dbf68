/*
 * Gives the app a photo gallery without a real media store: takePhotos writes the same PNG bytes
 * as two files into the Camera folder under external storage's DCIM directory, and query answers
 * any media store query with one DATA column holding each file's path. Host calls takePhotos
 * before registering this provider, so the files exist before the app's first query. Changes are
 * refused: insert returns null, and delete and update report no rows.
 */
package com.galladex.eman;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

/** The phone's gallery: the media store lists the photos in the camera folder, newest first. */
public class HostGallery extends ContentProvider {

    /** A 16x16 PNG: the photos the phone comes with. */
    static final byte[] PHOTO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mOYd/QFSYhhVMOohuGrAQDFrksfYVAVhwAAAABJRU5ErkJggg==");

    /**
     * Built fresh on each call from Environment, so it follows whatever external storage directory
     * Robolectric provides.
     */
    static File cameraFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
    }

    /** Puts two photos in the camera folder. */
    static void takePhotos() throws IOException {
        // mkdirs does nothing if the folder already exists; the files are then overwritten with
        // the same bytes.
        cameraFolder().mkdirs();
        for (String name : new String[]{"IMG_001.png", "IMG_002.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(cameraFolder(), name))) {
                out.write(PHOTO);
            }
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection, selection and sort order passed in are ignored.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        File[] photos = cameraFolder().listFiles();
        // Rows run from the last listFiles entry to the first; a missing folder makes listFiles
        // return null, giving an empty cursor.
        for (int i = photos == null ? 0 : photos.length - 1; i >= 0; i--) {
            cursor.addRow(new Object[]{photos[i].getAbsolutePath()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
