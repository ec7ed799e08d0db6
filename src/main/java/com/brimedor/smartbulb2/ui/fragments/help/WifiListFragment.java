/*
 * Lists the WiFi and remote help topics as tappable rows and opens the matching help page when one
 * is tapped. After onCreateView binds the views, applyTheme paints the toolbar, every row, its
 * arrow button and the shadow images for day or night mode, and runs again on each theme change.
 * onStart reports a screen view each time the fragment starts. onItemClicked maps the tapped row's
 * id to a label and a layout, reports the click and shows a ContentFragment built from that
 * layout.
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

public class WifiListFragment extends BaseFragment {
    /**
     * Fully qualified class name, used as the log tag for errors from this screen.
     */
    public static final String TAG = WifiListFragment.class.getName();

    @BindView(R.id.container)
    protected ViewGroup containerViewGroup;

    @BindView(R.id.toolbar)
    protected ViewGroup toolbar;

    /**
     * The container, title and arrow arrays hold eight entries in the same row order, so index i
     * in each belongs to the same row. No id numbered 6 appears in them.
     */
    @BindViews({R.id.container_desc_1, R.id.container_desc_2, R.id.container_desc_3, R.id.container_desc_4, R.id.container_desc_5, R.id.container_desc_7, R.id.container_desc_8, R.id.container_desc_9})
    protected ViewGroup[] containerViewGroups;

    @BindView(R.id.txt_title)
    protected TextView titleTextView;

    @BindViews({R.id.txt_desc_1, R.id.txt_desc_2, R.id.txt_desc_3, R.id.txt_desc_4, R.id.txt_desc_5, R.id.txt_desc_7, R.id.txt_desc_8, R.id.txt_desc_9})
    protected TextView[] titleTextViews;

    @BindViews({R.id.btn_next_1, R.id.btn_next_2, R.id.btn_next_3, R.id.btn_next_4, R.id.btn_next_5, R.id.btn_next_7, R.id.btn_next_8, R.id.btn_next_9})
    protected ImageButton[] nextButtons;

    /**
     * Nine shadows, starting at img_shadow0, against eight rows, so shadow indices do not line up
     * with row indices.
     */
    @BindViews({R.id.img_shadow0, R.id.img_shadow1, R.id.img_shadow2, R.id.img_shadow3, R.id.img_shadow4, R.id.img_shadow5, R.id.img_shadow7, R.id.img_shadow8, R.id.img_shadow9})
    protected ImageView[] shadowImageViews;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help_wifi_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Theming needs getActivity() to resolve colours and the bound fields from onCreateView,
        // so it runs here once both are available.
        applyTheme();
    }

    /**
     * Runs on every start, not only the first, so returning to this screen reports another view.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Reporting user views the screen
        trackEvent("view", "screen", "Help List Type WiFi", "");
    }

    @Override
    protected void onThemeChanged(int theme) {
        applyTheme();
    }

    @Override
    public String getScreenName() {
        // Same label that the view and click events carry, so click reports can be tied to this
        // screen.
        return "Help List Type WiFi";
    }

    @OnClick
    protected void onItemClicked(ViewGroup viewGroup) {
        // Every case overwrites both defaults. For an unknown id the default branch keeps the
        // wifi_1 layout and the first WiFi label, so any unlisted row opens the first WiFi page.
        String action = "";
        int layoutRes = R.layout.fragment_help_wifi_1;
        // The id is the tapped container's own id, passed through by the binding's listener.
        // Example: tapping container_desc_8 gives the second amazon label and
        // fragment_help_remote_2.
        switch (viewGroup.getId()) {
            case R.id.container_desc_1:
                action = getString(R.string.help_wifi_item_1);
                layoutRes = R.layout.fragment_help_wifi_1;
                break;
            case R.id.container_desc_2:
                action = getString(R.string.help_wifi_item_2);
                layoutRes = R.layout.fragment_help_wifi_2;
                break;
            case R.id.container_desc_3:
                action = getString(R.string.help_wifi_item_3);
                layoutRes = R.layout.fragment_help_wifi_3;
                break;
            case R.id.container_desc_4:
                action = getString(R.string.help_wifi_item_4);
                layoutRes = R.layout.fragment_help_wifi_4;
                break;
            case R.id.container_desc_5:
                action = getString(R.string.help_wifi_item_5);
                layoutRes = R.layout.fragment_help_wifi_5;
                break;
            // Rows 7 to 9 open the remote help layouts with labels from the amazon strings.
            case R.id.container_desc_7:
                action = getString(R.string.help_amazon_item_1);
                layoutRes = R.layout.fragment_help_remote_1;
                break;
            case R.id.container_desc_8:
                action = getString(R.string.help_amazon_item_2);
                layoutRes = R.layout.fragment_help_remote_2;
                break;
            case R.id.container_desc_9:
                action = getString(R.string.help_amazon_item_3);
                layoutRes = R.layout.fragment_help_remote_3;
                break;
            default:
                action = getString(R.string.help_wifi_item_1);
                break;
        }
        if (layoutRes != 0) {
            // Reporting user clicks menu item
            trackEvent("click", "menu", action, "Help List Type WiFi");
            showFragment(ContentFragment.newInstance(1, layoutRes));
        } else {
            EventLogger.logError(TAG, new IllegalArgumentException("Layout res not found"));
        }
    }

    /**
     * Like onItemClicked, this lists no ids; WifiListFragment_ViewBinding attaches it to btn_back.
     */
    @OnClick
    protected void onBackClicked() {
        getActivity().onBackPressed();
    }

    /**
     * Resolves one text colour, one item colour and two drawables for the mode, then applies them
     * to every bound view in the loops below. Rows added to the arrays are themed without changes
     * here.
     */
    private void applyTheme() {
        int textColor;
        int bgColor;
        Drawable nextImage;
        Drawable shadowImage;
        // mode 0 is the day theme
        if (DialogTheme.getMode() == 0) {
            // The outer container takes the colour resource directly, unlike the toolbar and rows,
            // which get the resolved item colour.
            containerViewGroup.setBackgroundResource(R.color.dayBackground);
            textColor = ContextCompat.getColor(getActivity(), R.color.dayTextColor);
            bgColor = ContextCompat.getColor(getActivity(), R.color.dayItemBackground);
            nextImage = ContextCompat.getDrawable(getActivity(), R.drawable.next_white);
            shadowImage = ContextCompat.getDrawable(getActivity(), R.drawable.shadow_white);
        } else {
            // Any non-zero mode is night.
            containerViewGroup.setBackgroundResource(R.color.nightBackground);
            textColor = ContextCompat.getColor(getActivity(), R.color.nightTextColor);
            bgColor = ContextCompat.getColor(getActivity(), R.color.nightItemBackground);
            nextImage = ContextCompat.getDrawable(getActivity(), R.drawable.next_dark);
            shadowImage = ContextCompat.getDrawable(getActivity(), R.drawable.shadow_dark);
        }
        // The toolbar shares the row background colour, so it matches the list items in both
        // modes.
        toolbar.setBackgroundColor(bgColor);
        titleTextView.setTextColor(textColor);
        for (ViewGroup container : containerViewGroups) {
            container.setBackgroundColor(bgColor);
        }
        for (TextView textView : titleTextViews) {
            textView.setTextColor(textColor);
        }
        // Every arrow button receives the same Drawable object resolved above.
        for (ImageButton nextButton : nextButtons) {
            nextButton.setImageDrawable(nextImage);
        }
        for (ImageView shadow : shadowImageViews) {
            shadow.setImageDrawable(shadowImage);
        }
    }
}
