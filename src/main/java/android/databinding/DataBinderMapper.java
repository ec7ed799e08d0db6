package android.databinding;

import android.view.View;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.databinding.ItemMessageMeBinding;
import com.brimedor.smartbulb2.databinding.ItemMessageMeFirstBinding;
import com.brimedor.smartbulb2.databinding.ItemMessageSupportBinding;
import com.brimedor.smartbulb2.databinding.ItemMessageSupportFirstBinding;

/**
 * What the data-binding compiler generates for an app: the lookup from a bound layout to its
 * binding class, which DataBindingUtil makes once and asks for every bound layout.
 */
class DataBinderMapper {

    /** The app's minSdkVersion, which ViewDataBinding reads once. */
    static final int TARGET_MIN_SDK = 18;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.item_message_me) {
            return ItemMessageMeBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_message_me_first) {
            return ItemMessageMeFirstBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_message_support) {
            return ItemMessageSupportBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_message_support_first) {
            return ItemMessageSupportFirstBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /** None of the app's bound layouts has a merge root. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        switch (tag == null ? "" : tag) {
            case "layout/item_message_me_0":
                return R.layout.item_message_me;
            case "layout/item_message_me_first_0":
                return R.layout.item_message_me_first;
            case "layout/item_message_support_0":
                return R.layout.item_message_support;
            case "layout/item_message_support_first_0":
                return R.layout.item_message_support_first;
            default:
                return 0;
        }
    }

    /** The bindings take no observable fields, so no BR id needs a name. */
    String convertBrIdToString(int id) {
        return null;
    }
}
