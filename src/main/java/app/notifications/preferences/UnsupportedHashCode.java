package app.notifications.preferences;

/**
 * Putting an instance in any hash-based collection fails, since insertion calls hashCode.
 */
public final class UnsupportedHashCode {
    // Always throws a NullPointerException.
    @Override
    public int hashCode() {
        throw null;
    }
}
