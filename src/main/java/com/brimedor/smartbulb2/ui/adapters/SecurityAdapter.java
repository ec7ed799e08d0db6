/*
 * Shows an array of security option names in a dropdown, using one row layout for the closed view
 * and another for the open list. Each row is tinted by the current dialog theme mode.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

/**
 * An adapter for a list of security options
 */
public class SecurityAdapter extends ArrayAdapter<String> {

    public SecurityAdapter(Context context, String[] objects) {
        // Both overrides below inflate their own layouts, so the rows they return do not come from
        // the layout id passed here.
        super(context, R.layout.item_security_dropdown, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is, so both row layouts must hold a TextView with
        // id txt_name.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_security, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(getItem(position));
        // Mode 0 sets the day background and mode 1 the night one; other modes keep whatever
        // background the view already had.
        if(DialogTheme.getMode() == 0) {
            convertView.setBackgroundResource(R.color.dayItemBackground);
        }
        if(DialogTheme.getMode() == 1) {
            convertView.setBackgroundResource(R.color.nightItemBackground);
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_security_dropdown, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(getItem(position));
        if(DialogTheme.getMode() == 0) {
            convertView.setBackgroundResource(R.color.dayItemBackground);
        }
        if(DialogTheme.getMode() == 1) {
            convertView.setBackgroundResource(R.color.nightItemBackground);
        }
        return convertView;
    }
}
