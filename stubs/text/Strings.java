// Stand-in for the Kotlin standard library's trim.
package text;

public final class Strings {
    public static CharSequence trim(CharSequence text) {
        return text.toString().strip();
    }
}
