/*
 * Click handler for one row of GridImageActivity's directory list; it passes the DirEntry bound at
 * construction to the activity's resetDirList through the adapter's gridImageActivity reference.
 */
package com.galladex.eman.views;

import android.view.View;

class DirItemClickListener implements View.OnClickListener {
    final GridImageActivity.DirListAdapter dirListAdapter;
    final GridImageActivity.DirEntry dirEntry;

    DirItemClickListener(GridImageActivity.DirListAdapter dirListAdapter, GridImageActivity.DirEntry dirEntry) {
        this.dirListAdapter = dirListAdapter;
        this.dirEntry = dirEntry;
    }

    @Override
    public void onClick(View v) {
        dirListAdapter.gridImageActivity.resetDirList(dirEntry);
    }
}
