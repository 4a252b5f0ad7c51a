package com.dalmevio.location;

import android.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * Base of a map screen; MapLoc names its error dialog type.
 */
public abstract class AbstractMapActivity extends FragmentActivity {

    public static class ErrorDialogFragment extends DialogFragment {
    }
}
