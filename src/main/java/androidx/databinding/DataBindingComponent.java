package androidx.databinding;

/**
 * The component the data-binding compiler would generate; the app declares no instance
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
