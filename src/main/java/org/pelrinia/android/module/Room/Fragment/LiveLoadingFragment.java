package org.pelrinia.android.module.Room.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.pelrinia.android.R;

/**
 * Covers RoomLiveActivity's video area while the room is entered; the activity removes it once
 * the live room reports that it was entered.
 */
public class LiveLoadingFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_loading, container, false);
    }
}
