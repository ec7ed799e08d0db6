package android.databinding;

/**
 * What the data-binding compiler generates for an app with no binding adapters of its own: an
 * empty component, which the app's bindings take.
 */
public interface DataBindingComponent {
}
