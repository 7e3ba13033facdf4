/*
 * A fragment that adds nothing to Fragment; the home task shortcut opens it.
 */
package com.prinevia.masterapp.applications;

import android.support.v4.app.Fragment;

public class ApplicationsFragment extends Fragment {
}
