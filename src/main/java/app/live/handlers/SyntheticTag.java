/*
 * Empty public class with only a no-argument constructor.
 */
package app.live.handlers;

public class SyntheticTag {
    public SyntheticTag() {

    }
}
