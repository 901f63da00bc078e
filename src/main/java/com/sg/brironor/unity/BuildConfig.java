package com.sg.brironor.unity;

/**
 * Build constants that SGUnity reads through Unity.getBuildConfig: each carrier's pay codes,
 * one per BuyPayEnum id 0..17 in id order, and the game name sent to UC pay. The codes are
 * placeholders until a channel issues real ones.
 */
public final class BuildConfig {
  public static final String cmcc = "001,002,003,004,005,006,007,008,009,010,011,012,013,014,015,016,017,018";
  public static final String ctcc = "TOOL1,TOOL2,TOOL3,TOOL4,TOOL5,TOOL6,TOOL7,TOOL8,TOOL9,TOOL10,TOOL11,TOOL12,TOOL13,TOOL14,TOOL15,TOOL16,TOOL17,TOOL18";
  public static final String cucc = "001,002,003,004,005,006,007,008,009,010,011,012,013,014,015,016,017,018";
  public static final String GAME_NAME = "Fighting Game";
}
