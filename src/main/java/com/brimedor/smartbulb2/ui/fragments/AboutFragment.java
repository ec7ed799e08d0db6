/*
 * Shows a themed about screen with three buttons: register a bulb, write feedback by email, and go
 * back. Its views come from fragment_about and are bound in onCreateView. updateColors runs only
 * from onViewCreated and onThemeChanged, so it never runs before the bound fields exist. Each
 * visit and each button press is also reported through trackEvent.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.content.Intent;
import android.net.Uri;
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

public class AboutFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    protected ViewGroup toolbar;
    @BindView(R.id.img_shadow)
    protected ImageView shadowImageView;
    @BindView(R.id.txt_content)
    protected TextView contentTextView;
    @BindView(R.id.img_logo_lucero)
    protected ImageView logoImageView;
    @BindView(R.id.txt_copyright)
    protected TextView copyrightTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Attaching it here as well would give the view a second parent.
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Colours are applied here rather than in onCreateView's caller because updateColors
        // dereferences getView() and the bound fields, which exist only once binding has finished.
        updateColors();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reported on every onStart, so coming back to this screen from the back stack or another
        // app counts as a new view.
        trackEvent("view", "screen", "About", "");
    }

    @Override
    public String getScreenName() {
        return "About";
    }

    @Override
    protected void onThemeChanged(int newValue) {
        updateColors();
    }

    @OnClick
    protected void onRegisterBulbClick() {
        trackEvent("click", "button", "Register bulb Button");
        attachFragment(new RegisterFragment());
    }

    @OnClick
    protected void onFeedbackClick() {
        trackEvent("click", "button", "Feedback Button");
        // The recipient is fixed and the subject comes from string resources; the body is left for
        // the user to write.
        sendEmail("feedback@vendor.example", getString(R.string.about_email_topic));
    }

    @OnClick
    protected void onBackClicked() {
        // Delegates to the activity so this button behaves exactly like the system back key,
        // including popping the back stack.
        getActivity().onBackPressed();
    }

    private void sendEmail(String email, String subject) {
        // ACTION_SENDTO with a mailto URI limits the candidate apps to ones that handle mailto.
        // Uri.fromParts encodes the address as the scheme-specific part.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", email, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // Wrapping the intent in a chooser makes the user pick an app each time instead of using a
        // stored default.
        startActivity(Intent.createChooser(intent, getString(R.string.about_send_email)));
    }

    /**
     * Only modes 0 (day) and 1 (night) are handled; any other value leaves the current colours
     * untouched. Each branch resolves the text colour once and uses it for both text views.
     */
    protected void updateColors() {
        if (DialogTheme.getMode() == 0) {
            getView().setBackgroundResource(R.color.dayBackground);
            int textColor = ContextCompat.getColor(getActivity(), R.color.dayTextColor);
            toolbar.setBackgroundResource(R.color.dayItemBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_white);
            contentTextView.setTextColor(textColor);
            copyrightTextView.setTextColor(textColor);
            logoImageView.setImageResource(R.drawable.logo_lucero);
        }
        if (DialogTheme.getMode() == 1) {
            getView().setBackgroundResource(R.color.nightBackground);
            int textColor = ContextCompat.getColor(getActivity(), R.color.nightTextColor);
            toolbar.setBackgroundResource(R.color.nightItemBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_dark);
            contentTextView.setTextColor(textColor);
            copyrightTextView.setTextColor(textColor);
            logoImageView.setImageResource(R.drawable.logo_lucero_dark);
        }
    }
}
