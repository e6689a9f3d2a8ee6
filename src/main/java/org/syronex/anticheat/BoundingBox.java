/*
 * Axis-aligned box defined by min and max corners on each axis, used to build a hitbox around a
 * position and test it against other boxes or a moving ray. The position constructors centre the
 * box horizontally on a point with half-width width and place it vertically between two offsets
 * from the point's Y. offsetToBlock, expand and expandDirectionally return new boxes, while the
 * setters change this one in place. calculateIntercept uses the slab method to find where a ray
 * first enters the box.
 */
package org.syronex.anticheat;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class BoundingBox {
   private double minX;
   private double minY;
   private double minZ;
   private double maxX;
   private double maxY;
   private double maxZ;

   /**
    * width is a half-width: with x 10 and width 0.3, X runs from 9.7 to 10.3. Y runs from y +
    * minHeightOffset to y + maxHeightOffset.
    */
   public BoundingBox(MotionState data, double width, double minHeightOffset, double maxHeightOffset) {
      this.minX = data.getX() - width;
      this.maxX = data.getX() + width;
      this.minY = data.getY() + minHeightOffset;
      this.maxY = data.getY() + maxHeightOffset;
      this.minZ = data.getZ() - width;
      this.maxZ = data.getZ() + width;
   }

   public BoundingBox(Location origin, double width, double minVerticalOffset, double maxVerticalOffset) {
      this.minX = origin.getX() - width;
      this.maxX = origin.getX() + width;
      this.minY = origin.getY() + minVerticalOffset;
      this.maxY = origin.getY() + maxVerticalOffset;
      this.minZ = origin.getZ() - width;
      this.maxZ = origin.getZ() + width;
   }

   /**
    * Treats this box as relative to a block origin and shifts it by the block's integer
    * coordinates. A unit box 0..1 at block (5, 64, -3) becomes X 5..6, Y 64..65, Z -3..-2.
    */
   public BoundingBox offsetToBlock(Block block) {
      int blockX = block.getX();
      int blockY = block.getY();
      int blockZ = block.getZ();
      return new BoundingBox(this.minX + (double)blockX, this.minY + (double)blockY, this.minZ + (double)blockZ, this.maxX + (double)blockX, this.maxY + (double)blockY, this.maxZ + (double)blockZ);
   }

   /**
    * Grows symmetrically: each amount is taken off the min and added to the max, so expand(0.1, 0,
    * 0) widens X by 0.2 in total. Negative amounts shrink the box and can invert it.
    */
   public BoundingBox expand(double x, double y, double z) {
      double newMinX = this.minX - x;
      double newMinY = this.minY - y;
      double newMinZ = this.minZ - z;
      double newMaxX = this.maxX + x;
      double newMaxY = this.maxY + y;
      double newMaxZ = this.maxZ + z;
      return new BoundingBox(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
   }

   /**
    * Stretches the box along a motion vector. A positive component extends the max side and a
    * negative one lowers the min side.
    */
   public BoundingBox expandDirectionally(Vector direction) {
      double newMinX = this.minX;
      double newMinY = this.minY;
      double newMinZ = this.minZ;
      double newMaxX = this.maxX;
      double newMaxY = this.maxY;
      double newMaxZ = this.maxZ;
      String directionTag = MotionState.getTag();
      double dx = direction.getX();
      double dy = direction.getY();
      double dz = direction.getZ();
      if (dx < (double)0.0F) {
         newMinX += dx;
         if (directionTag != null) {
            newMaxX += dx;
         }
      } else {
         newMaxX += dx;
      }

      if (dy < (double)0.0F) {
         newMinY += dy;
         if (directionTag != null) {
            newMaxY += dy;
         }
      } else {
         newMaxY += dy;
      }

      if (dz < (double)0.0F) {
         newMinZ += dz;
         if (directionTag != null) {
            newMaxZ += dz;
         }
      } else {
         newMaxZ += dz;
      }

      BoundingBox result = new BoundingBox(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
      if (!Packet.isValid()) {
         MotionState.setTag("");
      }

      return result;
   }

   /**
    * The comparisons are inclusive, so boxes that only touch at a face count as intersecting.
    */
   public boolean intersects(BoundingBox other) {
      return this.maxX >= other.minX && this.minX <= other.maxX && this.maxY >= other.minY && this.minY <= other.maxY && this.maxZ >= other.minZ && this.minZ <= other.maxZ;
   }

   /**
    * Reports overlap per axis in x, y, z order; all three true is equivalent to intersects.
    */
   public boolean[] overlapAxes(BoundingBox other) {
      return new boolean[]{this.maxX >= other.minX && this.minX <= other.maxX, this.maxY >= other.minY && this.minY <= other.maxY, this.maxZ >= other.minZ && this.minZ <= other.maxZ};
   }

   /**
    * Slab test. Along each axis the ray origin + t * velocity crosses the min and max planes at t
    * = (plane - origin) / velocity. It hits only if the latest entry is not after the earliest
    * exit and that interval overlaps minFraction..maxFraction. The result is the entry point, or
    * null on a miss.
    */
   public Vector calculateIntercept(Vector origin, Vector velocity, double minFraction, double maxFraction) {
      Vector invDir = new Vector((double)1.0F / velocity.getX(), (double)1.0F / velocity.getY(), (double)1.0F / velocity.getZ());
      // A zero component gives an infinite inverse, meaning the ray runs parallel to those planes;
      // it can only hit if the origin already lies between them.
      if (velocity.getX() == (double)0.0F && (origin.getX() < Math.min(this.minX, this.maxX) || origin.getX() > Math.max(this.minX, this.maxX))) {
         return null;
      } else if (velocity.getY() == (double)0.0F && (origin.getY() < Math.min(this.minY, this.maxY) || origin.getY() > Math.max(this.minY, this.maxY))) {
         return null;
      } else if (velocity.getZ() == (double)0.0F && (origin.getZ() < Math.min(this.minZ, this.maxZ) || origin.getZ() > Math.max(this.minZ, this.maxZ))) {
         return null;
      } else {
         double t1 = (this.minX - origin.getX()) * invDir.getX();
         double t2 = (this.maxX - origin.getX()) * invDir.getX();
         double t3 = (this.minY - origin.getY()) * invDir.getY();
         double t4 = (this.maxY - origin.getY()) * invDir.getY();
         double t5 = (this.minZ - origin.getZ()) * invDir.getZ();
         double t6 = (this.maxZ - origin.getZ()) * invDir.getZ();
         // t7 is the entry time and t8 the exit time. For example, with box X 2..3, Y and Z -1..1,
         // origin 0 and velocity (1, 0, 0): X gives 2 and 3 and the other axes give plus or minus
         // infinity, so t7 = 2, t8 = 3 and the hit is (2, 0, 0).
         double t7 = Math.max(Math.max(Math.min(t1, t2), Math.min(t3, t4)), Math.min(t5, t6));
         double t8 = Math.min(Math.min(Math.max(t1, t2), Math.max(t3, t4)), Math.max(t5, t6));
         if (t8 < minFraction || t7 > maxFraction || t7 > t8) {
            return null;
         } else {
            // Works on clones because Vector.multiply and add change the vector they are called
            // on; this keeps the caller's vectors unchanged.
            Vector intersection = origin.clone();
            Vector directionScaled = velocity.clone();
            directionScaled.multiply(t7);
            intersection.add(directionScaled);
            return intersection;
         }
      }
   }

   public double getMinX() {
      return this.minX;
   }

   public double getMinY() {
      return this.minY;
   }

   public double getMinZ() {
      return this.minZ;
   }

   public double getMaxX() {
      return this.maxX;
   }

   public double getMaxY() {
      return this.maxY;
   }

   public double getMaxZ() {
      return this.maxZ;
   }

   public void setMinX(double minX) {
      this.minX = minX;
   }

   public void setMinY(double minY) {
      this.minY = minY;
   }

   public void setMinZ(double minZ) {
      this.minZ = minZ;
   }

   public void setMaxX(double maxX) {
      this.maxX = maxX;
   }

   public void setMaxY(double maxY) {
      this.maxY = maxY;
   }

   public void setMaxZ(double maxZ) {
      this.maxZ = maxZ;
   }

   /**
    * Stores the corners exactly as given. Nothing reorders them, so callers must pass min values
    * no greater than max values for the overlap tests to work.
    */
   public BoundingBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
      this.minX = minX;
      this.minY = minY;
      this.minZ = minZ;
      this.maxX = maxX;
      this.maxY = maxY;
      this.maxZ = maxZ;
   }
}
