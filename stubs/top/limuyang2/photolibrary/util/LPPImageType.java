// Stands in for LPhotoPicker's LPPImageType (top.limuyang2.photolibrary): which picture MIME types the picker lists.
package top.limuyang2.photolibrary.util;

/**
 * Only ofAll exists here, listing four fixed MIME types.
 */
public final class LPPImageType {
    public final String[] mimeTypes;

    private LPPImageType(String... mimeTypes) {
        this.mimeTypes = mimeTypes;
    }

    /** Every picture type. */
    public static LPPImageType ofAll() {
        return new LPPImageType("image/jpeg", "image/png", "image/gif", "image/webp");
    }
}
