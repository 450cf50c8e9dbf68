package com.galladex.eman.models.activity;

/**
 * Declares two callbacks: one for picking a share target by int code, one for reporting a
 * completed share.
 */
public interface ShareCallbacks {

    public interface ShareSelectListener {
        public void onShareSelected(int shareTarget);
    }

    public interface ShareSuccessCallback {
        public void onShareSuccess();
    }
}
