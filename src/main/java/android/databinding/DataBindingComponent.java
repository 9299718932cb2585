package android.databinding;

/**
 * The component that binding classes receive; this app's binding adapters are static, so it has no
 * getters.
 */
public interface DataBindingComponent {
}
