package helper;

import android.content.Context;

/**
 * The app's dialog helper; the screens only create it with their context.
 */
public class AppDialogHelper {
    Context context;

    public AppDialogHelper(Context context) {
        this.context = context;
    }
}
