/*
 * Shows a popup with a three-column grid of target entries where the user picks up to three, and
 * can pre-select entries whose ids appear in a comma-separated string. The constructor marks the
 * pre-selected entries, copies the list into datas and seeds set with the selected ids. It then
 * wires the grid's item clicks and the confirm row; set and each entry's isSelect flag hold the
 * selection state that both handlers read and change. Showing the popup dims the host activity's
 * window and dismiss restores it. Confirm reports the selected names and ids to onSubmitListener,
 * and cancel only closes the popup.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Friend.Adapter.TargetAdapter;
import org.pelrinia.android.module.User.Model.TestTargetList;

public class FriendTargetPopWindows extends PopupWindow {

    private View mMenuView;
    private Activity context;
    private onSubmitListener onSubmitListener;
    @BindView(R.id.target_recyclerView)
    RecyclerView targetRecyclerView;
    @BindView(R.id.target_sure)
    RelativeLayout targetSure;
    /**
     * Ids of the currently selected entries; its size enforces the three-item cap in the item
     * click handler.
     */
    private Set<Integer> set;
    private int pos;
    /**
     * Time in milliseconds when the "at most 3" toast was last shown, used to throttle it.
     */
    private long lastTipTime;

    /**
     * striding may be null, empty, a single id or ids joined by commas. Each part goes through
     * Integer.parseInt, so a non-numeric part or an empty part such as the middle of "3,,5" throws
     * NumberFormatException. testTargetLists must be non-null.
     */
    public FriendTargetPopWindows(final Activity context, String striding, onSubmitListener onSubmitListener, List<TestTargetList> testTargetLists) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_friend_target, null);
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        this.context = context;
        this.onSubmitListener = onSubmitListener;
        set = new HashSet<>();
        if (!TextUtils.isEmpty(striding)) {
            if (!striding.contains(",")) {
                // Only the first entry with a matching id is marked, and the caller's entry
                // objects are changed in place.
                for (int i = 0; i < testTargetLists.size(); i++) {
                    if (testTargetLists.get(i).getId() == Integer.parseInt(striding)) {
                        testTargetLists.get(i).setIsSelect(1);
                        break;
                    }
                }
            } else {
                String[] list = striding.split(",");
                for (int n = 0; n < list.length; n++) {
                    String s = list[n];
                    for (int i = 0; i < testTargetLists.size(); i++) {
                        if (testTargetLists.get(i).getId() == Integer.parseInt(s)) {
                            testTargetLists.get(i).setIsSelect(1);
                            break;
                        }
                    }
                }
            }
        }
        // This is a shallow copy: datas gets its own list but shares the entry objects with the
        // caller, so later isSelect changes also show through the caller's entries.
        testTargetLists = new ArrayList<>(testTargetLists);
        final List<TestTargetList> datas = testTargetLists;
        // Seeds set from every entry already flagged, not only those named in striding, so flags
        // that arrive already set are kept and counted.
        for (int i = 0; i < testTargetLists.size(); i++) {
            TestTargetList targetList = testTargetLists.get(i);
            if (targetList.getIsSelect() == 1) {
                set.add(targetList.getId());
            }
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Makes the popup focusable so it takes key input; together with the background drawable,
        // back presses and outside touches close it through dismiss.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);

        final TargetAdapter adapter = new TargetAdapter(context, testTargetLists);
        targetRecyclerView.setAdapter(adapter);
        // Lays the entries out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        targetRecyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Adapter position p maps to datas index p + 1, so tapping cell 0 toggles
                // datas[1]. This branch runs for any position of 0 or more.
                if ((position + 1) > 0) {
                    // If entry 0 is selected, set is emptied and entry 0 is cleared before the
                    // toggle. Other entries keep their isSelect flags even though set no longer
                    // counts them.
                    if (datas.get(0).getIsSelect() == 1) {
                        set.clear();
                        datas.get(0).setIsSelect(0);
                    }
                    if (datas.get((position + 1)).getIsSelect() == 0) {
                        // Refuses a fourth id. The toast is throttled to once per 2000 ms: after a
                        // tip at t=10000, a refused tap at t=11500 is silent, while one at t=12100
                        // shows it again and resets lastTipTime.
                        if (set.size() == 3) {
                            if (System.currentTimeMillis() - lastTipTime < 2000) {
                                return;
                            }
                            lastTipTime = System.currentTimeMillis();
                            ToastView.toast(context, "最多同时选择3项！");
                            return;
                        }
                        // Scans for the single index equal to position + 1, which has the same
                        // effect as indexing it directly.
                        for (int i = 0; i < datas.size(); i++) {
                            if ((position + 1) == i) {
                                set.add(datas.get(i).getId());
                                datas.get(i).setIsSelect(1);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // Deselecting removes the id from set and clears the flag; no cap check is
                        // needed when removing.
                        for (int i = 0; i < datas.size(); i++) {
                            if ((position + 1) == i) {
                                set.remove(datas.get(i).getId());
                                datas.get(i).setIsSelect(0);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Exclusive pick: set ends up holding only the entry at position + 1 and every
                    // other entry is cleared. With position -1, entry 0 becomes the only
                    // selection.
                    set.clear();
                    for (int i = 0; i < datas.size(); i++) {
                        if ((position + 1) == i) {
                            set.add(datas.get(i).getId());
                            datas.get(i).setIsSelect(1);
                        } else {
                            datas.get(i).setIsSelect(0);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        targetSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing, and the popup is not dismissed either.
                if (onSubmitListener != null) {
                    String names = "";
                    String  ids ="";
                    // Builds the strings from the isSelect flags in list order, not from set. For
                    // example, selected entries (id 4, name A) then (id 7, name B) give names
                    // "A,B" and ids "4,7"; with no selection both strings are empty.
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).getIsSelect()==1){
                            if (names.length() > 0){
                                names = names + ",";

                            }
                            names = names + datas.get(i).getName();
                            if (ids.length() > 0){
                                ids = ids + ",";

                            }
                            ids = ids + datas.get(i).getId();
                        }
                    }
                    // The first argument is always 0. The whole datas list is passed with its
                    // flags, so the caller can read every entry's state.
                    onSubmitListener.onSubmit(0, datas, names, ids);
                    FriendTargetPopWindows.this.dismiss();

                }
            }
        });
    }

    /**
     * Only the cancel view is bound here; the confirm row has its own listener set in the
     * constructor.
     */
    @OnClick({R.id.target_cancel,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.target_cancel:
                FriendTargetPopWindows.this.dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Masks screenLayout down to its size bits and returns true when the size class is
     * SCREENLAYOUT_SIZE_LARGE or above.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Dims the host activity's whole window to 30% alpha before showing. The matching dismiss sets
     * it back to 1.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.3f;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(params);
        super.showAtLocation(parent, gravity, x, y);
    }


    /**
     * Restores full window alpha. It runs on every close, since back presses and outside touches
     * also go through dismiss.
     */
    @Override
    public void dismiss() {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1f;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(params);
        super.dismiss();
    }


    public interface onSubmitListener {
        void onSubmit(int id, List<TestTargetList> testTargetList, String name, String ids);
    }

}
