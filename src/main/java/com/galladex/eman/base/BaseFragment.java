/*
 * An abstract base for fragments that runs setup in a fixed order and offers shared UI helpers.
 * onCreate builds one reused Toast, a non-cancelable indeterminate progress dialog and a
 * SharePreferenceUtils. onCreateView inflates the subclass layout, wires the optional error view's
 * retry to onRetryLoadData, then runs initView and then setListener. After that, onActivityCreated
 * calls loadData. The show helpers switch between the error view and the view returned by
 * getContentView. Each dialog helper builds a new MessageDialog on every call.
 */
package com.galladex.eman.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galladex.eman.R;
import com.galladex.eman.utils.SharePreferenceUtils;
import com.galladex.eman.views.ErrorView;
import com.galladex.eman.views.MessageDialog;

/**
 * Fragemnt 基类，存在公用的方法或者申明的变量都放在此处
 */
public abstract class BaseFragment extends Fragment {


    /* 下拉刷新完成后，调用此回接口 */
    private PullToRefreshCompleteListener pullToRefreshCompleteListener;
    /* 提示框 */
    private Toast mToast;
    /* 布局视图 */
    private View mContentView;
    /* 网络加载*/
    private ProgressDialog mProgressDialog;
    /**
     * Looked up under R.id.empty_view. It is null when the layout has no such view, and in that
     * case every error-view helper skips its work.
     */
    private ErrorView mErrorView;
    /**
     * Created in onCreate from the host activity, so subclasses can use it from onCreateView
     * onward.
     */
    protected SharePreferenceUtils sharePreferenceUtils;

