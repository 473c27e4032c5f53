/* Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime, not served here):
 * the interface the generated bindings take; these layouts use no binding adapters, so it has no members. */
package androidx.databinding;

public interface DataBindingComponent {
}
