/*
 * Holds a pair of nullable flags, enabled and selected, as an immutable value whose equals,
 * hashCode and toString all cover both fields; the no-arg constructor leaves both null, and
 * ServiceSettings keeps one of these per sms and email channel.
 */
package app.notifications.preferences;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelSettings {
    public final Boolean enabled;
    public final Boolean selected;

    public ChannelSettings() {
        this(null, null);
    }

    public ChannelSettings(Boolean enabled, Boolean selected) {
        this.enabled = enabled;
        this.selected = selected;
    }

    /**
     * Computes 31*h(enabled) + h(selected), with null counting as 0; e.g. enabled TRUE (1231) and
     * selected FALSE (1237) give 1231*31 + 1237 = 39398, and the all-null instance hashes to 0.
     */
    public final int hashCode() {
        Boolean enabled = this.enabled;
        int i = 0;
        int hashCode = (enabled != null ? enabled.hashCode() : 0) * 31;
        Boolean selected = this.selected;
        if (selected != null) {
            i = selected.hashCode();
        }
        return hashCode + i;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDCanale(enabled=");
        sb.append(this.enabled);
        sb.append(", selected=");
        sb.append(this.selected);
        sb.append(")");
        return sb.toString();
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChannelSettings) {
                ChannelSettings channelSettings = (ChannelSettings) obj;
                if (Intrinsics.areEqual(this.enabled, channelSettings.enabled) && Intrinsics.areEqual(this.selected, channelSettings.selected)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
