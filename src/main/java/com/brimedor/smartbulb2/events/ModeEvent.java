/*
 * Event carrying a protocol flag and a source tag, both set once at construction.
 */
package com.brimedor.smartbulb2.events;

public class ModeEvent {
    public final String sourceTag;
    public final boolean newProtocol;
    private static final String TAG_DEFAULT = "default";

    public ModeEvent(final String sourceTag, final boolean newProtocol) {
        this.sourceTag = sourceTag;
        this.newProtocol = newProtocol;
    }

    /**
     * Callers that give no source tag get the tag "default".
     */
    public ModeEvent(final boolean newProtocol) {
        this(TAG_DEFAULT, newProtocol);
    }
}
