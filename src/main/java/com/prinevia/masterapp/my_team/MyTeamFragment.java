/*
 * Declares a fragment type that overrides nothing from Fragment.
 */
package com.prinevia.masterapp.my_team;

import android.support.v4.app.Fragment;

public class MyTeamFragment extends Fragment {
}
