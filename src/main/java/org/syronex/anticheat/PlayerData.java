/*
 * Holds the per-player state the checks read: trackers fed by the packet listeners, tick counters,
 * the last two movement states and the current move. tick runs every server tick and advances the
 * counters and trackers. handleMove runs for each client flying packet: it shifts from and to,
 * reads the blocks at the feet, builds a MovementData and passes it to the player, combat and
 * block checks. Transactions give a round trip: onTransaction sends one with a fresh negative id,
 * and confirm, on the client's reply, measures ping and runs the matching handlers.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Everything the plug-in keeps about one online player: his checks and the state they read.
 */
public class PlayerData {
    private final Player player;
    private final int protocolVersion;
    private final PlayerStateTracker stateTracker;
    private final EntityTracker entityTracker;
    private final ServerStateTracker serverState;
    private final VehicleTracker vehicleTracker;
    /**
     * Copy-on-write, so removeIf in confirm and adds from onTransaction don't throw even while the
     * list is being walked.
     */
    private final List<ActionEntry> transactions = new CopyOnWriteArrayList<>();
    /**
     * Send times by transaction id; confirm removes the entry to compute ping, so each id's time
     * is used once.
     */
    private final Map<Short, Long> transactionTimes = new HashMap<>();
    private final Set<String> registeredChannels = new HashSet<>();
    private final CheckSet checkRegistry;
    /**
     * Counts down from 0, so every id sent is negative.
     */
    private short transactionId;
    private long ping;
    private boolean flagged;
    private String clientBrand;
    private MotionState from;
    private MotionState to;
    private MovementData movement;
    private MovementSample velocity = new MovementSample(0.0D, 0.0D, 0.0D);
    private final MovementTracker recentDistance = new MovementTracker(0.0D, false);
    private final Timestamp packetTimer = new Timestamp();
    private final Timestamp previousPacketTimer = new Timestamp();
    private int ticksSinceJoin;
    /**
     * These counters start at 100, so a new player doesn't look as if each event had just
     * happened; ticksSinceJoin alone starts at 0.
     */
    private int ticksSinceTeleport = 100;
    private int ticksSinceVelocity = 100;
    private int ticksSinceFlight = 100;
    private int ticksSinceClimb = 100;
    private int ticksSinceLiquid = 100;
    private int ticksSinceWeb = 100;
    private int ticksSinceBounce = 100;
    private int ticksSinceLagSpike = 100;
    private int ticksSinceFlagged = 100;
    private int ticksSinceGameState = 100;
    private int ticksSinceSpeedChange = 100;
    /**
     * groundTicks and airTicks count flying packets, not server ticks.
     */
    private int groundTicks;
    private int airTicks;
    private int hits;
    private int recentHits;
    private int placements;
    private boolean inLiquid;
    private boolean climbing;
    private boolean nearSlime;
    /**
     * The material sets are shared by all players.
     */
    private static final WaterMaterials WATER = new WaterMaterials();
    private static final LavaMaterialSet LAVA = new LavaMaterialSet();
    private static final ClimbableMaterials CLIMBABLE = new ClimbableMaterials();

    public PlayerData(Player player) {
        this.player = player;
        // The protocol version is read once at creation; isLegacy depends on it.
        this.protocolVersion = ProtocolLibrary.getProtocolManager().getProtocolVersion(player);
        this.stateTracker = new PlayerStateTracker(this);
        this.entityTracker = new EntityTracker(this);
        this.serverState = new ServerStateTracker(this);
        this.vehicleTracker = new VehicleTracker(this);
        // The player starts on the ground at his current location, with from equal to to, so the
        // first move is measured from where he stands.
        this.to = new MotionState(player.getLocation().getX(), player.getLocation().getY(), player.getLocation().getZ(),
                player.getLocation().getYaw(), player.getLocation().getPitch(), true);
        this.from = this.to;
        // Built after the trackers and positions, so a check created here can already read them.
        this.checkRegistry = new CheckSet(this);
    }

