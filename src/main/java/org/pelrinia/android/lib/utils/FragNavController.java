package org.pelrinia.android.lib.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Keeps a fixed set of tab fragments in one container and shows one at a time (the others stay
 * added but hidden, so their input survives a switch). After a restart the fragments the
 * FragmentManager restored are reused, found by their tags.
 */
public class FragNavController {
    private static final String TAG_PREFIX = "FragNavController_";
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<Fragment> fragments;

    public FragNavController(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId,
                             List<Fragment> fragments, int startIndex) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
        if (savedInstanceState != null) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment restored = fragmentManager.findFragmentByTag(TAG_PREFIX + i);
                if (restored != null) {
                    fragments.set(i, restored);
                }
            }
        }
        switchTab(startIndex, false, 0, 0, 0, 0);
    }

    /**
     * Shows the fragment at index; the four animation resources (0 for none) run on entering and
     * leaving. With allowStateLoss the switch also commits after the state was saved.
     */
    public void switchTab(int index, boolean allowStateLoss, int enter, int exit, int popEnter, int popExit) {
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(enter, exit, popEnter, popExit);
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (i == index) {
                if (f.isAdded()) {
                    ft.show(f);
                } else {
                    ft.add(containerId, f, TAG_PREFIX + i);
                }
            } else if (f.isAdded()) {
                ft.hide(f);
            }
        }
        // At once, so that a second switch sees this one's fragment as added.
        if (allowStateLoss) {
            ft.commitNowAllowingStateLoss();
        } else {
            ft.commitNow();
        }
    }
}
