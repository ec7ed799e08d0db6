/*
 * Lists three Alexa help topics. It inflates fragment_help_remote_list, binds the rows, and themes
 * them for the current day or night mode. A row tap is mapped by the row's view id to a title and
 * a content layout, logged, and opened as a ContentFragment of category 2, which ContentFragment
 * reports as Alexa help. The theme is applied once the activity exists and again on each theme
 * change.
 */
package com.brimedor.smartbulb2.ui.fragments.help;

import com.brimedor.smartbulb2.ui.fragments.BaseFragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

public class RemoteListFragment extends BaseFragment {
    /**
     * Fully qualified class name, used as the tag when an error is logged through EventLogger.
     */
    public static final String TAG = RemoteListFragment.class.getName();

    @BindView(R.id.container)
    protected ViewGroup containerViewGroup;

    @BindView(R.id.toolbar)
    protected ViewGroup toolbar;

    @BindView(R.id.txt_title)
    protected TextView titleTextView;

    /**
     * Three rows but four shadows. The container, text and button arrays line up by index with
     * container_desc_1 to 3.
     */
    @BindViews({R.id.container_desc_1, R.id.container_desc_2, R.id.container_desc_3})
    protected ViewGroup[] containerViewGroups;

    @BindViews({R.id.txt_desc_1, R.id.txt_desc_2, R.id.txt_desc_3})
    protected TextView[] titleTextViews;

    @BindViews({R.id.btn_next_1, R.id.btn_next_2, R.id.btn_next_3})
    protected ImageButton[] nextButtons;

    @BindViews({R.id.img_shadow0, R.id.img_shadow1, R.id.img_shadow2, R.id.img_shadow3})
    protected ImageView[] shadowImageViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View result = inflater.inflate(R.layout.fragment_help_remote_list, container, false);
        unbinder = ButterKnife.bind(this, result);
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // applyTheme needs getActivity() and the bound views, and both are ready by now.
        applyTheme();
    }

    @Override
    public void onStart() {
        super.onStart();
        trackEvent("view", "screen", "Help List Type Alexa", "");
    }

    @Override
    protected void onThemeChanged(int secondMode) {
        applyTheme();
    }

    @Override
    public String getScreenName() {
        return "Help List Type Alexa";
    }

    @OnClick
    protected void onItemClicked(ViewGroup containerViewGroup) {
        // Starts at remote_1, so the default branch also opens the first topic.
        int layoutResId = R.layout.fragment_help_remote_1;
        String title;

        // Example: a tap on container_desc_3 gives help_amazon_item_3 and fragment_help_remote_3.
        // An unknown id falls to default and behaves like the first row.
        switch (containerViewGroup.getId()) {
            case R.id.container_desc_1:
                title = getString(R.string.help_amazon_item_1);
                layoutResId = R.layout.fragment_help_remote_1;
                break;

            case R.id.container_desc_2:
                title = getString(R.string.help_amazon_item_2);
                layoutResId = R.layout.fragment_help_remote_2;
                break;

            case R.id.container_desc_3:
                title = getString(R.string.help_amazon_item_3);
                layoutResId = R.layout.fragment_help_remote_3;
                break;

            default:
                title = getString(R.string.help_amazon_item_1);
                break;
        }

        // Category 2 makes ContentFragment label the opened screen as Alexa help.
        if (layoutResId != 0) {
            trackEvent("click", "menu", title, "Help List Type Alexa");
            navigateTo(ContentFragment.newInstance(2, layoutResId));
        } else {
            EventLogger.logError(TAG, new IllegalArgumentException("Layout res not found"));
        }
    }

    @OnClick
    protected void onBackClicked() {
        getActivity().onBackPressed();
    }

    /**
     * Non-zero modes take the night resources. Here the root colour goes on the bound container
     * rather than on getView(), and the toolbar gets the row colour as an int.
     */
    private void applyTheme() {
        int toolbarTextColor;
        int cellBackgroundColor;
        Drawable nextBackground;
        Drawable shadowBackground;

        // mode 0 is the day theme
        if (DialogTheme.getMode() == 0) {
            containerViewGroup.setBackgroundResource(R.color.dayBackground);
            toolbarTextColor = ContextCompat.getColor(getActivity(), R.color.dayTextColor);
            cellBackgroundColor = ContextCompat.getColor(getActivity(), R.color.dayItemBackground);
            nextBackground = ContextCompat.getDrawable(getActivity(), R.drawable.next_white);
            shadowBackground = ContextCompat.getDrawable(getActivity(), R.drawable.shadow_white);
        } else {
            containerViewGroup.setBackgroundResource(R.color.nightBackground);
            toolbarTextColor = ContextCompat.getColor(getActivity(), R.color.nightTextColor);
            cellBackgroundColor = ContextCompat.getColor(getActivity(), R.color.nightItemBackground);
            nextBackground = ContextCompat.getDrawable(getActivity(), R.drawable.next_dark);
            shadowBackground = ContextCompat.getDrawable(getActivity(), R.drawable.shadow_dark);
        }

        toolbar.setBackgroundColor(cellBackgroundColor);
        titleTextView.setTextColor(toolbarTextColor);

        // The loop variable hides the field of the same name, so the root container coloured above
        // is not touched here.
        for (ViewGroup containerViewGroup : containerViewGroups) {
            containerViewGroup.setBackgroundColor(cellBackgroundColor);
        }

        for (TextView titleTextView : titleTextViews) {
            titleTextView.setTextColor(toolbarTextColor);
        }

        // The single drawable fetched above goes to every arrow button, and likewise one shadow
        // drawable to every shadow.
        for (ImageButton nextButton : nextButtons) {
            nextButton.setImageDrawable(nextBackground);
        }

        for (ImageView shadowImageView : shadowImageViews) {
            shadowImageView.setImageDrawable(shadowBackground);
        }
    }
}
