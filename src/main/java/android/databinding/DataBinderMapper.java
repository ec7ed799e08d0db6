/*
 * Maps each data-bound chat row and help page of the app to its generated binding class.
 * getLayoutId turns a root view's tag, such as "layout/fragment_help_wifi_3_0", into the matching
 * layout id. getDataBinder then turns that id and the root view into a binding object. Both
 * lookups are fixed chains over the same twenty-five layouts, so a layout added to one must be
 * added to the other. An unknown tag gives 0, and an unknown id gives null.
 */
package android.databinding;

import android.view.View;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.databinding.FragmentHelpBluetooth1Binding;
import com.brimedor.smartbulb2.databinding.FragmentHelpBluetooth2Binding;
import com.brimedor.smartbulb2.databinding.FragmentHelpBluetooth3Binding;
import com.brimedor.smartbulb2.databinding.FragmentHelpBluetooth4Binding;
import com.brimedor.smartbulb2.databinding.FragmentHelpBluetooth5Binding;
import com.brimedor.smartbulb2.databinding.FragmentHelpBluetooth6Binding;
import com.brimedor.smartbulb2.databinding.FragmentHelpBluetooth7Binding;
import com.brimedor.smartbulb2.databinding.FragmentHelpBluetooth8Binding;
import com.brimedor.smartbulb2.databinding.FragmentHelpBluetooth9Binding;
import com.brimedor.smartbulb2.databinding.FragmentHelpColor1Binding;
import com.brimedor.smartbulb2.databinding.FragmentHelpColor2Binding;
import com.brimedor.smartbulb2.databinding.FragmentHelpColor3Binding;
import com.brimedor.smartbulb2.databinding.FragmentHelpColor4Binding;
import com.brimedor.smartbulb2.databinding.FragmentHelpRemote1Binding;
import com.brimedor.smartbulb2.databinding.FragmentHelpRemote2Binding;
import com.brimedor.smartbulb2.databinding.FragmentHelpRemote3Binding;
import com.brimedor.smartbulb2.databinding.HelpWifi1Binding;
import com.brimedor.smartbulb2.databinding.HelpWifi2Binding;
import com.brimedor.smartbulb2.databinding.HelpWifi3Binding;
import com.brimedor.smartbulb2.databinding.HelpWifi4Binding;
import com.brimedor.smartbulb2.databinding.HelpWifi5Binding;
import com.brimedor.smartbulb2.databinding.ItemMessageMeBinding;
import com.brimedor.smartbulb2.databinding.ItemMessageMeFirstBinding;
import com.brimedor.smartbulb2.databinding.ItemMessageSupportBinding;
import com.brimedor.smartbulb2.databinding.ItemMessageSupportFirstBinding;

/**
 * What the data-binding compiler generates for an app: the lookup from a bound layout (chat rows,
 * help pages) to its binding class, which DataBindingUtil makes once and asks for every bound layout.
 */
class DataBinderMapper {

    /** The app's minSdkVersion, which ViewDataBinding reads once. */
    static final int TARGET_MIN_SDK = 18;

