/*
 * Tracks one player's combat, digging, item-use, sneaking, sprinting and block-placement state
 * from incoming packets, using handlers the constructor registers one per packet class. Flying
 * packets of type PlayerPositionBase act as the clock: they advance most ticksSince counters,
 * while the other handlers set counters to zero when their event happens, so each counter counts
 * flying packets since that event. Several handlers read CheckUtil.getCache() once and take a
 * shorter path when it returns null. A block placement is held in placedBlockLocation until the
 * next flying packet compares it with data.getTo(). Speeds and the other fields can also be
 * overwritten through the public setters.
 */
package org.syronex.anticheat;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Handlers and setters write the instance fields, and getters return them as they stand, with no
 * copying or validation.
 */
public class PlayerStateTracker extends AbstractEventRegistry implements Tracked {
	/**
	 * Keeps its last value when an attack arrives with a null entity.
	 */
	private int targetEntityId;
	private boolean attacking;
	private double horizontalSpeed;
	private double verticalSpeed;
	/**
	 * Zeroed when a Player is attacked but never incremented in this class, so it changes only
	 * through that reset or its setter.
	 */
	private int ticksSincePlayerHit;
	private int ticksSinceSwing;
	private int ticksSinceMove;
	private int ticksSinceAttack;
	private boolean digging;
	private boolean using;
	private boolean sneaking;
	private int ticksSinceUse;
	private int ticksSinceOnGround;
	private int ticksSinceDigging;
	/**
	 * Centre of the placed block's column (x + 0.5, y, z + 0.5), or null when no placement is
	 * waiting for a flying packet.
	 */
	private MotionState placedBlockLocation;
	private int ticksSincePlace;
	private int ticksSinceBreak;
	private int ticksSinceInteract;
	private boolean sprinting;
	private int ticksSinceSprint;

	/**
	 * Set to true by the static block on class load, since needsInitialization is true while the
	 * flag is still false.
	 */
	private static boolean initialized;
	
	static {
		if (PlayerStateTracker.needsInitialization()) {
			PlayerStateTracker.setInitialized(true);
		}
	}
	
