/*
 * An empty Fragment subclass; every behaviour comes from Fragment itself.
 */
package com.prinevia.masterapp.help;

import android.support.v4.app.Fragment;

public class HelpFragment extends Fragment {
}
