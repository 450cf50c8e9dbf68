/*
 * Passes the error view's retry event on to the fragment's onRetryLoadData, which does nothing
 * unless a subclass overrides it.
 */
package com.galladex.eman.base;

import com.galladex.eman.views.ErrorView;

/**
 * 错误页点击重试时重新加载数据
 */
class BaseFragmentRetryListener implements ErrorView.RetryListener{

    final BaseFragment fragment;

    BaseFragmentRetryListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.onRetryLoadData();
    }
}
