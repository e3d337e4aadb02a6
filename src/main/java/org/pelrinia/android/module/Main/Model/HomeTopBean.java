/*
 * Bundles one recommended activity and one recommended note; either is null if never filled.
 */
package org.pelrinia.android.module.Main.Model;

public class HomeTopBean {
    private HomeRecommedActivity activity;
    private HomeRecommendNote diary;

    public HomeRecommedActivity getActivity() {
        return activity;
    }

    public HomeRecommendNote getDiary() {
        return diary;
    }
}
