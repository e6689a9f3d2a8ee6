/*
 * Builds a table, indexed by Material ordinal, that gives each listed material a fixed small id
 * from 1 to 156, assigned in the order the entries appear. Each assignment sits in its own try so
 * that a constant missing from the running server's Material enum raises NoSuchFieldError only for
 * that line; the error is swallowed, that slot stays 0 and the remaining assignments still run.
 * Because the stored ids do not depend on ordinals, a lookup such as materialIds[m.ordinal()]
 * yields the same id for the same constant whatever order the enum declares its members in. Any
 * material not listed, or missing at runtime, reads as 0.
 */
package org.syronex.anticheat;

import org.bukkit.Material;

class MaterialIdMap
{
  /**
   * Sized from Material.values() at class initialization, so every ordinal of the running enum is
   * a valid index; int arrays start zero-filled, which is what makes 0 mean not listed. The
   * reference is final but the contents are not, so any class in this package can still overwrite
   * entries.
   */
  static final int[] materialIds = new int[Material.values().length];

  static
  {
    try
    {
      // ordinal() is read from the enum present at runtime, so the index varies between server
      // builds while the stored value 1 does not.
      materialIds[Material.LADDER.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError1)
    {
    }
    try
    {
      // If COCOA is absent, the error surfaces when this line first resolves the constant; the
      // catch below stops it, so no slot holds 2 and LADDER's entry is unaffected.
      materialIds[Material.COCOA.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError2)
    {
    }
    try
    {
      // Every id literal in this block is used exactly once, so a nonzero id identifies a single
      // listed constant.
      materialIds[Material.FLOWER_POT.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError3)
    {
    }
    try
    {
      materialIds[Material.SKULL.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError4)
    {
    }
    try
    {
      materialIds[Material.CARPET.ordinal()] = 5;
    }
    catch (NoSuchFieldError localNoSuchFieldError5)
    {
    }
    try
    {
      materialIds[Material.WATER_LILY.ordinal()] = 6;
    }
    catch (NoSuchFieldError localNoSuchFieldError6)
    {
    }
    try
    {
      materialIds[Material.SNOW.ordinal()] = 7;
    }
    catch (NoSuchFieldError localNoSuchFieldError7)
    {
    }
    try
    {
      // Worked lookup: materialIds[Material.STONE.ordinal()] returns 8 whether STONE's ordinal is
      // 1 or 200.
      materialIds[Material.STONE.ordinal()] = 8;
    }
    catch (NoSuchFieldError localNoSuchFieldError8)
    {
    }
    try
    {
      // Ids are plain sequence numbers; renumbering to insert an entry here would change every id
      // after it, so a new material is best appended with 157 or higher.
      materialIds[Material.GRASS.ordinal()] = 9;
    }
    catch (NoSuchFieldError localNoSuchFieldError9)
    {
    }
    try
    {
      materialIds[Material.DIRT.ordinal()] = 10;
    }
    catch (NoSuchFieldError localNoSuchFieldError10)
    {
    }
    try
    {
      materialIds[Material.COBBLESTONE.ordinal()] = 11;
    }
    catch (NoSuchFieldError localNoSuchFieldError11)
    {
    }
    try
    {
      // A failure here only skips id 12; ids 13 and above are literal values, so they do not shift
      // down to fill the gap.
      materialIds[Material.WOOD.ordinal()] = 12;
    }
    catch (NoSuchFieldError localNoSuchFieldError12)
    {
    }
    try
    {
      materialIds[Material.BEDROCK.ordinal()] = 13;
    }
    catch (NoSuchFieldError localNoSuchFieldError13)
    {
    }
    try
    {
      materialIds[Material.SAND.ordinal()] = 14;
    }
    catch (NoSuchFieldError localNoSuchFieldError14)
    {
    }
    try
    {
      materialIds[Material.GRAVEL.ordinal()] = 15;
    }
    catch (NoSuchFieldError localNoSuchFieldError15)
    {
    }
    try
    {
      materialIds[Material.GOLD_ORE.ordinal()] = 16;
    }
    catch (NoSuchFieldError localNoSuchFieldError16)
    {
    }
    try
    {
      materialIds[Material.IRON_ORE.ordinal()] = 17;
    }
    catch (NoSuchFieldError localNoSuchFieldError17)
    {
    }
    try
    {
      materialIds[Material.COAL_ORE.ordinal()] = 18;
    }
    catch (NoSuchFieldError localNoSuchFieldError18)
    {
    }
    try
    {
      // Each catch names its own local, and all of them are empty, so no logging or fallback id
      // exists: a missing constant is distinguishable only by its slot reading 0.
      materialIds[Material.LOG.ordinal()] = 19;
    }
    catch (NoSuchFieldError localNoSuchFieldError19)
    {
    }
    try
    {
      materialIds[Material.LEAVES.ordinal()] = 20;
    }
    catch (NoSuchFieldError localNoSuchFieldError20)
    {
    }
    try
    {
      materialIds[Material.SPONGE.ordinal()] = 21;
    }
    catch (NoSuchFieldError localNoSuchFieldError21)
    {
    }
    try
    {
      materialIds[Material.GLASS.ordinal()] = 22;
    }
    catch (NoSuchFieldError localNoSuchFieldError22)
    {
    }
    try
    {
      materialIds[Material.LAPIS_ORE.ordinal()] = 23;
    }
    catch (NoSuchFieldError localNoSuchFieldError23)
    {
    }
    try
    {
      materialIds[Material.LAPIS_BLOCK.ordinal()] = 24;
    }
    catch (NoSuchFieldError localNoSuchFieldError24)
    {
    }
    try
    {
      materialIds[Material.DISPENSER.ordinal()] = 25;
    }
    catch (NoSuchFieldError localNoSuchFieldError25)
    {
    }
    try
    {
      materialIds[Material.SANDSTONE.ordinal()] = 26;
    }
    catch (NoSuchFieldError localNoSuchFieldError26)
    {
    }
    try
    {
      materialIds[Material.NOTE_BLOCK.ordinal()] = 27;
    }
    catch (NoSuchFieldError localNoSuchFieldError27)
    {
    }
    try
    {
      // The whole block runs once, during class initialization, which the JVM serializes, so
      // readers in other threads see the finished table once the class is initialized.
      materialIds[Material.BED_BLOCK.ordinal()] = 28;
    }
    catch (NoSuchFieldError localNoSuchFieldError28)
    {
    }
    try
    {
      materialIds[Material.PISTON_STICKY_BASE.ordinal()] = 29;
    }
    catch (NoSuchFieldError localNoSuchFieldError29)
    {
    }
    try
    {
      materialIds[Material.PISTON_BASE.ordinal()] = 30;
    }
    catch (NoSuchFieldError localNoSuchFieldError30)
    {
    }
    try
    {
      materialIds[Material.PISTON_EXTENSION.ordinal()] = 31;
    }
    catch (NoSuchFieldError localNoSuchFieldError31)
    {
    }
    try
    {
      materialIds[Material.WOOL.ordinal()] = 32;
    }
    catch (NoSuchFieldError localNoSuchFieldError32)
    {
    }
    try
    {
      materialIds[Material.PISTON_MOVING_PIECE.ordinal()] = 33;
    }
    catch (NoSuchFieldError localNoSuchFieldError33)
    {
    }
    try
    {
      materialIds[Material.GOLD_BLOCK.ordinal()] = 34;
    }
    catch (NoSuchFieldError localNoSuchFieldError34)
    {
    }
    try
    {
      materialIds[Material.IRON_BLOCK.ordinal()] = 35;
    }
    catch (NoSuchFieldError localNoSuchFieldError35)
    {
    }
    try
    {
      // Assignments write distinct slots because enum constants have distinct ordinals, so later
      // entries never overwrite earlier ones.
      materialIds[Material.DOUBLE_STEP.ordinal()] = 36;
    }
    catch (NoSuchFieldError localNoSuchFieldError36)
    {
    }
    try
    {
      materialIds[Material.STEP.ordinal()] = 37;
    }
    catch (NoSuchFieldError localNoSuchFieldError37)
    {
    }
    try
    {
      materialIds[Material.BRICK.ordinal()] = 38;
    }
    catch (NoSuchFieldError localNoSuchFieldError38)
    {
    }
    try
    {
      materialIds[Material.TNT.ordinal()] = 39;
    }
    catch (NoSuchFieldError localNoSuchFieldError39)
    {
    }
    try
    {
      materialIds[Material.BOOKSHELF.ordinal()] = 40;
    }
    catch (NoSuchFieldError localNoSuchFieldError40)
    {
    }
    try
    {
      materialIds[Material.MOSSY_COBBLESTONE.ordinal()] = 41;
    }
    catch (NoSuchFieldError localNoSuchFieldError41)
    {
    }
    try
    {
      materialIds[Material.OBSIDIAN.ordinal()] = 42;
    }
    catch (NoSuchFieldError localNoSuchFieldError42)
    {
    }
    try
    {
      materialIds[Material.MOB_SPAWNER.ordinal()] = 43;
    }
    catch (NoSuchFieldError localNoSuchFieldError43)
    {
    }
    try
    {
      materialIds[Material.WOOD_STAIRS.ordinal()] = 44;
    }
    catch (NoSuchFieldError localNoSuchFieldError44)
    {
    }
    try
    {
      materialIds[Material.CHEST.ordinal()] = 45;
    }
    catch (NoSuchFieldError localNoSuchFieldError45)
    {
    }
    try
    {
      materialIds[Material.DIAMOND_ORE.ordinal()] = 46;
    }
    catch (NoSuchFieldError localNoSuchFieldError46)
    {
    }
    try
    {
      materialIds[Material.DIAMOND_BLOCK.ordinal()] = 47;
    }
    catch (NoSuchFieldError localNoSuchFieldError47)
    {
    }
    try
    {
      materialIds[Material.WORKBENCH.ordinal()] = 48;
    }
    catch (NoSuchFieldError localNoSuchFieldError48)
    {
    }
    try
    {
      materialIds[Material.SOIL.ordinal()] = 49;
    }
    catch (NoSuchFieldError localNoSuchFieldError49)
    {
    }
    try
    {
      materialIds[Material.FURNACE.ordinal()] = 50;
    }
    catch (NoSuchFieldError localNoSuchFieldError50)
    {
    }
    try
    {
      materialIds[Material.BURNING_FURNACE.ordinal()] = 51;
    }
    catch (NoSuchFieldError localNoSuchFieldError51)
    {
    }
    try
    {
      // An error type other than NoSuchFieldError is not caught here and would fail class
      // initialization, leaving the class unusable.
      materialIds[Material.SIGN_POST.ordinal()] = 52;
    }
    catch (NoSuchFieldError localNoSuchFieldError52)
    {
    }
    try
    {
      materialIds[Material.WOODEN_DOOR.ordinal()] = 53;
    }
    catch (NoSuchFieldError localNoSuchFieldError53)
    {
    }
    try
    {
      materialIds[Material.COBBLESTONE_STAIRS.ordinal()] = 54;
    }
    catch (NoSuchFieldError localNoSuchFieldError54)
    {
    }
    try
    {
      materialIds[Material.WALL_SIGN.ordinal()] = 55;
    }
    catch (NoSuchFieldError localNoSuchFieldError55)
    {
    }
    try
    {
      materialIds[Material.IRON_DOOR_BLOCK.ordinal()] = 56;
    }
    catch (NoSuchFieldError localNoSuchFieldError56)
    {
    }
    try
    {
      materialIds[Material.REDSTONE_ORE.ordinal()] = 57;
    }
    catch (NoSuchFieldError localNoSuchFieldError57)
    {
    }
    try
    {
      materialIds[Material.GLOWING_REDSTONE_ORE.ordinal()] = 58;
    }
    catch (NoSuchFieldError localNoSuchFieldError58)
    {
    }
    try
    {
      materialIds[Material.ICE.ordinal()] = 59;
    }
    catch (NoSuchFieldError localNoSuchFieldError59)
    {
    }
    try
    {
      materialIds[Material.SNOW_BLOCK.ordinal()] = 60;
    }
    catch (NoSuchFieldError localNoSuchFieldError60)
    {
    }
    try
    {
      materialIds[Material.CACTUS.ordinal()] = 61;
    }
    catch (NoSuchFieldError localNoSuchFieldError61)
    {
    }
    try
    {
      materialIds[Material.CLAY.ordinal()] = 62;
    }
    catch (NoSuchFieldError localNoSuchFieldError62)
    {
    }
    try
    {
      materialIds[Material.JUKEBOX.ordinal()] = 63;
    }
    catch (NoSuchFieldError localNoSuchFieldError63)
    {
    }
    try
    {
      materialIds[Material.FENCE.ordinal()] = 64;
    }
    catch (NoSuchFieldError localNoSuchFieldError64)
    {
    }
    try
    {
      materialIds[Material.PUMPKIN.ordinal()] = 65;
    }
    catch (NoSuchFieldError localNoSuchFieldError65)
    {
    }
    try
    {
      materialIds[Material.NETHERRACK.ordinal()] = 66;
    }
    catch (NoSuchFieldError localNoSuchFieldError66)
    {
    }
    try
    {
      materialIds[Material.SOUL_SAND.ordinal()] = 67;
    }
    catch (NoSuchFieldError localNoSuchFieldError67)
    {
    }
    try
    {
      materialIds[Material.GLOWSTONE.ordinal()] = 68;
    }
    catch (NoSuchFieldError localNoSuchFieldError68)
    {
    }
    try
    {
      materialIds[Material.JACK_O_LANTERN.ordinal()] = 69;
    }
    catch (NoSuchFieldError localNoSuchFieldError69)
    {
    }
    try
    {
      materialIds[Material.CAKE_BLOCK.ordinal()] = 70;
    }
    catch (NoSuchFieldError localNoSuchFieldError70)
    {
    }
    try
    {
      // STAINED_GLASS gets 71 and STAINED_GLASS_PANE later gets 120; ids follow listing order, not
      // any grouping by kind.
      materialIds[Material.STAINED_GLASS.ordinal()] = 71;
    }
    catch (NoSuchFieldError localNoSuchFieldError71)
    {
    }
    try
    {
      materialIds[Material.TRAP_DOOR.ordinal()] = 72;
    }
    catch (NoSuchFieldError localNoSuchFieldError72)
    {
    }
    try
    {
      materialIds[Material.MONSTER_EGGS.ordinal()] = 73;
    }
    catch (NoSuchFieldError localNoSuchFieldError73)
    {
    }
    try
    {
      materialIds[Material.SMOOTH_BRICK.ordinal()] = 74;
    }
    catch (NoSuchFieldError localNoSuchFieldError74)
    {
    }
    try
    {
      materialIds[Material.HUGE_MUSHROOM_1.ordinal()] = 75;
    }
    catch (NoSuchFieldError localNoSuchFieldError75)
    {
    }
    try
    {
      materialIds[Material.HUGE_MUSHROOM_2.ordinal()] = 76;
    }
    catch (NoSuchFieldError localNoSuchFieldError76)
    {
    }
    try
    {
      materialIds[Material.IRON_FENCE.ordinal()] = 77;
    }
    catch (NoSuchFieldError localNoSuchFieldError77)
    {
    }
    try
    {
      materialIds[Material.THIN_GLASS.ordinal()] = 78;
    }
    catch (NoSuchFieldError localNoSuchFieldError78)
    {
    }
    try
    {
      materialIds[Material.MELON_BLOCK.ordinal()] = 79;
    }
    catch (NoSuchFieldError localNoSuchFieldError79)
    {
    }
    try
    {
      materialIds[Material.FENCE_GATE.ordinal()] = 80;
    }
    catch (NoSuchFieldError localNoSuchFieldError80)
    {
    }
    try
    {
      materialIds[Material.BRICK_STAIRS.ordinal()] = 81;
    }
    catch (NoSuchFieldError localNoSuchFieldError81)
    {
    }
    try
    {
      materialIds[Material.SMOOTH_STAIRS.ordinal()] = 82;
    }
    catch (NoSuchFieldError localNoSuchFieldError82)
    {
    }
    try
    {
      materialIds[Material.MYCEL.ordinal()] = 83;
    }
    catch (NoSuchFieldError localNoSuchFieldError83)
    {
    }
    try
    {
      materialIds[Material.NETHER_BRICK.ordinal()] = 84;
    }
    catch (NoSuchFieldError localNoSuchFieldError84)
    {
    }
    try
    {
      materialIds[Material.NETHER_FENCE.ordinal()] = 85;
    }
    catch (NoSuchFieldError localNoSuchFieldError85)
    {
    }
    try
    {
      materialIds[Material.NETHER_BRICK_STAIRS.ordinal()] = 86;
    }
    catch (NoSuchFieldError localNoSuchFieldError86)
    {
    }
    try
    {
      materialIds[Material.ENCHANTMENT_TABLE.ordinal()] = 87;
    }
    catch (NoSuchFieldError localNoSuchFieldError87)
    {
    }
    try
    {
      materialIds[Material.BREWING_STAND.ordinal()] = 88;
    }
    catch (NoSuchFieldError localNoSuchFieldError88)
    {
    }
    try
    {
      materialIds[Material.CAULDRON.ordinal()] = 89;
    }
    catch (NoSuchFieldError localNoSuchFieldError89)
    {
    }
    try
    {
      materialIds[Material.ENDER_PORTAL_FRAME.ordinal()] = 90;
    }
    catch (NoSuchFieldError localNoSuchFieldError90)
    {
    }
    try
    {
      materialIds[Material.ENDER_STONE.ordinal()] = 91;
    }
    catch (NoSuchFieldError localNoSuchFieldError91)
    {
    }
    try
    {
      materialIds[Material.DRAGON_EGG.ordinal()] = 92;
    }
    catch (NoSuchFieldError localNoSuchFieldError92)
    {
    }
    try
    {
      // Paired states such as the off and on variants listed here receive adjacent but separate
      // ids, 93 and 94, so code that maps them must handle both values.
      materialIds[Material.REDSTONE_LAMP_OFF.ordinal()] = 93;
    }
    catch (NoSuchFieldError localNoSuchFieldError93)
    {
    }
    try
    {
      materialIds[Material.REDSTONE_LAMP_ON.ordinal()] = 94;
    }
    catch (NoSuchFieldError localNoSuchFieldError94)
    {
    }
    try
    {
      materialIds[Material.WOOD_DOUBLE_STEP.ordinal()] = 95;
    }
    catch (NoSuchFieldError localNoSuchFieldError95)
    {
    }
    try
    {
      materialIds[Material.WOOD_STEP.ordinal()] = 96;
    }
    catch (NoSuchFieldError localNoSuchFieldError96)
    {
    }
    try
    {
      materialIds[Material.SANDSTONE_STAIRS.ordinal()] = 97;
    }
    catch (NoSuchFieldError localNoSuchFieldError97)
    {
    }
    try
    {
      materialIds[Material.EMERALD_ORE.ordinal()] = 98;
    }
    catch (NoSuchFieldError localNoSuchFieldError98)
    {
    }
    try
    {
      materialIds[Material.ENDER_CHEST.ordinal()] = 99;
    }
    catch (NoSuchFieldError localNoSuchFieldError99)
    {
    }
    try
    {
      materialIds[Material.EMERALD_BLOCK.ordinal()] = 100;
    }
    catch (NoSuchFieldError localNoSuchFieldError100)
    {
    }
    try
    {
      materialIds[Material.SPRUCE_WOOD_STAIRS.ordinal()] = 101;
    }
    catch (NoSuchFieldError localNoSuchFieldError101)
    {
    }
    try
    {
      materialIds[Material.BIRCH_WOOD_STAIRS.ordinal()] = 102;
    }
    catch (NoSuchFieldError localNoSuchFieldError102)
    {
    }
    try
    {
      materialIds[Material.JUNGLE_WOOD_STAIRS.ordinal()] = 103;
    }
    catch (NoSuchFieldError localNoSuchFieldError103)
    {
    }
    try
    {
      materialIds[Material.COMMAND.ordinal()] = 104;
    }
    catch (NoSuchFieldError localNoSuchFieldError104)
    {
    }
    try
    {
      materialIds[Material.BEACON.ordinal()] = 105;
    }
    catch (NoSuchFieldError localNoSuchFieldError105)
    {
    }
    try
    {
      materialIds[Material.COBBLE_WALL.ordinal()] = 106;
    }
    catch (NoSuchFieldError localNoSuchFieldError106)
    {
    }
    try
    {
      materialIds[Material.ANVIL.ordinal()] = 107;
    }
    catch (NoSuchFieldError localNoSuchFieldError107)
    {
    }
    try
    {
      materialIds[Material.TRAPPED_CHEST.ordinal()] = 108;
    }
    catch (NoSuchFieldError localNoSuchFieldError108)
    {
    }
    try
    {
      materialIds[Material.DAYLIGHT_DETECTOR.ordinal()] = 109;
    }
    catch (NoSuchFieldError localNoSuchFieldError109)
    {
    }
    try
    {
      materialIds[Material.REDSTONE_BLOCK.ordinal()] = 110;
    }
    catch (NoSuchFieldError localNoSuchFieldError110)
    {
    }
    try
    {
      // Ids beyond this point continue from 111 with no gaps.
      materialIds[Material.QUARTZ_ORE.ordinal()] = 111;
    }
    catch (NoSuchFieldError localNoSuchFieldError111)
    {
    }
    try
    {
      materialIds[Material.HOPPER.ordinal()] = 112;
    }
    catch (NoSuchFieldError localNoSuchFieldError112)
    {
    }
    try
    {
      materialIds[Material.QUARTZ_BLOCK.ordinal()] = 113;
    }
    catch (NoSuchFieldError localNoSuchFieldError113)
    {
    }
    try
    {
      materialIds[Material.QUARTZ_STAIRS.ordinal()] = 114;
    }
    catch (NoSuchFieldError localNoSuchFieldError114)
    {
    }
    try
    {
      materialIds[Material.DROPPER.ordinal()] = 115;
    }
    catch (NoSuchFieldError localNoSuchFieldError115)
    {
    }
    try
    {
      materialIds[Material.STAINED_CLAY.ordinal()] = 116;
    }
    catch (NoSuchFieldError localNoSuchFieldError116)
    {
    }
    try
    {
      materialIds[Material.HAY_BLOCK.ordinal()] = 117;
    }
    catch (NoSuchFieldError localNoSuchFieldError117)
    {
    }
    try
    {
      materialIds[Material.HARD_CLAY.ordinal()] = 118;
    }
    catch (NoSuchFieldError localNoSuchFieldError118)
    {
    }
    try
    {
      materialIds[Material.COAL_BLOCK.ordinal()] = 119;
    }
    catch (NoSuchFieldError localNoSuchFieldError119)
    {
    }
    try
    {
      materialIds[Material.STAINED_GLASS_PANE.ordinal()] = 120;
    }
    catch (NoSuchFieldError localNoSuchFieldError120)
    {
    }
    try
    {
      materialIds[Material.LEAVES_2.ordinal()] = 121;
    }
    catch (NoSuchFieldError localNoSuchFieldError121)
    {
    }
    try
    {
      // If LOG_2 is missing, slot lookups for it are impossible anyway, since the constant itself
      // cannot be referenced, so 122 simply never appears in the table.
      materialIds[Material.LOG_2.ordinal()] = 122;
    }
    catch (NoSuchFieldError localNoSuchFieldError122)
    {
    }
    try
    {
      materialIds[Material.ACACIA_STAIRS.ordinal()] = 123;
    }
    catch (NoSuchFieldError localNoSuchFieldError123)
    {
    }
    try
    {
      materialIds[Material.DARK_OAK_STAIRS.ordinal()] = 124;
    }
    catch (NoSuchFieldError localNoSuchFieldError124)
    {
    }
    try
    {
      materialIds[Material.PACKED_ICE.ordinal()] = 125;
    }
    catch (NoSuchFieldError localNoSuchFieldError125)
    {
    }
    try
    {
      materialIds[Material.RED_SANDSTONE.ordinal()] = 126;
    }
    catch (NoSuchFieldError localNoSuchFieldError126)
    {
    }
    try
    {
      materialIds[Material.SLIME_BLOCK.ordinal()] = 127;
    }
    catch (NoSuchFieldError localNoSuchFieldError127)
    {
    }
    try
    {
      materialIds[Material.BARRIER.ordinal()] = 128;
    }
    catch (NoSuchFieldError localNoSuchFieldError128)
    {
    }
    try
    {
      materialIds[Material.IRON_TRAPDOOR.ordinal()] = 129;
    }
    catch (NoSuchFieldError localNoSuchFieldError129)
    {
    }
    try
    {
      materialIds[Material.PRISMARINE.ordinal()] = 130;
    }
    catch (NoSuchFieldError localNoSuchFieldError130)
    {
    }
    try
    {
      materialIds[Material.SEA_LANTERN.ordinal()] = 131;
    }
    catch (NoSuchFieldError localNoSuchFieldError131)
    {
    }
    try
    {
      // An entry whose name exists in the enum is always assigned; only missing names are skipped,
      // so on a full enum all 156 ids appear exactly once.
      materialIds[Material.DOUBLE_STONE_SLAB2.ordinal()] = 132;
    }
    catch (NoSuchFieldError localNoSuchFieldError132)
    {
    }
    try
    {
      materialIds[Material.RED_SANDSTONE_STAIRS.ordinal()] = 133;
    }
    catch (NoSuchFieldError localNoSuchFieldError133)
    {
    }
    try
    {
      materialIds[Material.STONE_SLAB2.ordinal()] = 134;
    }
    catch (NoSuchFieldError localNoSuchFieldError134)
    {
    }
    try
    {
      materialIds[Material.SPRUCE_FENCE_GATE.ordinal()] = 135;
    }
    catch (NoSuchFieldError localNoSuchFieldError135)
    {
    }
    try
    {
      materialIds[Material.BIRCH_FENCE_GATE.ordinal()] = 136;
    }
    catch (NoSuchFieldError localNoSuchFieldError136)
    {
    }
    try
    {
      materialIds[Material.JUNGLE_FENCE_GATE.ordinal()] = 137;
    }
    catch (NoSuchFieldError localNoSuchFieldError137)
    {
    }
    try
    {
      materialIds[Material.DARK_OAK_FENCE_GATE.ordinal()] = 138;
    }
    catch (NoSuchFieldError localNoSuchFieldError138)
    {
    }
    try
    {
      materialIds[Material.ACACIA_FENCE_GATE.ordinal()] = 139;
    }
    catch (NoSuchFieldError localNoSuchFieldError139)
    {
    }
    try
    {
      materialIds[Material.SPRUCE_FENCE.ordinal()] = 140;
    }
    catch (NoSuchFieldError localNoSuchFieldError140)
    {
    }
    try
    {
      materialIds[Material.BIRCH_FENCE.ordinal()] = 141;
    }
    catch (NoSuchFieldError localNoSuchFieldError141)
    {
    }
    try
    {
      materialIds[Material.JUNGLE_FENCE.ordinal()] = 142;
    }
    catch (NoSuchFieldError localNoSuchFieldError142)
    {
    }
    try
    {
      materialIds[Material.DARK_OAK_FENCE.ordinal()] = 143;
    }
    catch (NoSuchFieldError localNoSuchFieldError143)
    {
    }
    try
    {
      materialIds[Material.ACACIA_FENCE.ordinal()] = 144;
    }
    catch (NoSuchFieldError localNoSuchFieldError144)
    {
    }
    try
    {
      materialIds[Material.STANDING_BANNER.ordinal()] = 145;
    }
    catch (NoSuchFieldError localNoSuchFieldError145)
    {
    }
    try
    {
      materialIds[Material.WALL_BANNER.ordinal()] = 146;
    }
    catch (NoSuchFieldError localNoSuchFieldError146)
    {
    }
    try
    {
      // As with any entry, this id stays reserved even when the constant is missing, so no other
      // material ever receives 147.
      materialIds[Material.DAYLIGHT_DETECTOR_INVERTED.ordinal()] = 147;
    }
    catch (NoSuchFieldError localNoSuchFieldError147)
    {
    }
    try
    {
      materialIds[Material.SPRUCE_DOOR.ordinal()] = 148;
    }
    catch (NoSuchFieldError localNoSuchFieldError148)
    {
    }
    try
    {
      materialIds[Material.BIRCH_DOOR.ordinal()] = 149;
    }
    catch (NoSuchFieldError localNoSuchFieldError149)
    {
    }
    try
    {
      materialIds[Material.JUNGLE_DOOR.ordinal()] = 150;
    }
    catch (NoSuchFieldError localNoSuchFieldError150)
    {
    }
    try
    {
      materialIds[Material.ACACIA_DOOR.ordinal()] = 151;
    }
    catch (NoSuchFieldError localNoSuchFieldError151)
    {
    }
    try
    {
      materialIds[Material.DARK_OAK_DOOR.ordinal()] = 152;
    }
    catch (NoSuchFieldError localNoSuchFieldError152)
    {
    }
    try
    {
      materialIds[Material.DIODE_BLOCK_OFF.ordinal()] = 153;
    }
    catch (NoSuchFieldError localNoSuchFieldError153)
    {
    }
    try
    {
      materialIds[Material.DIODE_BLOCK_ON.ordinal()] = 154;
    }
    catch (NoSuchFieldError localNoSuchFieldError154)
    {
    }
    try
    {
      materialIds[Material.REDSTONE_COMPARATOR_OFF.ordinal()] = 155;
    }
    catch (NoSuchFieldError localNoSuchFieldError155)
    {
    }
    try
    {
      // 156 is the highest id written, so every value in the table lies in 0..156 and can index an
      // array of size 157.
      materialIds[Material.REDSTONE_COMPARATOR_ON.ordinal()] = 156;
    }
    catch (NoSuchFieldError localNoSuchFieldError156)
    {
    }
  }
}
