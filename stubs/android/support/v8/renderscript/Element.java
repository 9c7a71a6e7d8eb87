// Stand-in for the RenderScript support library's Element: a named data kind, compatible with its own kind.
package android.support.v8.renderscript;

public class Element {
    private final String kind;

    public Element(String kind) {
        this.kind = kind;
    }

    public boolean isCompatible(Element other) {
        return other != null && kind.equals(other.kind);
    }
}
