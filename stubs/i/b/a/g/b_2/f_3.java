// Stands in for LPhotoPicker's image type (top.limuyang2.photolibrary), under the obfuscated name the code calls: which picture MIME types the picker lists.
package i.b.a.g.b_2;

public final class f_3 {
    public final String[] mimeTypes;

    private f_3(String... mimeTypes) {
        this.mimeTypes = mimeTypes;
    }

    /** Every picture type. */
    public static f_3 a() {
        return new f_3("image/jpeg", "image/png", "image/gif", "image/webp");
    }
}
