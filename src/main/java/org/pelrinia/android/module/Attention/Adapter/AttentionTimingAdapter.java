/*
 * Binds AttentionHeader items to item_attention_timing rows. Each row gets a circular avatar that
 * pulses without end, plus a status label with one of three ripple backgrounds chosen by the
 * item's type. The pulse animator is stored in the avatar view's tag, so when a recycled row is
 * bound again the old animation is cancelled before the new one starts.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.RippleBackground;
import org.pelrinia.android.module.Attention.Model.AttentionHeader;
import org.melrodor.mvp.imageloader.ImageLoader;

public class AttentionTimingAdapter extends SuperBaseAdapter<AttentionHeader> {

    /**
     * Held as an Activity rather than any Context; here it is only used as the context for loading
     * the avatar image.
     */
    private Activity context;
    public AttentionTimingAdapter(Activity context, List<AttentionHeader> list) {
        super(context,list);
        this.context = context;
    }
    @Override
    protected int getItemViewLayoutId(int position, AttentionHeader item) {
        return R.layout.item_attention_timing;
    }

    @Override
    protected void convert(BaseViewHolder holder, AttentionHeader data, final int position) {
        RippleBackground roomWave = holder.getView(R.id.attention_recommend_wave_room);
        RippleBackground mWaveBackgroundTiming = holder.getView(R.id.attention_recommend_wave_timing);
        RippleBackground mWaveBackgroundUser = holder.getView(R.id.attention_recommend_wave_user);
        TextView timingStatus = holder.getView(R.id.attention_timing_status);
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        ImageView avagersIv = holder.getView(R.id.attention_timing_avager);
        ImageLoader.getSingleton().displayCircleImage(context, data.getAvatar(),avagersIv);
        //设置动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(avagersIv, "scaleX", 1.0f, 0.9f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(avagersIv, "scaleY", 1.0f, 0.9f, 1f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);//无限循环
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);//无限循环
        // A duration set on the set applies to both child animators. Each cycle therefore shrinks
        // the avatar from full size to 90% and back within 1500 ms, repeating without end.
        animatorSet.setDuration(1500);
        animatorSet.play(scaleX).with(scaleY);                                    //两个动画同时开始
        // The tag key is the avatar's own view id. Without cancelling the animator left by an
        // earlier bind, a reused view would run several infinite pulses at once.
        Object previousAnimator = avagersIv.getTag(R.id.attention_timing_avager);
        if (previousAnimator instanceof AnimatorSet) {
            ((AnimatorSet) previousAnimator).cancel();
        }
        avagersIv.setTag(R.id.attention_timing_avager, animatorSet);
        animatorSet.start();
        // Type 1 shows the room ripple with the "studying" label, type 2 the timing ripple with
        // "timing", and type 3 the user ripple with "recommended follow". Each branch hides the
        // other two ripples. Any other type leaves the text, background and ripple visibility as
        // the recycled view last had them.
        if (data.getType() == 1){
            timingStatus.setText("自习中");
            roomWave.setVisibility(View.VISIBLE);
            mWaveBackgroundTiming.setVisibility(View.GONE);
            mWaveBackgroundUser.setVisibility(View.GONE);
            roomWave.startRippleAnimation();
            timingStatus.setBackgroundResource(R.drawable.bg_attention_room);
        }else if (data.getType() == 2){
            roomWave.setVisibility(View.GONE);
            mWaveBackgroundTiming.setVisibility(View.VISIBLE);
            mWaveBackgroundUser.setVisibility(View.GONE);
            mWaveBackgroundTiming.startRippleAnimation();
            timingStatus.setText("计时中");
            timingStatus.setBackgroundResource(R.drawable.bg_attention_timing);
        }else if (data.getType() == 3){
            roomWave.setVisibility(View.GONE);
            mWaveBackgroundTiming.setVisibility(View.GONE);
            mWaveBackgroundUser.setVisibility(View.VISIBLE);
            mWaveBackgroundUser.startRippleAnimation();
            timingStatus.setText("推荐关注");
            timingStatus.setBackgroundResource(R.drawable.bg_attention_user);
        }
    }
}
