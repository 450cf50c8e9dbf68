/*
 * Composite view that puts a ListView inside a SuperSwipeRefreshLayout and supplies its own pull
 * header and push footer. Construction inflates the layout, builds a looping six-frame header
 * animation and an endlessly spinning footer rotation, then registers RefreshListener and
 * LoadMoreListener, which start those animations and pass the events on to the client's
 * OnRefreshListener. The client ends each phase with stopRefreshing or stopLoadMore. Several
 * fields are package-private because those two helpers read them directly.
 */
package com.galladex.eman.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galladex.eman.R;

public class PullToRefreshListView extends LinearLayout {

    /**
     * One full footer turn in milliseconds, equal to the header cycle of six 200 ms frames.
     */
    static final int animationDuration = 1200;
    /**
     * Started by RefreshListener and stopped in stopRefreshing.
     */
    AnimationDrawable headerAnimation;
    Animation rotateAnimation;
    /**
     * May be null; both helper listeners check it before forwarding.
     */
    OnRefreshListener listener;
    private ImageView headerImage;
    ImageView footerImage;
    private ListView listView;
    private SuperSwipeRefreshLayout refreshLayout;
    protected View headerView;
    protected View footerView;
    protected TextView footerText;

    public PullToRefreshListView(Context context) {
        super(context);
        initView(null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setOrientation(LinearLayout.VERTICAL);
        // Attaching to this view makes the inflated children its own, so the findViewById calls
        // below can find them.
        inflater.inflate(R.layout.pulltorefresh_view, PullToRefreshListView.this, true);

        refreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.pulltorefresh);
        listView = (ListView) findViewById(R.id.listview);

        // Header and footer are inflated without a parent and handed to the refresh layout below.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.pulltorefresh_custom_header, null);
        headerImage = (ImageView) headerView.findViewById(R.id.iv_header_anim);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.pulltorefresh_custom_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.loadmore_default_footer_tv);
        footerImage = (ImageView) footerView.findViewById(R.id.iv_footer_anim);

        // Must follow the header lookup, since the frames are set on headerImage.
        initHeaderFrames();
        initRotateAnimation();
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFooterView(footerView);
        refreshLayout.setOnPushLoadMoreListener(new LoadMoreListener(this));
        refreshLayout.setOnPullRefreshListener(new RefreshListener(this));

    }

    //设置头动画帧
    private void initHeaderFrames() {
        headerAnimation = new AnimationDrawable();

        for (int i = 1; i <= 6; i++) {
            // Resolves drawables named car1 to car6 by name; a missing one gives id 0, and
            // getDrawable then throws Resources.NotFoundException.
            int id = getResources().getIdentifier("car"+ i, "mipmap", getContext().getPackageName());
            Drawable drawable = getResources().getDrawable(id);
            headerAnimation.addFrame(drawable, 200);
        }
        // Six frames of 200 ms loop as a 1200 ms cycle until stop is called.
        headerAnimation.setOneShot(false);
        headerImage.setImageDrawable(headerAnimation);
    }

    private void initRotateAnimation() {
        // Full turn about the image's own centre at constant speed, restarting from 0 degrees each
        // cycle until the animation is cleared.
        rotateAnimation = new RotateAnimation(0,360, RotateAnimation.RELATIVE_TO_SELF,
                0.5F,RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(animationDuration);//设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }
    /**
     * 设置ListView的Adapter
     */
    void setMyAdapter(BaseAdapter baseAdapter) {
        listView.setAdapter(baseAdapter);
    }

    /**
     * Replaces any earlier listener; null stops events from reaching the client.
     */
    public void setOnLeRefreshListener(OnRefreshListener onRefreshListener){
        listener =  onRefreshListener;
    }
    public interface OnRefreshListener{
        void onRefresh();
        void onLoadMore();
    }

    /**
     * Also halts the header frames started by RefreshListener.
     */
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
        headerAnimation.stop();
    }

    public void stopLoadMore(){
        refreshLayout.setLoadMore(false);
    }

    public ListView getContentView(){
        return listView;
    }

    /**
     * Passes straight to the refresh layout; unlike stopRefreshing, it does not touch the header
     * frame animation.
     */
    public void setRefreshing(boolean isRefreshing) {

        refreshLayout.setRefreshing(isRefreshing);
    }

}
