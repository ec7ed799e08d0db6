/*
 * Shows a themed list with a header and OK and Cancel buttons. The caller supplies the header
 * resource, the adapter and both callbacks to the constructor. The list is laid out as a vertical
 * linear list. Each button hands the dialog to its callback, which reads the choice from the
 * adapter.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

/**
 * A list to choose from (the rows and the choice are the adapter's), with a header, OK and
 * cancel. Each button hands the dialog to its callback, which reads the choice from the adapter.
 */
public class ListSelectDialog extends BaseDialog {

    public interface ListSelectDialogCallback {
        void onResult(ListSelectDialog dialog);
    }

    private ListSelectDialogCallback okListener;
    private ListSelectDialogCallback cancelListener;

    protected TextView headerTextView;

    protected RecyclerView listRecyclerView;

    protected Button okButton;

    protected Button cancelButton;

    public ListSelectDialog(Context context, int header, RecyclerView.Adapter adapter,
                            ListSelectDialogCallback okListener, ListSelectDialogCallback cancelListener) {
        // The light or dark layout follows DialogTheme mode 0 or any other mode. A touch outside
        // does not cancel, so a choice has to go through a button.
        super(new MaterialDialog.Builder(context)
                .customView(DialogTheme.getMode() == 0 ?
                                R.layout.dialog_list_select_light :
                                R.layout.dialog_list_select_dark
                        , false)
                .canceledOnTouchOutside(false));
        headerTextView = getCustomView().findViewById(R.id.txt_header);
        listRecyclerView = getCustomView().findViewById(R.id.list);
        okButton = getCustomView().findViewById(R.id.btn_ok);
        cancelButton = getCustomView().findViewById(R.id.btn_cancel);
        okButton.setOnClickListener(view -> onOkClicked());
        cancelButton.setOnClickListener(view -> onCancelClicked());
        // The header is a string resource id, not text.
        headerTextView.setText(header);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        listRecyclerView.setAdapter(adapter);
        this.okListener = okListener;
        this.cancelListener = cancelListener;
    }

    /**
     * Both callbacks are invoked without a null check, so the constructor must get non-null ones
     * for both buttons.
     */
    protected void onOkClicked() {
        okListener.onResult(this);
    }

    protected void onCancelClicked() {
        cancelListener.onResult(this);
    }
}
