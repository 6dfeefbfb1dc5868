/*
 * Identity transform: it matches every node, returns the base value unchanged from apply, and
 * combining with another transform simply yields that other transform.
 */
package unnamed;

public final class EmptyModifier implements Transform {

    public static final EmptyModifier INSTANCE = new EmptyModifier();

    @Override
    public boolean matches(Node node) {
        return true;
    }

    @Override
    public Object apply(Object base, FoldOperation operation) {
        return base;
    }

    @Override
    public Transform combine(Transform other) {
        return other;
    }

    @Override
    public String toString() {
        return "Modifier";
    }
}
