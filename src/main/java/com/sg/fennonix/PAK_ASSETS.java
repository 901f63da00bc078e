package com.sg.fennonix;

/**
 * Asset names and places by id. The images, skeletons, music and sounds live under the assets
 * folder: pack/, image/, spine/, music/ and sound/.
 */
public interface PAK_ASSETS {

	/**
	 * Skeleton names by spine id. A skeleton is "spine/" + name + ".json", its atlas
	 * "spine/" + name + ".atlas". Monster skeletons are ids 13 to 25, monster id + 12.
	 */
	String[] SPINE_NAME = {
		"role_0", "ACTChuChang", "role_1", "role_2", "role_3", "role_4",
		"spine_6", "Skill", "spine_8", "spine_9", "fengmian", "ginga",
		"moster_00", "moster_01", "moster_02", "moster_03", "moster_04", "moster_05",
		"moster_06", "moster_07", "moster_08", "moster_09", "moster_10", "moster_11",
		"moster_12", "moster_13", "spine_26", "spine_27"
	};

	/**
	 * The pack of each image id, 0 to 558: pack n is the atlas "pack/" + n + ".pack" with regions
	 * named by the id, and -1 is the single texture "image/" + id + ".png". Ids used by no screen
	 * are -1 and have no file.
	 */
	int[] IMAGE_PACK = {
		/*   0 */  0,  0,  0,  0,  0,  0, -1, -1, -1, -1, -1, -1,  0,  0,  0,  0,  0,  0,  0,  0,
		/*  20 */  0,  0, -1, -1, -1,  0,  4,  4,  4,  4,  4,  4,  4,  4,  4,  4,  4,  4,  4,  4,
		/*  40 */  4,  4,  4,  4,  4,  4,  4,  4,  4,  4,  4,  4,  4,  4,  4,  4,  5,  5,  5,  5,
		/*  60 */  5, -1, -1, -1,  3, -1,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5, -1,
		/*  80 */ -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
		/* 100 */ -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,  1,  1,  8,  8,  8,
		/* 120 */  8,  6,  6,  6,  6,  6,  6,  6,  6,  6,  6,  6,  6,  6,  6,  6,  6,  6,  6,  6,
		/* 140 */  6,  6,  6,  6,  6,  6,  6,  6,  6,  6,  8,  8,  8,  3,  1,  1, -1,  3,  3,  3,
		/* 160 */  3,  3,  3,  3,  3,  3,  3,  3,  3,  3,  3,  3,  3,  3,  3,  3,  3,  3,  3,  3,
		/* 180 */  6,  6,  6,  6,  6,  6,  6,  6,  6,  6,  3,  3,  3,  3,  3,  3,  3,  3,  3,  3,
		/* 200 */  3,  3,  3,  3,  3,  1,  8,  8,  8,  7,  3,  7,  7,  0,  7,  7,  7,  7,  7,  7,
		/* 220 */  7,  7,  7,  7,  1,  1,  1,  1,  1,  8,  1,  1,  1,  1,  8,  8,  8,  8,  8,  8,
		/* 240 */  8,  8,  8,  8,  8,  8,  8,  8,  8,  1,  1, -1,  1,  1,  1,  8,  8, -1, -1, -1,
		/* 260 */ -1, -1,  8,  8,  8,  8,  8,  8,  1,  8,  8,  5,  5,  5,  5,  5, -1, -1, -1, -1,
		/* 280 */ -1, -1, -1, -1, -1,  5,  5,  5,  5,  5, -1,  4,  4,  4,  4,  4,  4,  4,  4,  4,
		/* 300 */  4,  4,  4, -1,  4, -1,  4,  4,  4,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,
		/* 320 */  5,  5,  5,  5,  5,  5,  5,  5,  5, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
		/* 340 */ -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,  5,  5,
		/* 360 */  5,  5,  5,  5,  5,  5,  5,  5,  5,  5, -1, -1, -1, -1, -1,  1,  1,  1,  1,  1,
		/* 380 */ -1,  1,  1,  1,  1,  1,  1,  1,  1,  1,  1,  1,  1,  1,  1,  1,  1, -1,  1,  1,
		/* 400 */  1,  1,  1,  1,  5, -1, -1, -1,  5, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
		/* 420 */ -1, -1, -1, -1, -1, -1, -1, -1, -1,  8, -1, -1, -1, -1, -1, -1,  2,  2,  2,  2,
		/* 440 */  2,  5,  2,  2, -1,  1, -1,  1,  2,  2,  2,  2,  2,  2,  2, -1, -1,  2,  2,  2,
		/* 460 */  2,  2,  2,  2,  2, -1, -1,  2,  2,  2, -1, -1,  2,  2,  2,  2,  2,  2,  2,  2,
		/* 480 */  2,  2,  2,  2,  2, -1,  2,  2,  2,  2,  2,  2,  2,  2,  2,  2,  2,  2,  2,  2,
		/* 500 */  2,  2,  2,  2,  2,  2,  2,  2,  2,  2, -1, -1,  2, -1, -1, -1, -1, -1, -1, -1,
		/* 520 */ -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
		/* 540 */ -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1
	};

	/** Music file names under music/, ids 0 to 7. */
	String[] MUSIC_NAME = {
		"bgm_zhandou1.mp3", "bgm_boss.mp3", "bgm_main.ogg", "bgm_3.ogg",
		"bgm_4.ogg", "bgm_5.ogg", "bgm_start.ogg", "bgm_fail.ogg"
	};

	/** Sound file names under sound/, ids 0 to 79. */
	String[] SOUND_NAME = {
		"sound_00.ogg", "sound_01.ogg", "sound_02.ogg", "sound_03.ogg", "sound_04.ogg", "sound_05.ogg", "sound_06.ogg", "sound_07.ogg",
		"sound_08.ogg", "sound_09.ogg", "sound_10.ogg", "sound_11.ogg", "sound_12.ogg", "sound_13.ogg", "sound_14.ogg", "sound_15.ogg",
		"sound_16.ogg", "sound_17.ogg", "sound_18.ogg", "sound_19.ogg", "sound_20.ogg", "sound_21.ogg", "sound_22.ogg", "sound_23.ogg",
		"sound_24.ogg", "sound_25.ogg", "sound_26.ogg", "sound_27.ogg", "sound_28.ogg", "sound_29.ogg", "sound_30.ogg", "sound_31.ogg",
		"sound_32.ogg", "sound_33.ogg", "sound_34.ogg", "sound_35.ogg", "sound_36.ogg", "sound_37.ogg", "sound_38.ogg", "sound_39.ogg",
		"sound_40.ogg", "sound_41.ogg", "sound_42.ogg", "sound_43.ogg", "sound_44.ogg", "sound_45.ogg", "sound_46.ogg", "sound_47.ogg",
		"sound_48.ogg", "sound_49.ogg", "sound_50.ogg", "sound_51.ogg", "sound_52.ogg", "sound_53.ogg", "sound_54.ogg", "sound_55.ogg",
		"sound_56.ogg", "sound_57.ogg", "sound_58.ogg", "sound_59.ogg", "sound_60.ogg", "sound_61.ogg", "sound_62.ogg", "sound_63.ogg",
		"sound_64.ogg", "sound_65.ogg", "sound_66.ogg", "sound_67.ogg", "sound_68.ogg", "win.ogg", "sound_70.ogg", "sound_71.ogg",
		"sound_72.ogg", "sound_73.ogg", "sound_74.ogg", "sound_75.ogg", "sound_76.ogg", "sound_77.ogg", "sound_78.ogg", "sound_79.ogg"
	};
}
