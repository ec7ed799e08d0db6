/*
 * Shows one help page whose layout and category come from its arguments. newInstance packs a
 * layout resource id under "res" and a category number under "type". onCreateView then inflates
 * that layout through data binding, binds views, and hands the current theme colours to it.
 * onStart reports a screen view labelled by category and the page's title. The optional click
 * handlers open further pages of this same class or an external web page.
 */
package com.brimedor.smartbulb2.ui.fragments.help;

import com.brimedor.smartbulb2.ui.fragments.BaseFragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.ThemeColors;
import com.brimedor.smartbulb2.util.IntentUtils;

public class ContentFragment extends BaseFragment {
    /**
     * Category read from the arguments in onCreateView. Values 0 to 3 select an analytics label in
     * onStart, and any other value falls back to the bare title.
     */
    private int contentType;

    /**
     * Looked up optionally by the binding, so a layout without txt_title leaves this null.
     */
    @BindView(R.id.txt_title)
    protected TextView titleTextView;

    public static ContentFragment newInstance(int contentType, int layoutResId) {
        Bundle args = new Bundle();
        args.putInt("res", layoutResId);
        args.putInt("type", contentType);

        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments returns null for an instance built without newInstance, and the next line
        // would then throw NullPointerException. A missing key reads as 0.
        Bundle args = getArguments();
        int layoutResId = args.getInt("res");
        contentType = args.getInt("type");

        ViewDataBinding contentBinding = DataBindingUtil.inflate(inflater, layoutResId, container, false);
        View result = contentBinding.getRoot();
        // Binding runs on the root returned by the data-binding inflation, so both mechanisms work
        // on the same view tree.
        unbinder = ButterKnife.bind(this, result);
        // binding variable id 4 receives the colours for the current mode
        contentBinding.setVariable(4, ThemeColors.forCurrentMode(result.getContext()));
        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable root consumes taps on its empty areas, so they do not reach views lying
        // behind this page.
        view.setClickable(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the layout has no txt_title this is null and no screen event is sent.
        if (titleTextView != null) {
            String title = titleTextView.getText().toString();
            String format = "%s";
            // Example: contentType 2 with a title of "Setup" gives "Help Description Alexa -
            // Setup". contentType 7 keeps "%s" and sends just "Setup".
            switch (contentType) {
                case 0:
                    format = "Help Description Bluetooth - %s";
                    break;

                case 1:
                    format = "Help Description WiFi - %s";
                    break;

                case 2:
                    format = "Help Description Alexa - %s";
                    break;

                case 3:
                    format = "Help Description Color - %s";
                    break;
            }

            trackEvent("view", "screen", String.format(format, title), "");
        }
    }

    @OnClick
    @Optional
    protected void onWhatIsRemoteClicked() {
        navigateTo(newInstance(1, R.layout.fragment_help_wifi_2));
    }

    @OnClick
    @Optional
    protected void onAlexaUrlClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://alexa.amazon.com"));
        // There are three outcomes. If IntentUtils rejects the intent, a long toast shows
        // shop_browser_error. If the package manager resolves an activity, the page opens.
        // Otherwise a short toast shows error_no_browser.
        if (!IntentUtils.canHandleIntent(getActivity(), intent)) {
            Toast.makeText(getActivity(), R.string.shop_browser_error, Toast.LENGTH_LONG).show();
        } else if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), R.string.error_no_browser, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick
    @Optional
    protected void onHowConnectRemoteClicked() {
        // Category 2 is the one RemoteListFragment also uses, so onStart labels this page as Alexa
        // help.
        navigateTo(newInstance(2, R.layout.fragment_help_remote_2));
    }

    @OnClick
    @Optional
    protected void onHowControlRemoteGroupsClicked() {
        navigateTo(newInstance(2, R.layout.fragment_help_remote_3));
    }

    @OnClick
    protected void onBackPressed() {
        trackEvent("click", "button", "Back Button", "Help Description");
        getActivity().onBackPressed();
    }
}
