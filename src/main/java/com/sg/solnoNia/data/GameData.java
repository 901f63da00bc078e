package com.sg.solnoNia.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.sg.braretro.util.GSound;
import com.sg.braretro.util.GamePreferences;
import com.sg.renmeto.PayItem;
import com.sg.solnoNia.ui.components.GifBottom;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The player's game state and where it is saved. State lives in memory from class load on;
 * initGameData() loads what was saved (defaults for a new player). Each write* saves one record
 * to the game preferences:
 * <ul>
 * <li>writeWealth: gold, diamonds, consumeX;</li>
 * <li>writeData: aliens (unlock, level, exp, skill levels), exp books, lock charge state,
 * activity item counters;</li>
 * <li>writeFreeData: level progress, stars, chest claims, browsed chapters, current alien;</li>
 * <li>writeActivity: the PayItem record (payments, draws, recharge claims);</li>
 * <li>writeMSData: music and sound volume, read back by readMSData().</li>
 * <li>writeRedeemed: a redemption code used, read back by isRedeemed().</li>
 * </ul>
 */
public class GameData {
	private static final int ALIENS = 5;
	private static final int SKILLS = 4;

	private static final Wealth wealth = new Wealth();
	private static final LockData lockData = new LockData();
	private static final AlienData[] aliens = new AlienData[ALIENS];
	private static final Array<ExpBook> expBooks = new Array<ExpBook>(3);
	private static final SelectInfo selectInfo = new SelectInfo();
	private static final ActivityData activityData = new ActivityData();
	private static int currentAlien;

	static {
		for (ExpBook.BookType type : ExpBook.BookType.values()) {
			expBooks.add(new ExpBook(type));
		}
		for (int i = 0; i < ALIENS; i++) {
			aliens[i] = new AlienData(i);
		}
		// Alien 0 is free.
		aliens[0].unlock();
		updateAllAlien();
	}

	/**
	 * Loads the saved game, with new-player defaults for anything not saved yet.
	 */
	public static void initGameData() {
		Preferences prefs = prefs();

		wealth.setGold(prefs.getInteger("gold", 0));
		wealth.setDiamond(prefs.getInteger("diamond", 0));
		wealth.setConsumeX(prefs.getInteger("consumeX", 0));

		int[] unlocks = getInts(prefs, "alienUnlock", new int[] { 1, 0, 0, 0, 0 });
		int[] levels = getInts(prefs, "alienLevel", new int[] { 1, 1, 1, 1, 1 });
		int[] exps = getInts(prefs, "alienExp", new int[ALIENS]);
		int[] skillLevels = getInts(prefs, "skillLevel", filled(ALIENS * SKILLS, 1));
		for (int i = 0; i < ALIENS; i++) {
			AlienData alien = aliens[i];
			if (unlocks[i] == 1)
				alien.unlock();
			else
				alien.lock();
			alien.setLevel(levels[i]);
			alien.setExp(exps[i]);
			for (int skillId = 1; skillId <= SKILLS; skillId++) {
				alien.getSkill(skillId).setLevel(skillLevels[i * SKILLS + skillId - 1]);
			}
		}
		int[] books = getInts(prefs, "expBook", new int[expBooks.size]);
		for (int i = 0; i < expBooks.size; i++) {
			expBooks.get(i).setNumber(books[i]);
		}
		lockData.setGrid(prefs.getInteger("lockGrid", 0));
		lockData.setIndex(prefs.getInteger("lockIndex", -1));
		int[] activitys = getInts(prefs, "activityItem", new int[4]);
		for (int i = 0; i < activitys.length; i++) {
			activityData.setActivity(i, activitys[i]);
		}

		SelectInfo.setSelectIndex(true, prefs.getInteger("simpleIndex", 1));
		SelectInfo.setSelectIndex(false, prefs.getInteger("eliteIndex", 1));
		SelectInfo.selectSimpleChapter = prefs.getInteger("simpleChapter", 0);
		SelectInfo.selectEliteChapter = prefs.getInteger("eliteChapter", 0);
		int[] stars = getInts(prefs, "stars", new int[2 * selectInfo.stars[0].length]);
		int[] rewards = getInts(prefs, "rewardState", new int[2 * selectInfo.rewardStates[0].length]);
		for (int mode = 0; mode < 2; mode++) {
			int[] modeStars = selectInfo.stars[mode];
			System.arraycopy(stars, mode * modeStars.length, modeStars, 0, modeStars.length);
			int[] modeRewards = selectInfo.rewardStates[mode];
			System.arraycopy(rewards, mode * modeRewards.length, modeRewards, 0, modeRewards.length);
		}
		currentAlien = prefs.getInteger("currentAlien", 0);

		String giftGet = prefs.getString("giftGet", null);
		if (giftGet != null) {
			try {
				PayItem.readGiftGet(new DataInputStream(new ByteArrayInputStream(Base64Coder.decode(giftGet))));
			} catch (IOException e) {
				Gdx.app.error("GDX", "GameData.initGameData() " + e);
			}
		}

		lockData.updateData();
		updateAllAlien();
	}