    /**
     * Runs once every server tick.
     */
    public void tick() {
        this.entityTracker.tick();
        this.vehicleTracker.tick();
        this.recentDistance.decay();
        this.ticksSinceJoin++;
        this.ticksSinceTeleport++;
        this.ticksSinceVelocity++;
        // Resets to 0 on every tick the server reports flying; otherwise counts up.
        this.ticksSinceFlight = this.serverState.isFlying() ? 0 : this.ticksSinceFlight + 1;
        this.ticksSinceLagSpike++;
        this.ticksSinceFlagged++;
        this.ticksSinceGameState++;
        this.ticksSinceSpeedChange++;
    }

    /**
     * Sends the player a transaction and runs the handler once his client confirms it.
     */
    public void onTransaction(Handler handler) {
        // Pre-decrement: starting from 0 the ids run -1, -2 and so on. When the decrement lands on
        // Short.MIN_VALUE (-32768), the counter is reset to -1 and that id is sent instead, so
        // -32768 is never used.
        final short id = --this.transactionId == Short.MIN_VALUE ? (this.transactionId = -1) : this.transactionId;
        // The entry and its send time are stored before the packet goes out, so even a quick reply
        // finds them.
        this.transactions.add(new ActionEntry(id, handler));
        this.transactionTimes.put(id, System.currentTimeMillis());
        final PacketContainer packet = new PacketContainer(PacketType.Play.Server.TRANSACTION);
        packet.getShorts().write(0, id);
        ProtocolLibrary.getProtocolManager().sendServerPacket(this.player, packet);
    }

    void confirm(TransactionPacket packet) {
        // Replies with an unknown id, never sent or already confirmed, leave ping unchanged.
        // Example: sent at 1000 ms and confirmed at 1085 ms gives a ping of 85.
        final Long sent = this.transactionTimes.remove(packet.getActionNumber());
        if (sent != null) {
            this.ping = System.currentTimeMillis() - sent;
        }
        // Each entry decides through trigger whether it answers this number; those returning true
        // are removed.
        this.transactions.removeIf(entry -> entry.trigger(packet.getActionNumber()));
    }

    /**
     * Turns a flying packet into one move and hands it to the movement checks.
     */
    void handleMove(PlayerPositionBase packet, long now) {
        // A gap of over 100 ms between flying packets counts as a lag spike; the first packet,
        // when the timer is still 0, never does. Example: a previous packet at 1000 ms and this
        // one at 1150 ms give 150 > 100.
        if (this.packetTimer.value != 0L && now - this.packetTimer.value > 100L) {
            this.ticksSinceLagSpike = 0;
        }
        this.previousPacketTimer.value = this.packetTimer.value;
        this.packetTimer.value = now;
        // Hits counted since the previous flying packet move into recentHits, and the count starts
        // again.
        this.recentHits = this.hits;
        this.hits = 0;
        this.velocity.increment();
        // The old to becomes from. Fields the packet lacks are copied from it, so a look-only
        // packet keeps the position and a position-only packet keeps the rotation; the ground flag
        // always comes from the packet.
        this.from = this.to;
        this.to = new MotionState(packet.hasPosition() ? packet.getX() : this.from.getX(), packet.hasPosition() ? packet.getY() : this.from.getY(),
                packet.hasPosition() ? packet.getZ() : this.from.getZ(), packet.hasRotation() ? packet.getYaw() : this.from.getYaw(),
                packet.hasRotation() ? packet.getPitch() : this.from.getPitch(), packet.isOnGround());
        this.groundTicks = this.to.isOnGround() ? this.groundTicks + 1 : 0;
        this.airTicks = this.to.isOnGround() ? 0 : this.airTicks + 1;
        // Must follow the update of to, since the blocks are read at the new position.
        this.readBlocks();
        // MovementData's constructor reads the previous move through getLastMovement, so it must
        // run while movement still holds that move.
        this.movement = new MovementData(this, this.from, this.to);
        this.recentDistance.addDelta(this.movement.getSpeed());
        // The checks run in this order: player, combat, then block checks, each getting the same
        // MovementData and time.
        for (List<?> checks : new List<?>[]{this.checkRegistry.getPlayerChecks(), this.checkRegistry.getCombatChecks(), this.checkRegistry.getBlockChecks()}) {
            for (Object check : checks) {
                ((AbstractCheck) check).handleEvent(this.movement, now);
            }
        }
    }