    /**
     * Tests layoutId against each bound layout in turn and hands the view and the component to the
     * static factory of that layout's binding class. Android gives each layout resource its own
     * id, so at most one branch can match and the order of the tests does not change the result.
     * For example, R.layout.item_message_support_first reaches
     * ItemMessageSupportFirstBinding.bind.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Chat rows: the user's own messages and support's replies, each with a separate layout
        // for the first message of a run.
        if (layoutId == R.layout.item_message_me) {
            return ItemMessageMeBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_message_me_first) {
            return ItemMessageMeFirstBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_message_support) {
            return ItemMessageSupportBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_message_support_first) {
            return ItemMessageSupportFirstBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_bluetooth_1) {
            return FragmentHelpBluetooth1Binding.inflate(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_bluetooth_2) {
            return FragmentHelpBluetooth2Binding.inflate(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_bluetooth_3) {
            return FragmentHelpBluetooth3Binding.inflate(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_bluetooth_4) {
            return FragmentHelpBluetooth4Binding.inflate(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_bluetooth_5) {
            return FragmentHelpBluetooth5Binding.inflate(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_bluetooth_6) {
            return FragmentHelpBluetooth6Binding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_bluetooth_7) {
            return FragmentHelpBluetooth7Binding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_bluetooth_8) {
            return FragmentHelpBluetooth8Binding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_bluetooth_9) {
            return FragmentHelpBluetooth9Binding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_color_1) {
            return FragmentHelpColor1Binding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_color_2) {
            return FragmentHelpColor2Binding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_color_3) {
            return FragmentHelpColor3Binding.inflate(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_color_4) {
            return FragmentHelpColor4Binding.inflate(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_remote_1) {
            return FragmentHelpRemote1Binding.inflate(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_remote_2) {
            return FragmentHelpRemote2Binding.inflate(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_remote_3) {
            return FragmentHelpRemote3Binding.inflate(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_wifi_1) {
            return HelpWifi1Binding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_wifi_2) {
            return HelpWifi2Binding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_wifi_3) {
            return HelpWifi3Binding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_wifi_4) {
            return HelpWifi4Binding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_help_wifi_5) {
            return HelpWifi5Binding.bind(view, bindingComponent);
        }
        // A layout id with no branch here, for example one whose file does not use data binding,
        // gets null, and the caller must handle that.
        return null;
    }

    /** None of the app's bound layouts has a merge root. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Matches the whole tag string, including the trailing "_0". For example,
     * "layout/item_message_me_first_0" gives R.layout.item_message_me_first, but
     * "layout/item_message_me_first" with no suffix falls through to the default case.
     */
    int getLayoutId(String tag) {
        // A switch on a null String would throw NullPointerException, so a null tag is turned into
        // a value that no case matches and reaches the default.
        switch (tag == null ? "" : tag) {
            case "layout/item_message_me_0":
                return R.layout.item_message_me;
            case "layout/item_message_me_first_0":
                return R.layout.item_message_me_first;
            case "layout/item_message_support_0":
                return R.layout.item_message_support;
            case "layout/item_message_support_first_0":
                return R.layout.item_message_support_first;
            case "layout/fragment_help_bluetooth_1_0":
                return R.layout.fragment_help_bluetooth_1;
            case "layout/fragment_help_bluetooth_2_0":
                return R.layout.fragment_help_bluetooth_2;
            case "layout/fragment_help_bluetooth_3_0":
                return R.layout.fragment_help_bluetooth_3;
            case "layout/fragment_help_bluetooth_4_0":
                return R.layout.fragment_help_bluetooth_4;
            case "layout/fragment_help_bluetooth_5_0":
                return R.layout.fragment_help_bluetooth_5;
            case "layout/fragment_help_bluetooth_6_0":
                return R.layout.fragment_help_bluetooth_6;
            case "layout/fragment_help_bluetooth_7_0":
                return R.layout.fragment_help_bluetooth_7;
            case "layout/fragment_help_bluetooth_8_0":
                return R.layout.fragment_help_bluetooth_8;
            case "layout/fragment_help_bluetooth_9_0":
                return R.layout.fragment_help_bluetooth_9;
            case "layout/fragment_help_color_1_0":
                return R.layout.fragment_help_color_1;
            case "layout/fragment_help_color_2_0":
                return R.layout.fragment_help_color_2;
            case "layout/fragment_help_color_3_0":
                return R.layout.fragment_help_color_3;
            case "layout/fragment_help_color_4_0":
                return R.layout.fragment_help_color_4;
            case "layout/fragment_help_remote_1_0":
                return R.layout.fragment_help_remote_1;
            case "layout/fragment_help_remote_2_0":
                return R.layout.fragment_help_remote_2;
            case "layout/fragment_help_remote_3_0":
                return R.layout.fragment_help_remote_3;
            case "layout/fragment_help_wifi_1_0":
                return R.layout.fragment_help_wifi_1;
            case "layout/fragment_help_wifi_2_0":
                return R.layout.fragment_help_wifi_2;
            case "layout/fragment_help_wifi_3_0":
                return R.layout.fragment_help_wifi_3;
            case "layout/fragment_help_wifi_4_0":
                return R.layout.fragment_help_wifi_4;
            case "layout/fragment_help_wifi_5_0":
                return R.layout.fragment_help_wifi_5;
            default:
                // 0 means the tag names no bound layout; Android never gives 0 as a resource id,
                // so it cannot be mistaken for a real layout.
                return 0;
        }
    }

    /** The bindings take no observable fields, so no BR id needs a name. */
    String convertBrIdToString(int id) {
        return null;
    }
}
