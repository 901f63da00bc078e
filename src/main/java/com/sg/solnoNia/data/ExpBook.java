package com.sg.solnoNia.data;

/**
 * A stack of one kind of exp book. A book can be used from stock or paid for with diamonds.
 * Counts are saved by GameData.writeData().
 */
public class ExpBook {

	/**
	 * The three kinds; ids 1 to 3 follow the slot order 0 to 2 of GameData.getExpBooks().
	 */
	public enum BookType {
		primary(1, 200, 10), middle(2, 600, 25), advanced(3, 1500, 60);

		private int id;
		private int exp;
		private int buyDiamond;

		BookType(int id, int exp, int buyDiamond) {
			this.id = id;
			this.exp = exp;
			this.buyDiamond = buyDiamond;
		}

		public int getId() {
			return id;
		}
	}

	private final BookType type;
	private int number;

	ExpBook(BookType type) {
		this.type = type;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void addNumber(int value) {
		number += value;
	}

	/** Diamonds paid for one use when no book is in stock. */
	public int getBuyDiamond() {
		return type.buyDiamond;
	}

	/** Exp one book gives. */
	public int getExp() {
		return type.exp;
	}
}