	/**
	 * Each handler casts its event to the class passed with it, so a handler only works on events
	 * of that class.
	 */
	public PlayerStateTracker(PlayerData data) {
		super(data);
		// An attack always clears digging. Attacking stays true for a null entity, and for a
		// player target only when the packet cache is non-null.
		register(event -> {
			UseEntityPacket packet = (UseEntityPacket) event;
			// Read once, before branching, so every check in this handler sees the same cache
			// value.
			Packet[] packets = CheckUtil.getCache();
			if (packet.getAction() == ActionType.ATTACK) {
				Entity entity = packet.getEntity();
                if (entity != null) {
                    // Recorded for any entity type; attacking is cleared first, so a non-player
                    // target always leaves it false.
                    targetEntityId = entity.getEntityId();
                    this.attacking = false;
                    if (entity instanceof Player) {
                        this.ticksSincePlayerHit = 0;
                        if (packets != null) {
                            this.attacking = true;
                        }
                    }
                } else {
                    this.attacking = true;
                }
                digging = false;
			}
		}, UseEntityPacket.class);
		
		register(event -> {
			PositionPacket packet = (PositionPacket) event;
            // Every arm swing zeroes ticksSinceSwing, while ticksSinceMove only grows here
            // and is zeroed by flying packets.
            ticksSinceSwing = 0;
            ticksSinceMove++;
		}, PositionPacket.class);
		
		register(event -> {
			PlayerPositionBase packet = (PlayerPositionBase) event;
            // Any flying packet, whatever its contents, counts as a move.
            ticksSinceMove = 0;

            // Resets happen before the increments below, so a counter reset by this flying packet reads 1
            // afterwards, not 0.
            if (using) ticksSinceAttack = 0;
            if (digging) ticksSinceDigging = 0;
            // The stored placement is consumed by the next flying packet. It is cleared whether or not the
            // 1.5 distance and Z checks pass.
            if (placedBlockLocation != null) {
            	// A block at z = 20 is stored at z = 20.5, so the Z test passes for a To z from
            	// 19.0 to 22.0; ticksSincePlace resets only if distanceTo also passes.
            	if (placedBlockLocation.distanceTo(data.getTo()) <= 1.5) {
            		if (abs(placedBlockLocation.getZ() - data.getTo().getZ()) <= 1.5) {
            			ticksSincePlace = 0;
            		}
            	}
            	placedBlockLocation = null;
            }
            ticksSinceSwing++;
            ticksSinceSprint++;
            ticksSinceUse++;
            ticksSinceOnGround++;
            ticksSinceAttack++;
            ticksSinceDigging++;
            ticksSincePlace++;
            ticksSinceBreak++;
            ticksSinceInteract++;
		}, PlayerPositionBase.class);
		
		register(event -> {
			PlayerActionPacket packet = (PlayerActionPacket) event;
			Packet[] packets = CheckUtil.getCache();
			actionSwitch: {
				// The action ordinal is mapped through SwitchMaps.PLAYER_ACTION, and any value
				// other than 1 to 4 returns with no change. Case 1 returns early only when the
				// cache is null; case 2 changes nothing inside the switch and goes to the shared
				// steps after it.
				switch (SwitchMaps.PLAYER_ACTION[packet.getAction().ordinal()]) {
				case 1:
					this.sneaking = true;
					if (packets != null) break;
					return;
				case 2:
					break;
				case 3:
					// Skips the sneaking reset and the cache check, going straight to the sprint
					// update below.
					break actionSwitch;
				// Ends the sprint and zeroes its counter without touching sneaking or the cache.
				case 4:
					ticksSinceSprint = 0;
					sprinting = false;
					return;
				default:
					return;
				}
				// Reached only by cases 1 and 2, so a case 1 with a non-null cache ends with
				// sneaking false.
				this.sneaking = false;
				if (packets == null) return;
			}
			// Cases 1 and 2 reach here only when the cache is non-null, case 3 always.
			sprinting = true;
			ticksSinceSprint = 0;
			// With a non-null cache the state ends as sprinting false and ticksSinceSprint 0, the
			// same as case 4.
			if (packets == null) return;
			ticksSinceSprint = 0;
			sprinting = false;
		}, PlayerActionPacket.class);
		
		register(event -> {
			PlayerDigPacket packet = (PlayerDigPacket) event;
			Packet[] packets = CheckUtil.getCache();
			ActionKind action = packet.getDigStatus();
			// Case 1 sets digging and clears it again only when the cache is non-null. Cases 2 and 3 clear it
			// always, and clear using only with a non-null cache.
			switch (SwitchMaps.ACTION_KIND[action.ordinal()]) {
			case 1:
				digging = true;
				if (packets != null) break;
				return;
			case 2:
			case 3:
				break;
			// Clears using whatever the cache holds, and leaves digging unchanged.
			case 4:
				using = false;
				ticksSinceUse = 0;
				return;
			default:
				return;
			}
			digging = false;
			if (packets == null) return;
			using = false;
			ticksSinceUse = 0;
		}, PlayerDigPacket.class);
		
		register(event -> {
			BlockChangePacket packet = (BlockChangePacket) event;
			Packet[] packets = CheckUtil.getCache();
			placement: {
				// A null block skips both the placement section and the usable check below.
				if (packet.getBlock() != null) {
					// A main-hand packet zeroes ticksSinceOnGround; with a null cache it then
					// skips the material switch.
					if (packet.isMainHand()) {
						ticksSinceOnGround = 0;
						if (packets == null) break placement;
					}
					interaction: {
						// Cases 1 and 2 store a placement and, with a non-null cache, fall through
						// to the break and interact resets. Case 3 resets both counters, but only
						// ticksSinceBreak when the cache is null. Cases 4 and 5 reset only
						// ticksSinceInteract, and any other value resets neither.
						switch (SwitchMaps.MATERIAL[packet.getBlock().getType().ordinal()]) {
						case 1:
						case 2:
							placedBlockLocation = new MotionState(packet.getBlockPosition().getX() + 0.5,
									packet.getBlockPosition().getY(), packet.getBlockPosition().getZ() + 0.5);
							if (packets != null) break;
							break placement;
						case 3:
							break;
						case 4:
						case 5:
							break interaction;
						default:
							break placement;
						}
						ticksSinceBreak = 0;
						if (packets == null) break placement;
					}
					ticksSinceInteract = 0;
				}
			}
			// Decides whether the block's material marks an item use, either as edible or by a
			// material case from 6 to 11.
			boolean usable = false;
			if (packet.getBlock() != null) {
				usableCheck: {
					// With a null cache the material switch is skipped, which does not change the
					// result because usable is already true.
					if (packet.getBlock().getType().isEdible()) {
						usable = true;
						if (packets == null) break usableCheck;
					}
					switch (SwitchMaps.MATERIAL[packet.getBlock().getType().ordinal()]) {
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
						usable = true;
						break;
					default:
						break;
					}
				}
				if (usable) {
					// placeholder block position with zero cursor offsets
					boolean placeholderPosition = packet.getBlockPosition().getX() == -1.0
							&& (packet.getBlockPosition().getY() == -1.0 || packet.getBlockPosition().getY() == 255.0)
							&& packet.getBlockPosition().getZ() == -1.0;
					boolean noCursor = packet.getCursorX() == 0.0F && packet.getCursorY() == 0.0F
							&& packet.getCursorZ() == 0.0F;
					// Every condition must hold to set using; this handler never clears it.
					if (placeholderPosition && packet.isMainHand() && noCursor) {
						using = true;
					}
				}
			}
		}, BlockChangePacket.class);
		
		register(event -> {
			// Any packet of this class clears using, whatever value it carries.
			IntegerValuePacket packet = (IntegerValuePacket) event;
            using = false;
		}, IntegerValuePacket.class);
	}
	
