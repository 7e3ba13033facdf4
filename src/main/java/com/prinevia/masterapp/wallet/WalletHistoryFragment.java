/*
 * A fragment that declares nothing, so it keeps Fragment's defaults.
 */
package com.prinevia.masterapp.wallet;

import android.support.v4.app.Fragment;

public class WalletHistoryFragment extends Fragment {
}