    /**
     * Reads the blocks at and below the player's feet.
     */
    private void readBlocks() {
        // Math.floor rather than a plain cast, so x = -0.5 maps to block -1 and not to block 0.
        final Block feet = this.player.getWorld().getBlockAt((int) Math.floor(this.to.getX()), (int) Math.floor(this.to.getY()), (int) Math.floor(this.to.getZ()));
        final Material below = feet.getRelative(0, -1, 0).getType();
        this.inLiquid = WATER.contains(feet.getType()) || LAVA.contains(feet.getType());
        this.climbing = CLIMBABLE.contains(feet.getType());
        this.nearSlime = below == Material.SLIME_BLOCK;
        this.ticksSinceLiquid = this.inLiquid ? 0 : this.ticksSinceLiquid + 1;
        this.ticksSinceClimb = this.climbing ? 0 : this.ticksSinceClimb + 1;
        // Each counter resets to 0 on a flying packet where its condition holds, and otherwise
        // grows by one.
        this.ticksSinceWeb = feet.getType() == Material.WEB ? 0 : this.ticksSinceWeb + 1;
        this.ticksSinceBounce = this.nearSlime ? 0 : this.ticksSinceBounce + 1;
    }

    void teleport() {
        this.ticksSinceTeleport = 0;
    }

    void velocity(double x, double y, double z) {
        // The new sample replaces the old one and is aged by increment on each flying packet.
        this.velocity = new MovementSample(x, y, z, true);
        this.ticksSinceVelocity = 0;
    }

    void attack() {
        this.hits++;
    }

    void place() {
        this.placements++;
    }

    void gameStateChanged() {
        this.ticksSinceGameState = 0;
    }

    void speedChanged() {
        this.ticksSinceSpeedChange = 0;
    }

    /** Flying allowed or riding: the movement checks leave him alone. */
    public boolean isExempt() {
        return this.serverState.isAllowFlight() || this.vehicleTracker.isInVehicle();
    }

    /** Just joined or teleported: his rotation was set by the server. */
    public boolean isInactive() {
        // Example: a player who joined 10 ticks ago stays inactive until tick 20, and for 5 ticks
        // after each teleport.
        return this.ticksSinceJoin < 20 || this.ticksSinceTeleport < 5;
    }

    public String getSuffix() {
        return " (ping " + this.ping + "ms)";
    }

    /** A server teleport the client has not yet moved from. */
    public boolean isPending() {
        return this.ticksSinceTeleport == 0;
    }

    /** Sprinting while flying. */
    public boolean isSprintFlying() {
        return this.serverState.isFlying() && this.stateTracker.isSprinting();
    }

    /** Digging: click samples pause. */
    public boolean isDigging() {
        return this.stateTracker.isDigging();
    }

    public int getTicksSinceDigging() {
        return this.stateTracker.getTicksSinceDigging();
    }

    public boolean hasJoinedRecently() {
        return this.ticksSinceJoin < 100;
    }

    public int getPlacements() {
        return this.placements;
    }

    public double getServerTps() {
        return AntiCheat.getInstance().getTps();
    }

    public boolean hasLagged(int ticks) {
        // Inclusive: hasLagged(5) holds while 0 to 5 ticks have passed since the spike.
        return this.ticksSinceLagSpike <= ticks;
    }

    public boolean hasEffect(int effectId) {
        return this.serverState.hasEffect(effectId);
    }

    public boolean hasRecentFlag(int ticks) {
        return this.ticksSinceFlagged <= ticks;
    }

    public boolean hasGameStateChanged(int ticks) {
        return this.ticksSinceGameState <= ticks;
    }

    public boolean isFlying() {
        return this.serverState.isFlying();
    }

    /** 1.8 has no elytra. */
    public boolean isGliding() {
        return false;
    }

    public boolean isInLiquid() {
        return this.inLiquid;
    }

    public boolean isClimbing() {
        return this.climbing;
    }

    public boolean isNearSlime() {
        return this.nearSlime;
    }

    public boolean isOffGround() {
        return !this.to.isOnGround();
    }

    public boolean isLegacy() {
        // Protocol 47 is 1.8, so a lower number means a 1.7 client.
        return this.protocolVersion < 47;
    }

    /** The horizontal distance of the previous move. */
    public double getLastDistance() {
        // Needs at least one handled flying packet; until then movement is null.
        return Math.hypot(this.movement.getLastX(), this.movement.getLastZ());
    }

