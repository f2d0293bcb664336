// Stand-in for the Bukkit API (see README): only what the plug-ins call, not the real server.
package org.bukkit.event.entity;

public class EntityDamageEvent {
    public enum DamageCause {
        CONTACT, ENTITY_ATTACK, DROWNING, FALL, FIRE, LAVA, SUFFOCATION, VOID
    }

    private final DamageCause cause;

    public EntityDamageEvent(DamageCause cause) {
        this.cause = cause;
    }

    public DamageCause getCause() {
        return cause;
    }
}
