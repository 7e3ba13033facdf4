/*
 * A Fragment subclass with no fields or overridden methods.
 */
package com.prinevia.masterapp.withdraw;

import android.support.v4.app.Fragment;

public class WithDrawFragment extends Fragment {
}
