/*
 * Shows the feedback types the presenter fetches and returns the chosen one to the caller. show
 * starts this screen for a result with REQUEST_CODE. initData binds the list and asks for the
 * types with an empty parameter map, and the presenter answers through setData, which replaces the
 * whole list. A tap ends the screen with RESULT_OK and the type text under "info". The toolbar's
 * back arrow finishes without setting a result, so the caller gets RESULT_CANCELED.
 */
package org.pelrinia.android.module.Message.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Message.Adapter.FaceBackTypeAdapter;
import org.pelrinia.android.module.Message.persent.FaceBackTypePresent;

/**
 * Picks the type of a feedback (FaceBackActivity's type row): lists the server's types and hands
 * the one tapped back under "info" (request code 11).
 */
public class FaceBackTypeActivity extends XActivity<FaceBackTypePresent> {
    /**
     * Callers match this value in onActivityResult to tell this answer from others.
     */
    public static final int REQUEST_CODE = 11;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.face_back_type_recyclerview)
    RecyclerView faceBackTypeRecyclerview;
    /**
     * Shared with the adapter; setData refills it in place rather than swapping the object.
     */
    private final List<String> types = new ArrayList<>();
    private FaceBackTypeAdapter adapter;

    public static void show(Activity activity) {
        activity.startActivityForResult(new Intent(activity, FaceBackTypeActivity.class), REQUEST_CODE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitle.setText("反馈类型");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new FaceBackTypeAdapter(context, types);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The list counts rows from its refresh header, as the app's other lists do.
                setResult(RESULT_OK, new Intent().putExtra("info", types.get(position + 1)));
                finish();
            }
        });
        faceBackTypeRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        faceBackTypeRecyclerview.setAdapter(adapter);
        getP().getFaceBackType(context, new HashMap<String, String>());
    }

    public void setData(List<String> result) {
        types.clear();
        // A null answer leaves the list empty.
        if (result != null) {
            types.addAll(result);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_back_type;
    }

    @Override
    public FaceBackTypePresent newP() {
        return new FaceBackTypePresent();
    }
}
