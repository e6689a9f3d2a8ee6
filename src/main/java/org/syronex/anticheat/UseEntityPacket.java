/*
 * Decodes an entity-use packet into an ActionType and, for INTERACT_AT, the interaction vector,
 * and keeps the event so the target entity is resolved only when getEntity is first called.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.EnumWrappers.EntityUseAction;

import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

/**
 * Wrapper for USE_ENTITY packet
 */
public class UseEntityPacket extends Packet {
    private ActionType action;
    private Entity entity;
    private PacketEvent event;
    private Vector vector;

    @Override
    public void handle(final PacketEvent event, final PacketContainer packet) {
        try {
            this.event = event;

            EntityUseAction type;
            try {
                // If the action field can't be read, handle returns quietly and action and vector
                // keep their earlier values.
                type = packet.getEntityUseActions().read(0);
            } catch (final Exception e) {
                return;
            }
            try {
                // ActionType is matched by ordinal, so its constants must follow the
                // EntityUseAction order.
                this.action = ActionType.values()[type.ordinal()];
                if (this.action == ActionType.INTERACT_AT) {
                    this.vector = packet.getVectors().read(0);
                }
            } catch (Exception e) {
                throw passThrough(e);
            }
        } catch (final Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    public Entity getEntity() {
        if (this.entity == null) {
            // A negative first integer yields null and nothing is cached; handle must have run
            // first, since event is null before then.
            if (this.event.getPacket().getIntegers().read(0) < 0) {
                return null;
            }
            this.entity = this.event.getPacket().getEntityModifier(this.event).read(0);
        }
        return this.entity;
    }

    public ActionType getAction() {
        return this.action;
    }

    public Vector getVector() {
        return this.vector;
    }

    private static Exception passThrough(final Exception e) {
        return e;
    }

    /**
     * Throws the given throwable itself, checked or not, through an unchecked cast; nothing is
     * ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(final java.lang.Throwable thrown) throws T {
        throw (T) thrown;
    }
}
