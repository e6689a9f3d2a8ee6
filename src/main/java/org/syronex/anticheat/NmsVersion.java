package org.syronex.anticheat;

/**
 * The server versions the plug-in tells apart.
 */
public enum NmsVersion {
    v1_7_R4, v1_8_R3, v1_11_R1, v1_12_R1, v1_13_R1, v1_14_R1, v1_15_R2, v1_16_R1
}
