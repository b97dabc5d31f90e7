package androidx.databinding;

/**
 * Generated binding component. The app declares no binding adapters that need an instance, so it
 * has no getters; bindings receive it (usually null) through DataBindingUtil.
 */
public interface DataBindingComponent {
}
