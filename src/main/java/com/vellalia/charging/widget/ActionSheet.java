/*
 * Builds, shows and returns a dialog pinned to the bottom of the screen, filled from a layout with
 * three map rows and a cancel row. Each row passes its constant to the caller's
 * OnActionSheetSelected and then dismisses the dialog. Touching outside the sheet or pressing back
 * only cancels the dialog, and that reaches the optional OnCancelListener, not
 * OnActionSheetSelected.
 */
package com.vellalia.charging.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalia.charging.R;

public class ActionSheet {
    /**
     * Codes handed to OnActionSheetSelected.onClick, one per row, so callers can switch on which
     * row was tapped.
     */
    public static final int MAP_TENXUN = 100;
    public static final int MAP_BAIDU = 200;
    public static final int MAP_GAODE = 300;
    public static final int CANCEL = 400;

    public static Dialog showSheet(final Context context, final OnActionSheetSelected actionSheetSelected, final DialogInterface.OnCancelListener onCancelListener) {

        final Dialog dialog = new Dialog(context, R.style.ActionSheet);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(
                R.layout.view_action_sheet, null);
        // Asks for a width far larger than any screen, so the rows stretch across the full width
        // the dialog window allows.
        linearLayout.setMinimumWidth(10000);

        TextView bMap = linearLayout.findViewById(R.id.baidu_map);
        final TextView tMap = linearLayout.findViewById(R.id.tenxun_map);
        TextView gMap = linearLayout.findViewById(R.id.gaode_map);
        final TextView cancelTextView = linearLayout.findViewById(R.id.cancelTextView);
        // Each listener reports its row before it dismisses, so the callback runs while the dialog
        // is still showing.
        bMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionSheetSelected.onClick(MAP_BAIDU);
                dialog.dismiss();
            }
        });
        tMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionSheetSelected.onClick(MAP_TENXUN);
                dialog.dismiss();
            }
        });
        gMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionSheetSelected.onClick(MAP_GAODE);
                dialog.dismiss();
            }
        });
        // CANCEL is only reported from this row; a cancel through an outside touch or back skips
        // OnActionSheetSelected.
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionSheetSelected.onClick(CANCEL);
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = -1000;
        // Bottom gravity anchors the window to the lower screen edge, and x = 0 keeps it
        // horizontally aligned.
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(layoutParams);


        dialog.setCanceledOnTouchOutside(true);

        // A null listener is skipped, so outside-touch cancels then only close the dialog.
        if (onCancelListener != null)
            dialog.setOnCancelListener(onCancelListener);
        // The content must be set before show() so the sheet appears with its rows in place.
        dialog.setContentView(linearLayout);
        dialog.show();
        return dialog;


    }

    /**
     * Receives one of the four constants above for the row that was tapped.
     */
    public interface OnActionSheetSelected {
        public void onClick(int whichButton);
    }

}
