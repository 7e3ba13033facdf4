/*
 * A fragment type with no members of its own.
 */
package com.prinevia.masterapp.notification;

import android.support.v4.app.Fragment;

public class NotificationFragment extends Fragment {
}
