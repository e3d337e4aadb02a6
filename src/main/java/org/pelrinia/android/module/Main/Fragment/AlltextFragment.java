/*
 * Fragment that only inflates the fragment_alltext layout and returns it as its view.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;

public class AlltextFragment extends Fragment {

    List<Integer> date=new ArrayList<>();
    int j=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching to the fragment system. Attaching here
        // as well would add the view to the container twice.
        View view = inflater.inflate(R.layout.fragment_alltext,container,false);

        return view;
    }
}