    /**
     * Waits half a second off the main thread. Then, on the main thread, it tells the registered
     * pull-to-refresh listener, if there is one, that refreshing is done.
     */
    public class GetDataTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            // An interrupt ends the wait early, but the task still returns its result and notifies
            // the listener.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            return "Added after refresh...I add";
        }

        @Override
        protected void onPostExecute(String result) {
            // The listener is null when none was set, and without this check the call would throw
            // a NullPointerException.
            if (pullToRefreshCompleteListener != null) {
                pullToRefreshCompleteListener.pullToRefreshComplete();
            }
            super.onPostExecute(result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A single Toast is built once and reused by every toast helper. Each helper only changes
        // its text and gravity before showing it.
        mToast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        // Back does not dismiss the dialog, so every showProgressBar(true) needs a later
        // showProgressBar(false).
        mProgressDialog.setCancelable(false);
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
    }

    /**
     * Final, so subclasses cannot change the setup order. They customise it through getLayoutId,
     * initView and setListener instead.
     */
    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. mContentView is set here, before initView and setListener, so both can
        // already call findViewById.
        mContentView = inflater.inflate(getLayoutId(), container, false);

        mErrorView = (ErrorView) mContentView.findViewById(R.id.empty_view);
        if (mErrorView != null) {
            mErrorView.setOnRetryListener(new BaseFragmentRetryListener(this));
        }

        /* 初始化组件 */
        initView();

        /* 设置监听 */
        setListener();

        // By this point initView and setListener have both run. Data loading waits for
        // onActivityCreated.
        return mContentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // loadData runs only after the host activity is created, so loading can rely on
        // getActivity() and on the views prepared in initView.
        super.onActivityCreated(savedInstanceState);

        /* 请求数据 */
        loadData();

    }

    /**
     * 加载布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 声明监听事件
     */
    protected void setListener() {

    }

    /**
     * 根据布局文件中的控件id获取对应的控件实例
     *
     * @param id 控件的id
     */
    protected <T> T findViewById(int id) {
        // This is an unchecked cast: T is inferred from the assignment, and a wrong type throws
        // ClassCastException at that assignment. It works only after onCreateView has set
        // mContentView.
        return (T) mContentView.findViewById(id);
    }

    /* 加载数据 */
    protected abstract void loadData();

    /**
     * Returns null here. A subclass overrides it to return the view that the error view replaces
     * and that showContent shows again. While it is null, the helpers only change the error view.
     */
    protected View getContentView() {
        return null;
    }

    /**
     * Makes the error view visible before switching it to its loading state. The content view is
     * left unchanged.
     */
    protected void showLoading() {
        if (mErrorView != null) {
            if (mErrorView.getVisibility() != View.VISIBLE) {
                mErrorView.setVisibility(View.VISIBLE);
            }
            mErrorView.showLoading();
        }
    }

    /**
     * 空数据展示的消息
     *
     * @param title
     * @param subTitle
     */
    protected void showBlankMessage(String title, String subTitle) {
        // Takes the same steps as showErrorMessage but uses the blank-task image.
        if (mErrorView != null) {
            mErrorView.setImageResource(R.mipmap.ic_exception_blank_task);
            mErrorView.showEmptyView();
            if (mErrorView.getVisibility() != View.VISIBLE) {
                mErrorView.setVisibility(View.VISIBLE);
            }

            // A title that is null or only spaces hides the title row. For example, "  " trims to
            // empty and leads to showTitle(false). The subtitle follows the same rule.
            if (title != null && !"".equals(title.trim())) {
                mErrorView.showTitle(true);
                mErrorView.setTitle(title);
            } else {
                mErrorView.showTitle(false);
            }

            if (subTitle != null && !"".equals(subTitle.trim())) {
                mErrorView.showSubtitle(true);
                mErrorView.setSubtitle(subTitle);
            } else {
                mErrorView.showSubtitle(false);
            }

            // getContentView is called twice here, so an override must return the same view both
            // times.
            if (getContentView() != null) {
                getContentView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called on the error view's retry through BaseFragmentRetryListener. It does nothing unless a
     * subclass overrides it.
     */
    protected void onRetryLoadData() {

    }

    /**
     * Shows the error view with the cloud image, applies the same title and subtitle rules as
     * showBlankMessage, then hides the content view.
     */
    protected void showErrorMessage(String title, String subTitle) {
        if (mErrorView != null) {
            mErrorView.setImageResource(R.mipmap.error_view_cloud);
            mErrorView.showEmptyView();
            if (mErrorView.getVisibility() != View.VISIBLE) {
                mErrorView.setVisibility(View.VISIBLE);
            }

            if (title != null && !"".equals(title.trim())) {
                mErrorView.showTitle(true);
                mErrorView.setTitle(title);
            } else {
                mErrorView.showTitle(false);
            }

            if (subTitle != null && !"".equals(subTitle.trim())) {
                mErrorView.showSubtitle(true);
                mErrorView.setSubtitle(subTitle);
            } else {
                mErrorView.showSubtitle(false);
            }

            if (getContentView() != null) {
                getContentView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载内容布局
     */
    protected void showContent() {
        // The reverse of the two message helpers: it shows the content view if there is one and
        // hides the error view.
        if (getContentView() != null && getContentView().getVisibility() != View.VISIBLE) {
            getContentView().setVisibility(View.VISIBLE);
        }

        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }


    /**
     * 网络数据加载提示
     *
     * @param show 是否显示
     */
    protected void showProgressBar(boolean show) {
        // Shows or hides the progress dialog with an empty message.
        showProgressBar(show, "");
    }

    /**
     * 显示加载框的信息加载进度
     *
     * @param show    是否显示ProgressBar
     * @param message 加载提示
     */
    protected void showProgressBar(boolean show, String message) {
        // The message is set only when showing. Hiding leaves the last message in place.
        if (show) {
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        } else {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 底部提示
     *
     * @param text
     */
    protected void showButtomToast(String text) {
        // Gravity is set on every call because the toast is shared. Otherwise a toast from an
        // earlier showMiddleToast would stay centred.
        mToast.setText(text);
        mToast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        mToast.show();
    }

    /**
     * 底部提示
     *
     * @param resId
     */
    protected void showButtomToast(int resId) {
        // Same as the text version, but the text comes from a string resource id.
        mToast.setText(resId);
        mToast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        mToast.show();
    }

    /**
     * 中间提示
     *
     * @param text
     */
    protected void showMiddleToast(String text) {
        mToast.setText(text);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * 显示Dialog
     *
     * @param title     标题
     * @param message   消息内容
     * @param lisenter  确定按钮回调
     */
    protected void showDialog(String title, String message, DialogInterface.OnClickListener lisenter) {
        // Creates a new MessageDialog with fixed confirm and cancel labels. The cancel button gets
        // a null listener.
        MessageDialog mDialog = new MessageDialog(getActivity());
        mDialog.setTitle(title);
        mDialog.setBtnYes("确定");
        mDialog.setBtnNo("取消");
        mDialog.setMessage(message);
        mDialog.setOkListener(lisenter);
        // An explicit null on the cancel button, so only the confirm button carries a caller's
        // callback.
        mDialog.setCancelListener(null);
        mDialog.show();
    }
    /**
     * 显示Dialog
     *
     * @param title     标题
     * @param message   消息内容
     * @param lisenter  确定按钮回调
     */
    protected void showDialog(String title, String message, DialogInterface.OnClickListener lisenter, DialogInterface.OnClickListener cancelListener, DialogInterface.OnCancelListener onCancelListener) {
        // Like the three-argument form, but also takes a listener for the cancel button and one
        // for cancelling the dialog itself.
        MessageDialog mDialog = new MessageDialog(getActivity());
        mDialog.setTitle(title);
        mDialog.setBtnYes("确定");
        mDialog.setBtnNo("取消");
        mDialog.setMessage(message);
        mDialog.setOkListener(lisenter);
        mDialog.setCancelListener(cancelListener);
        mDialog.setOnCancelListener(onCancelListener);
        mDialog.show();
    }

    /**
     * 显示Dialog
     *
     * @param title     标题
     * @param message   消息内容
     * @param lisenter  确定按钮回调
     */
    protected void showDialog(String title, String message,String yesText, String noText, DialogInterface.OnClickListener lisenter, DialogInterface.OnClickListener cancelListener, DialogInterface.OnCancelListener onCancelListener) {
        // The fully configurable form: the caller supplies both button labels and all three
        // listeners.
        MessageDialog mDialog = new MessageDialog(getActivity());
        mDialog.setTitle(title);
        mDialog.setBtnYes(yesText);
        mDialog.setBtnNo(noText);
        mDialog.setMessage(message);
        mDialog.setOkListener(lisenter);
        mDialog.setCancelListener(cancelListener);
        mDialog.setOnCancelListener(onCancelListener);
        mDialog.show();
    }
    /**
     * 显示Dialog
     *
     * @param title   标题
     * @param message 消息内容
     */
    protected void showOkDialog(String title, String message) {
        // Only the confirm button label is set, and its listener is null.
        MessageDialog mDialog = new MessageDialog(getActivity());
        mDialog.setTitle(title);
        mDialog.setBtnYes("确定");
        mDialog.setMessage(message);
        mDialog.setOkListener(null);
        mDialog.show();
    }

    /**
     * 显示Dialog
     *
     * @param title    标题
     * @param message  消息内容
     * @param listener 回调接口
     */
    protected void showOkDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // The same single-button dialog, with the given listener on the confirm button.
        MessageDialog mDialog = new MessageDialog(getActivity());
        mDialog.setTitle(title);
        mDialog.setBtnYes("确定");
        mDialog.setMessage(message);
        mDialog.setOkListener(listener);
        mDialog.show();
    }

    /**
     * 显示网络异常信息
     */
    protected void showNetError() {
        // This helper and the two below read fixed string resources through getString. They
        // therefore need the fragment attached to its activity, or getString throws
        // IllegalStateException.
        mToast.setText(getString(R.string.net_error));
        mToast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        mToast.show();
    }

    /**
     * 服务器返回数据错误信息
     */
    protected void showDataError() {
        mToast.setText(getString(R.string.data_error));
        mToast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        mToast.show();
    }

    /**
     * 网络链接超时信息
     */
    protected void showTimeOutError() {
        mToast.setText(getString(R.string.time_out));
        mToast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        mToast.show();
    }

    /**
     * Stored here and read by GetDataTask when it finishes. Passing null stops the notifications.
     */
    public void setPullToRefreshCompleteListener(
            PullToRefreshCompleteListener pullToRefreshCompleteListener) {
        this.pullToRefreshCompleteListener = pullToRefreshCompleteListener;
    }

    /**
     * A callback that the host registers to learn when a GetDataTask run has finished.
     */
    public interface PullToRefreshCompleteListener {
        /* 下拉刷新完成 */
        void pullToRefreshComplete();
    }
}
