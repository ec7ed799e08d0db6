/*
 * Shows a single themed help page from fragment_wifi_device_help with a title, a description and a
 * back button. onCreateView inflates the layout and binds the annotated fields. onActivityCreated
 * then colours them for the current dialog theme, and onThemeChanged repeats that colouring
 * whenever the theme switches. The back button defers to the hosting activity.
 */
package com.brimedor.smartbulb2.ui.fragments.help;

import com.brimedor.smartbulb2.ui.fragments.BaseFragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

public class WifiDeviceHelpFragment extends BaseFragment {

    @BindView(R.id.txt_title)
    protected TextView titleTextView;

    @BindView(R.id.txt_desc)
    protected TextView descTextView;

    @BindView(R.id.toolbar)
    protected ViewGroup toolbar;

    @BindView(R.id.img_shadow)
    protected ImageView shadowImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wifi_device_help, container, false);
        // Binding must happen before applyTheme runs, since it fills the fields that method
        // writes. The returned unbinder is kept for releasing them later.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Done here rather than in onCreateView because colours are resolved through
        // getActivity(), and the root is reached through getView(), which is set only once
        // onCreateView has returned.
        applyTheme();
    }

    @Override
    protected void onThemeChanged(int theme) {
        applyTheme();
    }

    /**
     * No ids are listed here; WifiDeviceHelpFragment_ViewBinding wires the click on btn_back to
     * this method.
     */
    @OnClick
    protected void onBackPressed() {
        getActivity().onBackPressed();
    }

    private void applyTheme() {
        // mode 0 is the day theme
        if (DialogTheme.getMode() == 0) {
            titleTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));
            descTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));

            // The colour resource id is passed as a background resource, so the view loads the
            // colour itself instead of taking a resolved int.
            toolbar.setBackgroundResource(R.color.dayItemBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_white);
            getView().setBackgroundResource(R.color.dayBackground);
        } else {
            // Any mode other than 0 takes the night colours.
            titleTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));
            descTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));

            toolbar.setBackgroundResource(R.color.nightItemBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_dark);

            getView().setBackgroundResource(R.color.nightBackground);
        }
    }
}
