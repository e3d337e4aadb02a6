/*
 * Shows one row of a vertical marquee for a HomeMaequeeBean: the item's type picks a fixed
 * caption, the user's nickname goes in front of it, and the user's avatar is loaded as a circle.
 * This one delegate accepts every item. A row whose item has no user is blanked, so a reused row
 * does not keep the text or picture of an earlier user.
 */
package org.pelrinia.android.module.Main.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.xj.marqueeview.base.ItemViewDelegate;
import com.xj.marqueeview.base.ViewHolder;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Main.Model.HomeMaequeeBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class ImageTextItemViewDelegate implements ItemViewDelegate<HomeMaequeeBean> {
  @Override
  public int getItemViewLayoutId() {
    return R.layout.item_home_marquee;
  }

  @Override
  public boolean isForViewType(HomeMaequeeBean item, int position) {
    // Every item returns true, so this delegate is the only view type and each position uses the
    // item_home_marquee layout.
    return true;
  }

  @Override
  public void convert(ViewHolder holder, HomeMaequeeBean user, int position) {
    TextView textView = holder.getView(R.id.item_marquee_context);
    // Items without a user clear the row's text and avatar.
    if (user.getUser() != null) {
      // Types 1, 2 and 3 each have their own suffix. Any other value, including 0 or a negative,
      // gets the last suffix. For example, type 2 with nickname "A" shows "A:" followed by the
      // second suffix.
      if (user.getType() == 1) {
        textView.setText(user.getUser().getNickname() + ":发布了一篇日记");
      } else if (user.getType() == 2) {
        textView.setText(user.getUser().getNickname() + ":创建了学习计划");
      } else if (user.getType() == 3) {
        textView.setText(user.getUser().getNickname() + ":进行了起床入睡打卡");
      } else {
        textView.setText(user.getUser().getNickname() + ":转发了一篇日记");
      }
      ImageView avatar=holder.getView(R.id.item_marquee_headerig);
      // The avatar loads through the shared ImageLoader singleton, with BaseApp's context and not
      // the holder's.
      ImageLoader.getSingleton().displayCircleImage(BaseApp.getContext(),user.getUser().getAvatar(),avatar);
    } else {
      textView.setText("");
      ImageView avatar=holder.getView(R.id.item_marquee_headerig);
      // Clearing the drawable matters because holders are reused, and the last avatar would stay
      // visible otherwise.
      avatar.setImageDrawable(null);
    }

  }
}
