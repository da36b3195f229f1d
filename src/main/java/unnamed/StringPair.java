/*
 * Immutable pair of strings, either of which may be null, with value-based equality that makes it
 * usable as a map or set key.
 */
package unnamed;

public class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StringPair)) return false;

        StringPair other = (StringPair) o;

        // A null field equals only another null, so a pair of null and "a" equals another pair of
        // null and "a".
        if (first != null ? !first.equals(other.first) : other.first != null)
            return false;
        return second != null ? second.equals(other.second) : other.second == null;
    }

    @Override
    public int hashCode() {
        // Computes 31 times the first hash plus the second hash, using 0 for null, so it stays
        // consistent with equals; two nulls hash to 0.
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }
}
