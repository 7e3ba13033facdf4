/*
 * A fragment with no members, so it inherits all of Fragment's behaviour.
 */
package com.prinevia.masterapp.contact;

import android.support.v4.app.Fragment;

public class ContactFragment extends Fragment {
}
