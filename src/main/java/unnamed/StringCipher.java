/*
 * A one-method text transform that BaseJsonRequest applies to request text and to reply text.
 */
package unnamed;

public interface StringCipher {
    String transform(String original);
}