	public static AlienData getAlienData(int id) {
		return aliens[id];
	}

	public static AlienData getCurrentAlien() {
		return aliens[currentAlien];
	}

	public static int getCurrentAlienId() {
		return currentAlien;
	}

	/** Saved by writeFreeData(). */
	public static void setCurrentAlien(int id) {
		currentAlien = id;
	}

	/** Saved by writeData(). The level screen's summon offer for the alien goes away. */
	public static void unlockAlien(int id) {
		aliens[id].unlock();
		GifBottom.getGifBottom().unlock(id);
	}

	/** Recomputes the stats of every alien, after the lock bonuses change. */
	public static void updateAllAlien() {
		for (AlienData alien : aliens) {
			alien.updateData();
		}
	}

	/** The one live Wealth; callers may keep it. */
	public static Wealth getWealth() {
		return wealth;
	}

	public static int getGold() {
		return wealth.getGold();
	}

	public static int getDiamond() {
		return wealth.getDiamond();
	}

	public static int getConsumeX() {
		return wealth.getConsumeX();
	}

	/** The three books in slot order: primary, middle, advanced. */
	public static Array<ExpBook> getExpBooks() {
		return expBooks;
	}

	/** The book of a BookType id, 1 to 3. */
	public static ExpBook getExpBook(int id) {
		return expBooks.get(id - 1);
	}

	/** The one live SelectInfo; callers may keep it. */
	public static SelectInfo getSelectInfo() {
		return selectInfo;
	}

	public static LockData getLockData() {
		return lockData;
	}

	public static ActivityData getActivityData() {
		return activityData;
	}

	public static void writeWealth() {
		Preferences prefs = prefs();
		prefs.putInteger("gold", wealth.getGold());
		prefs.putInteger("diamond", wealth.getDiamond());
		prefs.putInteger("consumeX", wealth.getConsumeX());
		prefs.flush();
	}

	public static void writeData() {
		int[] unlocks = new int[ALIENS];
		int[] levels = new int[ALIENS];
		int[] exps = new int[ALIENS];
		int[] skillLevels = new int[ALIENS * SKILLS];
		for (int i = 0; i < ALIENS; i++) {
			AlienData alien = aliens[i];
			unlocks[i] = alien.isUnlock() ? 1 : 0;
			levels[i] = alien.getLevel();
			exps[i] = alien.getExp();
			for (int skillId = 1; skillId <= SKILLS; skillId++) {
				skillLevels[i * SKILLS + skillId - 1] = alien.getSkill(skillId).getLevel();
			}
		}
		int[] books = new int[expBooks.size];
		for (int i = 0; i < expBooks.size; i++) {
			books[i] = expBooks.get(i).getNumber();
		}
		int[] activitys = new int[4];
		for (int i = 0; i < activitys.length; i++) {
			activitys[i] = activityData.getActivity(i);
		}

		Preferences prefs = prefs();
		putInts(prefs, "alienUnlock", unlocks);
		putInts(prefs, "alienLevel", levels);
		putInts(prefs, "alienExp", exps);
		putInts(prefs, "skillLevel", skillLevels);
		putInts(prefs, "expBook", books);
		prefs.putInteger("lockGrid", lockData.getGrid());
		prefs.putInteger("lockIndex", lockData.getIndex());
		putInts(prefs, "activityItem", activitys);
		prefs.flush();
	}

