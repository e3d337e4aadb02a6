/*
 * Feeds labels, counts and colours to a RatingReviews view. The bar count comes from the number of
 * labels, and text color, the animation flag (driven by isShowPercent) and width are set first.
 * createRatingBars then builds the bars from maxValue, labels, ratingCounts and progressColor.
 */
package org.pelrinia.android.lib.widget;

import com.taufiqrahman.reviewratings.RatingReviews;

public class RatingReviewsManager {
    private RatingReviews ratingReviews;

    public RatingReviewsManager(RatingReviews ratingReviews) {
        this.ratingReviews = ratingReviews;
    }

    public void showRatingReviews(int maxValue, String[] labels, int[] ratingCounts, int[] progressColor, int titleColor, boolean isShowPercent, int width) {
        // 显示标题的个数
        ratingReviews.setmNumOfBars(labels.length);
        //Label text color
        ratingReviews.setmBarTextColor(titleColor);
        // Whether to show animation
        ratingReviews.setShowAnimation(isShowPercent);
        //Width of rating bar
        ratingReviews.setWidth(width);
        // 创建统计图
        ratingReviews.createRatingBars(maxValue, labels, ratingCounts, progressColor);
    }
}
