/*
 * Multi-type feed adapter over HomeRecommendBean items that maps item types 4 and 5 to their own
 * layouts and mixes in LoadMoreModule for paged loading. The host registers like and click
 * callbacks through the two setters. Those setters take the listener interfaces declared in
 * HomeRecommedAdapter.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.animation.AnimatorSet;
import android.app.Activity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Main.Adapter.HomeRecommedAdapter;
import org.pelrinia.android.module.Main.Model.HomeRecommendBean;

public class HomeFriendAdapter extends BaseMultiItemQuickAdapter<HomeRecommendBean, BaseViewHolder> implements LoadMoreModule {
    private Activity context;

    private int screenWidth;

    private AnimatorSet mAnimatorSetsuofang;

    public HomeFriendAdapter(List<HomeRecommendBean> data, Activity context) {
        super(data);
        this.context = context;

        // Types are registered in the constructor before any binding; an item whose type is
        // neither 4 nor 5 has no layout mapped here.
        addItemType(4, R.layout.item_home_time);
        addItemType(5, R.layout.item_home_activity);

    }

    @Override
    protected void convert(BaseViewHolder holder, HomeRecommendBean item) {

    }

    private HomeRecommedAdapter.likeListener likeListener;

    public void setLikeListener(HomeRecommedAdapter.likeListener likeListener){
        this.likeListener = likeListener;
    }

    private HomeRecommedAdapter.onClickListener onClickListener;

    public void setClickListener(HomeRecommedAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public interface onClickListener {
        void onClick(int position);
    }

    public interface likeListener {
        /**
         * Carries an id, a type, a status and the adapter position of the row.
         */
        void onLikeStatus(int id, int type, int status, int position);
    }
}