    public int getTicksSinceUse() {
        return this.stateTracker.getTicksSinceUse();
    }

    public int getTargetEntityId() {
        return this.stateTracker.getTargetEntityId();
    }

    public int getTicksSinceTeleport() {
        return this.ticksSinceTeleport;
    }

    public int getTicksSinceVelocity() {
        return this.ticksSinceVelocity;
    }

    public int getTicksSinceVehicle() {
        return this.vehicleTracker.getTicksSinceVehicle();
    }

    public int getTicksSinceBlockPlace() {
        return this.stateTracker.getTicksSincePlace();
    }

    public int getTicksSinceJoin() {
        return this.ticksSinceJoin;
    }

    public int getTicksSinceClimb() {
        return this.ticksSinceClimb;
    }

    public int getTicksSinceLiquid() {
        return this.ticksSinceLiquid;
    }

    public int getTicksSinceWeb() {
        return this.ticksSinceWeb;
    }

    public int getTicksSinceFlight() {
        return this.ticksSinceFlight;
    }

    public int getTicksSinceBounce() {
        return this.ticksSinceBounce;
    }

    public int getTicksSinceLagSpike() {
        return this.ticksSinceLagSpike;
    }

    public int getGroundTicks() {
        return this.groundTicks;
    }

    public int getTicksSinceSpeedChange() {
        return this.ticksSinceSpeedChange;
    }

    public int getAirTicks() {
        return this.airTicks;
    }

    public int getHits() {
        return this.hits;
    }

    public int getRecentHits() {
        return this.recentHits;
    }

    /** The player's movement speed: walking 0.1, sprinting 30 % more, 20 % more per speed level. */
    public double getMovementSpeed() {
        // Example: a walk speed of 0.1, sprinting, and an amplifier of 0 give 0.1 × 1.3 × 1.2 =
        // 0.156.
        return this.serverState.getWalkSpeed() * (this.stateTracker.isSprinting() ? 1.3D : 1.0D) * (1.0D + 0.2D * (this.serverState.getAmplifier(1) + 1));
    }

    public int getJumpBoost() {
        // The amplifier plus one gives the level of the effect.
        return this.serverState.getAmplifier(8) + 1;
    }

    public MovementData getLastMovement() {
        return this.movement;
    }

    public MovementSample getVelocity() {
        return this.velocity;
    }

    public MovementTracker getRecentDistance() {
        return this.recentDistance;
    }

    public Timestamp getPacketTimer() {
        return this.packetTimer;
    }

    public Timestamp getPreviousPacketTimer() {
        return this.previousPacketTimer;
    }

    /**
     * When the player's last flying packets came, in milliseconds.
     */
    public static class Timestamp {
        /**
         * Written directly by the enclosing PlayerData in handleMove; other classes can only read
         * it.
         */
        private long value;

        public long getValue() {
            return this.value;
        }
    }

    public Player getPlayer() {
        return this.player;
    }

    public CheckSet getCheckRegistry() {
        return this.checkRegistry;
    }

    public int getProtocolVersion() {
        return this.protocolVersion;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
        // Only setting the flag restarts ticksSinceFlagged; clearing it leaves the counter
        // running.
        if (flagged) {
            this.ticksSinceFlagged = 0;
        }
    }

    public String getClientBrand() {
        return this.clientBrand;
    }

    public void setClientBrand(String clientBrand) {
        this.clientBrand = clientBrand;
    }

    public Set<String> getRegisteredChannels() {
        // The set itself is returned, so callers add channels to it directly.
        return this.registeredChannels;
    }

    public long getPing() {
        return this.ping;
    }

    public MotionState getTo() {
        return this.to;
    }

    public MotionState getFrom() {
        return this.from;
    }

    public Map<Integer, PlayerMovementData> getRecords() {
        // Returns the tracker's own map, so changes made through it affect the tracker.
        return this.entityTracker.getRecords();
    }

    public PlayerStateTracker getStateTracker() {
        return this.stateTracker;
    }

    public EntityTracker getEntityTracker() {
        return this.entityTracker;
    }

    public ServerStateTracker getServerState() {
        return this.serverState;
    }

    public VehicleTracker getVehicleTracker() {
        return this.vehicleTracker;
    }
}