	public static void writeFreeData() {
		int[] stars = new int[2 * selectInfo.stars[0].length];
		int[] rewards = new int[2 * selectInfo.rewardStates[0].length];
		for (int mode = 0; mode < 2; mode++) {
			int[] modeStars = selectInfo.stars[mode];
			System.arraycopy(modeStars, 0, stars, mode * modeStars.length, modeStars.length);
			int[] modeRewards = selectInfo.rewardStates[mode];
			System.arraycopy(modeRewards, 0, rewards, mode * modeRewards.length, modeRewards.length);
		}

		Preferences prefs = prefs();
		prefs.putInteger("simpleIndex", SelectInfo.getSelectSimpleIndex());
		prefs.putInteger("eliteIndex", SelectInfo.getSelectEliteIndex());
		prefs.putInteger("simpleChapter", SelectInfo.selectSimpleChapter);
		prefs.putInteger("eliteChapter", SelectInfo.selectEliteChapter);
		putInts(prefs, "stars", stars);
		putInts(prefs, "rewardState", rewards);
		prefs.putInteger("currentAlien", currentAlien);
		prefs.flush();
	}

	/** Saves PayItem's record, Base64 encoded. */
	public static void writeActivity() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			PayItem.writeGiftGet(new DataOutputStream(bytes));
		} catch (IOException e) {
			Gdx.app.error("GDX", "GameData.writeActivity() " + e);
			return;
		}
		Preferences prefs = prefs();
		prefs.putString("giftGet", new String(Base64Coder.encode(bytes.toByteArray())));
		prefs.flush();
	}

	public static void writeMSData() {
		Preferences prefs = prefs();
		prefs.putFloat("musicVolume", GSound.getMusicVolume());
		prefs.putFloat("soundVolume", GSound.getSoundVolume());
		prefs.flush();
	}

	/** Sets the saved volumes; GSound keeps its own where none is saved. */
	public static void readMSData() {
		Preferences prefs = prefs();
		GSound.setMusicVolume(prefs.getFloat("musicVolume", GSound.getMusicVolume()));
		GSound.setSoundVolume(prefs.getFloat("soundVolume", GSound.getSoundVolume()));
	}

	/** Whether this save has used the redemption code. */
	public static boolean isRedeemed(String code) {
		return prefs().getBoolean("redeemed." + code, false);
	}

	public static void writeRedeemed(String code) {
		prefs().putBoolean("redeemed." + code, true).flush();
	}

	private static Preferences prefs() {
		return GamePreferences.getIntance().getPreferences();
	}

	/** Stores ints as one comma-separated string. */
	private static void putInts(Preferences prefs, String key, int[] values) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0)
				builder.append(',');
			builder.append(values[i]);
		}
		prefs.putString(key, builder.toString());
	}

	/** The ints stored under key, or defaults when the key is not saved. */
	private static int[] getInts(Preferences prefs, String key, int[] defaults) {
		String value = prefs.getString(key, null);
		if (value == null)
			return defaults;
		String[] parts = value.split(",");
		int[] values = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			values[i] = Integer.parseInt(parts[i]);
		}
		return values;
	}

	private static int[] filled(int length, int value) {
		int[] values = new int[length];
		for (int i = 0; i < length; i++) {
			values[i] = value;
		}
		return values;
	}
}
