/*
 * Pairs a CheckProfile with a key string. getName and isEnabled delegate to the profile, while the
 * key given here is returned only by getLabel.
 */
package org.syronex.anticheat;

public class CheckData implements Checkable {
   private final CheckProfile profile;
   private final String name;

   public CheckData(CheckProfile checkProfile, String key) {
      boolean ready = CheckProfile.isReady();
      this.profile = checkProfile;
      this.name = key;
      if (!ready) {
         Packet.setValid(Packet.isValid());
      }
   }

   public String getName() {
      return this.profile.getName();
   }

   public boolean isEnabled() {
      return this.profile.isEnabled();
   }

   public CheckProfile getProfile() {
      return this.profile;
   }

   public String getLabel() {
      return this.name;
   }
}
