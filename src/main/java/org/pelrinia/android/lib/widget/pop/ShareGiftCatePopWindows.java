package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;

/**
 * The share sheet of a gift card: the card's page (with the card's own link and image once
 * setShare_card_info gives them) through the same sheet as the points page.
 */
public class ShareGiftCatePopWindows extends ShareIntegralPopWindows {

    public ShareGiftCatePopWindows(Activity context, String title, String url, String desc, String id, String thumb,
                                   String type, String cardTitle, String cardImage, int index,
                                   UMShareListener umShareListener, ShareBoardPopWindows.onReportListener onReportListener) {
        super(context, title, desc, thumb, url, id, index, umShareListener, null);
    }

    public void setShare_card_info(String shareUrl, String imgUrl) {
        url = shareUrl;
        thumb = imgUrl;
    }
}
