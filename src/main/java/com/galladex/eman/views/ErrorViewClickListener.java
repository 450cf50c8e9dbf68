/*
 * Click handler for ErrorView that calls the registered listener's onRetry, and does nothing while
 * mListener is null.
 */
package com.galladex.eman.views;

import android.view.View;

class ErrorViewClickListener implements View.OnClickListener {
    final ErrorView errorView;

    ErrorViewClickListener(ErrorView errorView) {
        this.errorView = errorView;
    }

    @Override
    public void onClick(View v) {
        if (errorView.mListener != null) {
            errorView.mListener.onRetry();
        }
    }
}
