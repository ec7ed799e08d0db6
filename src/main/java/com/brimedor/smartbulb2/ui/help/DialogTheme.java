/*
 * Holds the app-wide dialog theme mode in a static field and creates MaterialDialog builders
 * coloured for it: mode 0 uses the day colors and any other value the night colors.
 */
package com.brimedor.smartbulb2.ui.help;

import android.content.Context;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.R;

public class DialogTheme {

    /**
     * Read each time a dialog is built, so a change affects only dialogs built afterwards;
     * CompletedDialog, InfoDialog and ThemeColors read it as well.
     */
    private static int mode;

    public static int getMode() {
        return mode;
    }

    public static void setMode(int mode) {
        DialogTheme.mode = mode;
    }

    public static MaterialDialog.Builder themedBuilder(Context context) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .btnSelector(R.drawable.selector_upper_button);

        if (mode == 0) {
            builder.titleColorRes(R.color.dayTextColor)
                    .contentColorRes(R.color.dayTextColor)
                    .backgroundColorRes(R.color.dayBackground)
                    .positiveColorRes(R.color.dayTextColor)
                    .negativeColorRes(R.color.dayTextColor);
        } else {
            builder.titleColorRes(R.color.nightTextColor)
                    .contentColorRes(R.color.nightTextColor)
                    .backgroundColorRes(R.color.nightBackground)
                    .positiveColorRes(R.color.nightTextColor)
                    .negativeColorRes(R.color.nightTextColor);
        }
        return builder;
    }

    public static MaterialDialog.Builder centeredBuilder(Context context) {
        // progress(true, 0) gives an indeterminate progress indicator, and cancelable(false) keeps
        // the back key and an outside touch from dismissing the dialog.
        return themedBuilder(context)
                .progress(true, 0)
                .buttonsGravity(GravityEnum.CENTER)
                .titleGravity(GravityEnum.CENTER)
                .cancelable(false);
    }
}
