/*
 * Scores sideways placements at the same height as the block placed against, where that block is
 * one of the player's two most recent placements and the player stands at least 0.925 above the
 * new block. Each such placement adds a weighted amount to placeScore, capped at 8.0, and flags at
 * the cap. BlockChangePacket traffic feeds placesThisTick and blockChanged, which adjust the
 * amount. Each PlayerPositionBase packet drains placeScore by the configured placement decay, down
 * to 0.
 */
package org.syronex.anticheat;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlaceCheck2 extends Check {
    /**
     * This static array is shared with RepeatedValueCheck2, and its null check chooses branches in
     * both methods; the static block fills it when it is unset.
     */
    private static Packet[] cachedPackets;
    /**
     * Kept apart from the inherited score, within 0 to 8.0.
     */
    private double placeScore;
    /**
     * lastBlock and previousBlock hold the two latest placements, and both must be set before any
     * placement is scored.
     */
    private Block lastBlock;
    private Block previousBlock;
    private int lastFace;
    private int placesThisTick;
    private boolean blockChanged;

    static {
        if (getCachedPackets() == null) {
            BlockPlaceCheck2.setCachedPackets(new Packet[2]);
        }
    }

    public BlockPlaceCheck2(PlayerData playerData) {
        super(playerData);
    }

    @Override
    public void handlePacket(Packet packet, long timestamp) {
        Packet[] cachedPackets = BlockPlaceCheck2.getCachedPackets();
        if (packet instanceof BlockChangePacket) {
            BlockChangePacket blockChangePacket = (BlockChangePacket)packet;
            // Face 255 counts as a placement within the current tick and is not compared with
            // lastFace while the shared array is non-null.
            if (blockChangePacket.getFace() == 255) {
                ++this.placesThisTick;
                if (cachedPackets != null) return;
            }
            // A change of face sets blockChanged, which lowers the next scored addition by a
            // quarter.
            if (blockChangePacket.getFace() != this.lastFace) {
                this.blockChanged = true;
            }
            this.lastFace = blockChangePacket.getFace();
            if (cachedPackets != null) return;
        }
        if (packet instanceof PlayerPositionBase) {
            this.placeScore = Math.max(this.placeScore - (Double) CheckSettings.placeDecay().getValue(), 0.0);
        }
    }

    public void onBlockPlace(BlockPlaceEvent blockPlaceEvent) {
        Packet[] cachedPackets = BlockPlaceCheck2.getCachedPackets();
        if (blockPlaceEvent.isCancelled()) {
            return;
        }
        Block block = blockPlaceEvent.getBlock();
        Block blockAgainst = blockPlaceEvent.getBlockAgainst();
        // The first two placements only fill the history.
        if (this.lastBlock == null || this.previousBlock == null) {
            this.previousBlock = this.lastBlock;
            this.lastBlock = block;
            return;
        }
        Location againstLocation = blockAgainst.getLocation();
        Location lastLocation = this.lastBlock.getLocation();
        Location previousLocation = this.previousBlock.getLocation();
        // Compares x, y and z one by one, so the world of each location plays no part.
        boolean consecutive = (againstLocation.getX() == lastLocation.getX() && againstLocation.getY() == lastLocation.getY() && againstLocation.getZ() == lastLocation.getZ())
                || (againstLocation.getX() == previousLocation.getX() && againstLocation.getY() == previousLocation.getY() && againstLocation.getZ() == previousLocation.getZ());
        // Example: a block at Y 64 is only scored when the player's current Y is at least 64.925.
        if (consecutive && block.getY() == blockAgainst.getY() && block.getY() + 0.925 <= playerData.getTo().getY() && (block.getX() != blockAgainst.getX() || block.getZ() != blockAgainst.getZ())) {
            boolean lowActivity = playerData.hasJoinedRecently() || playerData.getPlacements() <= 3;
            boolean grounded = playerData.getTo().isOnGround() && playerData.getFrom().isOnGround();
            boolean groundedPlacement = !lowActivity && this.placesThisTick == 0 && grounded;
            // Pitch goes through angleDistance, but yaw is a plain absolute difference, so a turn
            // across the yaw wrap counts as large.
            double rotation = this.angleDistance(playerData.getTo().getPitch(), playerData.getFrom().getPitch())
                    + Math.abs(playerData.getTo().getYaw() - playerData.getFrom().getYaw());
            double addition;
            // Example for an established, grounded player with no face-255 places this tick:
            // 1.375, times 1.5 when rotation is over 25 gives 2.0625, times 0.75 after a face
            // change gives about 1.55.
            increment: {
                if (groundedPlacement) {
                    addition = 1.375;
                    if (cachedPackets != null) {
                        break increment;
                    }
                }
                if (this.placesThisTick > 0 && (lowActivity || !grounded)) {
                    addition = 0.75;
                    if (cachedPackets != null) {
                        break increment;
                    }
                }
                if (lowActivity) {
                    addition = 1.0;
                    if (cachedPackets == null) {
                        addition = 1.25;
                    }
                } else {
                    addition = 1.25;
                }
            }
            if (rotation > 25.0) {
                addition *= 1.5;
            }
            if (this.blockChanged) {
                addition *= 0.75;
                this.blockChanged = false;
            }
            // Example: 7.0 plus 1.375 is capped at 8.0, which flags.
            this.placeScore = Math.min(this.placeScore + addition, 8.0);
            if (this.placeScore >= 8.0) {
                this.flag("");
                if ((Boolean)CheckSettings.cancelPlacement().getValue()) {
                    blockPlaceEvent.setCancelled(true);
                    if (cachedPackets == null) {
                        this.decay(0.05);
                    }
                }
            } else {
                this.decay(0.05);
            }
            // Reset only after a scored placement, so places counted before unscored placements
            // carry over.
            this.placesThisTick = 0;
        }
        // The history shifts on every placement that was not already cancelled, scored or not.
        this.previousBlock = this.lastBlock;
        this.lastBlock = block;
    }

    @Override
    public void handleEvent(Object object, long timestamp) {
        this.handlePacket((Packet)object, timestamp);
    }

    @Override
    public boolean isSupported() {
        // With no playerData it reports supported; otherwise it depends on the disabled setting.
        if (this.playerData == null) {
            return true;
        }
        return !(Boolean) CheckSettings.disabled().getValue();
    }

    public static void setCachedPackets(Packet[] packets) {
        BlockPlaceCheck2.cachedPackets = packets;
    }

    public static Packet[] getCachedPackets() {
        return cachedPackets;
    }
}