	/**
	 * The setters overwrite state that the next matching packet may change again.
	 */
	public void setTargetEntityId(int targetEntityId) {
		this.targetEntityId = targetEntityId;
	}

	public void setAttacking(boolean attacking) {
		this.attacking = attacking;
	}

	public void setHorizontalSpeed(double horizontalSpeed) {
		this.horizontalSpeed = horizontalSpeed;
	}

	public void setVerticalSpeed(double verticalSpeed) {
		this.verticalSpeed = verticalSpeed;
	}

	public void setTicksSincePlayerHit(int ticksSincePlayerHit) {
		this.ticksSincePlayerHit = ticksSincePlayerHit;
	}

	public void setTicksSinceSwing(int ticksSinceSwing) {
		this.ticksSinceSwing = ticksSinceSwing;
	}

	public void setTicksSinceMove(int ticksSinceMove) {
		this.ticksSinceMove = ticksSinceMove;
	}

	public void setTicksSinceAttack(int ticksSinceAttack) {
		this.ticksSinceAttack = ticksSinceAttack;
	}

	public void setDigging(boolean digging) {
		this.digging = digging;
	}

	public void setUsing(boolean using) {
		this.using = using;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public void setTicksSinceUse(int ticksSinceUse) {
		this.ticksSinceUse = ticksSinceUse;
	}

	public void setTicksSinceOnGround(int ticksSinceOnGround) {
		this.ticksSinceOnGround = ticksSinceOnGround;
	}

	public void setTicksSinceDigging(int ticksSinceDigging) {
		this.ticksSinceDigging = ticksSinceDigging;
	}

	public void setPlacedBlockLocation(MotionState placedBlockLocation) {
		this.placedBlockLocation = placedBlockLocation;
	}

	public void setTicksSincePlace(int ticksSincePlace) {
		this.ticksSincePlace = ticksSincePlace;
	}

	public void setTicksSinceBreak(int ticksSinceBreak) {
		this.ticksSinceBreak = ticksSinceBreak;
	}

	public void setTicksSinceInteract(int ticksSinceInteract) {
		this.ticksSinceInteract = ticksSinceInteract;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public void setTicksSinceSprint(int ticksSinceSprint) {
		this.ticksSinceSprint = ticksSinceSprint;
	}

	/**
	 * Counter getters return the number of flying packets since the last reset, with a minimum of
	 * 1 once a flying packet has followed the reset.
	 */
	public int getTargetEntityId() {
		return targetEntityId;
	}

	public boolean isAttacking() {
		return attacking;
	}

	public double getHorizontalSpeed() {
		return horizontalSpeed;
	}

	public double getVerticalSpeed() {
		return verticalSpeed;
	}

	public int getTicksSincePlayerHit() {
		return ticksSincePlayerHit;
	}

	public int getTicksSinceSwing() {
		return ticksSinceSwing;
	}

	public int getTicksSinceMove() {
		return ticksSinceMove;
	}

	public int getTicksSinceAttack() {
		return ticksSinceAttack;
	}

	public boolean isDigging() {
		return digging;
	}

	public boolean isUsing() {
		return using;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public int getTicksSinceUse() {
		return ticksSinceUse;
	}

	public int getTicksSinceOnGround() {
		return ticksSinceOnGround;
	}

	public int getTicksSinceDigging() {
		return ticksSinceDigging;
	}

	public MotionState getPlacedBlockLocation() {
		return placedBlockLocation;
	}

	public int getTicksSincePlace() {
		return ticksSincePlace;
	}

	public int getTicksSinceBreak() {
		return ticksSinceBreak;
	}

	public int getTicksSinceInteract() {
		return ticksSinceInteract;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public int getTicksSinceSprint() {
		return ticksSinceSprint;
	}

	public static void setInitialized(boolean initialized) {
		PlayerStateTracker.initialized = initialized;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	/**
	 * True only until the flag is set, which the static block does when the class loads.
	 */
	public static boolean needsInitialization() {
		return !PlayerStateTracker.isInitialized();
	}
}
