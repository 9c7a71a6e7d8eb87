// Stand-in for the RenderScript support library's Allocation: memory of one Type.
package android.support.v8.renderscript;

public class Allocation {
    private final Type type;

    public Allocation(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
