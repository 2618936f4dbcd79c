/*
 * Holds the user's preferences as an immutable value. Readers get fixed strings and a read-only
 * flag map, and every change goes through a Builder that copies the current values, is edited, and
 * then builds a new instance. newBuilder starts from the shared default of two empty strings and
 * no flags.
 */
package it.torralin.hb3.evmera;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user's preferences kept in the DataStore file user_prefs.pb (in the form of the message
 * class that protoc would generate, immutable, changed through its {@link Builder}): the PFM
 * categories and the movement groups as JSON text, and a flag per user.
 */
public final class UserPreferences {
    private static final UserPreferences DEFAULT_INSTANCE = new UserPreferences("", "", Collections.emptyMap());

    private final String categories;
    private final String movementsGroups;
    private final Map<String, Boolean> userFlags;

    private UserPreferences(String categories, String movementsGroups, Map<String, Boolean> userFlags) {
        this.categories = categories;
        this.movementsGroups = movementsGroups;
        // Copying into a new LinkedHashMap keeps insertion order and cuts ties with the builder's
        // map, so editing a builder after build leaves the built instance unchanged. The
        // unmodifiable wrapper makes put on getUserFlagsMap throw UnsupportedOperationException.
        this.userFlags = Collections.unmodifiableMap(new LinkedHashMap<>(userFlags));
    }

    public static UserPreferences getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public String getCategories() {
        return categories;
    }

    public String getMovementsGroups() {
        return movementsGroups;
    }

    public Map<String, Boolean> getUserFlagsMap() {
        return userFlags;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private String categories;
        private String movementsGroups;
        private final Map<String, Boolean> userFlags;

        private Builder(UserPreferences from) {
            categories = from.categories;
            movementsGroups = from.movementsGroups;
            // This is a private copy, so edits made through the builder leave the source instance
            // untouched.
            userFlags = new LinkedHashMap<>(from.userFlags);
        }

        public Builder setCategories(String value) {
            categories = value;
            return this;
        }

        public Builder setMovementsGroups(String value) {
            movementsGroups = value;
            return this;
        }

        /**
         * An existing key is overwritten in place and keeps its original position in the iteration
         * order.
         */
        public Builder putUserFlags(String key, boolean value) {
            userFlags.put(key, value);
            return this;
        }

        public UserPreferences build() {
            return new UserPreferences(categories, movementsGroups, userFlags);
        }
    }
}
